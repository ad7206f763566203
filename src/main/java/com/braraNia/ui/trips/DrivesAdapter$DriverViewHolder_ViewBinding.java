/*
 * Looks up each view of one drive list row by resource id and stores it in the matching field of a
 * DrivesAdapter.DriverViewHolder. It also attaches click listeners that call the holder's handler
 * methods for five of those views. The constructor does all lookups and wiring in one pass. unbind
 * reverses it by nulling the holder's view fields and detaching the listeners, and it may run only
 * once per binding instance.
 */
package com.braraNia.ui.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrivesAdapter$DriverViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that
   * bindings were already cleared.
   */
  private DrivesAdapter.DriverViewHolder target;

  /**
   * The five View fields keep the clickable views so unbind can detach their listeners without
   * looking them up again.
   */
  private View cancelButtonView;

  private View viewMapView;

  private View startBtnView;

  private View tapToConnectView;

  private View shareDriveView;

  @UiThread
  public DrivesAdapter$DriverViewHolder_ViewBinding(final DrivesAdapter.DriverViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the row layout lacks the id or
    // the view has another type.
    target.srctext = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'srctext'", TextView.class);
    target.desttext = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'desttext'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    // Lookup and cast are split here because the same view both fills a field and receives a click
    // listener; the message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onDriveCancelled'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", ImageView.class);
    cancelButtonView = view;
    // The debouncing listener suppresses taps arriving in quick succession, so a double tap on
    // cancel reaches onDriveCancelled once instead of opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDriveCancelled();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewmap, "field 'viewMap' and method 'viewRoute'");
    target.viewMap = Utils.castView(view, R.id.viewmap, "field 'viewMap'", LinearLayout.class);
    viewMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'startDrive'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDrive();
      }
    });
    target.runningText = Utils.findRequiredViewAsType(source, R.id.running_text, "field 'runningText'", TextView.class);
    target.mDriveid = Utils.findRequiredViewAsType(source, R.id.drive_id, "field 'mDriveid'", TextView.class);
    target.tapToConnect = Utils.findRequiredViewAsType(source, R.id.taptoconnectTV, "field 'tapToConnect'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.taptoconnectLayout, "field 'taptoconnectLayout' and method 'tapToConnect'");
    target.taptoconnectLayout = Utils.castView(view, R.id.taptoconnectLayout, "field 'taptoconnectLayout'", LinearLayout.class);
    tapToConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapToConnect();
      }
    });
    // The separators are stored as plain Views, so no cast is applied.
    target.deleteBtnSeperator = Utils.findRequiredView(source, R.id.deletebutnseperator, "field 'deleteBtnSeperator'");
    target.startBtnSeperator = Utils.findRequiredView(source, R.id.startBtnSeperator, "field 'startBtnSeperator'");
    view = Utils.findRequiredView(source, R.id.share_drive, "field 'shareDrive' and method 'shareDrive'");
    target.shareDrive = Utils.castView(view, R.id.share_drive, "field 'shareDrive'", ImageView.class);
    shareDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareDrive();
      }
    });
    // List order is menuAvatar through menuAvatar4; loadRiderImages relies on slot i showing rider
    // i, and on the list having exactly four entries.
    target.riderImages = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.menuAvatar, "field 'riderImages'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.menuAvatar2, "field 'riderImages'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.menuAvatar3, "field 'riderImages'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.menuAvatar4, "field 'riderImages'", CircleImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivesAdapter.DriverViewHolder target = this.target;
    // A second unbind call throws instead of silently dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srctext = null;
    target.desttext = null;
    target.dateTime = null;
    target.cancelButton = null;
    target.viewMap = null;
    target.startBtn = null;
    target.runningText = null;
    target.mDriveid = null;
    target.tapToConnect = null;
    target.progressView = null;
    target.taptoconnectLayout = null;
    target.deleteBtnSeperator = null;
    target.startBtnSeperator = null;
    target.shareDrive = null;
    target.riderImages = null;

    // Detaching each listener drops the anonymous listener's captured reference to the holder, so
    // the row views no longer call into it.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    viewMapView.setOnClickListener(null);
    viewMapView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    tapToConnectView.setOnClickListener(null);
    tapToConnectView = null;
    shareDriveView.setOnClickListener(null);
    shareDriveView = null;
  }
}
