/*
 * Handles two reminder actions defined by the app. TRIP_REMINDER_ACTION becomes a local trip
 * notification built from a DriveNotifierModel marshalled into the intent.
 * PROFILE_UPGRADE_REMINDER_ACTION clears the delayed onboarding flag through LoginUtils. Intents
 * with no action or any other action are ignored, and so is a trip reminder without extras.
 */
package com.braraNia.backend.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braraNia.R;
import com.braraNia.backend.model.DriveNotifierModel;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.backend.model.RideDetail;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.notification.view.StatusBarGcmNotificationHandler;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;

public class SystemBroadCastReceiver extends BroadcastReceiver
{

    public static final String TRIP_REMINDER_ACTION =
            "com.braraNia.backend.broadcastreceivers.TRIP_REMINDER";
    public static final String PROFILE_UPGRADE_REMINDER_ACTION = "profileUpgradeReminderAction";
    private static final String logTag = SystemBroadCastReceiver.class.getSimpleName();

    @Override
    public void onReceive( Context context, Intent intent ) {

        if ( intent.getAction() != null ) {
            if ( intent.getAction().equals( TRIP_REMINDER_ACTION ) && intent.getExtras() != null ) {

                // The notification has sound and vibration turned on, notification type 5, and
                // fixed trip-scheduled and press-start strings; StatusBarGcmNotificationHandler
                // receives it in this form.
                PushDataModel pushNotificationDataModel = new PushDataModel();
                pushNotificationDataModel.setHasSound( 1 );
                pushNotificationDataModel.setHasVibrate( 1 );
                pushNotificationDataModel.setNotificationType( 5 );
                pushNotificationDataModel.setTitle( context.getString( R.string.trip_scheduled ) );
                pushNotificationDataModel.setMessage(
                        context.getString( R.string.press_start_button ) );

                // The "com.braraNia.driveData" extra must hold the bytes of a marshalled
                // DriveNotifierModel, which are read back with its CREATOR. A missing array stops
                // the handling here.
                DriveNotifierModel driveNotifierModel =
                        Utils.unmarshall( intent.getExtras().getByteArray( "com.braraNia.driveData" ),
                                DriveNotifierModel.CREATOR );

                // Copies only the drive id, departure time and seat count from the drive model
                // into the ride detail attached to the notification.
                RideDetail rideDetail = new RideDetail();
                rideDetail.setDriveId( driveNotifierModel.getDriveId() );
                rideDetail.setDepartureTime( driveNotifierModel.getDepartureTime() );
                rideDetail.setNumOfSeats( driveNotifierModel.getNoOfSeats() );
                pushNotificationDataModel.setRideDetails( rideDetail );
                // The notification is shown only while the push notification setting is on;
                // otherwise the reminder is dropped without any log.
                if ( SharedprefClass.isPushNotificationOn( context ) ) {
                    new StatusBarGcmNotificationHandler( context ).handleInComingNotif(
                            pushNotificationDataModel );
                }
            }
            else if ( intent.getAction().equals( PROFILE_UPGRADE_REMINDER_ACTION ) ) {
                LogUtils.LOGI( logTag, "Reminder alarm received for profile upgrade/onboarding" );
                // Sets the delayed-onboarding flag to false; this action does nothing else.
                LoginUtils.setUserDelayedOnBoarding( context, false );
            }
        }

    }
}
