// Stand-in for QuickBlox's Performer: one request to the local QuickBlox store, run on the calling
// thread by perform(), or run with its answer posted to the main looper by performAsync().
package com.quickblox.core.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

public final class Performer<T> {

    /**
     * The work of one request.
     */
    public interface Job<T> {
        T run() throws QBResponseException;
    }

    private final Job<T> job;

    public Performer(Job<T> job) {
        this.job = job;
    }

    public T perform() throws QBResponseException {
        return job.run();
    }

    public void performAsync(final QBEntityCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final T result = job.run();
            main.post(() -> callback.onSuccess(result, new Bundle()));
        } catch (final QBResponseException e) {
            main.post(() -> callback.onError(e));
        }
    }
}
