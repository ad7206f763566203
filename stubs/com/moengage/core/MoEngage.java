// Stand-in for MoEngage's MoEngage initialiser: there is no MoEngage server, so initialise starts nothing.
package com.moengage.core;

import android.app.Application;

public class MoEngage {

    private MoEngage() {
    }

    public static void initialise(MoEngage moEngage) {
    }

    public static class Builder {

        public Builder(Application application, String appId) {
        }

        public Builder setNotificationSmallIcon(int resId) {
            return this;
        }

        public Builder setNotificationLargeIcon(int resId) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage();
        }
    }
}
