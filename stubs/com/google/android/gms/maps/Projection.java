// Stand-in for Google Maps' Projection: maps between the ground and a view of the given size for
// one camera position, with the Web Mercator projection of Google's tiles (the world is 256 dp
// wide at zoom 0 and doubles with each zoom level; tilt and bearing are taken as 0).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        double worldPx = worldSize(camera.zoom, density);
        double centerX = x(camera.target.longitude);
        double centerY = y(camera.target.latitude);
        double halfW = width / 2.0 / worldPx;
        double halfH = height / 2.0 / worldPx;
        double top = clamp(centerY - halfH);
        double bottom = clamp(centerY + halfH);
        double north = latitude(top);
        double south = latitude(bottom);
        double west;
        double east;
        if (halfW >= 0.5) {
            // The whole world fits across the view.
            west = -180.0;
            east = 179.999999;
        } else {
            west = longitude(centerX - halfW);
            east = longitude(centerX + halfW);
        }
        LatLng farLeft = new LatLng(north, west);
        LatLng farRight = new LatLng(north, east);
        LatLng nearLeft = new LatLng(south, west);
        LatLng nearRight = new LatLng(south, east);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** Width of the whole world in pixels at this zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Longitude to a fraction of the world's width, 0 at -180 and 1 at 180. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to a fraction of the world's height, 0 at the top (north) and 1 at the bottom. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        double n = Math.PI * (1 - 2 * y);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    private static double clamp(double y) {
        return Math.max(0.0, Math.min(1.0, y));
    }
}
