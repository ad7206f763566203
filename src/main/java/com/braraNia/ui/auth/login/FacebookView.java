/*
 * View hook the forgot-password presenter calls when an OTP request fails with FB_ALREADY_EXISTS.
 */
package com.braraNia.ui.auth.login;

import com.braraNia.mvp.presenter.UIView;

public interface FacebookView extends UIView {
    void onFacebookUserExists(String s);
}
