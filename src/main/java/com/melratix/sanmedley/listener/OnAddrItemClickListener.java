package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.ExploreAddrlist;

/**
 * Told which explore-address row was tapped.
 */
public interface OnAddrItemClickListener {
    void onaddrItemClick(ExploreAddrlist exploreAddrlist);
}
