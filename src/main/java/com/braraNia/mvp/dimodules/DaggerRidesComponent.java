/*
 * Builds the rides and contact object graphs from a RidesModule and a ContactModule, then hands
 * out the trips interactor, the rides presenter and the contact presenter. The Builder collects
 * the modules, build() checks that each one was set, and the private constructor wires the
 * providers in initialize. Every provider is wrapped in DoubleCheck, so within one component
 * instance each getter returns the same object on repeated calls.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.ContactView;
import com.braraNia.ui.contact.IContactInterator;
import com.braraNia.ui.contact.IContactPresenter;
import com.braraNia.ui.trips.IRidesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;
import com.braraNia.ui.trips.RidesView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRidesComponent implements RidesComponent {
  /**
   * These fields are assigned once by initialize and afterwards only read by the getters.
   */
  private Provider<ITripsInteractor> tripsInteractorProvider;
  private Provider<RidesView> ridesViewProvider;
  private Provider<IRidesPresenter> ridesPresenterProvider;
  private Provider<ContactView> contactViewProvider;
  private Provider<IContactInterator> contactInteractorProvider;
  private Provider<IContactPresenter> contactPresenterProvider;

  private DaggerRidesComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. The rides presenter provider is built from ridesViewProvider and
   * tripsInteractorProvider, so those fields must be assigned first, or the presenter factory
   * would receive null. The contact chain follows the same rule.
   */
  private void initialize(final Builder builder) {  
    this.tripsInteractorProvider =
        DoubleCheck.provider(RidesModule_ProvidsTripsInteractorFactory.create(builder.ridesModule));
    this.ridesViewProvider =
        DoubleCheck.provider(RidesModule_ProvidesRidesViewFactory.create(builder.ridesModule));
    this.ridesPresenterProvider =
        DoubleCheck.provider(
            RidesModule_ProvidesRidesPresenterFactory.create(
                builder.ridesModule, ridesViewProvider, tripsInteractorProvider));
    this.contactViewProvider =
        DoubleCheck.provider(ContactModule_ProvidesContactViewFactory.create(builder.contactModule));
    this.contactInteractorProvider =
        DoubleCheck.provider(
            ContactModule_ProvidsContactInteractorFactory.create(builder.contactModule));
    this.contactPresenterProvider =
        DoubleCheck.provider(
            ContactModule_ProvidesContactPresenterFactory.create(
                builder.contactModule, contactViewProvider, contactInteractorProvider));
  }

  /**
   * Returns the memoized interactor. It is the same instance the rides presenter receives, because
   * both draw on tripsInteractorProvider.
   */
  @Override
  public ITripsInteractor getTripsInteractor() {  
    return tripsInteractorProvider.get();
  }

  @Override
  public IRidesPresenter getRidesPresenter() {  
    return ridesPresenterProvider.get();
  }

  @Override
  public IContactPresenter getContactPresenter() {  
    return contactPresenterProvider.get();
  }

  public static final class Builder {
    private RidesModule ridesModule;
    private ContactModule contactModule;
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    /**
     * Checks the rides module, then the contact module, then the app component, and throws
     * IllegalStateException naming the first one missing. For example, with only ridesModule set,
     * the message names ContactModule.
     */
    public RidesComponent build() {  
      if (ridesModule == null) {
        throw new IllegalStateException(RidesModule.class.getCanonicalName() + " must be set");
      }
      if (contactModule == null) {
        throw new IllegalStateException(ContactModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRidesComponent(this);
    }
    
    /**
     * checkNotNull rejects null at once with a NullPointerException, so build() only ever meets
     * modules that were never set, not ones set to null. Calling this again replaces the earlier
     * module.
     */
    public Builder ridesModule(RidesModule ridesModule) {
      this.ridesModule = Preconditions.checkNotNull(ridesModule);
      return this;
    }
    
    public Builder contactModule(ContactModule contactModule) {
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
