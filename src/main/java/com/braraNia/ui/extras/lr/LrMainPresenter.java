/*
 * Presenter contract whose single call, fetchLrDetails, starts loading the figures.
 */
package com.braraNia.ui.extras.lr;

import com.braraNia.mvp.presenter.Presenter;

public interface LrMainPresenter extends Presenter<LrMainView> {

    public void fetchLrDetails();
}
