/*
 * Immutable triple of a menu id, a name and an image id. The constructor sets all three private
 * fields, and only getters expose them.
 */
package com.melratix.sanmedley.modelclass;

public class ShortMenuItem {
    private int MenuID;
    private String MenuName;
    private int ImgID;

    public ShortMenuItem(int MenuID, String MenuName, int ImgID)
    {
        this.MenuID = MenuID;
        this.MenuName = MenuName;
        this.ImgID = ImgID;
    }

    public int getMenuID()
    {
        return this.MenuID;
    }
    public String getMenuName()
    {
        return this.MenuName;
    }
    public int getImgID()
    {
        return this.ImgID;
    }
}
