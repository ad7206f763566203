// Stand-in for MoEngage's TriggerMessage: a device-triggered campaign row, with exactly the field names and
// types the app's TriggerMessageDao reads and writes (meanings from that file's comments).
package com.moengage.addon.trigger;

import org.json.JSONObject;

public class TriggerMessage {

    /** Database row id. */
    public long a;
    /** Campaign id. */
    public String b;
    /** Event name. */
    public String c;
    /** Payload. */
    public JSONObject d;
    /** Campaign data. */
    public JSONObject e;
    /** Delivery settings. */
    public Config f = new Config();
    /** Show statistics. */
    public Stats g = new Stats();
    /** Campaign type. */
    public String h;

    public static class Config {
        /** Max count. */
        public long a;
        /** Delay before showing. */
        public int b;
        /** Minimum delay. */
        public long c;
        /** Should show offline. */
        public boolean d;
        /** Max sync delay time. */
        public long e;
        /** Expiry time. */
        public long f;
        /** Priority. */
        public int g;
        /** Should ignore DND. */
        public boolean h;
    }

    public static class Stats {
        /** Last show time. */
        public long a;
        /** Show count. */
        public long b;
        /** Last updated time. */
        public long c;
        /** Active. */
        public boolean d;
        /** Status. */
        public String e;
    }
}
