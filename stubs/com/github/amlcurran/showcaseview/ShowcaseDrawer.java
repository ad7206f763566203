// Stand-in for ShowcaseView's ShowcaseDrawer: draws the dimmed background and the showcase hole of
// a ShowcaseView into a screen-sized bitmap, then that bitmap onto the screen. The app's own
// drawer implements it.
package com.github.amlcurran.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface ShowcaseDrawer {

    void setShowcaseColour(int color);

    /**
     * Draws the showcase centred on x, y into the buffer.
     */
    void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier);

    int getShowcaseWidth();

    int getShowcaseHeight();

    /**
     * Touches within this distance of the showcase centre go through to the views below.
     */
    float getBlockedRadius();

    void setBackgroundColour(int backgroundColor);

    /**
     * Fills the buffer with the background colour, wiping the previous showcase.
     */
    void erase(Bitmap bitmapBuffer);

    void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer);
}
