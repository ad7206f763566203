/*
 * Runs the call request for the contact screen. It shows progress, then asks the interactor with
 * the cached user's token and the two call ids. On either outcome it hides progress and passes the
 * masked number or the error message to the view. The view is checked for attachment both before
 * the request and in each callback, so a view detached mid-request gets no calls. If no view is
 * attached at the start, nothing is sent.
 */
package com.braraNia.ui.contact;

import com.braraNia.backend.model.ZifyCallResponse;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

public class ContactPresenter extends BasePresenter<ContactView> implements IContactPresenter {

    private ContactView view;
    private IContactInterator contactInterator;

    @Inject
    public ContactPresenter(ContactView view, IContactInterator contactInterator) {
        this.view = view;
        this.contactInterator = contactInterator;
    }

    @Override
    public void triggerZifyCall(String userId, String callId) {
        if (isViewAttached() && getView() != null) {
            getView().showProgress();
            contactInterator.triggerZifyCall(ZifyApplication.getInstance().getUserFromCache().getUserToken(), userId, callId,
                    new Request<ZifyCallResponse>() {
                        @Override
                        public void onSuccess() {
                            if (ContactPresenter.this.isViewAttached() && ContactPresenter.this.getView() != null) {
                                ContactPresenter.this.getView().hideProgress();
                                // getData holds the response that the interactor's handler set
                                // just before calling onSuccess.
                                ContactPresenter.this.getView().contactResponseSuccess(getData().getMaskedNumber());
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg, int errorCode) {
                            if (ContactPresenter.this.isViewAttached() && ContactPresenter.this.getView() != null) {
                                ContactPresenter.this.getView().hideProgress();
                                ContactPresenter.this.getView().contactResponseFailed(errorMsg);
                            }
                        }
                    });
        }
    }

}
