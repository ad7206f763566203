// Stand-in for Google Maps' Gap pattern item: a gap of the given length in pixels.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public final float length;

    public Gap(float length) {
        super("Gap", Math.max(length, 0f));
        this.length = Math.max(length, 0f);
    }
}
