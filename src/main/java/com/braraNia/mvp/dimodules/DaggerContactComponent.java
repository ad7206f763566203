/*
 * Wires the contact screen from ContactModule. An IContactInterator provider and a ContactView
 * provider are created first, then handed to the IContactPresenter factory. Each is
 * DoubleCheck-wrapped, so within one component getContactInterator() and the presenter share a
 * single interactor, created lazily on first request. The Builder requires both ContactModule and
 * AppComponent.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.ContactView;
import com.braraNia.ui.contact.IContactInterator;
import com.braraNia.ui.contact.IContactPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactComponent implements ContactComponent {
  private static final boolean $assertionsDisabled;

  private Provider<IContactInterator> contactInteractorProvider;

  private Provider<ContactView> contactViewProvider;

  private Provider<IContactPresenter> contactPresenterProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerContactComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The interactor and view providers are assigned first because the presenter factory captures
   * them; note that the presenter call passes the view before the interactor.
   */
  private void initialize(final Builder builder) {
    this.contactInteractorProvider =
        DoubleCheck.provider(ContactModule_ProvidsContactInteractorFactory.create(builder.contactModule));
    this.contactViewProvider =
        DoubleCheck.provider(ContactModule_ProvidesContactViewFactory.create(builder.contactModule));
    this.contactPresenterProvider =
        DoubleCheck.provider(
            ContactModule_ProvidesContactPresenterFactory.create(
                builder.contactModule, contactViewProvider, contactInteractorProvider));
  }

  @Override
  public IContactInterator getContactInterator() {
    return contactInteractorProvider.get();
  }

  @Override
  public IContactPresenter getContactPresenter() {
    return contactPresenterProvider.get();
  }

  public static final class Builder {
    private ContactModule contactModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ContactModule has no default here; build() throws IllegalStateException when either the
     * module or appComponent is unset, checking the module first.
     */
    public ContactComponent build() {
      if (contactModule == null) {
        throw new IllegalStateException(ContactModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactComponent(this);
    }

    public Builder contactModule(ContactModule contactModule) {
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }

    /**
     * checkNotNull makes a null argument fail here with NullPointerException rather than later in
     * build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
