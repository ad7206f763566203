/*
 * Loading overlay with a text label, inflated from a shared layout. The label comes from index 2
 * of the LoaderLayout styleable, or from the generic please-wait string when that is missing or
 * empty. setLoadingMessge replaces it at runtime, but needs one of the attribute constructors to
 * have inflated the label.
 */
package com.braraNia.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braraNia.R;

public class LoadingLayout extends FrameLayout {

    private TextView loadingText;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoaderLayout);
        String loadingMessage = typedArray.getString(2);
        if (TextUtils.isEmpty(loadingMessage)) {
            loadingMessage = context.getString(R.string.please_wait_progress);
        }
        inflate(context, R.layout.generic_loading_layout, this);
        loadingText = findViewById(R.id.loading_text);
        loadingText.setText(loadingMessage);
        typedArray.recycle();
        // Made non-clickable and non-focusable, so the layout itself does not claim clicks or
        // focus.
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    /**
     * Set the loading message to be displayed.
     *
     * @param message the message to be set
     */
    public void setLoadingMessge(String message) {
        loadingText.setText(message);
    }
}
