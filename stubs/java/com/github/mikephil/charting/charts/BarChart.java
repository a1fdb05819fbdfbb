package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart: draws each entry of its data sets as a bar from the
 * left axis minimum, with the entry's value above it and, when the x axis draws labels, the
 * axis formatter's label below it.
 */
public class BarChart extends Chart<BarData> {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Does nothing here; in the library it widens the x range by half a bar on each side so the
     * edge bars are not cut off.
     */
    public void setFitBars(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float max = axisLeft.getAxisMinimum();
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        // Bars fill equal slots in data order rather than sitting at their entry x as in the
        // library, where x only picks the label.
        float slot = getWidth() / (float) count;
        float top = dp(20);
        float bottom = getHeight() - dp(24);
        int i = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float height = max <= axisLeft.getAxisMinimum() ? 0 : (entry.getY() - axisLeft.getAxisMinimum()) / (max - axisLeft.getAxisMinimum()) * (bottom - top);
                float left = slot * i + slot / 4;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, bottom - height, left + slot / 2, bottom, paint);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(String.valueOf(entry.getY()), left + slot / 4, bottom - height - dp(4), paint);
                if (xAxis.isDrawLabelsEnabled() && xAxis.getValueFormatter() != null) {
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextSize(dp(xAxis.getTextSize()));
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis), left + slot / 4, getHeight() - dp(6), paint);
                }
                i++;
            }
        }
    }
}
