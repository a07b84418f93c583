package com.tooltip;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the com.tooltip library's Tooltip: a popup with text shown under (or above) an
 * anchor view. Only the members this app calls. The style given to the builder is applied to the
 * tooltip's text view, so its android:background, android:textColor, android:padding and
 * android:textSize set the tooltip's look.
 */
public class Tooltip {

    private final View mAnchor;
    private final PopupWindow mPopup;
    private final int mGravity;

    private Tooltip(Builder builder) {
        mAnchor = builder.mAnchor;
        mGravity = builder.mGravity;
        TextView text = new TextView(mAnchor.getContext(), null, 0, builder.mStyle);
        text.setText(builder.mText);
        mPopup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.mDismissOnClick) {
            text.setOnClickListener(v -> dismiss());
        }
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void show() {
        if (mGravity == Gravity.TOP) {
            View content = mPopup.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mPopup.showAsDropDown(mAnchor, 0, -(mAnchor.getHeight() + content.getMeasuredHeight()));
        } else {
            mPopup.showAsDropDown(mAnchor);
        }
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    /** Collects the anchor, style, text and behaviour; show() builds the tooltip and shows it. */
    public static class Builder {

        private final View mAnchor;
        private final int mStyle;
        private CharSequence mText = "";
        private int mGravity = Gravity.BOTTOM;
        private boolean mDismissOnClick;

        public Builder(View anchor, int styleRes) {
            mAnchor = anchor;
            mStyle = styleRes;
        }

        public Builder setText(CharSequence text) {
            mText = text;
            return this;
        }

        /** Gravity.TOP shows the tooltip above the anchor; anything else shows it below. */
        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /** Lets a tap on the tooltip dismiss it. */
        public Builder setDismissOnClick(boolean dismiss) {
            mDismissOnClick = dismiss;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
