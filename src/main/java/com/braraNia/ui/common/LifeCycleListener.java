/*
 * Singleton set of activity-lifecycle callbacks that tracks started activities by class name to
 * tell whether the app is in the foreground. Each start records the activity and clears all
 * notifications. Each stop removes one entry, and when none remain it stops the location and chat
 * services, which BaseActivity starts again on its next start. It takes effect only after being
 * registered as the Application's lifecycle callbacks.
 */
package com.braraNia.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.manager.LifecycleListener;
import com.braraNia.services.ZifyChatService;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.notification.util.NotificationCompatHelper;
import com.braraNia.utils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifeCycleListener implements Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = LifecycleListener.class.getSimpleName();
    private static final LifeCycleListener INSTANCE = new LifeCycleListener();
    /**
     * Copy-on-write list, so isAppinForeground can read it without a lock; it can hold the same
     * name twice when two instances of one activity are started, and each stop removes only one
     * occurrence.
     */
    private final CopyOnWriteArrayList<String> startedActivities = new CopyOnWriteArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Notifications are dismissed whenever any activity starts.
        startedActivities.add(activity.getLocalClassName());
        new NotificationCompatHelper(activity.getApplicationContext()).dismissAllNotifications();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.LOGI(LOG_TAG, "Activity removed " + activity.getLocalClassName());
        // When screen A opens screen B, B starts before A stops, so the list never empties and the
        // services keep running.
        startedActivities.remove(activity.getLocalClassName());
        if (startedActivities.isEmpty()) {
            //app going in background

            activity.stopService(new Intent(activity, ZifyLocationService.class));
            activity.stopService(new Intent(activity, ZifyChatService.class));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public boolean isAppinForeground() {
        // True while at least one started activity has not yet stopped.
        return startedActivities.size() > 0;
    }

    public static LifeCycleListener getInstance() {
        return INSTANCE;
    }
}
