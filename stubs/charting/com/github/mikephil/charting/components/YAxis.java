package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: only the members this app calls.
 */
public class YAxis extends AxisBase {

    private float mSpaceTop = 10f;

    /** Room left above the highest value, in percent of the axis range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
