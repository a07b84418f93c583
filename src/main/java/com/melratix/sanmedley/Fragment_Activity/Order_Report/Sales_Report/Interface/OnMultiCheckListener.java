/*
 * Callback pair through which a caller reports that a MultiCheckDivModel item is to be added to or
 * removed from a selection.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Interface;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.MultiCheckDivModel;

public interface OnMultiCheckListener {

    void OnMultiCheckDivListener_Remove(MultiCheckDivModel item);

    void OnMultiCheckDivListener_Add(MultiCheckDivModel item);
}
