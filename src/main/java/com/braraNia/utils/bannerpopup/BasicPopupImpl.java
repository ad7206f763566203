/*
 * Gives banner popups a shared base: inflate builds the content view and instantiate wraps it in a
 * PopupWindow. After that, setupClickHandlers and setupAnimations act on that window, so inflate
 * must run first or mPopupWindow is still null. bindData is empty here, and subclasses override it
 * to fill their views.
 */
package com.braraNia.utils.bannerpopup;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.UiUtils;

import unnamed.BannerPopup;

public abstract class BasicPopupImpl<T> implements BannerPopup<T> {

    protected PopupWindow mPopupWindow;

    protected BasicPopupImpl() {

    }

    @Override
    public void inflate() {
        instantiate(View.inflate(ZifyApplication.getInstance().getApplicationContext(), R.layout.basic_popupwindow, null));
    }

    protected void instantiate(View view) {
        // The 0 width and 150dp height passed here are replaced by WRAP_CONTENT below, and the
        // true focus flag by setFocusable(false), so the final window sizes itself to its content.
        mPopupWindow = new PopupWindow(view, 0, UiUtils.dpToPx(150), true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setSplitTouchEnabled(true);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(ZifyApplication.getInstance().getApplicationContext(), android.R.color.white)));
        // setElevation exists only from API 21, so older devices show the popup without the
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(UiUtils.dpToPx(10));
        }
    }

    @Override
    public void setupClickHandlers() {
        // Needs a popup_dismiss view in the content; subclasses with another layout override this
        // method.
        mPopupWindow.getContentView().findViewById(R.id.popup_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void setupAnimations() {
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
    }

    @Override
    public void bindData(T param) {

    }

    @Override
    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }
}
