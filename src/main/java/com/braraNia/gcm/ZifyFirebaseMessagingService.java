/*
 * Receives Firebase Cloud Messaging data messages and routes them. Payloads recognised by MoEngage
 * go to its push handler, and every other message is treated as a chat message. The chat path
 * turns the data map into a JSONObject and reads the message text under the key a_2.c. If the app
 * is in the foreground, the chat fields are broadcast inside the app as a ChatData; otherwise a
 * high-priority notification is posted that opens PreSplashActivity.
 */
package com.braraNia.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.push.PushManager;
import com.moengage.pushbase.push.MoEngageNotificationUtils;
import com.quickblox.messages.a_2;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.chat.pojo.ChatData;
import com.braraNia.ui.common.LifeCycleListener;
import com.braraNia.ui.notification.util.NotificationCompatHelper;
import com.braraNia.ui.splash.PreSplashActivity;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.util.Map;

import org.json.JSONObject;

public class ZifyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageSent(String s) {
        LogUtils.LOGI("ZifyFirebaseMessagingService", "onMessageSent");
        super.onMessageSent(s);
    }


    @Override
    public void onSendError(String s, Exception e) {
        LogUtils.LOGI("ZifyFirebaseMessagingService", "onSendError");
        super.onSendError(s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.LOGI("ZifyFirebaseMessagingService", "executed" + remoteMessage.getData().toString()
        );
        if (remoteMessage != null) {

            Map<String, String> data = remoteMessage.getData();
            if (MoEngageNotificationUtils.isFromMoEngagePlatform(data)) {
                PushManager.getInstance().getPushHandler().handlePushPayload(
                        /*
                         * The application on which a push notification is received. This can be
                         * either an activity or application context.
                         */
                        getApplicationContext(),

                        /*
                         * Payload of the push notification.
                         */
                        data);
            } else {
                remoteMessage.getFrom();
                Map<String, String> map = remoteMessage.getData();
                // Every data entry becomes a JSON field, so handleChatMessage reads dialog_id,
                // fName, lName, image and message under the keys the sender put in the data.
                JSONObject object = new JSONObject(map);
                String message = map.get(a_2.c);
                handleChatMessage(object, message);
            }
        }

    }


    private void handleChatMessage(JSONObject o, String message) {

        // Foreground state decides the path: a visible app gets an in-app broadcast and no
        // notification, and a background app gets only the notification.
        if(LifeCycleListener.getInstance().isAppinForeground()) {

            if (o != null) {

                try {
                    // optString returns an empty string for a missing key, so absent fields become
                    // empty strings rather than exceptions.
                    String dialog_id = o.optString("dialog_id");
                    String fName = o.optString("fName");


                    String lName = o.optString("lName");


                    String image = o.optString("image");


                    String msg=o.optString("message");
                    ChatData data = new ChatData(dialog_id,fName,lName,image,msg);

                    // The bundle is given this class's class loader so that the ChatData
                    // parcelable can be read back from it.
                    Bundle b = new Bundle(this.getClass().getClassLoader());
                    b.putParcelable("firechatdata", data);
                    // Receivers registered for ACTION_INCOMING_FIRECHAT get the chat under the key
                    // firechatdata.
                    BroadcastNotifier.getInstance(ZifyApplication.getInstance().getApplicationContext()).broadcast(ZifyConstants.ACTION_INCOMING_FIRECHAT, b);

                } catch (Exception e) {
                    LogUtils.LOGE("FirechatNotification", "Error:" + e.toString());
                }
            }
        }else
        {
            showChatNotification(o, message);
        }
    }

    private void showChatNotification(JSONObject o, String message) {
        Intent intent1 = Utils.createIntentWithNoHistory(this, PreSplashActivity.class);
        Bundle bundle = new Bundle();
        // The launched activity receives notification type 6 inside the notificationData bundle.
        bundle.putInt("com.braraNia.notification_type", 6);
        intent1.putExtra("notificationData", bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT means all chat notifications share one
        // PendingIntent, whose extras are replaced each time a new one is created.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // Without a JSON object the title falls back to the message text. With one, the title
        // becomes the first and last name and the body becomes its message field; for example
        // fName "A" and lName "B" give the title "A B".
        String fullName = message;
        try {
            if (o != null) {

                o.optString("dialog_id");


                String fName = o.optString("fName");

                String lName = o.optString("lName");

                o.optString("image");

                message = o.optString("message");
                fullName = fName + " " + lName;

            }
        } catch (Exception e) {

        }
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(fullName);
        NotificationCompatHelper.Builder mBuilder = new NotificationCompatHelper.Builder(this);

        mBuilder.setLargeIcon(Utils.getAppLogoLargeIcon(this))
                .playSound(shouldPlaySound(1), R.raw.chimes)
                .setVibrate(shouldVibrate(1))
                .setAutoCancel(true)
                .setSubText(getResources().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_app_logo_monochrome, R.color.zifycolor)
                .setAutoCancelIntent(pendingIntent)
                .setTickerText(getString(R.string.chat_msg_title))
                .setContentText(message)
                .setBigText(bigTextStyle)
                .channelId("chat_received")
                .channelName("Chat Alert")
                .channelIDesc("Chat Notifications")
                .channelImportantance(NotificationManager.IMPORTANCE_HIGH);


        // Notification priority exists from API 16 onward, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        // Channels are built before the notification is created; the id comes from
        // SharedprefClass.getNextNotificationId.
        mBuilder.buildChannels().create().postNotification(SharedprefClass.getNextNotificationId(this));
    }


    private boolean shouldPlaySound(int type) {

        // True only when the ringtone preference is on and the type is 1.
        if (SharedprefClass.isNotificationRingtoneOn(this) && (type == 1)) {
            return true;
        }
        return false;
    }

    private boolean shouldVibrate(int type) {

        if (SharedprefClass.isNotificatonVibrateOn(this) && (type == 1)) {
            return true;
        }
        return false;
    }
}
