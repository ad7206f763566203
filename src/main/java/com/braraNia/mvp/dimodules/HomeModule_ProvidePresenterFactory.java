/*
 * Supplies a home presenter by pulling an interactor from interactorProvider and passing it to
 * HomeModule.providePresenter. Whether successive presenters share an interactor depends on
 * whether that provider caches.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.home.IHomeInteractor;
import com.braraNia.ui.home.IHomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidePresenterFactory implements Factory<IHomePresenter> {
  private final HomeModule module;
  private final Provider<IHomeInteractor> interactorProvider;

  /**
   * The asserts check for null only when assertions are enabled.
   */
  public HomeModule_ProvidePresenterFactory(
      HomeModule module, Provider<IHomeInteractor> interactorProvider) {  
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IHomePresenter get() {  
    // The module's result is checked, so a null presenter raises a NullPointerException with the
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHomePresenter> create(
      HomeModule module, Provider<IHomeInteractor> interactorProvider) {  
    return new HomeModule_ProvidePresenterFactory(module, interactorProvider);
  }
}
