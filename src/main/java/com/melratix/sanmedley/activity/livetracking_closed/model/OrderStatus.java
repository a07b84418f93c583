/*
 * Three marker states; their declared order sets the ordinals that TimeLineModel parcels.
 */
package com.melratix.sanmedley.activity.livetracking_closed.model;

public enum OrderStatus {
    LAST_ACTIVE,
    ACTIVE,
    INACTIVE
}
