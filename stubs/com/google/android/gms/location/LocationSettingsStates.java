// Stand-in for Google Play services' LocationSettingsStates: the app only passes it around.
package com.google.android.gms.location;

public final class LocationSettingsStates {

    LocationSettingsStates() {
    }
}
