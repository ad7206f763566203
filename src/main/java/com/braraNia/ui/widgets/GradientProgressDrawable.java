/*
 * Renders a stroked open arc whose color sweeps from transparent to the given stroke color around
 * the arc's center. onBoundsChange recomputes the inset oval the arc follows. Each draw builds a
 * fresh sweep gradient centered on that oval and sets it as the shared paint's shader before
 * drawing.
 */
package com.braraNia.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Draws a stroked open arc whose color is a sweep gradient centered on the arc, from transparent
 * to the stroke color, inset so the stroke stays inside the drawable's bounds.
 */
public class GradientProgressDrawable extends Drawable {

    @NonNull
    private final Paint paint;

    @NonNull
    private final RectF arcBounds = new RectF();

    private final float strokeWidth;

    @NonNull
    private final int[] colors;

    @NonNull
    private final float[] positions;

    public GradientProgressDrawable(int stroke, float strokeWidth) {
        this.strokeWidth = strokeWidth;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(stroke);
        paint.setDither(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        colors = new int[]{Color.TRANSPARENT, stroke};

        // The gradient is transparent at angle 0 and reaches the stroke color at 0.5555556 of a
        // full turn, which is 200 degrees. Past that point the sweep keeps the last color, so the
        // arc's final 140 degrees are solid.
        positions = new float[]{0, .5555556f};
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        SweepGradient sweepGradient = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), colors, positions);
        paint.setShader(sweepGradient);
        // Starts at the 3 o'clock position and runs 340 degrees clockwise without joining the
        // center, leaving a 20-degree gap.
        canvas.drawArc(arcBounds, 0, 340, false, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets by half the stroke plus half a pixel because the stroke is centered on the oval's
        // edge. With bounds 0..100 and stroke 10, the oval spans 5.5..94.5 and the stroke reaches
        // 0.5..99.5.
        arcBounds.left = bounds.left + strokeWidth / 2f + .5f;
        arcBounds.right = bounds.right - strokeWidth / 2f - .5f;
        arcBounds.top = bounds.top + strokeWidth / 2f + .5f;
        arcBounds.bottom = bounds.bottom - strokeWidth / 2f - .5f;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
