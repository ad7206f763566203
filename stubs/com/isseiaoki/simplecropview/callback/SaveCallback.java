// Stand-in for SimpleCropView's SaveCallback: told where the cropped image was saved, or that it
// could not be.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {

    void onSuccess(Uri outputUri);

    void onError();
}
