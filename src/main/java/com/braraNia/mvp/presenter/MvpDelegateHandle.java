package com.braraNia.mvp.presenter;

/**
 * MVP Delegate Abstract Handle
 * This interface is used for host class & delegate class connection
 *
 * @param <V> View type.
 * @param <P> Presenter type.
 */

public interface MvpDelegateHandle<V extends UIView, P extends Presenter<V>> {

    P[] getPresenter();

    /**
     * The view handed to each presenter on attach; null skips attaching.
     */
    V getMvpView();
}
