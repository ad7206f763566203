/*
 * Turns each incoming push payload into a status-bar notification. handleInComingNotif takes a
 * fresh id from shared preferences and passes it to showNotification. showNotification first
 * builds a content intent that opens the pre-splash screen with the payload, then applies the
 * settings common to all types: logo, sound and vibration (each gated by a user preference and a
 * payload flag), and auto-cancel. It then customises the notification by numeric type. Most types
 * are posted under the fresh id; ride requests and chat post themselves and return early. The
 * application context lives in a static field set by the constructor, so an instance must be
 * constructed before any notification is shown.
 */
package com.braraNia.ui.notification.view;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.ui.notification.GcmNotificationHandler;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.ui.notification.StatusBarNotificationModelFactory;
import com.braraNia.ui.notification.util.NotificationCompatHelper;
import com.braraNia.ui.notification.viewmodel.ChatMessageVM;
import com.braraNia.ui.notification.viewmodel.OfferPushModel;
import com.braraNia.ui.notification.viewmodel.RideRequestModel;
import com.braraNia.ui.notification.viewmodel.TripCompleteModel;
import com.braraNia.ui.notification.viewmodel.TripNotifModel;
import com.braraNia.ui.splash.PreSplashActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;

public class StatusBarGcmNotificationHandler implements GcmNotificationHandler {
    /**
     * Passed as the source argument of every push-received analytics event.
     */
    public static final String STATUS_BAR = "statusBar";
    private static final String logTag = "StatusBarGcmNotificationHandler";
    /**
     * Static and shared by all instances; each new instance overwrites it.
     */
    private static Context appContext;
    /**
     * Indexed by getSoundResId. It holds one entry, so 0 is the only valid index.
     */
    private static int[] soundResIds = {R.raw.chimes};
    public StatusBarGcmNotificationHandler(@NonNull Context appContext) {
        StatusBarGcmNotificationHandler.appContext = appContext;
    }
    @Override
    public void handleInComingNotif(PushDataModel pushDataModel) {
        // This id serves as the posted notification id and as the request code of its pending
        // intents. That keeps the intents of separate notifications from replacing each other.
        int notifId = SharedprefClass.getNextNotificationId(appContext);
        showNotification(pushDataModel.getNotificationType(), notifId, pushDataModel);
    }
    @Override
    public int getTypeId(int type) {
        return 0;
    }
    private void showNotification(int typeId, int notificationId, PushDataModel pushDataModel) {
        // Built first because the builder's auto-cancel intent points at it. Type 3 later swaps it
        // for the store intent.
        PendingIntent contentIntent = createContentIntent(pushDataModel, notificationId, typeId);
        //create basic big text style here : some notif types override it below
        NotificationCompat.BigTextStyle bigStyleText =
                new NotificationCompat.BigTextStyle().bigText(pushDataModel.getMessage())
                        .setBigContentTitle(pushDataModel.getTitle());
        // Sound and vibration set here are defaults. The type cases may override them: a ride
        // request forces vibration on, and chat silences both when more than one message is
        // unread.
        NotificationCompatHelper.Builder builder = new NotificationCompatHelper.Builder(appContext);
        //Append default fields which will be common to all notif
        builder.setLargeIcon(Utils.getAppLogoLargeIcon(appContext))
                .playSound(shouldPlaySound(pushDataModel.hasSound()), getSoundResId(0))
                .setVibrate(shouldVibrate(pushDataModel.hasVibrate()))
                .setAutoCancel(true)
                .setSubText(appContext.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_app_logo_monochrome, R.color.zifycolor)
                .setAutoCancelIntent(contentIntent);
        //Handle Notif Data according to data requirements
        switch (typeId) {
            // Types 0 and 3 both go through buildPromoNotification, which tells them apart. Both
            // then fall through to the shared post at the end of the method.
            case 0: // promotional offer
                buildPromoNotification(typeId, pushDataModel, bigStyleText, builder);
                AnalyticsHelper.logEvent(appContext, AnalyticsHelper.Events.PUSH_RECEIVED,String.valueOf(0),STATUS_BAR);
                break;
            case 3: // app upgrade
                buildPromoNotification(typeId, pushDataModel, bigStyleText, builder);
                AnalyticsHelper.logEvent(appContext, AnalyticsHelper.Events.PUSH_RECEIVED,String.valueOf(3),STATUS_BAR);
                break;

            case 5: // drive scheduled
                // The remind-again action sends the payload to RemindAgainService with the
                // SET_TRIP_REMINDER action and passes the notification id along. Its request code
                // is the notification id, and FLAG_UPDATE_CURRENT refreshes the extras when an
                // intent with the same request code already exists.
                Intent remindAgainIntent = new Intent(appContext, RemindAgainService.class);
                remindAgainIntent.setAction(RemindAgainService.SET_TRIP_REMINDER);
                remindAgainIntent.putExtra(DriveNotifier.REMIND_AGAIN_ALARM, true);
                remindAgainIntent.putExtra(DriveNotifier.REMAIND_AGAIN_EXTRA_DATA, pushDataModel);
                remindAgainIntent.putExtra("com.braraNia.notification_id", notificationId);
                PendingIntent remindAgainPi = PendingIntent.getService(appContext, notificationId, remindAgainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addFirstAction(new NotificationCompat.Action(R.drawable.ic_alert, appContext.getString(R.string.remind_again), remindAgainPi));
                builder.setContentText(pushDataModel.getMessage())
                        .setTitleText(pushDataModel.getTitle())
                        .channelId("drive_scheduled")
                        .channelName("Drive Updates")
                        .channelIDesc("Drive Update Notification")
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .buildChannels();
                break;
            case 2: // trip update
                // The cast relies on the factory returning a TripNotifModel for type 2; any other
                // class throws ClassCastException. Cases 1, 4 and 6 make the same assumption about
                // their own model types.
                TripNotifModel tripNotifModel =
                        (TripNotifModel) StatusBarNotificationModelFactory.getModel(typeId, pushDataModel);
                bigStyleText.bigText(tripNotifModel.createContentText())
                        .setBigContentTitle(tripNotifModel.createTitleText());
                builder.setTitleText(tripNotifModel.createTitleText())
                        .setTickerText(tripNotifModel.createTitleText())
                        .setSubText(appContext.getString(R.string.app_name))
                        .category(NotificationCompat.CATEGORY_STATUS)
                        .setIsSticky(false)
                        .setBigText(bigStyleText)
                        .channelId("trip_notification")
                        .channelName("Trip Updates")
                        .channelIDesc("Trip Update Notification")
                        .buildChannels();
                break;
            case 4: // trip completed
                TripCompleteModel tripCompleteModel =
                        (TripCompleteModel) StatusBarNotificationModelFactory.getModel(typeId, pushDataModel);
                bigStyleText.bigText(tripCompleteModel.createContentText())
                        .setBigContentTitle(tripCompleteModel.createTitleText());
                builder.setTitleText(tripCompleteModel.createTitleText())
                        .setTickerText(tripCompleteModel.createTitleText())
                        .setSubText(appContext.getString(R.string.app_name))
                        .category(NotificationCompat.CATEGORY_STATUS)
                        .setIsSticky(false)
                        .setBigText(bigStyleText)
                        .channelId("trip_notification")
                        .channelName("Trip Updates")
                        .channelIDesc("Trip Update Notification")
                        .buildChannels();
                break;

            // Ride requests are sticky and not auto-cancelled, so they stay visible after a tap.
            // This case builds and posts its own notification, with the actions added by
            // RideRequestModel, and then returns.
            case 1: // ride request
                RideRequestModel rideRequestModel =
                        (RideRequestModel) StatusBarNotificationModelFactory.getModel(typeId, pushDataModel);
                bigStyleText.bigText(rideRequestModel.createTickerText())
                        .setBigContentTitle(rideRequestModel.createContentText());
                builder.setTitleText(rideRequestModel.createTitleText())
                        .setTitleText(rideRequestModel.createTitleText())
                        .setVibrate(true)
                        .setIsSticky(true)
                        .setAutoCancel(false);
                // Priority is only applied from API 16 onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setVibrate(true);
                }
                builder.setLargeIcon(rideRequestModel.getLargeIcon(appContext));
                builder.setInboxStyleList(rideRequestModel.createSrcDestInboxStyle());
                //add action buttons
                RideRequestModel.addActions(appContext, notificationId, pushDataModel, builder);
                builder.channelId("Ride_request")
                        .channelName("Ride Request")
                        .channelIDesc("Ride Request Notification")
                        .channelImportantance(NotificationManager.IMPORTANCE_HIGH)
                        .buildChannels()
                        .create()
                        .postNotification(notificationId);
                /**
                 * Log Notifications Event
                 */
                AnalyticsHelper.logEvent(appContext, AnalyticsHelper.Events.PUSH_RECEIVED,String.valueOf(1),STATUS_BAR);
                // Returning skips the shared create and post below, which would otherwise post
                // this notification a second time.
                return;
            case 6: // chat message
                ChatMessageVM chatMessageVM = (ChatMessageVM) StatusBarNotificationModelFactory.getModel(typeId, pushDataModel);
                // If the model has no title, a fixed chat string is used for both the title and
                // the ticker.
                if (!TextUtils.isEmpty(chatMessageVM.createTitleText())) {
                    builder.setTitleText(chatMessageVM.createTitleText());
                    builder.setTickerText(chatMessageVM.createContentText());
                } else {
                    builder.setTickerText(appContext.getString(R.string.chat_msg_title));
                    builder.setTitleText(appContext.getString(R.string.chat_msg_title));
                }
                // An unread count above 1 means earlier messages are already shown. For example, a
                // count of 3 updates the notification silently, while a count of 1 may vibrate and
                // sound.
                if (pushDataModel.getChatUnreadCount() > 1) {
                    builder.setVibrate(false);
                    builder.playSound(false, 0);
                } else {
                    builder.setVibrate(true);
                }
                builder.setContentText(chatMessageVM.createContentText())
                        .setBigText(chatMessageVM.getBigTextStyle())
                        .channelId("chat_received")
                        .channelImportantance(NotificationManager.IMPORTANCE_HIGH);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                }
                // Because the id is fixed, each chat push replaces the previous chat notification
                // rather than stacking. Its content intent still carries the fresh notificationId.
                builder.buildChannel()
                        .create()
                        //use constant chat id to update details in same notif
                        .postNotification(25);
                return;
            // Any other type is posted with only the common settings and the splash content
            // intent.
            default:
                break;
        }
        // Under the id that its content intent and actions carry.
        builder.create()
                .postNotification(notificationId);
    }

    /**
     * Mutates the given builder and posts nothing itself. For type 3 it also raises the priority
     * and sends the tap to the app store instead of the splash screen.
     */
    private void buildPromoNotification(int typeId, PushDataModel pushDataModel, NotificationCompat.BigTextStyle bigStyleText, NotificationCompatHelper.Builder builder) {
        PendingIntent redirectPendingIntent = null;

        int priority = NotificationCompat.PRIORITY_DEFAULT;
        if (typeId == 3) {
            // Request code 0 with FLAG_ONE_SHOT makes this pending intent usable only once.
            redirectPendingIntent = PendingIntent.getActivity(appContext, 0, Utils.createIntentForAppStore(), PendingIntent.FLAG_ONE_SHOT);
            priority = NotificationCompat.PRIORITY_HIGH;
        }
        OfferPushModel offerPushModel = (OfferPushModel) StatusBarNotificationModelFactory.getModel(typeId, pushDataModel);
        // The image is decoded from a local file path. If decoding fails, the big-picture style is
        // still used, just without a picture.
        if (pushDataModel.hasImage() && !TextUtils.isEmpty(pushDataModel.getImagePath())) {
            Bitmap offerImage = null;
            if (!TextUtils.isEmpty(pushDataModel.getImagePath())) {
                offerImage = BitmapFactory.decodeFile(pushDataModel.getImagePath());
            }
            NotificationCompat.BigPictureStyle bigPictureStyle = offerPushModel.getBigPictureStyle(appContext);
            if (offerImage != null) {
                bigPictureStyle.bigPicture(offerImage);
            }
            builder.setBigPictureStyle(bigPictureStyle);
        } else {
            builder.setBigText(bigStyleText);
        }
        builder.setTitleText(offerPushModel.createTitleText())
                .category(NotificationCompat.CATEGORY_PROMO)
                .setPriority(priority)
                .channelId("app_upgrade")
                .channelName("Application Info")
                .channelIDesc("Application Info")
                .channelImportantance(NotificationManager.IMPORTANCE_HIGH)
                .buildChannels()
                .setContentText(offerPushModel.createContentText());
        // Replaces the splash content intent set in showNotification, so only type 3 changes where
        // a tap leads.
        if (redirectPendingIntent != null) {
            builder.setAutoCancelIntent(redirectPendingIntent);
        }
    }

    /**
     * Create contentIntent that opens the splash screen with the notification data
     */
    private PendingIntent createContentIntent(PushDataModel pushDataModel, int notifId, int typeId) {
        // All extras are nested in one bundle under "notificationData", so the receiving screen
        // must read that bundle first.
        Intent resultIntent = Utils.createIntentWithNoHistory(appContext, PreSplashActivity.class);
        Bundle extraIntentDataBdl = new Bundle();
        extraIntentDataBdl.putInt("com.braraNia.notification_id", notifId);
        extraIntentDataBdl.putParcelable("com.braraNia.pushModel", pushDataModel);
        extraIntentDataBdl.putInt("com.braraNia.notification_type", typeId);
        resultIntent.putExtra("notificationData", extraIntentDataBdl);
        // Request code is the notification id, so each notification keeps its own pending intent
        // carrying its own extras.
        return PendingIntent.getActivity(appContext, notifId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Both conditions must hold: the user preference must be on and the payload flag must equal
     * exactly 1. For example, with the preference on and a flag of 0, no sound is played.
     */
    private boolean shouldPlaySound(int pushDataSound) {
        return SharedprefClass.isNotificationRingtoneOn(appContext) && pushDataSound == 1;
    }

    private boolean shouldVibrate(int pushDataVibrate) {
        return SharedprefClass.isNotificatonVibrateOn(appContext) && pushDataVibrate == 1;
    }

    private static int getSoundResId(int notifType) {
        // notifType indexes soundResIds directly; any value other than 0 throws
        // ArrayIndexOutOfBoundsException.
        return soundResIds[notifType];
    }

}
