package com.braraNia.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Button with a main label and a smaller line of text under it. In a layout, android:text sets the
 * main label and android:summary the sub text; the sub text shows only when it is not empty.
 */
public class ButtonWithSubText extends LinearLayout {

    private TextView mainText;
    private TextView subText;

    public ButtonWithSubText(Context context) {
        super(context);
        init(null);
    }

    public ButtonWithSubText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonWithSubText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        mainText = new TextView(getContext());
        mainText.setGravity(Gravity.CENTER);
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mainText.setTypeface(Typeface.DEFAULT_BOLD);
        mainText.setDuplicateParentStateEnabled(true);
        addView(mainText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        subText = new TextView(getContext());
        subText.setGravity(Gravity.CENTER);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subText.setDuplicateParentStateEnabled(true);
        addView(subText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        CharSequence main = null;
        CharSequence sub = null;
        if (attrs != null) {
            // The ids must stay in ascending order: text (0x0101014f) before summary (0x010101e9).
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.text, android.R.attr.summary});
            main = a.getText(0);
            sub = a.getText(1);
            a.recycle();
        }
        mainText.setText(main);
        subText.setText(sub);
        subText.setVisibility(sub == null || sub.length() == 0 ? GONE : VISIBLE);
    }

    public void setMainText(@StringRes int text) {
        mainText.setText(text);
    }

    /**
     * Setting a sub text also shows it; hideSubText hides it again.
     */
    public void setSubText(String text) {
        subText.setText(text);
        subText.setVisibility(VISIBLE);
    }

    public void setSubText(@StringRes int text) {
        subText.setText(text);
        subText.setVisibility(VISIBLE);
    }

    public void showSubText() {
        subText.setVisibility(VISIBLE);
    }

    public void hideSubText() {
        subText.setVisibility(GONE);
    }
}
