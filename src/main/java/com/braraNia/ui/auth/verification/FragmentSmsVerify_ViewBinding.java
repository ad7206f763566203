/*
 * Binds views of the fragment's inflated layout to fields of FragmentSmsVerify and routes clicks
 * on four of them to its onClick. The constructor looks every view up once under the given source
 * view. It keeps the target and the four clickable views, so unbind can later clear both the
 * fields and the listeners. unbind may be called only once, because a second call finds target
 * already null and throws.
 */
package com.braraNia.ui.auth.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

@SuppressWarnings("ALL")
public class FragmentSmsVerify_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is how unbind detects a second call.
   */
  private FragmentSmsVerify target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View resendOtpView;

  private View okButtonView;

  private View logoutButtonView;

  private View updateMobileNumberView;

  @UiThread
  public FragmentSmsVerify_ViewBinding(final FragmentSmsVerify target, View source) {
    this.target = target;

    View view;
    // An optional lookup: if the id is absent from the layout, the field is left null instead of
    // throwing.
    target.mIsdCodeTv = Utils.findOptionalViewAsType(source, R.id.mob_verify_isd_tv, "field 'mIsdCodeTv'", TextView.class);
    target.mPhNoTv = Utils.findOptionalViewAsType(source, R.id.mob_verify_ph_number_tv, "field 'mPhNoTv'", TextView.class);
    target.mWaitTimerTextView = Utils.findOptionalViewAsType(source, R.id.mob_verify_wait_timer_tv, "field 'mWaitTimerTextView'", TextView.class);
    // findViewById may return null here; the field then stays null and no listener is attached.
    view = source.findViewById(R.id.resend_otp_btn);
    target.mResendOtp = Utils.castView(view, R.id.resend_otp_btn, "field 'mResendOtp'", TextView.class);
    if (view != null) {
      resendOtpView = view;
      // The debouncing listener drops a click that arrives before the previous click's re-enable
      // has run on the main thread, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All four views share target.onClick, which has to tell them apart by the view's id.
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.ok_otp);
    target.mOkBtn = Utils.castView(view, R.id.ok_otp, "field 'mOkBtn'", LinearLayout.class);
    if (view != null) {
      okButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    target.mTopLabel = Utils.findOptionalViewAsType(source, R.id.top_label, "field 'mTopLabel'", TextView.class);
    view = source.findViewById(R.id.logout_btn);
    target.logout = Utils.castView(view, R.id.logout_btn, "field 'logout'", LinearLayout.class);
    if (view != null) {
      logoutButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    target.container = Utils.findOptionalViewAsType(source, R.id.sms_verify_container, "field 'container'", ConstraintLayout.class);
    view = source.findViewById(R.id.update_mobile_number);
    target.update_mobile_number = Utils.castView(view, R.id.update_mobile_number, "field 'update_mobile_number'", LinearLayout.class);
    if (view != null) {
      updateMobileNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    target.tv_title2 = Utils.findOptionalViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    // The six digit fields are listed in order et1 to et6; that list order is the order of the OTP
    // digits.
    target.mobileVerifiNosEt = Utils.listOf(
        Utils.findOptionalViewAsType(source, R.id.et1, "field 'mobileVerifiNosEt'", EditText.class), 
        Utils.findOptionalViewAsType(source, R.id.et2, "field 'mobileVerifiNosEt'", EditText.class), 
        Utils.findOptionalViewAsType(source, R.id.et3, "field 'mobileVerifiNosEt'", EditText.class), 
        Utils.findOptionalViewAsType(source, R.id.et4, "field 'mobileVerifiNosEt'", EditText.class), 
        Utils.findOptionalViewAsType(source, R.id.et5, "field 'mobileVerifiNosEt'", EditText.class), 
        Utils.findOptionalViewAsType(source, R.id.et6, "field 'mobileVerifiNosEt'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSmsVerify target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIsdCodeTv = null;
    target.mPhNoTv = null;
    target.mWaitTimerTextView = null;
    target.mResendOtp = null;
    target.mOkBtn = null;
    target.mTopLabel = null;
    target.logout = null;
    target.container = null;
    target.update_mobile_number = null;
    target.tv_title2 = null;
    target.mobileVerifiNosEt = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the fragment
    // reachable after unbind.
    if (resendOtpView != null) {
      resendOtpView.setOnClickListener(null);
      resendOtpView = null;
    }
    if (okButtonView != null) {
      okButtonView.setOnClickListener(null);
      okButtonView = null;
    }
    if (logoutButtonView != null) {
      logoutButtonView.setOnClickListener(null);
      logoutButtonView = null;
    }
    if (updateMobileNumberView != null) {
      updateMobileNumberView.setOnClickListener(null);
      updateMobileNumberView = null;
    }
  }
}
