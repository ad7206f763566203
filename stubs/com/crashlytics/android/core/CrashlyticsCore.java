// Stand-in for Crashlytics' CrashlyticsCore kit: reports nowhere, so the disabled flag changes nothing.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static class Builder {

        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
