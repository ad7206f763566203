/*
 * Builds a FacebookInteractor from a Context and a LoginView, both supplied by whichever component
 * installs this module. No scope is declared, so each request creates a new interactor.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.facebook.FacebookInteractor;
import com.braraNia.ui.auth.facebook.IFacebookInteractor;
import com.braraNia.ui.auth.login.LoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class FacebookModule {

    @Provides
    public IFacebookInteractor provideFacebookInteractor(Context context, LoginView loginView) {
        return new FacebookInteractor(context, loginView);
    }
}
