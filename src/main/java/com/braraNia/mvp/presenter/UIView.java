/*
 * Contract for screens that can show and hide a progress indicator.
 */
package com.braraNia.mvp.presenter;

public interface UIView {

    void showProgress();

    void hideProgress();

}
