/*
 * Pairs a list of WishModel entries with a text label and an expandable flag. The list is stored
 * by reference, so later changes made through the caller's list show up here.
 */
package com.melratix.sanmedley.fragment.chat.model;

import java.util.ArrayList;

public class DataModel {
    ArrayList<WishModel> WishList;

    public ArrayList<WishModel> getWishList() {
        return WishList;
    }

    public void setWishList(ArrayList<WishModel> wishList) {
        WishList = wishList;
    }

    public String getItemText() {
        return ItemText;
    }

    public void setItemText(String itemText) {
        ItemText = itemText;
    }

    public boolean isExpandable() {
        return IsExpandable;
    }

    public void setExpandable(boolean expandable) {
        IsExpandable = expandable;
    }

    /**
     * The constructor never sets this flag, so every new instance starts as false until
     * setExpandable is called.
     */
    private boolean IsExpandable;
    private String ItemText ;

    public DataModel(ArrayList<WishModel> wishList, String itemText) {
        WishList = wishList;
        ItemText = itemText;
    }

}
