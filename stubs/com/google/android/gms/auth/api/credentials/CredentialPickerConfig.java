// Stand-in for Google Play services' CredentialPickerConfig.
package com.google.android.gms.auth.api.credentials;

public final class CredentialPickerConfig {

    /**
     * Nothing reads this here, unlike Play services, where it shows the picker's Cancel button.
     */
    private final boolean showCancelButton;

    private CredentialPickerConfig(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public static final class Builder {

        private boolean showCancelButton = true;

        public Builder setShowCancelButton(boolean showCancelButton) {
            this.showCancelButton = showCancelButton;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(showCancelButton);
        }
    }
}
