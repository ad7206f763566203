// Stand-in for the phone's Activity.finishAffinity where Robolectric differs: Robolectric finishes
// only the activity itself; the phone also closes the activities beneath it in the task. This
// shadow marks the activity, and Device closes those beneath. Registered in robolectric.properties.
package standin.device;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class FinishAffinityShadow extends ShadowActivity {

    /** Whether the activity finished with finishAffinity. */
    boolean affinityFinished;

    @Implementation
    @Override
    protected void finishAffinity() {
        affinityFinished = true;
        super.finishAffinity();
    }
}
