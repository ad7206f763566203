/*
 * Uploads an edited profile and reports the outcome to the view. It shows progress and hands the
 * profile to the interactor. In either outcome it hides progress before calling onProfileUpdated
 * or onProfileUpdateFailed with the error text.
 */
package com.braraNia.ui.profile;

import com.braraNia.backend.model.UserResponse;
import com.braraNia.bean.EditProfile;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;

public class EditProfilePresenter extends BasePresenter<EditProfileView>
        implements IEditProfilePresenter {
    private static final String TAG = "EditProfilePresenter";
    private final EditProfileView view;
    private final IProfileInteractor interactor;

    public EditProfilePresenter(EditProfileView v, IProfileInteractor interactor) {
        this.view = v;
        this.interactor = interactor;
    }

    @Override
    public void uploadProfile(EditProfile profile) {
        this.view.showProgress();
        // The interactor's error code is not passed on; only the message reaches the view.
        this.interactor.uploadProfileDetails(profile, new Request<UserResponse>() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onProfileUpdated();
            }

            @Override
            public void onFailure(String error, int errorCode) {
                view.hideProgress();
                view.onProfileUpdateFailed(error);
            }
        });
    }
}
