// Stand-in for the phone's PendingIntent where Robolectric differs: the system keeps its own copy
// of the Intent a PendingIntent is made from, so the app may go on to change its Intent; Robolectric
// keeps the app's object. Here each is made from a copy. Registered in robolectric.properties.
package standin.device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Arrays;

@Implements(PendingIntent.class)
public class PendingIntentShadow extends ShadowPendingIntent {

    @Implementation
    protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getActivity(context, requestCode, new Intent(intent), flags);
    }

    @Implementation
    protected static PendingIntent getActivities(Context context, int requestCode, Intent[] intents, int flags) {
        return ShadowPendingIntent.getActivities(context, requestCode, Arrays.stream(intents).map(Intent::new)
                .toArray(Intent[]::new), flags);
    }

    @Implementation
    protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getBroadcast(context, requestCode, new Intent(intent), flags);
    }

    @Implementation
    protected static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getService(context, requestCode, new Intent(intent), flags);
    }
}
