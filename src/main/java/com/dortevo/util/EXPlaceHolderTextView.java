/*
 * Draws a placeholder bar in place of text: each draw first runs the normal text drawing, then
 * strokes one horizontal line across the full width at the vertical center. The line's color comes
 * from the placeholderLineColor attribute and its thickness equals the text size. The text and
 * background are then set transparent, so only the line is seen.
 */
package com.dortevo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import gk.gkcurrentaffairs.R;

public class EXPlaceHolderTextView extends AppCompatTextView {
    /**
     * Created once in init and reused on every draw. onDraw skips the line while this is null.
     */
    private Paint linePaint;
    private int lineColor = Color.BLACK;

    public EXPlaceHolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EXPlaceHolderTextView, 0, 0);
        try {
            // If the layout does not set placeholderLineColor, this hard-coded color is used and
            // the Color.BLACK field default is replaced.
            lineColor = ta.getColor(R.styleable.EXPlaceHolderTextView_placeholderLineColor, 0xffe5e5e5);
        } finally {
            ta.recycle();
        }

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is the text size read at construction. A later setTextSize call does
        // not change the line thickness.
        linePaint.setStrokeWidth(getTextSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int centerY = getMeasuredHeight() / 2;

        if (linePaint != null && canvas != null) {

            // The stroke is centered on centerY, so the bar extends half the text size above and
            // below the middle.
            canvas.drawLine(0, centerY, width, centerY, linePaint);
        }
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
