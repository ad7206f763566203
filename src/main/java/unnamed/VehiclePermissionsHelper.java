/*
 * Opens the vehicle screen's photo source only once both external storage permissions are held;
 * when they are not, it asks for them with request code 0. The activity passes its permission
 * results to onRequestPermissionsResult. That method opens the source on a full grant. On a
 * refusal it reports never-ask-again when no rationale is to be shown, and a plain denial when one
 * is.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission dispatcher of {@link VehicleDetailsActivity}, in the style PermissionsDispatcher
 * generates.
 */
public final class VehiclePermissionsHelper {
  private static final int REQUEST_OPENPHOTOSOURCE = 0;

  private static final String[] PERMISSION_OPENPHOTOSOURCE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private VehiclePermissionsHelper() {
  }

  public static void openPhotoSourceWithPermissionCheck(@NonNull VehicleDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPHOTOSOURCE)) {
      target.openPhotoSource();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTOSOURCE, REQUEST_OPENPHOTOSOURCE);
    }
  }

  public static void onRequestPermissionsResult(@NonNull VehicleDetailsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPHOTOSOURCE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openPhotoSource();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHOTOSOURCE)) {
          target.onStoragePermissionNeverAskAgain();
        } else {
          target.onStoragePermissionDenied();
        }
      }
      break;
      // Results for other request codes run no callback.
      default:
      break;
    }
  }
}
