package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart: draws one slice per entry, sized by its share of the
 * total and coloured from the data set, with the values written on the slices, an optional hole
 * with a centre text, and the entries' labels in the legend. Only the members this app calls.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Writes each slice's share of the total, in percent, instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** A half-transparent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    @Override
    protected boolean isEmpty() {
        return mData.getDataSet() == null || mData.getDataSet().getEntries().isEmpty();
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntries().size(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntries().get(i).getLabel());
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += Math.max(0f, entry.getValue());
        }
        float radius = Math.min(area.width(), area.height()) / 2f;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] middles = new float[entries.size()];
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0 ? Math.max(0f, entries.get(i).getValue()) / total * 360f * mPhase : 0f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            middles[i] = angle + sweep / 2f;
            angle += sweep;
        }
        float hole = mDrawHole ? radius * mHoleRadius / 100f : 0f;
        if (mDrawHole) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mData.getValueTextSize() > 0 && total > 0) {
            mTextPaint.setTextSize(dp(mData.getValueTextSize()));
            float distance = mDrawHole ? (radius + hole) / 2f : radius * 0.6f;
            for (int i = 0; i < entries.size(); i++) {
                PieEntry entry = entries.get(i);
                float value = mUsePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                double rad = Math.toRadians(middles[i]);
                float x = cx + (float) Math.cos(rad) * distance;
                float y = cy + (float) Math.sin(rad) * distance;
                mTextPaint.setColor(mData.getValueTextColor());
                canvas.drawText(mData.getValueFormatter().getFormattedValue(value), x, y, mTextPaint);
                if (entry.getLabel() != null && !entry.getLabel().isEmpty()) {
                    canvas.drawText(entry.getLabel(), x, y + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }
        if (mDrawHole && mCenterText.length() > 0) {
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            canvas.drawText(mCenterText.toString(), cx, cy - (metrics.ascent + metrics.descent) / 2f, mTextPaint);
        }
    }
}
