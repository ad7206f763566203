// Stand-in for Google Maps' CameraUpdate: a change of camera, worked out against the map's current
// camera and view size when the map applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    /** Null keeps the current target. */
    private final LatLng target;
    /** NaN keeps the current zoom. */
    private final float zoom;
    /** Non-null fits these bounds, inset by padding pixels. */
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (bounds != null) {
            return fitBounds(current, width, height, density);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : clampZoom(zoom);
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    /**
     * The largest zoom at which the bounds fit inside the view less the padding, centred on the
     * middle of the bounds as projected.
     */
    private CameraPosition fitBounds(CameraPosition current, int width, int height, float density) {
        double west = Projection.x(bounds.southwest.longitude);
        double spanX = Projection.x(bounds.northeast.longitude) - west;
        if (spanX < 0) {
            spanX += 1.0;
        }
        double top = Projection.y(bounds.northeast.latitude);
        double spanY = Projection.y(bounds.southwest.latitude) - top;
        double availableW = Math.max(1, width - 2 * padding);
        double availableH = Math.max(1, height - 2 * padding);
        double zoom0 = Projection.worldSize(0f, density);
        double scale = Double.POSITIVE_INFINITY;
        if (spanX > 0) {
            scale = Math.min(scale, availableW / (spanX * zoom0));
        }
        if (spanY > 0) {
            scale = Math.min(scale, availableH / (spanY * zoom0));
        }
        float newZoom = Double.isInfinite(scale) ? MAX_ZOOM : clampZoom((float) (Math.log(scale) / Math.log(2)));
        double centerX = west + spanX / 2.0;
        if (centerX > 1.0) {
            centerX -= 1.0;
        }
        LatLng center = new LatLng(Projection.latitude(top + spanY / 2.0), Projection.longitude(centerX));
        return new CameraPosition(center, newZoom, current.tilt, current.bearing);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
