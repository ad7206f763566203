/*
 * Reports a login's outcome: the User on success, or a message and response code.
 */
package com.braraNia.ui.auth.login;

import com.braraNia.backend.model.User;
import com.braraNia.mvp.presenter.UIView;

public interface LoginView extends UIView {
    void onLoginSuccess(User user);
    void onLoginFailed(String message, int responseCode);
}
