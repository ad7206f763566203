package com.braraNia.ui.notification;

import com.braraNia.backend.model.PushDataModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description :This interface is used to kept contract for GCM Notification Handler class.
 */
public interface GcmNotificationHandler {
    /**
     * Marker for parameters that take one of the TYPE_ values. It is kept only in source, so
     * nothing checks the value when the code runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationTypes {
    }

    /**
     * This will be used for triggering notification type.
     */
    int TYPE_OFFER = 0;
    int TYPE_RIDE_REQUEST = 1;
    int TYPE_TRIP_NOTIFICATION = 2;
    int TYPE_APP_UPGRADE = 3;
    int TYPE_TRIP_COMPLETED = 4;
    int TYPE_DRIVE_SCHEDULED = 5;
    int TYPE_CHAT_RECEIVED = 6;

    @Retention(RetentionPolicy.SOURCE)
    @interface TripNotificationSubTypes{}

    /**
     * This will be used for driver
     */
    int RIDE_ACCEPTED=4;
    int RIDE_DECLINED=5;
    int RIDE_CANCELLED=6;
    int DRIVE_CANCELLED=7;
    int DRIVE_STARTED=8;
    int DRIVE_COMPLETED=9;
    int RIDE_COMPLETED=10;

    /**
     * This will be used as channel id while creating a new notification channel for Accept Ride Notifications.
     */
    String RIDE_ACCEPT_CHANNEL_ID = "Accept Ride";

    /**
     * Handle the incoming notification based on incoming push data.
     *
     * @param pushData
     */
    void handleInComingNotif(PushDataModel pushData);

    int getTypeId(@NotificationTypes int type);
}
