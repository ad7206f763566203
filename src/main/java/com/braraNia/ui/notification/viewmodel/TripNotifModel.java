/*
 * Trip-update notifications use the push title and message as names of string resources, resolve
 * them, and then format them with arguments chosen by the push sub-category. The expanded view
 * adds the departure day and time below the source and destination lines from the base class.
 * getSubText shows the rider's first name.
 */
package com.braraNia.ui.notification.viewmodel;

import android.support.v4.app.NotificationCompat;

import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.Utils;

/**
 * Wrapper model for trip notification messages.
 *
 */
public class TripNotifModel extends AbsPushViewModel {

  private final ZifyApplication appContext;

  public TripNotifModel(PushDataModel responseModel) {
    super(responseModel);
    appContext = ZifyApplication.getInstance();
  }

  @Override
  public String createContentText() {
    final String messageStrRef = responseModel.getMessage();
    int messageID = appContext.getResources().getIdentifier(messageStrRef, "string", appContext.getPackageName());
    // This is parsed for every sub-category, though only 4, 6 and 7 pass it on.
    String dateTime = Utils.parseISODateForDayTime(appContext, responseModel.getRideDetails().getDepartureTime());
    String content;

    // The sub-category picks the format arguments. 4, 6 and 7 take the first name and departure
    // time, 5 takes only the first name, 8 takes the first name twice, and 9 takes the first name,
    // the cached currency and the ride amount. Any other value skips formatting and returns the
    // message as received.
    switch (responseModel.getSubCategory()) {
      case 4:
        content = appContext.getString(messageID,
                responseModel.getRiderProfile().getFirstName(),
                dateTime);
        break;
      case 5:
        content = appContext.getString(messageID,
                responseModel.getRiderProfile().getFirstName());
        break;
      case 6:
        content = appContext.getString(messageID,
                responseModel.getRiderProfile().getFirstName(),
                dateTime);
        break;
      case 7:
        content = appContext.getString(messageID,
                responseModel.getRiderProfile().getFirstName(),
                dateTime);
        break;
      case 8:
        content = appContext.getString(messageID,
                responseModel.getRiderProfile().getFirstName(),
                responseModel.getRiderProfile().getFirstName());
        break;
      case 9:
        content = appContext.getString(messageID,
                responseModel.getRiderProfile().getFirstName(),
                ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrency(),
                responseModel.getRideDetails().getAmount());
        break;
      default:
        content = responseModel.getMessage();
        break;
    }
    return content;
  }

  @Override
  public String createTitleText() {
    //response title holds a string resource name like some_title, resolved here to the actual title
    final String titleStrRef = responseModel.getTitle();
    // An unknown name gives id 0, and getString throws on it.
    int titleId = appContext.getResources().getIdentifier(titleStrRef, "string", appContext.getPackageName());
    final String firstName = responseModel.getRiderProfile().getFirstName();
    return appContext.getString(titleId, firstName);
  }

  @Override
  public NotificationCompat.InboxStyle createSrcDestInboxStyle() {
    // The base style already holds the source and destination lines, so the date becomes the third
    // line.
    NotificationCompat.InboxStyle style = super.createSrcDestInboxStyle();
    CharSequence dateTime = Utils.parseISODateForDayTime(appContext,
            responseModel.getRideDetails().getDepartureTime());
    style.addLine(dateTime);
    return style;
  }

  public String getSubText() {
    return responseModel.getRiderProfile().getFirstName();
  }
}
