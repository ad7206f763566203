// Stand-in for MoEngage's MoEngageNotificationUtils: a payload counts as MoEngage's when it carries the
// MoEngage key the app's own code reads from pushes ("moe_channel_id", see unnamed.NotificationChannelHelper).
package com.moengage.pushbase.push;

import java.util.Map;

public class MoEngageNotificationUtils {

    public static boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && payload.containsKey("moe_channel_id");
    }
}
