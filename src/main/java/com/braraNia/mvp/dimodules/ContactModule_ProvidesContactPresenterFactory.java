/*
 * Factory that builds a contact presenter by fetching a view and an interactor from its providers
 * and handing both to ContactModule.provideContactPresenter. The providers are stored, not their
 * results, so every get() queries them again and builds a new ContactPresenter. The constructor's
 * null checks are disabled, and only a null presenter from the module is rejected, with a
 * NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.ContactView;
import com.braraNia.ui.contact.IContactInterator;
import com.braraNia.ui.contact.IContactPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactModule_ProvidesContactPresenterFactory implements Factory<IContactPresenter> {
  private static final boolean $assertionsOff;

  private final ContactModule module;

  private final Provider<ContactView> viewProvider;

  private final Provider<IContactInterator> interactorProvider;

  static {
    // Fixed at true, so the three checks below never throw, and a null module or provider shows up
    // as a NullPointerException in get().
    $assertionsOff = true;
  }

  public ContactModule_ProvidesContactPresenterFactory(
      ContactModule module,
      Provider<ContactView> viewProvider,
      Provider<IContactInterator> interactorProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsOff && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public IContactPresenter get() {
    // Arguments run left to right: the view provider is called first, then the interactor
    // provider, and the module combines them.
    return Preconditions.checkNotNull(
        module.provideContactPresenter(viewProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<IContactPresenter>, so callers never name the concrete
   * class.
   */
  public static Factory<IContactPresenter> create(
      ContactModule module,
      Provider<ContactView> viewProvider,
      Provider<IContactInterator> interactorProvider) {
    return new ContactModule_ProvidesContactPresenterFactory(module, viewProvider, interactorProvider);
  }
}
