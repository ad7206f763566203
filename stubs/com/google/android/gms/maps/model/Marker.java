// Stand-in for Google Maps' Marker: a marker the app placed on a GoogleMap stand-in, kept in that
// map's list until removed or the map is cleared. Nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private final boolean flat;
    private final float zIndex;
    private float rotation;
    private float alpha;
    private boolean infoWindowShown;

    /**
     * Called by the GoogleMap stand-in, which passes the list it keeps its markers in.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.flat = options.flat;
        this.zIndex = options.zIndex;
        this.rotation = options.rotation;
        this.alpha = options.alpha;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** As on a real map, a marker without a title shows no info window. */
    public void showInfoWindow() {
        infoWindowShown = title != null;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", snippet=" + snippet + ", icon=" + icon
                + ", rotation=" + rotation + ", alpha=" + alpha + ", flat=" + flat + ", zIndex=" + zIndex + "}";
    }
}
