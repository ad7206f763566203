/*
 * Adds per-field error callbacks for the username and password inputs.
 */
package com.braraNia.ui.auth.login;

public interface LoginWithEmailView extends LoginView {
    void onUserNameError(String message);

    void onPassWordError(String message);
}
