package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;

/**
 * Told when a product row of a call is selected (add) or cleared (remove).
 */
public interface OnProductClicklistener {
    void classProductItem_addClass(DCR_ProductListModel productListModel);

    void classProductItem_removeClass(DCR_ProductListModel productListModel);
}
