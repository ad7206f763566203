/*
 * Presenter for LoginView offering email login, auto-login, credential validation and error
 * callbacks for the username and password fields.
 */
package com.braraNia.ui.auth.login;

import android.support.annotation.NonNull;

import com.braraNia.mvp.presenter.Presenter;

/**
 * Login Presenter
 */

public interface ILoginPresenter extends Presenter<LoginView> {

    void loginWithEmail(@NonNull String username, @NonNull String password);

    void autoLogin();

    boolean validateCredentials(String username, String password);

    void onUserNameError(String msg);

    void onPasswordError(String msg);
}
