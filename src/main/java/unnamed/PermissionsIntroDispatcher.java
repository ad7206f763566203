/*
 * Runs the intro screen's location action once both coarse and fine location are held; when they
 * are not, it asks for them with request code 0. The activity must pass its permission results to
 * onRequestPermissionsResult, which repeats the action only when verifyPermissions accepts the
 * grant results.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.braraNia.ui.intro.permissions.PermissionsIntroActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher of {@link PermissionsIntroActivity}, in the style PermissionsDispatcher
 * generates. The screen has no denial method, so a refusal leaves it as it is.
 */
public final class PermissionsIntroDispatcher {
  private static final int REQUEST_ONLOCATIONPERMISSIONGRANTED = 0;

  private static final String[] PERMISSION_ONLOCATIONPERMISSIONGRANTED = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private PermissionsIntroDispatcher() {
  }

  public static void requestLocationPermission(@NonNull PermissionsIntroActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
      target.onLocationPermissionGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED);
    }
  }

  public static void onRequestPermissionsResult(@NonNull PermissionsIntroActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONLOCATIONPERMISSIONGRANTED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onLocationPermissionGranted();
      }
      break;
      // Any code other than 0 belongs to another request on the activity and produces no callback.
      default:
      break;
    }
  }
}
