/*
 * Declares an empty public class with no fields or methods.
 */
package com.melratix.sanmedley.Fragment_Activity.dcr_scrlbar;

public class welocme6 {
}
