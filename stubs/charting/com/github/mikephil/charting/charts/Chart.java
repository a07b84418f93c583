package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's Chart: a view that draws its data, a legend along its bottom, and
 * a notice while it has no data. Only the members this app calls.
 */
public abstract class Chart<T> extends View {

    protected T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    /** How far the running animation has got, 0 to 1; values are drawn scaled by it. */
    protected float mPhase = 1f;
    private ValueAnimator mAnimator;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart shows its no-data notice. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void animateXY(int durationX, int durationY) {
        runPhase(Math.max(durationX, durationY));
    }

    public void animateY(int duration) {
        runPhase(duration);
    }

    private void runPhase(int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** True when the data holds nothing to draw. */
    protected abstract boolean isEmpty();

    /** Adds a colour and a label for each item the legend names. */
    protected abstract void collectLegend(List<Integer> colors, List<String> labels);

    /** Draws the data inside the area. */
    protected abstract void drawData(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(dp(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null || isEmpty()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(4), getPaddingTop() + dp(4),
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4));
        if (mLegend.isEnabled()) {
            area.bottom -= drawLegend(canvas, area);
        }
        drawData(canvas, area);
    }

    /** Draws the legend in one row along the bottom of the area; returns the height it took. */
    private float drawLegend(Canvas canvas, RectF area) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegend(colors, labels);
        float box = dp(8);
        float gap = dp(6);
        mTextPaint.setTextSize(dp(11));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.BLACK);
        float x = area.left;
        for (int i = 0; i < colors.size(); i++) {
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, area.bottom - box, x + box, area.bottom, mPaint);
            x += box + gap / 2;
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, area.bottom, mTextPaint);
            x += mTextPaint.measureText(label) + gap;
        }
        return box + gap;
    }
}
