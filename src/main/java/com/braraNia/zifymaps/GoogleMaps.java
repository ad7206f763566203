/*
 * Implements ZifyMaps on the Google Maps SDK. attachMap places a MapFragment in the activity's
 * mapContainer view; once the SDK hands back a GoogleMap, it wraps it in a MapModel and reports it
 * to the listener. All drawing, marker and camera methods work on that MapModel, so they must run
 * after OnMapLoadSuccess; some skip silently while it is null and others use it directly.
 * setCurrentLocation stores a point that route drawing adds to the camera bounds, and the activity
 * kept by attachMap supplies colours and camera sizing. Reverse geocoding runs in
 * AddressLookupTask, off the main thread.
 */
package com.braraNia.zifymaps;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.ButtCap;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.PolyUtil;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.Utils;

import java.util.Arrays;
import java.util.List;

import static com.google.android.gms.maps.model.JointType.ROUND;

public class GoogleMaps extends ZifyMaps {

    /**
     * Set by setCurrentLocation; when non-null, route drawing keeps it inside the camera bounds.
     */
    private LatLng currentLocation = null;
    /**
     * Null until onMapReady fires; every map operation goes through it.
     */
    private MapModel mapModel;
    /**
     * Kept from attachMap and read by the drawing methods for resources and camera sizing, so
     * attachMap must come first.
     */
    private Activity activity = null;
    /**
     * Holds the most recent marker added by the three-argument MarkerTypes overload.
     */
    private Marker marker;

    public GoogleMaps() {
        super(MapTypes.GOOGLE);
    }

    @Override
    public void attachMap(Activity activity) {
        Log.i("HomeActivity", "attachmap start");
        MapFragment mapFragment = new MapFragment();
        this.activity = activity;
        // replace swaps out any fragment already in mapContainer. If the container or fragment
        // manager is unusable, the exception is logged and the listener gets OnMapLoadFailed.
        try {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.replace(R.id.mapContainer, mapFragment, "map_tag").commit();
        } catch (Exception e) {
            LogUtils.LOGE("GoogleMaps [FATAL] ", " Layout Not available Please add frame layout with @+id/mapContainer");
            if (listener != null) {
                listener.OnMapLoadFailed();
            }
        }
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // A fresh MapModel is built and assigned before the listener is told, so the
                    // listener can draw as soon as OnMapLoadSuccess runs.
                    mapModel = new MapModel();
                    mapModel.setGoogleMap(googleMap);
                    Log.i("HomeActivity", "onMapReady =" + mapModel.toString());
                    if (listener != null) {
                        listener.OnMapLoadSuccess(mapModel);
                    }
                }
            });
        }

    }

    @Override
    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public void drawPolyLine(String encodedPath, boolean moveCamera) {
        // Before the map is ready the call does nothing, and the route is dropped.
        if (mapModel != null) {
            // Decodes the Google encoded-polyline string into points in path order.
            List<LatLng> points = PolyUtil.decode(encodedPath);
            PolylineOptions polyline = new PolylineOptions();
            final int darkColor = ResourcesCompat.getColor(activity.getResources(), R.color.zifycolorDarker, null);
            polyline.addAll(points)
                    .width(10)
                    .color(darkColor)
                    .startCap(new ButtCap())
                    .endCap(new RoundCap())
                    .jointType(ROUND);
            mapModel.getGoogleMap().addPolyline(polyline);
            // The bounds cover every route point plus the current location. With no points and no
            // current location the builder is empty and build() throws IllegalStateException. 40
            // and 1500 are passed unchanged to LocationHelper.
            if (moveCamera) {
                LatLngBounds.Builder latLongBuilder = new LatLngBounds.Builder();
                for (LatLng p : points) {
                    latLongBuilder = latLongBuilder.include(p);
                }
                if (currentLocation != null) {
                    latLongBuilder = latLongBuilder.include(new LatLng(currentLocation.latitude, currentLocation.longitude));
                }
                LatLngBounds bounds = latLongBuilder.build();
                LocationHelper.adjustCameraToBounds(activity, bounds, mapModel.getGoogleMap(), 40, false, 1500);
            }
        }
    }

    /**
     * Draws a walking path 8 wide as a repeating pattern of a gap of 2 then a dot, and returns the
     * Polyline so the caller can remove or change it later; the camera is left alone.
     */
    @Override
    public Polyline drawWalkInPolyLine(List<LatLng> path, int lineColor, int duration) {
        PolylineOptions polyline = new PolylineOptions();
        polyline.addAll(path)
                .width(8)
                .startCap(new ButtCap())
                .endCap(new RoundCap())
                .jointType(ROUND)
                .color(lineColor);
        Dot dotRound = new Dot();

        Gap gap = new Gap(2);
        List<PatternItem> patternItemList = Arrays.asList(gap, dotRound);
        polyline.pattern(patternItemList);
        return mapModel.getGoogleMap().addPolyline(polyline);
    }

    /**
     * Draws the route 14 wide in lineColor, then always fits the camera to the path and current
     * location, as the encoded-path overload does when moveCamera is true; the same empty-bounds
     * case throws.
     */
    @Override
    public void drawPolyLine(List<LatLng> path, int lineColor, int duration) {
        final int darkColor = ContextCompat.getColor(activity, R.color.dark_grey);
        PolylineOptions polyline = new PolylineOptions();
        polyline.addAll(path)
                .width(14)
                .startCap(new ButtCap())
                .endCap(new RoundCap())
                .jointType(ROUND)
                .color(lineColor);
        mapModel.getGoogleMap().addPolyline(polyline);
        LatLngBounds.Builder latLongBuilder = new LatLngBounds.Builder();
        for (LatLng p : path) {
            latLongBuilder = latLongBuilder.include(p);
        }
        if (currentLocation != null) {
            latLongBuilder = latLongBuilder.include(new LatLng(currentLocation.latitude, currentLocation.longitude));
        }
        LatLngBounds bounds = latLongBuilder.build();
        LocationHelper.adjustCameraToBounds(activity, bounds, mapModel.getGoogleMap(), 40, false, 1500);

    }

    /**
     * Picks the icon by marker type; GENERAL has no case, so its icon stays null. title is read
     * only for ROUTE_DISTANCE_INFO.
     */
    @Override
    public void addMarker(LatLng currentLatLong, String title, MarkerTypes markerType) {

        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor icon = null;
        switch (markerType) {
            case SOURCE:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.source_marker_revised);
                break;
            case DESTINATION:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.dest_marker_revised);
                break;
            case CAR:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.zify_car_marker_map_red);
                break;
            case PICKUP:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pickup);
                break;
            case DROPOFF:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_dropoff);
                break;
            case WALK_IN_SOURCE:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.source_marker);
                break;
            case WALK_IN_DESTINATION:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.dest_marker);
                break;
            case ROUTE_DISTANCE_INFO:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.transparentoval);
                break;

        }

        options.icon(icon);
        options.position(currentLatLong);

        if (markerType == MarkerTypes.ROUTE_DISTANCE_INFO) {
            try {
                // ROUTE_DISTANCE_INFO expects "first\nsecond": the first line is the title, the
                // second the snippet. Without a newline parts[1] throws, the catch logs it and
                // no marker is added.
                final String[] parts = title.split("\n");
                options.title(parts[0]);
                options.snippet(parts[1]);
                marker = mapModel.getGoogleMap().addMarker(options);
                marker.showInfoWindow();
            } catch (Throwable e) {
                Log.e("GoogleMaps", "Could not add route distance info marker", e);
            }
        } else {
            // Other types get no title or info window; the new marker replaces the reference in
            // the marker field.
            marker = mapModel.getGoogleMap().addMarker(options);
        }
    }

    /**
     * Adds a rotatable marker using the same icon table, except that ROUTE_DISTANCE_INFO, like
     * GENERAL, leaves the icon null, and title is not used. The marker is returned rather than
     * stored, so callers update it themselves.
     */
    public Marker addMarker(LatLng currentLatLong, String title, float rotation, MarkerTypes markerType) {

        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor icon = null;
        switch (markerType) {
            case SOURCE:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.source_marker_revised);
                break;
            case DESTINATION:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.dest_marker_revised);
                break;
            case CAR:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.zify_car_marker_map_red);
                break;
            case PICKUP:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pickup);
                break;
            case DROPOFF:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_dropoff);
                break;
            case WALK_IN_SOURCE:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.source_marker);
                break;
            case WALK_IN_DESTINATION:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.dest_marker);
                break;

        }

        options.icon(icon);
        options.position(currentLatLong);
        // flat(true) lays the icon on the map surface so its rotation follows the map bearing. The
        // anchor, 30% across and at mid-height, is the point that sits on the position and the
        // pivot it turns around.
        options.anchor(0.3f,0.5f).rotation(rotation).flat(true);


        return mapModel.getGoogleMap().addMarker(options);


    }

    /**
     * Uses a caller-supplied bitmap as the icon; before the map is ready nothing is added.
     */
    @Override
    public void addMarker(LatLng currentLatLong, String title, Bitmap bmp) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(bmp));
        options.position(currentLatLong);
        options.title(title);
        if (mapModel != null && mapModel.getGoogleMap() != null) {
            mapModel.getGoogleMap().addMarker(options);
        }
    }

    /**
     * Removes every marker and polyline drawn on the map; before the map is ready it does nothing.
     */
    @Override
    public void clear() {
        if (mapModel != null && mapModel.getGoogleMap() != null) {
            mapModel.getGoogleMap().clear();
        }
    }

    /**
     * Camera motion is delegated to LocationHelper; isFirstLocation is passed through unchanged.
     */
    @Override
    public void adjustMapToLocation(Location currentLocation, boolean isFirstLocation) {
        if (mapModel != null) {
            LocationHelper.animateCameraToLocation(currentLocation, mapModel.getGoogleMap(), isFirstLocation);
        }
    }

    /**
     * Converts the LatLng into a Location for LocationHelper and animates to it at the given zoom.
     */
    @Override
    public void zoomToLocation(LatLng currentLocation, float zoomLevel) {
        if (mapModel != null) {
            LocationHelper.animateCameraWithZoom(LocationHelper.createLocation(currentLocation), mapModel.getGoogleMap(), zoomLevel, true);
        }
    }

    /**
     * Each call gets its own task because an AsyncTask can execute only once.
     */
    @Override
    public void getAddressForLocation(Location location, MapLocationListner listner) {
        AddressLookupTask task = new AddressLookupTask(listner);
        // The argument must be a Location[] because it is passed as the varargs array itself, so
        // doInBackground's cast to Location[] succeeds. Separate Location arguments would arrive
        // in an Object[] and the cast would throw.
        task.execute(new Location[]{location});
    }

    @Override
    public MapModel getMapModel() {
        return mapModel;
    }

    /**
     * A raw AsyncTask: reverseGeocode runs on a worker thread, and onPostExecute delivers the
     * result on the main thread.
     */
    static class AddressLookupTask extends AsyncTask {

        private final MapLocationListner listener;
        private Location location;

        public AddressLookupTask(MapLocationListner listener){
            this.listener = listener;
        }

        protected PlaceAddressModel reverseGeocode(Location... params) {
            Thread.currentThread().setName("HomeActivity->UpdateLocationText");
            // Only the first location is used; it is also kept in the location field.
            location = params[0];
            PlaceAddressModel address = Utils.getAddressFromGeo(ZifyApplication.getInstance().getApplicationContext(), location);
            return address;

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return reverseGeocode((Location[]) objects);
        }

        @Override
        protected void onPostExecute(Object address) {
            deliverAddress((PlaceAddressModel) address);
        }

        /**
         * Calls exactly one listener method: OnMapLocationFetched for a non-null address whose
         * status is RESOLVED, otherwise OnMapLocationFailed. With no listener the result is
         * dropped.
         */
        protected void deliverAddress(PlaceAddressModel address) {
            if (listener != null) {
                if (address != null && address.getStatus() == PlaceAddressModel.RESOLVED) {
                    LogUtils.LOGI("Home", "HomeActivity-> Address...=" + address.getUserAddress());
                    listener.OnMapLocationFetched(address);
                } else {
                    listener.OnMapLocationFailed("Could not resolve");
                }
            }
        }
    }
}
