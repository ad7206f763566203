package com.braraNia.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.braraNia.R;

/**
 * Indeterminate round spinner: a CircularProgressDrawable in the app color that turns one full
 * circle a second while the view is shown.
 */
public class CircularProgressView extends View {

    private CircularProgressDrawable drawable;

    public CircularProgressView(Context context) {
        super(context);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float stroke = 3 * getResources().getDisplayMetrics().density;
        drawable = new CircularProgressDrawable(ContextCompat.getColor(getContext(), R.color.zifycolor), stroke);
        drawable.setCallback(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The angle follows the clock, so the spinner keeps its speed whatever the frame rate.
        drawable.setStartAngle((SystemClock.uptimeMillis() % 1000) * 360f / 1000f);
        drawable.draw(canvas);
        // Asks for the next frame only while the view can be seen.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
