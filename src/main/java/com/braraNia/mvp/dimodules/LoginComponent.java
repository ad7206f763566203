/*
 * Declares the activity-scoped login graph, which combines LoginModule and FacebookModule over
 * AppComponent. It exposes presenters and interactors for login, Facebook sign-in and
 * forgot-password. The Facebook interactor gets its LoginView from LoginModule's view binding.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.facebook.IFacebookInteractor;
import com.braraNia.ui.auth.login.ForgotPswdPresenter;
import com.braraNia.ui.auth.login.ILoginInteractor;
import com.braraNia.ui.auth.login.ILoginPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,
modules = {LoginModule.class, FacebookModule.class})
public interface LoginComponent {
    ILoginPresenter getLoginPresenter();
    ILoginInteractor getLoginInteractor();
    IFacebookInteractor getFacebookInteractor();
    ForgotPswdPresenter getForgotPasswordPresenter();
}
