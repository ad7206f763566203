/*
 * Maps a push notification type code to the view model that renders it in the status bar, passing
 * the push data to that model's constructor.
 */
package com.braraNia.ui.notification;

import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.notification.viewmodel.AbsPushViewModel;
import com.braraNia.ui.notification.viewmodel.BaseModel;
import com.braraNia.ui.notification.viewmodel.ChatMessageVM;
import com.braraNia.ui.notification.viewmodel.OfferPushModel;
import com.braraNia.ui.notification.viewmodel.RideRequestModel;
import com.braraNia.ui.notification.viewmodel.TripCompleteModel;
import com.braraNia.ui.notification.viewmodel.TripNotifModel;

/**
 * Factory class to create object with each {@link AbsPushViewModel} implementations .
 */
public final class StatusBarNotificationModelFactory {

    public static BaseModel getModel(@GcmNotificationHandler.NotificationTypes int type, PushDataModel pushData) {
        BaseModel model = null;
        // App-upgrade and offer pushes share OfferPushModel. Any type without a case, such as
        // TYPE_DRIVE_SCHEDULED (5), leaves model null, so the caller receives null. For example,
        // type 6 yields a ChatMessageVM and type 3 an OfferPushModel.
        switch (type) {
            case GcmNotificationHandler.TYPE_APP_UPGRADE:
            case GcmNotificationHandler.TYPE_OFFER:
                model = new OfferPushModel(pushData);
                break;
            case GcmNotificationHandler.TYPE_CHAT_RECEIVED:
                model = new ChatMessageVM(pushData);
                break;
            case GcmNotificationHandler.TYPE_RIDE_REQUEST:
                model = new RideRequestModel(pushData);
                break;
            case GcmNotificationHandler.TYPE_TRIP_NOTIFICATION:
                model = new TripNotifModel(pushData);
                break;
            case GcmNotificationHandler.TYPE_TRIP_COMPLETED:
                model = new TripCompleteModel(pushData);
                break;
        }
        return model;
    }
}
