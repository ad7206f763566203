// Stand-in for Google Maps' Polyline: a line the app drew on a GoogleMap stand-in, kept in that
// map's list until removed or the map is cleared. Nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> owner;
    private List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;
    private final List<PatternItem> pattern;
    private final int jointType;
    private final Cap startCap;
    private final Cap endCap;
    private final float zIndex;

    /**
     * Called by the GoogleMap stand-in, which passes the list it keeps its polylines in.
     */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.geodesic = options.geodesic;
        this.pattern = options.pattern == null ? null : new ArrayList<>(options.pattern);
        this.jointType = options.jointType;
        this.startCap = options.startCap;
        this.endCap = options.endCap;
        this.zIndex = options.zIndex;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }

    @Override
    public String toString() {
        return "Polyline{" + points.size() + " points, width=" + width + ", color=#" + Integer.toHexString(color)
                + ", geodesic=" + geodesic + ", pattern=" + pattern + ", jointType=" + jointType
                + ", startCap=" + startCap + ", endCap=" + endCap + ", zIndex=" + zIndex + "}";
    }
}
