/*
 * A single menu tile: a numeric MenuID that the caller switches on, a display name, and a drawable
 * resource id used as the tile's icon.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data;

public class master_list {
    /**
     * MasterDataActivity picks the screen to open from this value. It should therefore be unique
     * among the tiles in one list.
     */
    private int MenuID;
    private String MenuName;
    /**
     * Passed straight to ImageView.setImageResource, so it must be a valid drawable resource id.
     */
    private int ImgID;

    public master_list(int menuID, String menuName, int imgID) {
        this.MenuID = menuID;
        this.MenuName = menuName;
        this.ImgID = imgID;
    }

    public int getMenuID() {
        return MenuID;
    }

    public void setMenuID(int menuID) {
        this.MenuID = menuID;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        this.MenuName = menuName;
    }

    public int getImgID() {
        return ImgID;
    }

    public void setImgID(int imgID) {
        this.ImgID = imgID;
    }






}
