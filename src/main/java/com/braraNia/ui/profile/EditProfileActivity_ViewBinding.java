/*
 * Connects EditProfileActivity's annotated fields to their views, wires three click handlers, and
 * undoes all of it on unbind. The constructor finds each required view by id in the source view,
 * which defaults to the window's decor view, and assigns it to the matching activity field. It
 * then installs debounced listeners that call setDateOfBirth, onSaveButtonClicked and
 * onFabClicked. unbind nulls those fields and listeners and may run only once.
 */
package com.braraNia.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * These clickable views are kept so unbind can remove their listeners.
   */
  private View saveButtonView;

  private View dobView;

  private View imageFabView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Using the decor view lets the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mSpinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'mSpinnerGender'", Spinner.class);
    target.mBloodGroupSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_bloodGroup, "field 'mBloodGroupSpinner'", Spinner.class);
    target.mProfilePhotoHeaderImV = Utils.findRequiredViewAsType(source, R.id.edit_profile_profileimage, "field 'mProfilePhotoHeaderImV'", ImageView.class);
    target.mFinalProfileHeader = Utils.findRequiredViewAsType(source, R.id.final_profile_header, "field 'mFinalProfileHeader'", RelativeLayout.class);
    target.mDefaultProfileHeader = Utils.findRequiredViewAsType(source, R.id.default_profile_header, "field 'mDefaultProfileHeader'", RelativeLayout.class);
    target.editProfileCompanyName = Utils.findRequiredViewAsType(source, R.id.editProfileCompanyName, "field 'editProfileCompanyName'", EditText.class);
    target.editProfileCompanyEmail = Utils.findRequiredViewAsType(source, R.id.editProfileCompanyEmail, "field 'editProfileCompanyEmail'", EditText.class);
    target.editProfileEmergencyContact = Utils.findRequiredViewAsType(source, R.id.editProfileEmergencyContact, "field 'editProfileEmergencyContact'", EditText.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    // The date-of-birth label is both a bound field and a click target, so it is found once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.profile_dob_tv, "field 'mDobTv' and method 'setDateOfBirth'");
    target.mDobTv = Utils.castView(view, R.id.profile_dob_tv, "field 'mDobTv'", TextView.class);
    dobView = view;
    // Debounced listeners drop a click that arrives before the previous one has been handled, so
    // the dialog, the upload and the chooser each open only once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDateOfBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saveProfile, "method 'onSaveButtonClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_prof_image_fab, "method 'onFabClicked'");
    imageFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerGender = null;
    target.mBloodGroupSpinner = null;
    target.mProfilePhotoHeaderImV = null;
    target.mFinalProfileHeader = null;
    target.mDefaultProfileHeader = null;
    target.editProfileCompanyName = null;
    target.editProfileCompanyEmail = null;
    target.editProfileEmergencyContact = null;
    target.mAppBar = null;
    target.mDobTv = null;

    // Listeners are removed so the views no longer reference the activity.
    dobView.setOnClickListener(null);
    dobView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    imageFabView.setOnClickListener(null);
    imageFabView = null;
  }
}
