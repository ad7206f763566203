/*
 * Dagger component for the contact screen that depends on AppComponent and exposes the contact
 * presenter and interactor that ContactModule builds, both activity-scoped.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.IContactInterator;
import com.braraNia.ui.contact.IContactPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ContactModule.class)
public interface ContactComponent {

    IContactPresenter getContactPresenter();

    IContactInterator getContactInterator();
}
