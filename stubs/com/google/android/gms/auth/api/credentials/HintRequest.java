// Stand-in for Google Play services' HintRequest: what the hint picker is asked to offer.
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {

    private final CredentialPickerConfig hintPickerConfig;
    private final boolean emailAddressIdentifierSupported;
    private final String[] accountTypes;

    private HintRequest(Builder builder) {
        this.hintPickerConfig = builder.hintPickerConfig;
        this.emailAddressIdentifierSupported = builder.emailAddressIdentifierSupported;
        this.accountTypes = builder.accountTypes;
    }

    public static final class Builder {

        private CredentialPickerConfig hintPickerConfig = new CredentialPickerConfig.Builder().build();
        private boolean emailAddressIdentifierSupported;
        private String[] accountTypes = new String[0];

        public Builder setHintPickerConfig(CredentialPickerConfig config) {
            this.hintPickerConfig = config;
            return this;
        }

        public Builder setEmailAddressIdentifierSupported(boolean supported) {
            this.emailAddressIdentifierSupported = supported;
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            this.accountTypes = accountTypes == null ? new String[0] : accountTypes.clone();
            return this;
        }

        /**
         * Builds even when email is off and no account types are set, whereas Play services'
         * build() throws IllegalStateException in that case.
         */
        public HintRequest build() {
            return new HintRequest(this);
        }
    }
}
