package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.moengage.core.Logger;

/**
 * This class is responsible for creating and managing channels required to push a notification from SDK
 */

@TargetApi(Build.VERSION_CODES.O)
public class NotificationChannelHelper {

    private NotificationChannelHelper() {

    }

    private static NotificationChannelHelper instance;

    public static NotificationChannelHelper getInstance() {
        if (instance == null) {
            instance = new NotificationChannelHelper();
        }
        return instance;
    }

    /**
     * Returns channel id from payload
     * <p>
     * In case of channel id is not present in the payload then null is returned
     * </p>
     *
     * @param context not used
     * @param extras  data passed in payload
     * @return a valid channel id or null
     */
    public String getChannelId(Context context, Bundle extras) {
        // A key present with a non-String value still yields null here.
        if (extras.containsKey("moe_channel_id")) {
            return extras.getString("moe_channel_id");
        } else {
            return null;
        }
    }

    /**
     * Creates fallback notification channel if the channel is missing
     *
     * @param context for access to system service
     */
    public void createFallbackChannelIfRequired(Context context) {
        // This guard is needed because NotificationChannel and the channel APIs only exist from
        // API 26; @TargetApi only silences lint and does not stop calls on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The channel is created only when it is missing, so repeated calls leave an existing
        // "moe_default_channel" alone.
        if (!channelExists(context, "moe_default_channel")) {
            //Create Fallback Default channel
            Logger.v(
                    "MoENotificationChannel: createFallbackNotificationChanelIfRequired() creating default channel");
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    "moe_default_channel", "General", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Checks whether a notification channel with the given id exists; always true below API 26
     */
    public boolean channelExists(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Channels do not exist before API 26, so every id counts as present and no fallback
            // gets created there.
            return true;
        }
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager.getNotificationChannel(channelId) != null;
    }
}
