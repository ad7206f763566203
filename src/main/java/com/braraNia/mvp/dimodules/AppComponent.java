/*
 * Dagger component built from AppModule that exposes the application Context to the components
 * that depend on it.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import dagger.Component;

@Component(modules = {AppModule.class})
public interface AppComponent {
    Context getContext();
}
