/*
 * Assembles the signup presenter and signup interactor from a SignupModule plus the Context
 * exposed by an AppComponent. The Builder requires both. initialize chains the view and context
 * providers into the interactor and presenter factories, and the getters pull from those. No
 * provider is wrapped in DoubleCheck, so this component caches nothing itself.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.signup.ISignupInteractor;
import com.braraNia.ui.auth.signup.ISignupPresenter;
import com.braraNia.ui.auth.signup.SignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignupComponent implements SignupComponent {
  private Provider<SignUpView> signUpViewProvider;
  private Provider<Context> contextProvider;
  private Provider<ISignupInteractor> signupInterpretorProvider;
  private Provider<ISignupPresenter> signUpPresenterProvider;

  private DaggerSignupComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.signUpViewProvider = SignupModule_GetViewFactory.create(builder.signupModule);
    // Adapts the parent AppComponent into a Provider. The component reference is captured once,
    // during initialize, but getContext() is called again on every get().
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return provideContext();
      }

      // A null context from the app component becomes a NullPointerException carrying the given
      // message.
      public Context provideContext() {
        return Preconditions.checkNotNull(
            appComponent.getContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must be built after contextProvider because it takes that provider as a dependency.
    // Reordering the two would pass a null provider.
    this.signupInterpretorProvider =
        SignupModule_ProvidesSignupInterpretorFactory.create(
            builder.signupModule, contextProvider);
    this.signUpPresenterProvider =
        SignupModule_ProvidesSignUpPresenterFactory.create(
            builder.signupModule, signUpViewProvider, signupInterpretorProvider);
  }

  @Override
  public ISignupPresenter getSignUpPresenter() {  
    return signUpPresenterProvider.get();
  }

  @Override
  public ISignupInteractor getSignupInterpretor() {  
    return signupInterpretorProvider.get();
  }

  public static final class Builder {
    private SignupModule signupModule;
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    /**
     * Checks SignupModule first and AppComponent second, and throws IllegalStateException naming
     * whichever is missing.
     */
    public SignupComponent build() {  
      if (signupModule == null) {
        throw new IllegalStateException(SignupModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignupComponent(this);
    }
    
    public Builder signupModule(SignupModule signupModule) {
      this.signupModule = Preconditions.checkNotNull(signupModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
