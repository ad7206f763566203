/*
 * Dagger module for the contact screen. It holds the view handed to its constructor, creates a
 * ContactInterator, and builds a ContactPresenter from that view and interactor. Dagger resolves
 * those from this module's own provider methods.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.ContactInterator;
import com.braraNia.ui.contact.ContactPresenter;
import com.braraNia.ui.contact.ContactView;
import com.braraNia.ui.contact.IContactInterator;
import com.braraNia.ui.contact.IContactPresenter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class ContactModule {

    /**
     * Set only by the constructor, so passing a null view makes the view factory throw a
     * NullPointerException when the view is requested.
     */
    private ContactView view = null;

    public ContactModule(ContactView view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    public ContactView providesContactView() {
        return view;
    }

    @ActivityScope
    @Provides
    IContactInterator provideContactInteractor() {
        return new ContactInterator();
    }

    @ActivityScope
    @Provides
    IContactPresenter provideContactPresenter(ContactView view, IContactInterator interactor) {
        return new ContactPresenter(view, interactor);
    }
}
