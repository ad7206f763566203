/*
 * Defines the provider-independent map operations the app uses, plus the provider type and a
 * MapListner shared with subclasses. A listener set with setMapListner before attachMap receives
 * the load result; GoogleMaps reads the package-private listener field directly when the map loads
 * or fails.
 */
package com.braraNia.zifymaps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public abstract class ZifyMaps {

    MapTypes mapType = null;
    /**
     * Read by subclasses when reporting map load; while it is null, load results go nowhere.
     */
    MapListner listener = null;

    /**
     * Leaves mapType null until setMapTypes is called.
     */
    public ZifyMaps(){

    }

    protected ZifyMaps(MapTypes type){
        this.mapType = type;
    }

    public MapTypes getMapType() {
        return mapType;
    }

    public void setMapTypes(MapTypes mapType) {
        this.mapType = mapType;
    }

    public MapListner getMapListner() {
        return listener;
    }

    public void setMapListner(MapListner listner) {
        this.listener = listner;
    }

    public abstract void attachMap(Activity activity);
    public abstract void setCurrentLocation(LatLng currentLocation);
    public abstract void drawPolyLine(String encodedPath, boolean moveCamera);
    public abstract Polyline drawWalkInPolyLine(List<LatLng> path, int lineColor, int duration);
    public abstract void drawPolyLine(List<LatLng> path, int lineColor, int duration);

    public abstract void addMarker(LatLng currentLatLong, String title, MarkerTypes markerType);
    public abstract void addMarker(LatLng currentLatLong, String title, Bitmap bmp);
    public abstract void clear();
    public abstract void adjustMapToLocation(@NonNull Location currentLocation, boolean isFirstLocation);
    public abstract void zoomToLocation(LatLng currentLocation, float zoomLevel);
    /**
     * Answers asynchronously through listener rather than through a return value.
     */
    public abstract void getAddressForLocation(Location location, MapLocationListner listener);
    public abstract MapModel getMapModel();

}
