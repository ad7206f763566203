package com.braraNia.ui.userassistance;

import android.app.Activity;
import android.view.View;

/**
 * Starts a tutorial overlay over the given views. The listener may be set after init: the
 * overlay reports to it only when the tutorial ends.
 */
public class UserAssistance {

    private final UserAssistanceHelper helper = new UserAssistanceHelper();
    private OnAssistanceListener listener;

    /**
     * tut selects the tutorial; views are the views it highlights, in order (see
     * UserAssistanceHelper.setupShowcaseView).
     */
    public void init(Activity activity, int tut, View... views) {
        helper.setupShowcaseView(activity, tut, new OnAssistanceListener() {
            @Override
            public void OnSkipped() {
                if (listener != null) {
                    listener.OnSkipped();
                }
            }

            @Override
            public void OnCompleted() {
                if (listener != null) {
                    listener.OnCompleted();
                }
            }
        }, views);
    }

    public void setOnAssistanceListner(OnAssistanceListener listener) {
        this.listener = listener;
    }

    public interface OnAssistanceListener {
        void OnSkipped();

        void OnCompleted();
    }
}
