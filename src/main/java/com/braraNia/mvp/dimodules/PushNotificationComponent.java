/*
 * Injects PushActionsService and IncomingRequestDialog with PushNotificationModule's objects, and
 * takes the Context it needs from AppComponent, its only dependency.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.gcm.PushActionsService;
import com.braraNia.ui.alertdialogs.IncomingRequestDialog;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {PushNotificationModule.class})
public interface PushNotificationComponent {
    void Inject(PushActionsService service);
    void inject (IncomingRequestDialog dialog);
}
