/*
 * Turns an incoming push payload into an activity launch while the app is in use. The numeric
 * notification type, and for types 2 and 4 the sub-category, selects a dialog or HomeActivity.
 * Most branches log a push-received analytics event carrying the type number and the inApp label.
 * The chosen intent is started from a context held only through a WeakReference, so the handler
 * does not keep that context from being collected.
 */
package com.braraNia.ui.notification.view;

import android.content.Context;
import android.content.Intent;

import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.alertdialogs.AppUpgradeDialog;
import com.braraNia.ui.alertdialogs.BaseDialog;
import com.braraNia.ui.alertdialogs.IncomingRequestDialog;
import com.braraNia.ui.alertdialogs.OfferPushDialog;
import com.braraNia.ui.alertdialogs.TripCompletedDialog;
import com.braraNia.ui.alertdialogs.TripsNotificationDialog;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.notification.GcmNotificationHandler;
import com.braraNia.utils.AnalyticsHelper;

import java.lang.ref.WeakReference;

/**
 * This class is responsible to show intended activity based on
 * GCM notification.
 */
public class InAppGcmNotificationHandler implements GcmNotificationHandler {

    /**
     * Passed as the final argument of every analytics event logged here.
     */
    public static final String IN_APP = "inApp";
    private final WeakReference<Context> contextRef;

    public InAppGcmNotificationHandler(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void handleInComingNotif(PushDataModel pushDataModel) {
        // Left null for cases that show nothing, which makes the startActivity call at the end
        // skip them.
        Intent intent = null;
        int notificationType = pushDataModel.getNotificationType();

        switch (notificationType) {
            case 0:
                intent = BaseDialog.createIntent(contextRef.get(), OfferPushDialog.class, pushDataModel);
                AnalyticsHelper.logEvent(contextRef.get(), AnalyticsHelper.Events.PUSH_RECEIVED, String.valueOf(0), IN_APP);
                break;

            case 1:
                intent = BaseDialog.createIntent(contextRef.get(), IncomingRequestDialog.class, pushDataModel);
                AnalyticsHelper.logEvent(contextRef.get(), AnalyticsHelper.Events.PUSH_RECEIVED, String.valueOf(1), IN_APP);
                break;

            case 2:
                // Sub-category 9 (trip completed) has its own dialog; TripsNotificationDialog has no
                // layout for it.
                intent = BaseDialog.createIntent(contextRef.get(), pushDataModel.getSubCategory() == 9
                        ? TripCompletedDialog.class : TripsNotificationDialog.class, pushDataModel);
                AnalyticsHelper.logEvent(contextRef.get(), AnalyticsHelper.Events.PUSH_RECEIVED, String.valueOf(2), IN_APP);
                break;

            case 3:
                intent = BaseDialog.createIntent(contextRef.get(), AppUpgradeDialog.class, pushDataModel);
                AnalyticsHelper.logEvent(contextRef.get(), AnalyticsHelper.Events.PUSH_RECEIVED, String.valueOf(3), IN_APP);
                break;

            case 4:
                // Only sub-category 10 builds an intent, sending the payload to HomeActivity
                // through BaseDialog.createIntent.
                if (pushDataModel.getSubCategory() == 10) {
                    intent = BaseDialog.createIntent(contextRef.get(), HomeActivity.class, pushDataModel);
                    AnalyticsHelper.logEvent(contextRef.get(), AnalyticsHelper.Events.PUSH_RECEIVED, String.valueOf(4), IN_APP);
                    break;
                }
                // other sub categories fall through and show nothing

            case 6:
                // Type 6, and type 4 with any sub-category other than 10, leave intent null and
                // log no analytics event.
                break;

            case 5:
                // Type 5 opens HomeActivity with a plain intent, carrying no payload and logging
                // no event.
                intent = new Intent(contextRef.get(), HomeActivity.class);
                break;

            default:
                // Any type outside 0 to 6, for example 7 or -1, throws instead of being ignored.
                throw new IllegalArgumentException("Invalid Dialog type!");
        }

        if (intent != null) {
            contextRef.get().startActivity(intent);
        }
    }

    @Override
    public int getTypeId(int notificationSubCategory) {
        // Returns 0 for every sub-category.
        return 0;
    }
}
