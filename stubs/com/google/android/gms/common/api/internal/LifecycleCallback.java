// Stand-in for Google Play services' LifecycleCallback: play-services-tasks subclasses it to drop
// Activity-scoped task listeners when the Activity stops. Callbacks are kept per Activity and
// told of onStop through the Application's activity lifecycle callbacks.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {

    private static final Map<Activity, ActivityLifecycleFragment> fragments = new WeakHashMap<>();

    protected final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        this.mLifecycleFragment = fragment;
    }

    protected static LifecycleFragment getFragment(Activity activity) {
        synchronized (fragments) {
            ActivityLifecycleFragment fragment = fragments.get(activity);
            if (fragment == null) {
                fragment = new ActivityLifecycleFragment(activity);
                fragments.put(activity, fragment);
            }
            return fragment;
        }
    }

    public void onStop() {
    }

    private static final class ActivityLifecycleFragment implements LifecycleFragment {

        private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

        ActivityLifecycleFragment(final Activity activity) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStopped(Activity stopped) {
                    if (stopped == activity) {
                        for (LifecycleCallback callback : callbacks.values()) {
                            callback.onStop();
                        }
                    }
                }

                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) {
                        // Callbacks are dropped here without being told, whereas Play services'
                        // fragment calls each one's onDestroy.
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        synchronized (fragments) {
                            fragments.remove(activity);
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            });
        }

        @Override
        public void addCallback(String key, LifecycleCallback callback) {
            // A repeated key silently replaces the earlier callback, whereas Play services'
            // fragment throws IllegalArgumentException for a tag already added.
            callbacks.put(key, callback);
        }

        @Override
        public <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> callbackClass) {
            return callbackClass.cast(callbacks.get(key));
        }
    }
}
