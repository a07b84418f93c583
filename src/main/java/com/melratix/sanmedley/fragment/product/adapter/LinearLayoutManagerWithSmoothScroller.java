/*
 * Layout manager whose smoothScrollToPosition uses an inner scroller. That scroller brings the
 * target item to the start of the list, not just into view at whichever edge is nearest. Both
 * constructors pass straight through to LinearLayoutManager.
 */
package com.melratix.sanmedley.fragment.product.adapter;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Defaults to a vertical list that is not reversed.
        super(context, LinearLayoutManager.VERTICAL, false);
    }



    public LinearLayoutManagerWithSmoothScroller(Context context, int vertical, boolean b) {
        super(context, vertical, b);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Takes the direction from the outer manager so the scroller knows which way the
            // target lies.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Lines up the top of the target item with the top of the RecyclerView.
            return SNAP_TO_START; // Snap to the start (top)
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller on each call carries this call's target position. The RecyclerView's
        // context supplies the display metrics for its speed.
        TopSnappedSmoothScroller topSnappedSmoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        topSnappedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSnappedSmoothScroller);
    }
}
