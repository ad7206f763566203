/*
 * Contract for a Facebook login helper: register a login button with a listener, then check the
 * user.
 */
package com.braraNia.ui.auth.facebook;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;

public interface IFacebookInteractor {
    void checkIfUserExists();
    void registerCallBack(LoginButton loginButton, FacebookInteractor.FacebookListener facebookListener, CallbackManager fbCallBack);
}
