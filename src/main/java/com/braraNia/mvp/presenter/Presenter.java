package com.braraNia.mvp.presenter;

import android.support.annotation.UiThread;

/**
 * Both calls are made on the UI thread, attach before detach.
 */
public interface Presenter<V extends UIView> {
    /**
     * Set or attach the view to this presenter
     */
    @UiThread
    void attachView(V view);

    /**
     * Detach the view from this presenter
     */
    @UiThread
    void detachView();
}
