/*
 * Connects LoginScreen's annotated fields and click handlers to views in its layout, and undoes
 * that in unbind. The constructor looks up each required view by id, stores it in the activity's
 * fields, and attaches debouncing click listeners that call onFbLoginTapped or btnOnclick. unbind
 * clears both the fields and the listeners. A required id missing from the layout, or a view of
 * the wrong type, fails during binding.
 */
package com.braraNia.ui.auth.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.braraNia.R;

public class LoginScreen_ViewBinding implements Unbinder {
  private LoginScreen target;

  /**
   * Views that have listeners are kept here so unbind can remove those listeners later.
   */
  private View fbLoginView;

  private View emailLabelView;

  private View signUpView;

  @UiThread
  public LoginScreen_ViewBinding(LoginScreen target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginScreen_ViewBinding(final LoginScreen target, View source) {
    this.target = target;

    View view;
    target.fbloginBtn = Utils.findRequiredViewAsType(source, R.id.fb_loginBtn, "field 'fbloginBtn'", LoginButton.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'mContainer'", RelativeLayout.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mLogo'", ImageView.class);
    // One lookup serves both the fbogin field and the onFbLoginTapped click listener.
    view = Utils.findRequiredView(source, R.id.fb_login, "field 'fbogin' and method 'onFbLoginTapped'");
    target.fbogin = Utils.castView(view, R.id.fb_login, "field 'fbogin'", LinearLayout.class);
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbLoginTapped();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.login_screen_container, "field 'parent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.login_email_lbl, "method 'btnOnclick'");
    emailLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to TextView to match btnOnclick's parameter; the email label and
        // sign-up button share that handler, which switches on the view id.
        target.btnOnclick(Utils.castParam(p0, "doClick", 0, "btnOnclick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpBtn, "method 'btnOnclick'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnclick(Utils.castParam(p0, "doClick", 0, "btnOnclick", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginScreen target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbloginBtn = null;
    target.mContainer = null;
    target.mLogo = null;
    target.fbogin = null;
    target.parent = null;

    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    emailLabelView.setOnClickListener(null);
    emailLabelView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
