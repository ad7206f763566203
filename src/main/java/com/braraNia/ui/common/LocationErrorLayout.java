/*
 * Inflates a fixed location-error layout and sets its text from index 0 of the LocationErrorLayout
 * styleable, falling back to the generic location error string when that is missing or empty. The
 * context-only constructor inflates nothing.
 */
package com.braraNia.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braraNia.R;

public class LocationErrorLayout extends FrameLayout {
    public LocationErrorLayout(Context context) {
        super(context);
    }

    public LocationErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LocationErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LocationErrorLayout);
        String message = array.getString(0);
        // Recycled right after the one value is read, before inflation, since nothing else is read
        // from the array.
        array.recycle();
        if (TextUtils.isEmpty(message)) message = context.getString(R.string.generic_location_error);
        inflate(context, R.layout.common_location_error_layout, this);
        TextView textView = findViewById(R.id.location_not_foundtv);
        textView.setText(message);
    }
}
