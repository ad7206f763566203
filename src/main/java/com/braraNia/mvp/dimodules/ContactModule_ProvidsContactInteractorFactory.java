/*
 * Factory that asks ContactModule for a new contact interactor on each get() and rejects a null
 * result.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.IContactInterator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactModule_ProvidsContactInteractorFactory implements Factory<IContactInterator> {
  private static final boolean $assertionsOff;

  private final ContactModule module;

  static {
    // Fixed at true, so the constructor's null check is skipped, and a null module fails later
    // inside get().
    $assertionsOff = true;
  }

  public ContactModule_ProvidsContactInteractorFactory(ContactModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public IContactInterator get() {
    // provideContactInteractor constructs a fresh ContactInterator each time, so sharing one
    // instance depends on the activity-scoped binding in the component.
    return Preconditions.checkNotNull(
        module.provideContactInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IContactInterator> create(ContactModule module) {
    return new ContactModule_ProvidsContactInteractorFactory(module);
  }
}
