package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the app only switches it off or removes it, and sets
 * no text, so the chart draws nothing for it.
 */
public class Description extends ComponentBase {
}
