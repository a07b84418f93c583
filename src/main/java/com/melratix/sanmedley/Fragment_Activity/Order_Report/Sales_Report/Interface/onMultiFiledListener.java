/*
 * Same add and remove callback pair as OnMultiCheckListener, but carrying Designation_List items
 * instead.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Interface;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.Designation_List;

public interface onMultiFiledListener {

    void OnMultiCheckDivListener_Remove(Designation_List item);

    void OnMultiCheckDivListener_Add(Designation_List item);
}
