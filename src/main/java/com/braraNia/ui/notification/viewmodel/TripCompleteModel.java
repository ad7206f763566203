package com.braraNia.ui.notification.viewmodel;

import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.ZifyApplication;

public class TripCompleteModel extends AbsPushViewModel {

  private final ZifyApplication appContext;

  public TripCompleteModel(PushDataModel pushDataModel) {
    super(pushDataModel);
    appContext = ZifyApplication.getInstance();
  }

  @Override
  public String createTitleText() {
    //response title holds a string resource name like some_title, resolved here to the actual title
    final String titleStrRef = responseModel.getTitle();
    // 0 for an unknown name, which makes the getString call throw Resources.NotFoundException.
    int titleId = appContext.getResources().getIdentifier(titleStrRef, "string", appContext.getPackageName());
    final String firstName = responseModel.getRiderProfile().getFirstName();
    return appContext.getString(titleId, firstName);
  }

  @Override
  public String createContentText() {
    //response message holds a string resource name; falls back to the raw message if formatting fails
    String msgTmpl = responseModel.getMessage();
    // 0 when no string resource has this name.
    int messageId = appContext.getResources().getIdentifier(msgTmpl, "string", appContext.getPackageName());
    try {
      // Format arguments go in this order: first name, currency, amount. The resource must use
      // them in that order.
      msgTmpl = appContext.getString(messageId,
              responseModel.getRiderProfile().getFirstName(),
              ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrency(),
              responseModel.getRideDetails().getAmount());
    } catch (Throwable th) {

    }
    // When anything above throws, such as id 0 or a missing profile or currency, this is still the
    // raw message field.
    return msgTmpl;
  }
}
