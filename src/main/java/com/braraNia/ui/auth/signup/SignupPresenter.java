/*
 * Turns the sign-up screen's input into a multipart form and sends it through the interactor, with
 * the view driving the progress indicator. signUp() shows progress, builds the optional image part
 * and text fields, then hands both to the interactor along with the presenter's callback. That
 * callback hides progress and reports the outcome to the view. An FB_ALREADY_EXISTS error code is
 * routed to the view's FacebookView side instead.
 */
package com.braraNia.ui.auth.signup;

import android.text.TextUtils;

import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.auth.login.FacebookView;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignupPresenter extends BasePresenter<SignUpView> implements ISignupPresenter {
    private final SignUpView view;
    private final ISignupInteractor interactor;

    @Inject
    public SignupPresenter(SignUpView view, ISignupInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void signUp(SignupParams params) {
        // Paired with hideProgress() in both branches of the callback, so each finished request
        // clears the indicator.
        view.showProgress();
        MultipartBody.Part profileImage = null;
        // No file part is sent when no image path was chosen; the interactor then receives a null
        // part.
        if (!TextUtils.isEmpty(params.profileImgPath))
            profileImage = Utils.createMultipartFileParam("profileImgFile", new File(params.profileImgPath));

        HashMap<String, RequestBody> form = new HashMap<>();
        form.put("firstName", Utils.createMultipartTextParam(params.firstName));
        form.put("lastName", Utils.createMultipartTextParam(params.lastName));
        form.put("userEmail", Utils.createMultipartTextParam(params.userEmail));
        // The password is left out when empty, so for example a facebookLogin sign-up without a
        // password sends no userPswd field at all.
        if (!TextUtils.isEmpty(params.userPassword))
            form.put("userPswd", Utils.createMultipartTextParam(params.userPassword));
        form.put("isdCode", Utils.createMultipartTextParam(params.isdCode));
        form.put("mobile", Utils.createMultipartTextParam(params.mobile));
        form.put("gender", Utils.createMultipartTextParam(params.gender));
        form.put("profileImg", Utils.createMultipartTextParam(params.profileImgPath));
        form.put("promoCode", Utils.createMultipartTextParam(params.promoCode));
        // Only adds loginMode for facebookLogin sign-ups; otherwise the field is absent.
        if (params.facebookLogin) {
            form.put("loginMode", Utils.createMultipartTextParam("fb"));
        }
        interactor.signUp(profileImage, form, callback);
    }

    /**
     * Shared by every signUp() call from this presenter; it runs when the interactor reports back.
     */
    private Request callback = new Request() {
        @Override
        public void onSuccess() {
            view.hideProgress();
            view.signUpComplete();
        }

        @Override
        public void onFailure(String errorMessage, int code) {
            view.hideProgress();

            // This path requires the view to also implement FacebookView, since it is cast before
            // the call.
            if (code == ZifyConstants.FB_ALREADY_EXISTS) {
                ((FacebookView) view).onFacebookUserExists(null);
            } else {
                view.signUpFailed(errorMessage, code);
            }
        }
    };

    /**
     * Plain holder for the form input; the fields are read as-is, and only profileImgPath and
     * userPassword are checked for emptiness.
     */
    static class SignupParams {
        public String firstName;
        public String lastName;
        public String userEmail;
        public String userPassword;
        public String isdCode;
        public String mobile;
        public String gender;
        public String profileImgPath;
        public String promoCode;
        public boolean facebookLogin;
    }
}
