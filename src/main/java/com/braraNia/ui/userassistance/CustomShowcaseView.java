package com.braraNia.ui.userassistance;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;

/**
 * Showcase drawer that cuts a rounded rectangle the size of the highlighted view out of the
 * dimmed overlay, instead of the library's circle.
 */
public class CustomShowcaseView implements ShowcaseDrawer {

    private final float width;
    private final float height;
    private final float cornerRadius;
    private final Paint eraserPaint;
    private final Paint basicPaint = new Paint();
    private final RectF renderRect = new RectF();
    private int backgroundColour = Color.argb(200, 0, 0, 0);

    public CustomShowcaseView(Resources resources, Resources.Theme theme, int width, int height) {
        this.width = width;
        this.height = height;
        this.cornerRadius = 4 * resources.getDisplayMetrics().density;
        eraserPaint = new Paint();
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);
    }

    @Override
    public void setShowcaseColour(int color) {
        // The cut-out is clear, so it has no colour of its own.
    }

    @Override
    public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
        Canvas bufferCanvas = new Canvas(buffer);
        renderRect.left = x - width / 2f;
        renderRect.right = x + width / 2f;
        renderRect.top = y - height / 2f;
        renderRect.bottom = y + height / 2f;
        bufferCanvas.drawRoundRect(renderRect, cornerRadius, cornerRadius, eraserPaint);
    }

    @Override
    public int getShowcaseWidth() {
        return (int) width;
    }

    @Override
    public int getShowcaseHeight() {
        return (int) height;
    }

    /**
     * Touches within half the larger side of the cut-out reach the highlighted view.
     */
    @Override
    public float getBlockedRadius() {
        return Math.max(width, height) / 2f;
    }

    @Override
    public void setBackgroundColour(int backgroundColor) {
        this.backgroundColour = backgroundColor;
    }

    @Override
    public void erase(Bitmap bitmapBuffer) {
        bitmapBuffer.eraseColor(backgroundColour);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
        canvas.drawBitmap(bitmapBuffer, 0, 0, basicPaint);
    }
}
