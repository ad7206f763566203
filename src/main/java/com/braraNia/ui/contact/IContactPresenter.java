/*
 * Presenter contract for starting a call between two call ids.
 */
package com.braraNia.ui.contact;

import com.braraNia.mvp.presenter.Presenter;

public interface IContactPresenter extends Presenter<ContactView> {

    void triggerZifyCall(String userId, String secondCallId);

}
