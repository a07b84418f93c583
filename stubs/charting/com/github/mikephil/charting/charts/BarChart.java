package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarChart: draws each entry as a bar at its x position, coloured
 * from its data set, with its value above it, a value axis on either side, the x axis labels from
 * the axis formatter, and the data sets' labels in the legend. Only the members this app calls.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ValueFormatter mValueFormatter = new ValueFormatter();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected boolean isEmpty() {
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (BarDataSet set : mData.getDataSets()) {
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f;
        // about four steps of 1, 2 or 5 times a power of ten, the axis ending on whole steps
        double raw = (yMax - yMin) / 4.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        float step = (float) ((norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude);
        yMin = (float) Math.floor(yMin / step) * step;
        yMax = (float) Math.ceil(yMax / step) * step;
        float half = mData.getBarWidth() / 2f;
        float left = xMin - half;
        float right = xMax + half;

        mTextPaint.setTextSize(dp(10));
        mTextPaint.setColor(Color.DKGRAY);
        float textHeight = mTextPaint.getTextSize();
        float axisWidth = mTextPaint.measureText(mValueFormatter.getFormattedValue(yMax)) + dp(4);
        RectF plot = new RectF(area.left + axisWidth, area.top + textHeight, area.right - axisWidth,
                area.bottom - (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight + dp(4) : 0));
        float xScale = plot.width() / (right - left);
        float yScale = plot.height() / (yMax - yMin);

        // value axes: labels on both sides, grid lines where an axis asks for them
        mPaint.setStrokeWidth(dp(1));
        int steps = Math.round((yMax - yMin) / step);
        for (int k = 0; k <= steps; k++) {
            float value = yMin + step * k;
            float y = plot.bottom - (value - yMin) * yScale;
            mPaint.setColor(Color.LTGRAY);
            if (mAxisLeft.isDrawGridLinesEnabled() || mAxisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(plot.left, y, plot.right, y, mPaint);
            }
            String text = mValueFormatter.getFormattedValue(value);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, plot.left - dp(2), y + textHeight / 3f, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, plot.right + dp(2), y + textHeight / 3f, mTextPaint);
        }
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, mPaint);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, mPaint);
        canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, mPaint);

        // x axis labels and grid lines
        float xStep = mXAxis.getLabelStep();
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? xStep / 2f : 0f;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float value = (float) Math.ceil(xMin); value <= xMax; value += xStep) {
            float x = plot.left + (value + shift - left) * xScale;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, plot.top, x, plot.bottom, mPaint);
            }
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? plot.bottom + textHeight + dp(2) : plot.bottom - dp(3);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(value), x, y, mTextPaint);
        }

        // bars, each with its value above it
        float zero = plot.bottom - (0f - yMin) * yScale;
        for (BarDataSet set : mData.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float x = plot.left + (entry.getX() - left) * xScale;
                float top = zero - entry.getY() * mPhase * yScale;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x - half * xScale, Math.min(top, zero), x + half * xScale, Math.max(top, zero), mPaint);
                mTextPaint.setColor(Color.DKGRAY);
                canvas.drawText(mValueFormatter.getFormattedValue(entry.getY()), x, Math.min(top, zero) - dp(2), mTextPaint);
            }
        }
    }
}
