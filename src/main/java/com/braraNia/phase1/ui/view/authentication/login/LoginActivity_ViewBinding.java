/*
 * Connects LoginActivity's annotated fields and handlers to its layout. The constructor looks up
 * each required view by id, stores it in the activity field, and attaches a focus listener, text
 * watchers and click listeners that forward to the activity's methods. Private copies of the views
 * and watchers are kept so that unbind can still detach them after the activity's fields are
 * cleared. unbind may run only once per binding.
 */
package com.braraNia.phase1.ui.view.authentication.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View emailView;
  private TextWatcher emailWatcher;
  private View passwordView;
  private TextWatcher passwordWatcher;
  private View forgotPasswordView;
  private View loginView;
  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; onCreate
    // does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and methods affected.
    target.m_container =
        Utils.findRequiredViewAsType(source, R.id.m_container, "field 'm_container'",
            ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_Email,
        "field 'edit_Email', method 'onFocusChanged', and method 'onTextChanged'");
    target.edit_Email = Utils.castView(view, R.id.edit_Email, "field 'edit_Email'",
        EditText.class);
    emailView = view;
    // Focus changes on the email field go to onFocusChanged, which may start the credential
    // request.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(focusedView, hasFocus);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, R.id.edit_Password,
        "field 'edit_Password' and method 'onTextChanged'");
    target.edit_Password = Utils.castView(view, R.id.edit_Password, "field 'edit_Password'",
        EditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    view = Utils.findRequiredView(source, R.id.tv_ForgotPassword,
        "field 'tv_ForgotPassword' and method 'onClick'");
    target.tv_ForgotPassword = Utils.castView(view, R.id.tv_ForgotPassword, "field 'tv_ForgotPassword'",
        TextView.class);
    forgotPasswordView = view;
    // The debouncing wrapper drops rapid repeated clicks before they reach the shared onClick
    // dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Login,
        "field 'btn_Login' and method 'onClick'");
    // The login button also reaches onClick through performClick when the Done action is pressed
    // in the password field.
    target.btn_Login = Utils.castView(view, R.id.btn_Login, "field 'btn_Login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Gets no listener here; LoginActivity attaches its own visibility listener in onCreate.
    target.show_password =
        Utils.findRequiredViewAsType(source, R.id.show_password, "field 'show_password'",
            CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target field is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_container = null;
    target.edit_Email = null;
    target.edit_Password = null;
    target.tv_ForgotPassword = null;
    target.btn_Login = null;
    target.iv_back = null;
    target.show_password = null;

    // Listeners are removed through the stored view references, because the activity's fields were
    // already set to null above.
    emailView.setOnFocusChangeListener(null);
    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
