/*
 * Error view with a message and a retry button, inflated from a shared layout and set up from XML
 * attributes. Only the constructors that take attributes inflate the children; with the
 * context-only constructor, the fields stay null and getRetryButton and setErrorText cannot be
 * used.
 */
package com.braraNia.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braraNia.R;

public class ErrorLayout extends FrameLayout {

    private TextView errorMessage;
    private Button retryButton;

    public ErrorLayout(Context context) {
        super(context);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorLayout);
        // The indexes follow the attribute order of the ErrorLayout styleable: 0 is the message
        // and 1 is the hide-retry flag, which defaults to false.
        String errorMessageString = typedArray.getString(0);
        boolean hideRetryOptions = typedArray.getBoolean(1, false);
        inflate(getContext(), R.layout.generic_error_layout, this);
        errorMessage = findViewById(R.id.error_message);
        // An empty or missing message keeps the layout's own default text.
        if (!TextUtils.isEmpty(errorMessageString)) {
            errorMessage.setText(errorMessageString);
        }
        retryButton = findViewById(R.id.retry_operation_btn);
        if (hideRetryOptions) {
            retryButton.setVisibility(GONE);
        }
        // Recycled once the values are read, since typed arrays come from a shared pool.
        typedArray.recycle();
    }

    /**
     * Get the retry button. Helpful when we need to attach event to the button
     *
     * @return the retry button
     */
    @NonNull
    public Button getRetryButton() {
        return retryButton;
    }

    /**
     * Needs one of the attribute constructors to have run, since that is where the message view is
     * found.
     */
    public void setErrorText(String message) {
        errorMessage.setText(message);
        invalidate();
    }
}
