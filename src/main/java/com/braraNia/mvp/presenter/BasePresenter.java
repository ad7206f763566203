package com.braraNia.mvp.presenter;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;

/**
 * Weak so that a presenter outliving its view does not keep that view reachable.
 */
public abstract class BasePresenter<V extends UIView> implements Presenter<V> {
    private WeakReference<V> viewReference;

    @Override
    public void attachView(V view) {
        viewReference = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * @return {@link UIView} that was previously set by {@link #attachView(UIView)} or null.
     */
    @Nullable
    @UiThread
    public V getView() {
        return viewReference == null ? null : viewReference.get();
    }

    /**
     * @return boolean indicating whether {@code UIView} is attached or not
     */
    @UiThread
    public boolean isViewAttached() {
        // False both before attach and after the view has been collected, even without detachView.
        return viewReference != null && viewReference.get() != null;
    }
}
