/*
 * Offer notifications show the push title and message unchanged. getBigPictureStyle sets the
 * expanded title and uses the launcher icon, decoded from the given context's resources, as the
 * large icon.
 */
package com.braraNia.ui.notification.viewmodel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;

/**
 * Represents notification for promotional offers.
 *
 */

public class OfferPushModel extends AbsPushViewModel {

  public OfferPushModel(PushDataModel model) {
    super(model);
  }

  @Override
  public String createContentText() {
    return responseModel.getMessage();
  }

  @Override
  public String createTitleText() {
    return responseModel.getTitle();
  }

  /**
   * Needs a Context with resources because the icon bitmap is decoded again on every call.
   */
  public NotificationCompat.BigPictureStyle getBigPictureStyle(Context appContext) {
    return new NotificationCompat.BigPictureStyle()
            .setBigContentTitle(createTitleText())
            .bigLargeIcon(BitmapFactory
                    .decodeResource(appContext.getResources(), R.mipmap.ic_launcher));
  }

}
