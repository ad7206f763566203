/*
 * Connects LoginWithEmail's layout to its fields and handler methods. The constructor looks up
 * each required view, stores it on the activity, and attaches click, focus, text and
 * checked-change listeners that forward to the activity. The views that carry listeners, and the
 * two text watchers, are kept so unbind can detach exactly what was attached. unbind clears the
 * activity's view fields and those listeners, and may run only once.
 */
package com.braraNia.ui.auth.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class LoginWithEmail_ViewBinding implements Unbinder {
  private LoginWithEmail target;

  private View closeWindowBtnView;

  private View emailIdView;

  private TextWatcher emailIdTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View showPasswordView;

  private View signInBtnView;

  private View forgotPasswordBtnView;

  private View signUpBtnView;

  @UiThread
  public LoginWithEmail_ViewBinding(LoginWithEmail target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithEmail_ViewBinding(final LoginWithEmail target, View source) {
    // Kept so unbind can clear the activity's fields. A null value afterwards marks the binding as
    // released.
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when the id is missing or the view has the
    // wrong type, rather than leaving a null field.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.login_with_email_container, "field 'mContainer'", RelativeLayout.class);
    target.mCircularRevealView = Utils.findRequiredViewAsType(source, R.id.circular_reveal, "field 'mCircularRevealView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close_window_btn, "field 'mCloseCross' and method 'closeActivity'");
    target.mCloseCross = Utils.castView(view, R.id.close_window_btn, "field 'mCloseCross'", ImageButton.class);
    // Stored because this view carries a listener that unbind must remove.
    closeWindowBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls closeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeActivity();
      }
    });
    target.mUserInputLL = Utils.findRequiredViewAsType(source, R.id.edit_relay, "field 'mUserInputLL'", LinearLayout.class);
    target.mSignUpLayout = Utils.findRequiredViewAsType(source, R.id.new_user_signup_ll, "field 'mSignUpLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.email_id, "field 'mUserNameEt', method 'onFocusChanged', and method 'onTextChanged'");
    target.mUserNameEt = Utils.castView(view, R.id.email_id, "field 'mUserNameEt'", EditText.class);
    emailIdView = view;
    // The focused view is passed through so onFocusChanged can check that it is the email field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Only onTextChanged forwards. Both watchers call the same no-argument handler, so an edit in
    // either field hides the error banner.
    emailIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'mPasswordEt' and method 'onTextChanged'");
    target.mPasswordEt = Utils.castView(view, R.id.password, "field 'mPasswordEt'", EditText.class);
    passwordView = view;
    // A separate instance from the email watcher, so each can be removed from its own field.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // Only the checked flag is forwarded; the compound button is dropped.
    view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPass' and method 'onCheckedChanged'");
    target.mShowPass = Utils.castView(view, R.id.show_password, "field 'mShowPass'", CheckBox.class);
    showPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInBtn, "field 'mLoginBtn' and method 'onLoginClick'");
    target.mLoginBtn = Utils.castView(view, R.id.signInBtn, "field 'mLoginBtn'", Button.class);
    signInBtnView = view;
    // Also reached through performClick from the keyboard's done action, because that clicks this
    // same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick();
      }
    });
    target.mErrorMessageRL = Utils.findRequiredViewAsType(source, R.id.login_error_layout, "field 'mErrorMessageRL'", RelativeLayout.class);
    target.loginErrorText = Utils.findRequiredViewAsType(source, R.id.login_error_text, "field 'loginErrorText'", TextView.class);
    // Bound only for clicks: no activity field refers to the forgot-password or sign-up buttons.
    view = Utils.findRequiredView(source, R.id.forgot_pwsdBtn, "method 'forgotPass'");
    forgotPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgotPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpBtn, "method 'signUp'");
    signUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithEmail target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it keeps no view references after unbind.
    target.mContainer = null;
    target.mCircularRevealView = null;
    target.mCloseCross = null;
    target.mUserInputLL = null;
    target.mSignUpLayout = null;
    target.mUserNameEt = null;
    target.mPasswordEt = null;
    target.mShowPass = null;
    target.mLoginBtn = null;
    target.mErrorMessageRL = null;
    target.loginErrorText = null;

    // Each listener is removed from the view it was set on. The watchers are removed by the same
    // instances that were added.
    closeWindowBtnView.setOnClickListener(null);
    closeWindowBtnView = null;
    emailIdView.setOnFocusChangeListener(null);
    ((TextView) emailIdView).removeTextChangedListener(emailIdTextWatcher);
    emailIdTextWatcher = null;
    emailIdView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((CompoundButton) showPasswordView).setOnCheckedChangeListener(null);
    showPasswordView = null;
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
    forgotPasswordBtnView.setOnClickListener(null);
    forgotPasswordBtnView = null;
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
  }
}
