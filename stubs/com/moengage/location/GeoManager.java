// Stand-in for MoEngage's GeoManager: no geofences are ever set here, so there are none to remove.
package com.moengage.location;

import android.content.Context;

public class GeoManager {

    private static GeoManager instance;

    private GeoManager() {
    }

    public static synchronized GeoManager getInstance() {
        if (instance == null) {
            instance = new GeoManager();
        }
        return instance;
    }

    public void removeGeoFences(Context context) {
    }
}
