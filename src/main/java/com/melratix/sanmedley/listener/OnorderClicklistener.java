package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.orderproductclass;

/**
 * Told when an order product row is selected (add) or cleared (remove).
 */
public interface OnorderClicklistener {
    void classProductItem_addClass(orderproductclass orderproductclass);

    void classProductItem_removeClass(orderproductclass orderproductclass);
}
