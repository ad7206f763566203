/*
 * Creates ContactPresenter instances for Dagger. Each get asks the providers for the view and
 * interactor, constructs the presenter, then lets the members injector fill any injectable fields
 * on it. The constructor's asserts reject null dependencies only when Java assertions are enabled,
 * and create is a static shorthand for the constructor.
 */
package com.braraNia.ui.contact;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactPresenter_Factory implements Factory<ContactPresenter> {
  private final MembersInjector<ContactPresenter> membersInjector;

  private final Provider<ContactView> contactViewProvider;

  private final Provider<IContactInterator> contactInteratorProvider;

  public ContactPresenter_Factory(
      MembersInjector<ContactPresenter> membersInjector,
      Provider<ContactView> contactViewProvider,
      Provider<IContactInterator> contactInteratorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contactViewProvider != null;
    this.contactViewProvider = contactViewProvider;
    assert contactInteratorProvider != null;
    this.contactInteratorProvider = contactInteratorProvider;
  }

  @Override
  public ContactPresenter get() {
    // Member injection runs after construction, so fields injected this way are not yet set inside
    // ContactPresenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ContactPresenter(contactViewProvider.get(), contactInteratorProvider.get()));
  }

  public static Factory<ContactPresenter> create(
      MembersInjector<ContactPresenter> membersInjector,
      Provider<ContactView> contactViewProvider,
      Provider<IContactInterator> contactInteratorProvider) {
    return new ContactPresenter_Factory(membersInjector, contactViewProvider, contactInteratorProvider);
  }
}
