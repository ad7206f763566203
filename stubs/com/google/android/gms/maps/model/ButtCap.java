// Stand-in for Google Maps' ButtCap.
package com.google.android.gms.maps.model;

public final class ButtCap extends Cap {

    public ButtCap() {
        super("Butt");
    }
}
