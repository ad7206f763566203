// Stand-in for the phone's sync manager where Robolectric has none: Robolectric records sync
// requests made with an account and an authority, but ContentResolver.requestSync(SyncRequest)
// reaches for a system service it does not have. Such a request is recorded the same way.
package standin.device;

import android.content.ContentResolver;
import android.content.SyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class SyncRequestShadow extends ShadowContentResolver {

    @Implementation
    protected static void requestSync(SyncRequest request) {
        ShadowContentResolver.requestSync(request.getAccount(), request.getProvider(), request.getBundle());
    }
}
