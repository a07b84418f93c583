package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarData: the series of one bar chart and the width of its bars.
 */
public class BarData {

    private final List<BarDataSet> mDataSets = new ArrayList<>();
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
    }

    public void addDataSet(BarDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public List<BarDataSet> getDataSets() {
        return mDataSets;
    }

    /** In x-axis units: 1 leaves no gap between bars one apart. */
    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
