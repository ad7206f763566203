/*
 * Connects FragmentIdCardUpload's fields and click handlers to the views under a given root. The
 * constructor finds each required view by id, casts it to the field's type and assigns it. The tap
 * box, the upload button and the edit button also get debounced listeners that call
 * choosePhotoModeClick or onUploadBtnClicked. Those three views are kept so unbind can remove
 * their listeners after clearing every field, and unbind may run only once.
 */
package com.braraNia.ui.auth.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class FragmentIdCardUpload_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FragmentIdCardUpload target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View uploadBoxView;

  private View uploadButtonView;

  private View editLayoutView;

  @UiThread
  public FragmentIdCardUpload_ViewBinding(final FragmentIdCardUpload target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted description appears in that error message.
    target.mICardSpinner = Utils.findRequiredViewAsType(source, R.id.i_card_type_spinner, "field 'mICardSpinner'", Spinner.class);
    // The tap box is both a field and a click target, so the lookup and cast are split and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tap_to_upload, "field 'mUploadBox' and method 'choosePhotoModeClick'");
    target.mUploadBox = Utils.castView(view, R.id.tap_to_upload, "field 'mUploadBox'", LinearLayout.class);
    uploadBoxView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so a quick double tap does not open the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhotoModeClick();
      }
    });
    target.mIdCardImv = Utils.findRequiredViewAsType(source, R.id.id_card_imv, "field 'mIdCardImv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_idcard_btn, "field 'mUploadBtn' and method 'onUploadBtnClicked'");
    target.mUploadBtn = Utils.castView(view, R.id.upload_idcard_btn, "field 'mUploadBtn'", Button.class);
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadBtnClicked();
      }
    });
    // The edit button shares choosePhotoModeClick with the tap box, so both start the same photo
    // flow.
    view = Utils.findRequiredView(source, R.id.edit_layout, "field 'mEditLayout' and method 'choosePhotoModeClick'");
    target.mEditLayout = Utils.castView(view, R.id.edit_layout, "field 'mEditLayout'", ImageButton.class);
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhotoModeClick();
      }
    });
    target.mPostUploadLayoutRL = Utils.findRequiredViewAsType(source, R.id.post_upload_layout, "field 'mPostUploadLayoutRL'", RelativeLayout.class);
    target.preUploadLayout = Utils.findRequiredViewAsType(source, R.id.pre_upload_layout, "field 'preUploadLayout'", RelativeLayout.class);
    target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_id_card_download, "field 'mDownloadProgressBar'", ProgressBar.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.id_card_spinner_rl, "field 'spinnerLayout'", RelativeLayout.class);
    target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.id_card_upload_progress_bar, "field 'uploadProgressBar'", ProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.top_label, "field 'topLabel'", TextView.class);
    target.idCardUploadedType = Utils.findRequiredViewAsType(source, R.id.type_of_idcard_postupload, "field 'idCardUploadedType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIdCardUpload target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so code in the fragment that runs after unbind sees null views.
    target.mICardSpinner = null;
    target.mUploadBox = null;
    target.mIdCardImv = null;
    target.mUploadBtn = null;
    target.mEditLayout = null;
    target.mPostUploadLayoutRL = null;
    target.preUploadLayout = null;
    target.mDownloadProgressBar = null;
    target.spinnerLayout = null;
    target.uploadProgressBar = null;
    target.coordinatorLayout = null;
    target.topLabel = null;
    target.idCardUploadedType = null;

    // Removing the listeners drops the views' references back to the fragment through the click
    // handlers.
    uploadBoxView.setOnClickListener(null);
    uploadBoxView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
  }
}
