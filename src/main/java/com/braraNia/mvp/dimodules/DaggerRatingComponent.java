/*
 * Supplies the rating presenter. The Builder takes an optional RatingsModule and a required
 * AppComponent, and initialize() creates an uncached context provider backed by the AppComponent
 * and a DoubleCheck-cached presenter built from the module and that provider. getRatingPresenter()
 * therefore returns one presenter per component.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.rating.IRatingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRatingComponent implements RatingComponent {
    private Provider<Context> getContextProvider;
    private Provider<IRatingPresenter> providesRatingPresenterProvider;

    private DaggerRatingComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The context is fetched from the AppComponent on each get(). A null result throws
        // NullPointerException only when the context is requested, not during build().
        this.getContextProvider = new Factory<Context>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The context provider must be assigned first, because this factory captures it at create
        // time.
        this.providesRatingPresenterProvider =
                DoubleCheck.provider(RatingsModule_ProvidesRatingPresenterFactory.create(
                        builder.ratingsModule, getContextProvider));
    }

    @Override
    public IRatingPresenter getRatingPresenter() {
        return providesRatingPresenterProvider.get();
    }


    public static final class Builder {
        private RatingsModule ratingsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * RatingsModule falls back to new RatingsModule(). AppComponent has no default, and a
         * missing one throws IllegalStateException.
         */
        public RatingComponent build() {
            if (ratingsModule == null) {
                this.ratingsModule = new RatingsModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRatingComponent(this);
        }

        public Builder ratingsModule(RatingsModule ratingsModule) {
            this.ratingsModule = Preconditions.checkNotNull(ratingsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
