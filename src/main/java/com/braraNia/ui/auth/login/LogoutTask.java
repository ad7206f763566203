/*
 * Logs the user out as an AsyncTask in three stages. On the UI thread, onPreExecute shows a
 * progress dialog, clears Glide's memory cache and broadcasts ACTION_LOGOUT. On the worker thread,
 * doInBackground calls the server logout and then wipes local state: database tables, photos,
 * caches, alarms, preferences, push subscriptions and chat sessions. onPostExecute dismisses the
 * dialog and passes the result to the listener. The result depends only on the server step, so a
 * failure during the local wipe is logged but still reports success.
 */
package com.braraNia.ui.auth.login;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quickblox.auth.QBAuth;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.messages.services.SubscribeService;
import com.braraNia.R;
import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.database.ChatDao;
import com.braraNia.database.QbUserTableDao;
import com.braraNia.database.StatementsDao;
import com.braraNia.database.UserDao;
import com.braraNia.database.UserPlacesSearchDao;
import com.braraNia.database.XmppConfigurationDao;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.QuickBoxChatHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.ZifyConstants;

import java.lang.ref.WeakReference;
import java.util.Set;

public class LogoutTask extends AsyncTask<Void, Void, Boolean> {

  /**
   * Called on the UI thread from onPostExecute with the value doInBackground returned.
   */
  public interface OnPostLogoutListener {
    void onPostLogout(boolean success);
  }

  private static final String TAG = "LogoutTask";

  private final OnPostLogoutListener listener;
  /**
   * Held weakly so the task does not keep the Activity alive; every get() may return null once the
   * Activity is collected, and a null here makes the cleanup block throw and stop early.
   */
  private WeakReference<Context> contextRef;

  private ProgressDialog progressDialog;

  public LogoutTask(Activity context, OnPostLogoutListener listener) {
    super();
    this.contextRef = new WeakReference<>(context);
    this.listener = listener;
  }

  @Override
  protected void onPreExecute() {
    // A failure creating or showing the dialog is swallowed, so the logout broadcast below still
    // goes out.
    try {
      progressDialog = UiUtils.createProgressDialog(contextRef.get(),
          contextRef.get().getApplicationContext().getString(R.string.please_wait_progress));

      if (progressDialog != null) {
        progressDialog.show();
      }
      // Glide requires clearMemory on the main thread, while clearDiskCache must run off it; that
      // is why the disk cache is cleared in doInBackground instead.
      Glide.get(contextRef.get()).clearMemory();
    }catch (Throwable e){}

    // Uses the application context, so the broadcast does not depend on the Activity still
    // existing.
    BroadcastNotifier.getInstance(ZifyApplication.getInstance().getApplicationContext()).broadcast(ZifyConstants.ACTION_LOGOUT);
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    boolean success = false;
    Thread.currentThread().setName(TAG);
    // With no cached user, nothing is cleared and the task reports false.
    User user = ZifyApplication.getInstance().getUserFromCache();
    if(user != null) {
      try {
        // The flag is sent as text, for example "1" for a global user and "0" otherwise; the call
        // is executed synchronously on this worker thread.
        UserApiManager.getInstance().getUserAuthApi()
                .logoutUser(user.getUserToken(), String.valueOf(user.isGlobal() ? 1 : 0)).execute();
      } catch (Exception e) {

      } catch (Throwable e) {
        LogUtils.LOGE(TAG, "Throwable ", e);
        return false;
      }
      // Reached when the call returns or throws an Exception, because that catch is empty; only a
      // non-Exception Throwable returns false before any local data is touched.
      success = true;

      // One catch covers every step below, so the first step that throws skips all later ones
      // while success stays true.
      try {
        // The Facebook SDK is initialized here so that LoginManager.logOut further down can run.
        FacebookSdk.sdkInitialize(contextRef.get().getApplicationContext());

        UserDao userDao = new UserDao(contextRef.get());
        userDao.delete("User", null, null);
        userDao.delete("UserDocs", null, null);
        userDao.delete("DriverProfile", null, null);

        StatementsDao statementsDao = new StatementsDao(contextRef.get());
        statementsDao.delete("Statements", null, null);
        UserPlacesSearchDao userPlacesSearchDao = new UserPlacesSearchDao(contextRef.get());
        userPlacesSearchDao.delete("UserPlacesSearch", null,null);

        LoginManager.getInstance().logOut();

        ProfilePhotoHelper.getInstance().deletePhoto(contextRef.get(), ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        ProfilePhotoHelper.getInstance().deletePhoto(contextRef.get(), ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_VEHICLE);
        ProfilePhotoHelper.getInstance().deletePhoto(contextRef.get(), ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_IDCARD);

        XmppConfigurationDao xmppConfigurationDao = new XmppConfigurationDao(contextRef.get());
        xmppConfigurationDao.delete("XmppConfiguration", null, null);


        //clear Glide Caches
        Glide.get(contextRef.get()).clearDiskCache();

        //clear lru cache
        ZifyApplication.getInstance().getUserCache().evictAll();
        ZifyApplication.getInstance().getBundleCache().evictAll();
        ZifyApplication.getInstance().getQbUserCache().evictAll();
        ZifyApplication.getInstance().getFirebaseUserCache().evictAll();
        ZifyApplication.getInstance().getGlobalizaitonPropCache().evictAll();

        // Alarm cancellation matches on intent equality, so this intent, request code 0 and flags
        // 0 must match those used when the reminder was scheduled.
        SyncUtils.removeSyncAdapter(contextRef.get());
        AlarmManager alarmManager = (AlarmManager) contextRef.get().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(contextRef.get(), RemindAgainService.class);
        PendingIntent pendingIntent  = PendingIntent.getService(contextRef.get().getApplicationContext(), 0 , intent, 0);
        alarmManager.cancel(pendingIntent);

        //cancel trip reminder alarms for drives stored in Preferences
        try {
          // Each stored drive id is parsed as the alarm request code, for example "42" becomes 42;
          // a non-numeric entry throws, ending this loop without stopping the outer cleanup.
          Set<String> upcomingRides = SharedprefClass.getDriveList(contextRef.get());
          if (upcomingRides != null) {
            for (String uprModel : upcomingRides) {
              Bundle data = new Bundle();
              alarmManager.cancel(new DriveNotifier().getAlarmIntent(Integer.parseInt(uprModel),
                      "com.braraNia.backend.broadcastreceivers.TRIP_REMINDER", ZifyApplication.getInstance().getApplicationContext(), data));
            }
            upcomingRides.clear();
          }
        } catch (Exception e){}

        SharedPreferences sp = PreferenceManager.
                getDefaultSharedPreferences(contextRef.get().getApplicationContext());
        final SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously, so the default preferences are empty before the later
        // sign-out steps run.
        editor.clear();
        editor.commit();

        // This is a blocking call and belongs on this worker thread.
        FirebaseInstanceId.getInstance().deleteInstanceId();

        SubscribeService.subscribeToPushes(contextRef.get(), false);
        SubscribeService.unSubscribeFromPushes(contextRef.get());

        ChatDao chatDao = new ChatDao(contextRef.get());
        chatDao.deleteAllChatMessages();
        chatDao.deleteAllConversations();

        QbUserTableDao qbUserTableDao = new QbUserTableDao(contextRef.get());
        qbUserTableDao.deleteQbUser();
        try {
          // If deleting the session fails with QBResponseException, the two session preference
          // files named after the package are cleared directly.
          QBAuth.deleteSession()
              .perform();
        }catch (QBResponseException e){
          contextRef.get().getSharedPreferences(contextRef.get().getApplicationContext().getPackageName() + ".com.quickblox.auth.session.b", Context.MODE_PRIVATE).edit().clear().commit();
          contextRef.get().getSharedPreferences(contextRef.get().getApplicationContext().getPackageName() + ".com.quickblox.auth.session.a", Context.MODE_PRIVATE).edit().clear().commit();
        }
        // The in-memory chat users are cleared only after their stored sessions above.
        ZifyApplication.getInstance().setQbUser(null);
        ZifyApplication.getInstance().setFirebaseUser(null);
        FirebaseChatHelper.getInstance().unsubscribeFCM();
        FirebaseChatHelper.getInstance().logOutFirebase();

        QuickBoxChatHelper.getInstance().logoutFromQb();

        Freshchat.resetUser(contextRef.get().getApplicationContext());
      } catch (Throwable e) {
        LogUtils.LOGE(TAG, "Throwable ", e);
      }

    }

    return success;
  }

  @Override
  protected void onPostExecute(Boolean success) {
    try {
      // The dialog is null if creation failed; the try covers a window that is already gone when
      // dismissing.
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }catch (Throwable e){

    }

    // Let the listener know.
    if (listener != null) {
      listener.onPostLogout(success);
    }
  }

}
