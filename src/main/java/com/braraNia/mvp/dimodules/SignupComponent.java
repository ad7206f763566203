/*
 * Exposes the signup interactor and presenter from SignupModule, with the Context for the
 * interactor coming from AppComponent.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.signup.ISignupInteractor;
import com.braraNia.ui.auth.signup.ISignupPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {SignupModule.class})
public interface SignupComponent {
    ISignupInteractor getSignupInterpretor();
    ISignupPresenter getSignUpPresenter();
}
