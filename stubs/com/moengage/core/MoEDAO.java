// Stand-in for MoEngage's MoEDAO: the SDK keeps no local data here, so the two clean-up calls the app's
// DataTrackingOptOutTask makes (c and d) have nothing to clear.
package com.moengage.core;

import android.content.Context;

public class MoEDAO {

    private static MoEDAO instance;

    private MoEDAO() {
    }

    public static synchronized MoEDAO getInstance(Context context) {
        if (instance == null) {
            instance = new MoEDAO();
        }
        return instance;
    }

    public void c() {
    }

    public void d() {
    }
}
