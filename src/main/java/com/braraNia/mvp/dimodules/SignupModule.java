/*
 * Builds signup objects: the view given to the constructor, a SignupInteractor made from an
 * injected Context, and a SignupPresenter joining the two. None of the provider methods carries a
 * scope annotation, so each request builds a new interactor and presenter.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.signup.ISignupInteractor;
import com.braraNia.ui.auth.signup.ISignupPresenter;
import com.braraNia.ui.auth.signup.SignUpView;
import com.braraNia.ui.auth.signup.SignupInteractor;
import com.braraNia.ui.auth.signup.SignupPresenter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class SignupModule {


    /**
     * Final and set only in the constructor, so one module instance serves one view.
     */
    private final SignUpView view;

    public  SignupModule(SignUpView view)
    {
        this.view=view;
    }

     @Provides
     public SignUpView getView() {
        return view;
     }



    @Provides
    public ISignupInteractor providesSignupInterpretor(Context context)
    {
        return new SignupInteractor(context);
    }

    @Provides
    public ISignupPresenter providesSignUpPresenter(SignUpView view, ISignupInteractor interactor)
    {
        return new SignupPresenter(view,interactor);
    }
}
