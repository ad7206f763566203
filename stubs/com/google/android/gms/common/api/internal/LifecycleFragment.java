// Stand-in for Google Play services' LifecycleFragment: what the real play-services-tasks classes
// call to tie listeners to an Activity's lifecycle.
package com.google.android.gms.common.api.internal;

public interface LifecycleFragment {

    void addCallback(String key, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> callbackClass);
}
