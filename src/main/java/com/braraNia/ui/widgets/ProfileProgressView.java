/*
 * Draws a horizontal bar along the view's top edge. A full-width background line is always drawn,
 * and once a percentage is set, a colored line runs from the left for that share of the width.
 * Colors and bar thickness come from styled attributes, with resource defaults. Each setPercentage
 * call stores the value and requests a redraw.
 */
package com.braraNia.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.braraNia.R;

public class ProfileProgressView extends View{
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint labelPaint;

    /**
     * -1 marks that no value has been set yet; onDraw skips the progress line until a setter
     * replaces it.
     */
    private float percentage = -1;
    /**
     * Initialized from the dimension resource before any constructor body runs, so applyAttributes
     * sees it as the default when no attribute overrides it.
     */
    private float barHeight = getResources().getDimension(R.dimen.profile_progress_view_bar_height);



    public ProfileProgressView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public ProfileProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ProfileProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        int pColor = ContextCompat.getColor(getContext(), R.color.green);
        int bgColor = ContextCompat.getColor(getContext(), R.color.light_grey);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileProgressView);
            // Attributes are read by index into the ProfileProgressView styleable. Each one falls
            // back to the resource default read above when it is absent.
            pColor = a.getColor(7, pColor);
            bgColor = a.getColor(1, bgColor);
            barHeight = a.getDimension(4, barHeight);
            a.recycle();
        }

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(barHeight);
        progressPaint.setColor(pColor);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setStrokeWidth(barHeight);
        backgroundPaint.setColor(bgColor);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(20f);
        labelPaint.setColor(getResources().getColor(R.color.black));
        labelPaint.setStrokeWidth(getResources().getDimension(R.dimen.profile_progress_view_bar_height));
        labelPaint.setColor(bgColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float w = getWidth();

        canvas.drawLine(
                0,
                0,
                w,
                0,
                backgroundPaint);

        // Any value above -1 draws, so 0 produces a zero-length line.
        if (percentage > -1) {
            float progressWidth = getProgressWidth(w);
            canvas.drawLine(
                    0,
                    0,
                    progressWidth,
                    0,
                    progressPaint);
        }
    }

    /**
     * Scales the width by percentage/100 with no clamping. A width of 400 at 25 gives 100, while
     * 150 gives 600, which runs past the right edge.
     */
    private float getProgressWidth(float side) {
        return side * (percentage / 100);
    }

    public void setPercentage(int percentage) {
        // Stored as a float, so the int and float overloads behave the same.
        this.percentage = percentage;
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }
}
