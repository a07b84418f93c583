/*
 * Slows smooth scrolling in a RecyclerView by changing the time the library's linear scroller
 * spends on each pixel.
 */
package com.melratix.sanmedley.fragment.product.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CustomSmoothScroller extends LinearSmoothScroller {

    public CustomSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is milliseconds per pixel, so this works out to 150 ms per inch; at 300 dpi,
        // each pixel takes 0.5 ms.
        return 150f / displayMetrics.densityDpi; // Adjust the scroll speed here
    }
}
