package com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass;

/**
 * A primary sales row as the check adapter holds them (SalesPrimaryDetails). Nothing reads a
 * member of it yet.
 */
public class Primarysales_class {
}
