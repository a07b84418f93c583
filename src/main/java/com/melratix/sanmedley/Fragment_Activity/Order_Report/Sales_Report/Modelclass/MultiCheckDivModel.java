package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass;

/**
 * A division as OnMultiCheckListener hands it on when it is checked or unchecked. Nothing reads
 * a member of it yet.
 */
public class MultiCheckDivModel {
}
