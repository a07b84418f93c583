/*
 * Two layout directions; TimeLineAdapter's constructor takes one and keeps it in mOrientation.
 */
package com.melratix.sanmedley.activity.livetracking_closed.model;

public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
