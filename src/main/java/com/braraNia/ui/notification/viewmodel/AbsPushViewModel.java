/*
 * Base for push-notification view models: it holds the received PushDataModel and turns its ride
 * details into styled notification text. Subclasses supply the title and content through BaseModel
 * and can call createSrcDestInboxStyle, which builds one bold-labelled line for the source and one
 * for the destination through getSpannedForInboxStyle.
 */
package com.braraNia.ui.notification.viewmodel;

import android.graphics.Typeface;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.ZifyApplication;

/**
 * <CODE>ViewModel</CODE> for {@link PushDataModel}, building the texts and styles of push notifications.
 *
 */

public abstract class AbsPushViewModel implements BaseModel {

  /**
   * One bold span shared by every label this class styles.
   */
  private final static StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

  protected final PushDataModel responseModel;

  protected AbsPushViewModel(PushDataModel model) {
    responseModel = model;
  }

  protected SpannableStringBuilder getSpannedForInboxStyle(CharSequence preText,
                                                           CharSequence dynText) {
    SpannableStringBuilder srcSpan = new SpannableStringBuilder(preText);
    // The span is set before the append and is EXCLUSIVE_EXCLUSIVE, so it covers only preText and
    // does not grow over appended text: a 6-character label stays bold over 0 to 6, while the
    // space and address after it stay plain.
    srcSpan.setSpan(boldSpan, 0, srcSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    srcSpan.append(" ").append(dynText);

    return srcSpan;
  }


  public NotificationCompat.InboxStyle createSrcDestInboxStyle() {
    CharSequence srcChars =
            getSpannedForInboxStyle(ZifyApplication.getInstance().getString(R.string.trips_lbl_source),
                    responseModel.getRideDetails().getSrcAddress());
    CharSequence destChars =
            getSpannedForInboxStyle(ZifyApplication.getInstance().getString(R.string.trips_lbl_dest),
                    responseModel.getRideDetails().getDestAddress());
    final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
    style.addLine(srcChars).addLine(destChars);
    return style;
  }

}
