/*
 * Holds one menu entry's id, display name and image id, fixed at construction and exposed through
 * read-only getters.
 */
package com.melratix.sanmedley.adapter;

public class HMenuItems {
    private int ImgID;
    private String MenuName;
    private int MenuID;
    public HMenuItems(int MID, String MName, int IID) {
        MenuID = MID;
        MenuName = MName;
        ImgID = IID;
    }
    public int getMenuID() {
        return MenuID;
    }
    public String getMenuName() {
        return MenuName;
    }
    public int getImgID() {
        return ImgID;
    }
}
