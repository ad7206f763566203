/*
 * Puts the screen's location and storage actions behind runtime permission checks. Each request
 * method calls the matching granted callback at once if every permission in its group is already
 * held; otherwise it opens the system dialog tagged with that group's request code. The activity
 * must pass its onRequestPermissionsResult call on to this class, and the code decides which
 * group's outcome is handled. For location, a permanent refusal is kept apart from a plain denial,
 * while any storage refusal is reported only as denied.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher of {@link PermissionDeniedActivity}, in the style PermissionsDispatcher
 * generates: asks for location or storage again and routes the answer to the screen's
 * {@code @NeedsPermission}, {@code @OnPermissionDenied} and {@code @OnNeverAskAgain} methods.
 */
public final class PermissionDeniedDispatcher {
  /**
   * Codes 0 and 1 tell the result handler which group an answer belongs to, so they must stay
   * different and match the switch cases below.
   */
  private static final int REQUEST_ONLOCATIONPERMISSIONGRANTED = 0;

  private static final String[] PERMISSION_ONLOCATIONPERMISSIONGRANTED = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_ONSTORAGEPERMISSIONGRANTED = 1;

  private static final String[] PERMISSION_ONSTORAGEPERMISSIONGRANTED = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PermissionDeniedDispatcher() {
  }

  public static void requestLocationPermission(@NonNull PermissionDeniedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
      target.onLocationPermissionGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED);
    }
  }

  public static void requestStoragePermission(@NonNull PermissionDeniedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONSTORAGEPERMISSIONGRANTED)) {
      target.onStoragePermissionGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONSTORAGEPERMISSIONGRANTED, REQUEST_ONSTORAGEPERMISSIONGRANTED);
    }
  }

  public static void onRequestPermissionsResult(@NonNull PermissionDeniedActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONLOCATIONPERMISSIONGRANTED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onLocationPermissionGranted();
      } else {
        // A refused request for which the system no longer wants a rationale shown means the user
        // chose not to be asked again, so the never-ask-again callback runs; otherwise a plain
        // denial is reported.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
          target.onLocationNeverAskAgain();
        } else {
          target.onLocationPermissionDenied();
        }
      }
      break;
      case REQUEST_ONSTORAGEPERMISSIONGRANTED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onStoragePermissionGranted();
      } else {
        target.onStoragePermissionDenied();
      }
      break;
      // Result codes from any other request on the same activity run no callback.
      default:
      break;
    }
  }
}
