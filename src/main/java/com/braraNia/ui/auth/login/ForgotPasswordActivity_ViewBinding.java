/*
 * Binds ForgotPasswordActivity's views by id and wires both the send-OTP and reset buttons to its
 * onClick. Each lookup is required, so a layout lacking any id fails during binding instead of
 * leaving a null field. unbind reverses the work by nulling the target's view fields and both
 * click listeners, and a second unbind throws IllegalStateException.
 */
package com.braraNia.ui.auth.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View resetPasswordButtonView;

  private View sendOtpButtonView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.forgotPswdOtpEmail = Utils.findRequiredViewAsType(source, R.id.forgotPswd_otp_email, "field 'forgotPswdOtpEmail'", EditText.class);
    target.forgotPswdOtp = Utils.findRequiredViewAsType(source, R.id.forgotPswd_otp, "field 'forgotPswdOtp'", EditText.class);
    target.forgotPswdNewPswd = Utils.findRequiredViewAsType(source, R.id.forgotPswd_newPswd, "field 'forgotPswdNewPswd'", EditText.class);
    target.forgotPswdConfirmPswd = Utils.findRequiredViewAsType(source, R.id.forgotPswd_confirmPswd, "field 'forgotPswdConfirmPswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendOTPBtn, "field 'mSendOtpBtn' and method 'onClick'");
    target.mSendOtpBtn = Utils.castView(view, R.id.sendOTPBtn, "field 'mSendOtpBtn'", Button.class);
    sendOtpButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // handles its posted re-enable, which limits duplicate OTP or reset requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.otpBtnProgressSwticher = Utils.findRequiredViewAsType(source, R.id.otp_btn_progress_viewswticher, "field 'otpBtnProgressSwticher'", ViewSwitcher.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.forgot_pwsdcontainer, "field 'container'", ScrollView.class);
    target.otpSection = Utils.findRequiredViewAsType(source, R.id.forgot_pwsd_otpsection, "field 'otpSection'", RelativeLayout.class);
    target.layout_base = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layout_base'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pswd, "method 'onClick'");
    resetPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPswdOtpEmail = null;
    target.forgotPswdOtp = null;
    target.forgotPswdNewPswd = null;
    target.forgotPswdConfirmPswd = null;
    target.mSendOtpBtn = null;
    target.otpBtnProgressSwticher = null;
    target.container = null;
    target.otpSection = null;
    target.layout_base = null;

    sendOtpButtonView.setOnClickListener(null);
    sendOtpButtonView = null;
    resetPasswordButtonView.setOnClickListener(null);
    resetPasswordButtonView = null;
  }
}
