// Stand-in for QuickBlox's QBEntityCallback: the answer of an asynchronous request, delivered on
// the main looper.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public interface QBEntityCallback<T> {

    void onSuccess(T result, Bundle bundle);

    void onError(QBResponseException e);
}
