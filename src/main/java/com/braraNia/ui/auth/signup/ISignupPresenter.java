/*
 * Presenter contract for a SignUpView, taking signup input as SignupParams.
 */
package com.braraNia.ui.auth.signup;

import com.braraNia.mvp.presenter.Presenter;

public interface ISignupPresenter extends Presenter<SignUpView> {

  void signUp(SignupPresenter.SignupParams signupParams);

}
