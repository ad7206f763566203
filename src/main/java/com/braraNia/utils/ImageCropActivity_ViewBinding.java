/*
 * Connects ImageCropActivity's view fields and click handlers to its layout, and undoes that in
 * unbind. The one-argument constructor searches the window's decor view. The constructor fills the
 * crop view and done button fields and routes clicks on done and on the two rotate buttons to the
 * activity's methods. The view references kept here exist so that unbind can detach those
 * listeners.
 */
package com.braraNia.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.braraNia.R;

public class ImageCropActivity_ViewBinding implements Unbinder {
  private ImageCropActivity target;

  private View doneView;
  private View rotateLeftView;
  private View rotateRightView;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    this.target = target;

    View view;
    target.mCroppedImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCroppedImageView'", CropImageView.class);
    // A missing id throws at bind time, with the quoted field and method names in the message.
    view = Utils.findRequiredView(source, R.id.done, "field 'mDone' and method 'onClick'");
    target.mDone = Utils.castView(view, R.id.done, "field 'mDone'", ImageButton.class);
    doneView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap does not start two crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_crop_rotateleft, "method 'rotateLeft'");
    rotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_crop_rotateright, "method 'rotateRight'");
    rotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCroppedImageView = null;
    target.mDone = null;

    doneView.setOnClickListener(null);
    doneView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
  }
}
