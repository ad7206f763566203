// Stand-in for MoEngage's MoEDataContract: content URIs and the trigger-campaign columns read by the app's
// TriggerMessageDao. No provider is registered for them here, so queries find nothing.
package com.moe.pushlibrary.providers;

import android.content.Context;
import android.net.Uri;

public class MoEDataContract {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".moengage.provider";
    }

    public static class DTEntity {

        /** In the index order TriggerMessageDao reads them. */
        public static final String[] PROJECTION = {
                "_id", "campaign_id", "event_name", "payload", "campaign_payload", "campaign_type",
                "max_count", "minimum_delay", "should_show_offline", "max_sync_delay_time", "expiry_time",
                "priority", "last_show_time", "show_count", "last_updated_time", "status",
                "should_ignore_dnd", "delay_before_showing"
        };

        public static final String DEFAULT_SORT_ORDER = "priority DESC, last_updated_time DESC";

        public static Uri getContentUri(Context context) {
            return Uri.parse("content://" + getAuthority(context) + "/dtcampaign");
        }
    }

    public static class UserAttributeEntity {

        public static Uri getContentUri(Context context) {
            return Uri.parse("content://" + getAuthority(context) + "/userattributes");
        }
    }
}
