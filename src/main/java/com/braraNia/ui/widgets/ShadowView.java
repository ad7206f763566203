/*
 * Gives the view a background that fades a translucent color from full strength at one edge to
 * transparent at the opposite edge. The edge is picked by a gravity attribute and defaults to top.
 * Shadow drawables are built once per color, size and gravity and kept in a process-wide LRU cache
 * of ten entries. Later views get mutated copies of the cached drawable.
 */
package com.braraNia.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;

import com.braraNia.R;

public class ShadowView extends View {

    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public ShadowView(Context context) {
        super(context);
        applyShadowBackground(context, null, 0, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyShadowBackground(context, attrs, 0, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyShadowBackground(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyShadowBackground(context, attrs, defStyleAttr, defStyleRes);
    }

    private void applyShadowBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads gravity from index 0 of the ShadowView styleable and keeps TOP when it is absent.
        // Recycling in finally runs even if reading throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowView, defStyleAttr, defStyleRes);
        int gravity = Gravity.TOP;
        try {
            if (a != null) {
                gravity = a.getInt(0, gravity);
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        Drawable drawable = createShadowDrawable(0x44000000, 8, gravity);
        setBackground(drawable);


    }

    private Drawable createShadowDrawable(int color, int size, int gravity) {
        int key = ((color * 31) + size) * 31 + gravity;

        Drawable drawable = drawableCache.get(key);
        if (drawable != null) {
            // A cache hit returns a copy made from the cached drawable's constant state and
            // mutated, so changes to one view's background do not reach the cached instance.
            return drawable.getConstantState().newDrawable().mutate();
        }

        // Keeps the divisor size - 1 below nonzero, and gives the gradient at least two colors.
        size = Math.max(size, 2);

        PaintDrawable d = new PaintDrawable();
        d.setShape(new RectShape());
        final int[] alphas = new int[size];
        final int alpha = Color.alpha(color);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        for (int i = 0; i < size; i++) {
            // Stop i gets the alpha scaled by (i / (size - 1)) cubed. For size 8, stop 0 is
            // transparent, stop 1 has about 0.3% of the alpha, stop 4 about 19%, and stop 7 the
            // full alpha.
            float pos = i * 1f / (size - 1);
            pos = (float) Math.pow(pos, 3);
            pos = clamp(0, 1, pos);
            final int a = (int) (alpha * pos);
            alphas[i] = Color.argb(a, red, green, blue);
        }

        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;
        // A coordinate of 1 means the far side. LEFT puts the start (the transparent stop) at the
        // right edge and the end (full alpha) at the left, so the shadow is darkest on the
        // gravity's edge. An axis with neither flag keeps both its start and end at 0.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                startX = 1;
                break;
            case Gravity.RIGHT:
                endX = 1;
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                startY = 1;
                break;
            case Gravity.BOTTOM:
                endY = 1;
                break;
        }

        final float _startX = startX;
        final float _startY = startY;
        final float _endX = endX;
        final float _endY = endY;
        // Rebuilt on every resize so the gradient spans the drawable's current width and height.
        // CLAMP holds the end colors beyond the gradient's ends.
        d.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int w, int h) {
                return new LinearGradient(
                        w * _startX, h * _startY,
                        w * _endX, h * _endY,
                        alphas, null, Shader.TileMode.CLAMP);
            }
        });
        // This first caller receives the original drawable itself, while later callers get copies.
        drawableCache.put(key, d);
        return d;
    }

    private float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }
}
