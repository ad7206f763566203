/*
 * Ride-request notifications take their title from a string resource named by the push title,
 * formatted with the rider's first name; the body is the raw message, and the expanded view lists
 * source and destination. addActions attaches Decline and Accept buttons that send the
 * notification id and push model to PushActionsService. getLargeIcon downloads the rider's photo
 * or falls back to a default avatar, and crops the result to a circle either way.
 */
package com.braraNia.ui.notification.viewmodel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.gcm.PushActionsService;
import com.braraNia.gcm.ZifyGcmListenerService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.notification.util.NotificationCompatHelper;
import com.braraNia.utils.UiUtils;

import java.util.ArrayList;

public class RideRequestModel extends AbsPushViewModel {

  /**
   * Application context taken once in the constructor and used for all string and resource
   * lookups.
   */
  private final Context appContext;

  public RideRequestModel(PushDataModel model) {
    super(model);
    this.appContext = ZifyApplication.getInstance();
  }

  public static void addActions(@NonNull Context context, int notificationId, PushDataModel dataModel,
                                NotificationCompatHelper.Builder builder) {

    final ArrayList<NotificationCompat.Action> actions = new ArrayList<>(2);

    // One Intent serves both actions and carries the notification id, type 1 and the whole push
    // model as extras.
    Intent declineRequestServiceWithId = new Intent(context, PushActionsService.class);
    declineRequestServiceWithId.setAction("com.braraNia.rejectRide");
    declineRequestServiceWithId.putExtra("com.braraNia.notification_id", notificationId);
    declineRequestServiceWithId.putExtra("com.braraNia.notification_type", 1);
    declineRequestServiceWithId.putExtra("com.braraNia.pushModel", dataModel);

    // notificationId doubles as the PendingIntent request code.
    PendingIntent declinePi = PendingIntent.getService(context, notificationId, declineRequestServiceWithId, PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationCompat.Action declineAction = new NotificationCompat.Action(R.drawable.ic_action_reject, context.getString(R.string.decline), declinePi);
    actions.add(declineAction);

    // Changing the action after declinePi is built makes this intent differ under
    // Intent.filterEquals. acceptPi is therefore a separate PendingIntent, not an update of
    // declinePi, even though both use the same request code.
    declineRequestServiceWithId.setAction("com.braraNia.accpetRide");

    PendingIntent acceptPi = PendingIntent.getService(context, notificationId, declineRequestServiceWithId, PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationCompat.Action acceptAction = new NotificationCompat.Action(R.drawable.ic_notif_done, context.getString(R.string.acccept), acceptPi);
    actions.add(acceptAction);

    builder.addFirstAction(declineAction).addSecondAction(acceptAction);
  }


  @Override
  public String createContentText() {
    return responseModel.getMessage();
  }

  @Override
  public String createTitleText() {
    //response title holds a string resource name like some_title, resolved here to the actual title
    final String titleStrRef = responseModel.getTitle();
    // getIdentifier returns 0 when no string has that name, and getString then throws
    // Resources.NotFoundException.
    int titleId = appContext.getResources().getIdentifier(titleStrRef, "string", appContext.getPackageName());
    final String firstName = responseModel.getRiderProfile().getFirstName();
    // The title resource takes the first name as its single format argument.
    return appContext.getString(titleId, firstName);
  }

  public String createTickerText() {
    return appContext.getString(R.string.ride_req_from_title);
  }

  public NotificationCompat.InboxStyle createInboxStyle() {

    CharSequence srcChars =
            getSpannedForInboxStyle(appContext.getString(R.string.trips_lbl_source),
                    responseModel.getRideDetails().getSrcAddress());
    CharSequence destChars =
            getSpannedForInboxStyle(appContext.getString(R.string.trips_lbl_dest),
                    responseModel.getRideDetails().getDestAddress());
    final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
    style.addLine(srcChars).addLine(destChars);
    return style;
  }


  public Bitmap getLargeIcon(Context context) {
    Bitmap bitmap;
    // An empty or null URL skips the download and goes straight to the default avatar.
    if(!TextUtils.isEmpty(responseModel.getRiderProfile().getProfileImageURL())) {
      final String filePath = ZifyGcmListenerService.downloadAndGetImagePath(responseModel.getRiderProfile().getProfileImageURL(), context);
      // Records on the shared push model that an image exists and where the downloaded file is
      // stored.
      responseModel.setHasImage("1");
      responseModel.setImagePath(filePath);
      bitmap = BitmapFactory.decodeFile(filePath);
    } else {
      bitmap = null;
    }

    // decodeFile returns null when the file can't be decoded, so a path that yields no image also
    // ends with the default avatar.
    if(bitmap == null) {
      Drawable avatar  = ContextCompat.getDrawable(context,R.drawable.default_user_grey_background);
      bitmap = UiUtils.getCircularBitmap(UiUtils.drawableToBitmap(avatar));
    } else {
      bitmap = UiUtils.getCircularBitmap(bitmap);
    }
    return bitmap;
  }
}
