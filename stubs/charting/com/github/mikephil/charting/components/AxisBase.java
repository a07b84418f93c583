package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's AxisBase: what the bar chart's axes share.
 */
public class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
