/*
 * Binds the sign-up screen's widgets into SignUpActivity's fields and routes their focus, click
 * and check events to its handler methods. The constructor looks up each view by id in the source
 * view: it stores the view on the activity and attaches a listener that calls back into the
 * target. Views that carry listeners are also kept in this object's own fields. unbind() reverses
 * all of this once: it clears the activity's fields and detaches every listener, so views no
 * longer reach the activity.
 */
package com.braraNia.ui.auth.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null to mean the bindings are already
   * gone.
   */
  private SignUpActivity target;

  /**
   * This field and the seven below hold the views that got listeners, so unbind() can detach those
   * listeners later.
   */
  private View emailView;

  private View isdCodeView;

  private View uploadProfileView;

  private View tapProfileSelectView;

  private View showPasswordView;

  private View signUpButton;

  private View isdCodeLayout;

  private View privacyPolicyView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout. Optional ones, such as the two
    // name fields below, leave the field null, so activity code must null-check them.
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.profile_progress_circle, "field 'mProgressCircle'", CircularProgressView.class);
    target.mFirstName = Utils.findOptionalViewAsType(source, R.id.f_name, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findOptionalViewAsType(source, R.id.l_name, "field 'mLastName'", EditText.class);
    View view;
    // The email field is both stored on the target and given a focus listener that forwards the
    // view and its new focus state.
    view = Utils.findRequiredView(source, R.id.email, "method 'onEmailFocusChanged'");
    target.mEmailEt = Utils.castView(view, R.id.email, "field 'mEmailEt'", EditText.class);
    emailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEmailFocusChanged(p0, p1);
      }
    });
    target.mPassword = Utils.findOptionalViewAsType(source, R.id.ed_password, "field 'mPassword'", EditText.class);
    // Both this text view and the isd_code_rl container further down open the ISD code chooser, so
    // a tap on either one has the same effect.
    view = Utils.findRequiredView(source, R.id.isd_code_tv, "field 'isdCodeTV' and method 'openIsdCodeChooser'");
    target.isdCodeTV = Utils.castView(view, R.id.isd_code_tv, "field 'isdCodeTV'", TextView.class);
    isdCodeView = view;
    // A debouncing listener ignores repeat taps that arrive before it resets, so one burst of taps
    // starts a single chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIsdCodeChooser();
      }
    });
    target.mContactEt = Utils.findRequiredViewAsType(source, R.id.sign_up_mobileno, "field 'mContactEt'", EditText.class);
    target.mGenderGroup = Utils.findOptionalViewAsType(source, R.id.gender_radio_group, "field 'mGenderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.signup_upload_profile_btn, "field 'mUploadProfilePhotoFAB' and method 'chooseProfilePicture'");
    target.mUploadProfilePhotoFAB = Utils.castView(view, R.id.signup_upload_profile_btn, "field 'mUploadProfilePhotoFAB'", FloatingActionButton.class);
    uploadProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProfilePicture();
      }
    });
    // A second entry point to the profile picture picker, beside the upload button bound just
    // above.
    view = Utils.findRequiredView(source, R.id.signup_tap_profile_select, "method 'chooseProfilePicture'");
    target.selectImage = Utils.castView(view, R.id.signup_tap_profile_select, "field 'selectImage'", LinearLayout.class);
    tapProfileSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProfilePicture();
      }
    });
    target.mPhotoImv = Utils.findRequiredViewAsType(source, R.id.main_profile_imv, "field 'mPhotoImv'", CircleImageView.class);
    // The show-password checkbox forwards only the new checked state; the CompoundButton argument
    // is dropped.
    view = Utils.findRequiredView(source, R.id.show_password, "method 'onCheckedChanged'");
    target.mShowPass = Utils.castView(view, R.id.show_password, "field 'mShowPass'", CheckBox.class);
    showPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    target.mContainer = Utils.findOptionalViewAsType(source, R.id.sign_up_appbar, "field 'mContainer'", AppBarLayout.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_main_scrollview, "field 'mScrollContainer'", NestedScrollView.class);
    target.mMainContentLL = Utils.findOptionalViewAsType(source, R.id.signup_main_content, "field 'mMainContentLL'", LinearLayout.class);
    target.mPrivacyPolicyRL = Utils.findRequiredViewAsType(source, R.id.privacy_pol_rl, "field 'mPrivacyPolicyRL'", LinearLayout.class);
    target.mPromoCodeET = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'mPromoCodeET'", EditText.class);
    target.mSnackContainer = Utils.findRequiredViewAsType(source, R.id.signup_container, "field 'mSnackContainer'", CoordinatorLayout.class);
    target.mobileNoTIL = Utils.findRequiredViewAsType(source, R.id.mobile_no_til, "field 'mobileNoTIL'", TextInputLayout.class);
    // The sign-up button is not stored on the activity, only here, so its click listener can be
    // detached on unbind.
    view = Utils.findRequiredView(source, R.id.signUpBtn, "method 'performSignUp'");
    signUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.isd_code_rl, "method 'openIsdCodeChooser'");
    isdCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIsdCodeChooser();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_pol_tv, "method 'openPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind() call fails here instead of dereferencing the listener fields, which would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.mProgressCircle = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mEmailEt = null;
    target.mPassword = null;
    target.isdCodeTV = null;
    target.mContactEt = null;
    target.mGenderGroup = null;
    target.mUploadProfilePhotoFAB = null;
    target.selectImage = null;
    target.mPhotoImv = null;
    target.mShowPass = null;
    target.mContainer = null;
    target.mScrollContainer = null;
    target.mMainContentLL = null;
    target.mPrivacyPolicyRL = null;
    target.mPromoCodeET = null;
    target.mSnackContainer = null;
    target.mobileNoTIL = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    emailView.setOnFocusChangeListener(null);
    emailView = null;
    isdCodeView.setOnClickListener(null);
    isdCodeView = null;
    uploadProfileView.setOnClickListener(null);
    uploadProfileView = null;
    tapProfileSelectView.setOnClickListener(null);
    tapProfileSelectView = null;
    ((CompoundButton) showPasswordView).setOnCheckedChangeListener(null);
    showPasswordView = null;
    signUpButton.setOnClickListener(null);
    signUpButton = null;
    isdCodeLayout.setOnClickListener(null);
    isdCodeLayout = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
