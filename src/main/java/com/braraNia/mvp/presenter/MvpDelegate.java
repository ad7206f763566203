package com.braraNia.mvp.presenter;

/**
 * This interface is responsible for connecting Presenter to UIView
 * it is the contract signed between {@link Presenter} and {@link UIView};
 */
public interface MvpDelegate<V extends UIView, P extends Presenter<V>> {

    /**
     * One view can drive several presenters, hence the array.
     */
    P[] getPresenter();

    void attachView();

    void detachView();
}
