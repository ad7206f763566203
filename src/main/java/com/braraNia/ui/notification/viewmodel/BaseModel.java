package com.braraNia.ui.notification.viewmodel;

/**
 * <CODE>Base</CODE> interface for notification models, see <CODE>AbsPushViewModel</CODE>
 * <p/>
 */

public interface BaseModel {

  /**
   * Body text shown under the notification title.
   */
  String createContentText();

  /**
   * Title line of the notification.
   */
  String createTitleText();

}
