/*
 * Wraps one form-encoded POST that fetches notifications using a caller-built field map; the
 * client is built on the first request, not in init.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.NotificationsModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NotificationApiManager extends BaseHttpAPIManager {

 NotificationApi notificationApi;

 /**
  * Does not call super.init(), and createNotificationApi has no body, so the proxy exists only
  * after getNotificationApi runs.
  */
 @Override protected void init() {
  createNotificationApi();
 }

 public NotificationApi getNotificationApi() {
  if (notificationApi == null) {
   notificationApi = createApi(NotificationApi.class);
  }
  return notificationApi;
 }

 public void createNotificationApi() {
 }

 public interface NotificationApi {
  @FormUrlEncoded @POST("user/getNotifications.htm") Call<NotificationsModel> fetchPendingNotifications(
          @FieldMap HashMap<String, String> params);
 }
}
