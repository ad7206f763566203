// Stand-in for the Places compat library's Places entry point.
package com.google.android.libraries.places.compat;

import android.content.Context;

public class Places {

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }
}
