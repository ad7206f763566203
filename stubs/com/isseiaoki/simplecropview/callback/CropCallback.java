// Stand-in for SimpleCropView's CropCallback: handed the cropped bitmap before it is saved.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {

    void onSuccess(Bitmap cropped);

    void onError();
}
