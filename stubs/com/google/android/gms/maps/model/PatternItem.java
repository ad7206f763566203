// Stand-in for Google Maps' PatternItem: one element of a polyline's stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {

    private final String type;
    private final Float length;

    PatternItem(String type, Float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public String toString() {
        return length == null ? "[PatternItem: " + type + "]" : "[PatternItem: " + type + " length=" + length + "]";
    }
}
