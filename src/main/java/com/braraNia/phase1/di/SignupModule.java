/*
 * Dagger module for the signup screen. It keeps the view passed to its constructor, builds an
 * interactor from an injected Context, and builds the presenter from that view and interactor.
 */
package com.braraNia.phase1.di;

import android.content.Context;

import com.braraNia.ui.auth.signup.ISignupInteractor;
import com.braraNia.ui.auth.signup.ISignupPresenter;
import com.braraNia.ui.auth.signup.SignUpView;
import com.braraNia.ui.auth.signup.SignupInteractor;
import com.braraNia.ui.auth.signup.SignupPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class SignupModule {

  private final SignUpView view;

  public SignupModule(SignUpView view) {
    this.view = view;
  }

  @Provides
  public SignUpView getView() {
    return view;
  }

  @Provides
  public ISignupInteractor providesSignupInterpretor(Context context) {
    return new SignupInteractor(context);
  }

  @Provides
  public ISignupPresenter providesSignUpPresenter(SignUpView view, ISignupInteractor interactor) {
    return new SignupPresenter(view, interactor);
  }
}
