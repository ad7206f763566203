/*
 * Keeps at most one banner popup in a process-wide singleton and forwards each BannerPopup call to
 * it. init dismisses and drops a previous popup that has a window, then runs inflate,
 * setupClickHandlers and setupAnimations on the new one. Callers then call bindData and showPopUp.
 * Every forwarding method needs init to have run, or popup is null.
 */
package com.braraNia.utils.bannerpopup;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.UiUtils;

import unnamed.BannerPopup;

public class PopupWindowManager<T> implements BannerPopup<T> {

    private BannerPopup<T> popup;

    private static final PopupWindowManager instance = new PopupWindowManager();
    /**
     * Kept between calls: after showPopUp(anchor, gravity), later one-argument calls reuse that
     * gravity instead of TOP.
     */
    private int gravity = Gravity.TOP;

    public static PopupWindowManager getInstance() {
        return instance;
    }

    public void init(BannerPopup<T> popup) {
        if (this.popup != null && this.popup.getPopupWindow() != null) {
            this.popup.getPopupWindow().dismiss();
            destroy();
        }
        this.popup = popup;
        inflate();
        setupClickHandlers();
        setupAnimations();
    }

    public void destroy() {
        popup = null;
    }

    public void showPopUp(final View anchor) {
        // The show runs later on the anchor's UI-thread queue and reads popup only then, so a
        // popup replaced or cleared in between is the one affected. Any failure while showing is
        // caught, and the popup simply does not appear.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The y offset is the status bar height plus 20dp, measured from the edge
                    // chosen by gravity.
                    popup.getPopupWindow().showAtLocation(anchor, gravity, 0, UiUtils.getStatusBarHeight(ZifyApplication.getInstance().getApplicationContext()) + UiUtils.dpToPx(20));
                } catch (Throwable e) {
                }
            }
        });
    }

    public void showPopUp(final View anchor, int gravity) {
        this.gravity = gravity;
        showPopUp(anchor);
    }

    public boolean isPopUpShowing() {
        return popup != null && popup.getPopupWindow() != null && popup.getPopupWindow().isShowing();
    }

    @Override
    public void inflate() {
        popup.inflate();
    }

    @Override
    public void setupClickHandlers() {
        popup.setupClickHandlers();
    }

    @Override
    public void setupAnimations() {
        popup.setupAnimations();
    }

    @Override
    public void bindData(T param) {
        popup.bindData(param);
    }

    @Override
    public PopupWindow getPopupWindow() {
        return popup.getPopupWindow();
    }
}
