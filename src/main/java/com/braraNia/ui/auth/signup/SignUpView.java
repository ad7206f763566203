/*
 * View callbacks the sign-up presenter uses to report the result.
 */
package com.braraNia.ui.auth.signup;

import com.braraNia.mvp.presenter.UIView;

public interface SignUpView extends UIView {
    public void signUpComplete();

    public void signUpFailed(String msg, int code);
}
