/*
 * Looks up CurrentDriveActivity's views by id, writes them into its fields, and routes clicks on
 * the drive button, the arrow handle and the SOS icon to the activity's methods. All lookups run
 * in the constructor, so the fields are filled only once the binding is created. unbind nulls the
 * fields, removes the three listeners and may run only once.
 */
package com.braraNia.ui.driveride;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LocationErrorLayout;
import com.braraNia.ui.widgets.ButtonWithSubText;

public class CurrentDriveActivity_ViewBinding implements Unbinder {
  private CurrentDriveActivity target;

  private View viewCurrentDriveBtn;

  private View viewHandle;

  private View viewSos;

  @UiThread
  public CurrentDriveActivity_ViewBinding(CurrentDriveActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentDriveActivity_ViewBinding(final CurrentDriveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in the error message.
    target.mRiderDetailsHoriz = Utils.findRequiredViewAsType(source, R.id.driver_details_horizontal, "field 'mRiderDetailsHoriz'", RecyclerView.class);
    target.mridersDetailsVertical = Utils.findRequiredViewAsType(source, R.id.driver_details_vertical, "field 'mridersDetailsVertical'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.currentDrive_btn, "field 'currentDriveBtn' and method 'startCurrentDrive'");
    // The same view both fills a field and gets a click listener, so it is also kept in
    // viewCurrentDriveBtn for unbind to clear.
    target.currentDriveBtn = Utils.castView(view, R.id.currentDrive_btn, "field 'currentDriveBtn'", ButtonWithSubText.class);
    viewCurrentDriveBtn = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread runs its
    // next posted task, so a quick double tap calls startCurrentDrive only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startCurrentDrive();
      }
    });
    // The disabled button is only stored and gets no listener.
    target.startDriveBtnDisabled = Utils.findRequiredViewAsType(source, R.id.currentDrive_btn_disabled, "field 'startDriveBtnDisabled'", Button.class);
    view = Utils.findRequiredView(source, R.id.curr_drive_arrow_handle, "field 'mHandle' and method 'onHandleClick'");
    target.mHandle = Utils.castView(view, R.id.curr_drive_arrow_handle, "field 'mHandle'", ImageButton.class);
    viewHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandleClick();
      }
    });
    target.locatonErrorLayout = Utils.findRequiredViewAsType(source, R.id.no_location_error, "field 'locatonErrorLayout'", LocationErrorLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.currdrive_container, "field 'container'", FrameLayout.class);
    // ivSOS both fills a field and triggers initSOS, so its view is kept in viewSos.
    view = Utils.findRequiredView(source, R.id.ivSOS, "field 'ivSOS' and method 'initSOS'");
    target.ivSOS = Utils.castView(view, R.id.ivSOS, "field 'ivSOS'", ImageView.class);
    viewSos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initSOS();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because the field is cleared before the activity's view fields are nulled.
    CurrentDriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRiderDetailsHoriz = null;
    target.mridersDetailsVertical = null;
    target.currentDriveBtn = null;
    target.startDriveBtnDisabled = null;
    target.mHandle = null;
    target.locatonErrorLayout = null;
    target.container = null;
    target.ivSOS = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    viewCurrentDriveBtn.setOnClickListener(null);
    viewCurrentDriveBtn = null;
    viewHandle.setOnClickListener(null);
    viewHandle = null;
    viewSos.setOnClickListener(null);
    viewSos = null;
  }
}
