package com.braraNia.ui.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Draws a stroked open arc in one color, inset so the stroke stays inside the drawable's bounds.
 * The arc starts at startAngle, which CircularProgressView turns to make it spin.
 */
public class CircularProgressDrawable extends Drawable {

    @NonNull
    private final Paint paint;

    @NonNull
    private final RectF arcBounds = new RectF();

    private final float strokeWidth;

    private float startAngle = 0;

    public CircularProgressDrawable(int color, float strokeWidth) {
        this.strokeWidth = strokeWidth;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Three quarters of a circle, so the gap shows which way it turns.
        canvas.drawArc(arcBounds, startAngle, 270, false, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A square centred in the bounds, moved in by half the stroke so the stroke is not clipped.
        float size = Math.min(bounds.width(), bounds.height());
        float left = bounds.centerX() - size / 2f;
        float top = bounds.centerY() - size / 2f;
        float inset = strokeWidth / 2f + .5f;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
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
