// Stand-in for Google Maps' UiSettings: the map stand-in draws no controls and takes no gestures,
// so these are only kept.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;
    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        this.allGesturesEnabled = enabled;
    }

    @Override
    public String toString() {
        return "UiSettings{myLocationButtonEnabled=" + myLocationButtonEnabled
                + ", allGesturesEnabled=" + allGesturesEnabled + "}";
    }
}
