/*
 * Shows a row's test percentages as a chart. LineChartView looks up the Chart and the bottom
 * TextView in a row view. Its setters fill the Chart's shared values list and upperLimit, then
 * call invalidate so that onDraw repaints. Chart clamps each percentage to 0–100 and maps it to a
 * height, draws a red limit line when upperLimit is not negative, and then draws blue dots at
 * equal spacing joined by segments.
 */
package com.landelio.util.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.landelio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The line chart of a performance row (R.id.line_chart and R.id.tv_chart_bottom of the row
 * view): the percentages of the tests, in order, as a line over 0 to 100, a line at the upper
 * limit and a text under the chart.
 */
public class LineChartView {
    private final Chart chart;
    private final TextView tvBottom;

    public LineChartView(View view) {
        chart = view.findViewById(R.id.line_chart);
        tvBottom = view.findViewById(R.id.tv_chart_bottom);
    }

    public void clearChart() {
        chart.values.clear();
        // -1 hides the limit line, because onDraw draws it only when upperLimit >= 0.
        chart.upperLimit = -1;
        tvBottom.setText("");
        chart.invalidate();
    }

    public void setChartData(List<? extends Number> list, String bottomText) {
        // Clearing first makes the new list replace the old points rather than add to them.
        chart.values.clear();
        for (Number value : list) {
            chart.values.add(value.floatValue());
        }
        tvBottom.setText(bottomText);
        chart.invalidate();
    }

    public void setUpperLimit(float upperLimit) {
        chart.upperLimit = upperLimit;
        chart.invalidate();
    }

    public Chart getChart() {
        return chart;
    }

    public static class Chart extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final List<Float> values = new ArrayList<>();
        /**
         * Any negative value means no limit line.
         */
        float upperLimit = -1;

        public Chart(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Three dp converted to pixels; the same width is used as the dot radius.
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        private float y(float percent) {
            // Height 200: 75 gives 200 - 150 = 50, 120 clamps to 100 and gives 0 (the top), and -5
            // clamps to 0 and gives 200 (the bottom).
            return getHeight() - Math.max(0, Math.min(percent, 100)) * getHeight() / 100f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (upperLimit >= 0) {
                paint.setColor(Color.RED);
                canvas.drawLine(0, y(upperLimit), getWidth(), y(upperLimit), paint);
            }
            paint.setColor(Color.BLUE);
            // Width 300 with 4 values gives a step of 100, so x is 0, 100, 200 and 300; a single
            // value sits at x 0, and an empty list draws nothing.
            float step = values.size() > 1 ? getWidth() / (values.size() - 1f) : 0;
            for (int i = 0; i < values.size(); i++) {
                canvas.drawCircle(i * step, y(values.get(i)), paint.getStrokeWidth(), paint);
                // Joins each point to the one before it.
                if (i > 0) {
                    canvas.drawLine((i - 1) * step, y(values.get(i - 1)), i * step, y(values.get(i)), paint);
                }
            }
        }
    }
}
