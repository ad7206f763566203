/*
 * Supplies the views, interactors and presenters for the login and forgot-password screens at
 * ActivityScope. Each module instance holds one view, chosen by the constructor used, and the
 * other view field stays null. The login interactor receives a UserDao built on the same Context
 * it is given. Each presenter is assembled from its view binding and its interactor binding.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.database.UserDao;
import com.braraNia.ui.auth.login.ForgotPswdInteractor;
import com.braraNia.ui.auth.login.ForgotPswdInteractorImpl;
import com.braraNia.ui.auth.login.ForgotPswdPresenter;
import com.braraNia.ui.auth.login.ForgotPswdPresenterImpl;
import com.braraNia.ui.auth.login.ForgotPswdView;
import com.braraNia.ui.auth.login.ILoginInteractor;
import com.braraNia.ui.auth.login.ILoginPresenter;
import com.braraNia.ui.auth.login.LoginInteractorImpl;
import com.braraNia.ui.auth.login.LoginPresenterImpl;
import com.braraNia.ui.auth.login.LoginView;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class LoginModule {

    /**
     * These fields are package-private. Only one of the two is non-null in any instance, depending
     * on which constructor was called.
     */
    LoginView loginView;
    ForgotPswdView forgotPswdView;

    /**
     * Leaves forgotPswdView null. A factory wrapping getForgotPswdView, such as
     * LoginModule_GetForgotPswdViewFactory, therefore throws on get for this instance.
     */
    public LoginModule(LoginView view) {
        this.loginView = view;
    }

    /**
     * Leaves loginView null, so getView returns null for this instance.
     */
    public LoginModule(ForgotPswdView view) {
        this.forgotPswdView = view;
    }

    @ActivityScope
    @Provides
    public LoginView getView(){
        return loginView;
    }

    @ActivityScope
    @Provides
    public ForgotPswdView getForgotPswdView(){
        return forgotPswdView;
    }

    @ActivityScope
    @Provides
    public ILoginInteractor providesLoginInteractor(Context context) {
        // The Context comes from the dependency component, and the same object is handed to both
        // UserDao and the interactor.
        return new LoginInteractorImpl(new UserDao(context), context);
    }

    @ActivityScope
    @Provides
    public ILoginPresenter providesLoginPresenter(LoginView view, ILoginInteractor interactor) {
        return new LoginPresenterImpl(view, interactor);
    }


    @ActivityScope
    @Provides
    public ForgotPswdPresenter providesForgotPswdPresenter(ForgotPswdView view, ForgotPswdInteractor interactor){
        return new ForgotPswdPresenterImpl(view, interactor);
    }

    @ActivityScope
    @Provides
    public ForgotPswdInteractor providesForgotPswdInteractor(){
        return new ForgotPswdInteractorImpl();
    }

}
