/*
 * Builds rating objects from a Context. providesRatingPresenter makes its own RatingInterator and
 * UserDao instead of taking the one from providesRatingInteractor, so the presenter never holds
 * that provided interactor.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.database.UserDao;
import com.braraNia.ui.rating.IRatingPresenter;
import com.braraNia.ui.rating.RatingInterator;
import com.braraNia.ui.rating.RatingPresenter;

import dagger.Provides;

@dagger.Module
public class RatingsModule {



    @ActivityScope
    @Provides
    RatingInterator providesRatingInteractor(Context ctx)
    {
            return new RatingInterator(new UserDao(ctx));
    }

    @ActivityScope
    @Provides
    IRatingPresenter providesRatingPresenter(Context ctx)
    {
        return new RatingPresenter(new RatingInterator(new UserDao(ctx)));
    }
}
