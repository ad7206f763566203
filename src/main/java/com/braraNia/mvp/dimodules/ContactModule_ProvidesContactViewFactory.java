/*
 * Factory that returns the contact view stored in a ContactModule and throws a
 * NullPointerException if that view is null.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.ContactView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactModule_ProvidesContactViewFactory implements Factory<ContactView> {
  private static final boolean $assertionsOff;

  private final ContactModule module;

  static {
    // Fixed at true, so a null module passes the constructor and fails only when get()
    // dereferences it.
    $assertionsOff = true;
  }

  public ContactModule_ProvidesContactViewFactory(ContactModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public ContactView get() {
    // Returns the same view object on every call, because the module only returns its field and
    // creates nothing.
    return Preconditions.checkNotNull(
        module.providesContactView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactView> create(ContactModule module) {
    return new ContactModule_ProvidesContactViewFactory(module);
  }
}
