/*
 * Declares one callback, onLoadMore, that takes no arguments and returns nothing.
 */
package com.melratix.sanmedley.Order_Management;

public interface OnLoadMoreListener {
    void onLoadMore();
}
