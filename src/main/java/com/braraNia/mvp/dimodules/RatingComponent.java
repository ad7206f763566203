/*
 * Exposes the IRatingPresenter built by RatingsModule, taking the Context from AppComponent.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.rating.IRatingPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {RatingsModule.class})

public interface RatingComponent {
    IRatingPresenter getRatingPresenter();
}
