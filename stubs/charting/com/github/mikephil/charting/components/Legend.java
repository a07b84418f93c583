package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: when enabled, the chart draws a colour box and a label for
 * each data set (bars) or entry (pie) along its bottom.
 */
public class Legend extends ComponentBase {
}
