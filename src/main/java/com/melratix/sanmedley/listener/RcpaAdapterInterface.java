package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.model.RcpaClassNew;

import java.util.ArrayList;

/**
 * Lets the RCPA adapter hand row changes back to its screen: a row added or removed at a position (with the list as it now stands) and a request to scroll to a row.
 */
public interface RcpaAdapterInterface {
    void addNewItem(ArrayList<RcpaClassNew> updatedArray, int position);

    void removeItem(ArrayList<RcpaClassNew> updatedArray, int position);

    void scrollTo(int position);
}
