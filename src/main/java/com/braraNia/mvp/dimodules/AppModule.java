/*
 * Dagger module that holds the application object and hands out its application Context whenever
 * AppComponent is asked for one.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.ZifyApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class AppModule {
    private final static String TAG = AppModule.class.getSimpleName();
    private ZifyApplication application;

    /**
     * The application must be non-null, because provideContext dereferences it on every call
     * rather than at construction.
     */
    public AppModule(ZifyApplication application) {
        this.application = application;
    }


    @Provides
    public Context provideContext() {
        return application.getApplicationContext();
    }
}
