/*
 * Holds one expandable group for MasterSyncNewAdapter: a name, its child MasterSyncNewModel rows,
 * and two flags that show or hide the group row's image and progress bar.
 */
package com.melratix.sanmedley.activity.mastersync.model;

import java.util.List;

public class GroupViewModelClass {

    private String groupName;
    /**
     * The list is stored by reference, not copied, so changes made through getChildItems reach the
     * adapter's child counts and rows.
     */
    private List<MasterSyncNewModel> childItems;
    private boolean isVisible_img;
    private boolean IsVisible_pbr;
    /**
     * The two flags come after the name and list, image first and then progress bar.
     */
    public GroupViewModelClass(String groupName, List<MasterSyncNewModel> childItems,boolean isVisible_img ,boolean IsVisible_pbr) {
        this.groupName = groupName;
        this.childItems = childItems;
        this.isVisible_img = isVisible_img;
        this.IsVisible_pbr = IsVisible_pbr;

    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<MasterSyncNewModel> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<MasterSyncNewModel> childItems) {
        this.childItems = childItems;
    }
    public boolean isVisible_img() {
        return isVisible_img;
    }

    public void setVisible_img(boolean visible_img) {
        isVisible_img = visible_img;
    }
    public boolean isVisible_pbr() {
        return IsVisible_pbr;
    }

    public void setVisible_pbr(boolean visible_pbr) {
        IsVisible_pbr = visible_pbr;
    }

}
