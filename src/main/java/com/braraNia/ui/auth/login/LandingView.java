/*
 * LoginView extended with Facebook-user callbacks, one for an existing email account and one for
 * navigating to sign-up.
 */
package com.braraNia.ui.auth.login;

import com.braraNia.ui.profile.FacebookHelper;

public interface LandingView extends LoginView {

    void onEmailUserExists(FacebookHelper.FacebookUser user);
    void navigateToSignUp(FacebookHelper.FacebookUser user);
}
