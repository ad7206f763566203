// Stand-in for the sign-in SDK's TrueSdkScope: the callback and the look of the consent screen.
// There is no consent screen here, so only the callback is kept.
package com.truecaller.android.sdk;

import android.content.Context;

public class TrueSdkScope {

    final ITrueCallback callback;

    private TrueSdkScope(ITrueCallback callback) {
        this.callback = callback;
    }

    public static class Builder {
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.callback = callback;
        }

        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public TrueSdkScope build() {
            return new TrueSdkScope(callback);
        }
    }
}
