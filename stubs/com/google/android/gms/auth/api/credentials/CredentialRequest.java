// Stand-in for Google Play services' CredentialRequest.
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequest {

    private final boolean passwordLoginSupported;

    private CredentialRequest(boolean passwordLoginSupported) {
        this.passwordLoginSupported = passwordLoginSupported;
    }

    public boolean isPasswordLoginSupported() {
        return passwordLoginSupported;
    }

    public static final class Builder {

        private boolean passwordLoginSupported;

        public Builder setPasswordLoginSupported(boolean supported) {
            this.passwordLoginSupported = supported;
            return this;
        }

        /**
         * This builds even with no sign-in method set, unlike the library, which throws
         * IllegalStateException then.
         */
        public CredentialRequest build() {
            return new CredentialRequest(passwordLoginSupported);
        }
    }
}
