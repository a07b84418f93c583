package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass;

/**
 * A designation as onMultiFiledListener hands it on when it is checked or unchecked. Nothing
 * reads a member of it yet.
 */
public class Designation_List {
}
