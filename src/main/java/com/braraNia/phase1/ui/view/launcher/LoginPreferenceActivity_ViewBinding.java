/*
 * Binds the views of a LoginPreferenceActivity layout to the activity's fields and sends clicks on
 * three container rows to its onClick method. The constructor looks up each view by id in a source
 * view. It fails at once if a required view is missing or has the wrong type. It also keeps its
 * own references to the three clickable rows. unbind may be called only once: it nulls the
 * activity's fields and detaches the click listeners, so that neither the activity nor the
 * listeners stay reachable through the views.
 */
package com.braraNia.phase1.ui.view.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.braraNia.R;

public class LoginPreferenceActivity_ViewBinding implements Unbinder {
  private LoginPreferenceActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View llFacebookLoginView;

  private View llLoginView;

  private View llSignupView;

  @UiThread
  public LoginPreferenceActivity_ViewBinding(LoginPreferenceActivity target) {
    // With no source given, the search runs over the window's decor view, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPreferenceActivity_ViewBinding(final LoginPreferenceActivity target, View source) {
    this.target = target;

    View view;
    target.fbloginBtn = Utils.findRequiredViewAsType(source, R.id.fb_loginBtn, "field 'fbloginBtn'", LoginButton.class);
    target.m_container = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'm_container'", ConstraintLayout.class);
    target.image_logo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image_logo'", ImageView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    // Found as a plain View first, so that the same instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.fb_login, "field 'llFacebookLogin' and method 'onClick'");
    target.llFacebookLogin = Utils.castView(view, R.id.fb_login, "field 'llFacebookLogin'", LinearLayout.class);
    llFacebookLoginView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onClick does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one onClick, so the activity has to tell them apart by the id of
        // the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onClick'");
    target.llLogin = Utils.castView(view, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSignup, "field 'llSignup' and method 'onClick'");
    target.llSignup = Utils.castView(view, R.id.llSignup, "field 'llSignup'", LinearLayout.class);
    llSignupView = view;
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
    LoginPreferenceActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbloginBtn = null;
    target.m_container = null;
    target.image_logo = null;
    target.tv_slogan = null;
    target.llFacebookLogin = null;
    target.llLogin = null;
    target.llSignup = null;

    // Removing the listeners matters because each anonymous listener holds the activity and would
    // otherwise stay reachable from its view.
    llFacebookLoginView.setOnClickListener(null);
    llFacebookLoginView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llSignupView.setOnClickListener(null);
    llSignupView = null;
  }
}
