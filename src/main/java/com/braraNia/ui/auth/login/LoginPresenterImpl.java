/*
 * Validates email-login input and drives login and auto-login, handing the interactor one of two
 * Request<User> callbacks that turn results into calls on the view. loginWithEmail validates,
 * remembers the email, shows progress and starts the interactor, and loginCallback later maps
 * numeric error codes to user-facing strings. autoLogin asks the interactor for a stored token and
 * either starts token login or sends a splash screen to choose a login method. Both callbacks do
 * nothing once the view is detached. The same view is cast to LoginWithEmailView, FacebookView or
 * SplashScreen depending on the path, so it must implement whichever type that path uses.
 */
package com.braraNia.ui.auth.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Patterns;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.splash.SplashScreen;
import com.braraNia.utils.ZifyConstants;

import javax.inject.Inject;

public class LoginPresenterImpl extends BasePresenter<LoginView> implements ILoginPresenter {
    private static final String logTag = LoginPresenterImpl.class.getSimpleName();
    private LoginView view;
    private final ILoginInteractor interactor;

    @Inject
    public LoginPresenterImpl(LoginView view, ILoginInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    /**
     * Email of the last submitted email login, handed to the view when the server reports
     * FB_ALREADY_EXISTS.
     */
    private String pendingEmail;

    private Request<User> loginCallback = new Request<User>() {
        @Override
        public void onSuccess() {
            // Results can arrive after the screen is gone; returning here avoids touching a
            // detached view.
            if (getView() == null || !isViewAttached()){
                return;
            }

            view.hideProgress();
            view.onLoginSuccess(getData());
        }

        @Override
        public void onFailure(String errMsg, int errorCode) {
            if (getView() == null || !isViewAttached()){
                return;
            }

            view.hideProgress();

            // Only -7 shows the server's own message; the other listed codes replace it with a
            // local string. A code without a case, for example -2, only hides the progress
            // indicator and shows nothing.
            switch (errorCode) {
                case ZifyConstants.NETWORK_FAILURE:
                    view.onLoginFailed(ZifyApplication.getInstance().getString(R.string.network_error_connectivity),
                            errorCode);
                    break;

                case -7:
                    view.onLoginFailed(errMsg, errorCode);
                    break;

                case -1:
                    view.onLoginFailed(ZifyApplication.getInstance().getString(R.string.email_account_noexist), errorCode);
                    break;

                case 0:
                    view.onLoginFailed(ZifyApplication.getInstance().getString(R.string.email_pwd_loginerror), errorCode);
                    break;

                case -3:
                    view.onLoginFailed(ZifyApplication.getInstance().getString(R.string.account_blocked_msg), errorCode);
                    break;

                case ZifyConstants.FB_ALREADY_EXISTS:
                    // the email is already registered through Facebook
                    ((FacebookView) view).onFacebookUserExists(pendingEmail);
                    break;
            }
        }
    };

    private Request<User> autoLoginCallback = new Request<User>() {
        @Override
        public void onSuccess() {
            if (getView() == null || !isViewAttached()){
                return;
            }

            view.hideProgress();
            view.onLoginSuccess(getData());
        }

        // Unlike the email-login callback, errors here go to the view with the server message and
        // code unmapped.
        @Override
        public void onFailure(String errMsg, int errorCode) {
            if (getView() == null || !isViewAttached()){
                return;
            }

            view.hideProgress();
            view.onLoginFailed(errMsg, errorCode);
        }
    };

    private boolean isValidEmail(String email) {
        // trim() only rules out blank input, while the pattern is matched against the untrimmed
        // string; email must not be null.
        return !TextUtils.isEmpty(email.trim()) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean validateCredentials(String username, String password) {
        // Checks run in order and stop at the first failure, so only one error is shown: email,
        // then empty password, then length. Passwords of 5 to 25 characters pass, so "abcd" (4)
        // fails the minimum and a 26-character password fails the maximum.
        if (!isValidEmail(username)) {
            onUserNameError(ZifyApplication.getInstance().getApplicationContext().getString(R.string.login_error_enter_email));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            onPasswordError(ZifyApplication.getInstance().getApplicationContext().getString(R.string.login_error_enter_password));
            return false;
        }

        if (password.length() < 5) {
            onPasswordError(ZifyApplication.getInstance().getApplicationContext().getString(R.string.login_error_password_should_be_min));
            return false;
        }

        if (password.length() > 25) {
            onPasswordError(ZifyApplication.getInstance().getApplicationContext().getString(R.string.login_error_password_is_long));
            return false;
        }

        return true;
    }

    @Override
    public void onUserNameError(String message) {
        ((LoginWithEmailView) view).onUserNameError(message);
    }

    @Override
    public void onPasswordError(String message) {
        ((LoginWithEmailView) view).onPassWordError(message);
    }

    @Override
    public void loginWithEmail(@NonNull String userName, @NonNull String password) {
        if (!validateCredentials(userName, password)) {
            return;
        }

        // Stored only after validation passes, so a rejected attempt keeps the previous email.
        pendingEmail = userName;

        view.showProgress();
        interactor.login(userName, password, loginCallback);
    }

    @Override
    public void autoLogin() {
        String userToken = interactor.fetchUserToken();

        // TextUtils.isEmpty treats null as empty, so a missing token also takes the splash-screen
        // branch.
        if (!TextUtils.isEmpty(userToken)) {
            interactor.autoLogin(userToken, autoLoginCallback);
        } else {
            ((SplashScreen) view).redirectForLoginPreference();
        }
    }
}
