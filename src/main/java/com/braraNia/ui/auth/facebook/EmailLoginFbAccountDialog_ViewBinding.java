/*
 * Binds the four required views of EmailLoginFbAccountDialog and wires tap_login_different to
 * onDimissCalled through a debouncing click listener. When no source view is given, the window's
 * decor view is searched. A required lookup throws if its view is missing from the layout. unbind
 * clears the fields and the click listener, and throws IllegalStateException if called twice.
 */
package com.braraNia.ui.auth.facebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.braraNia.R;

public class EmailLoginFbAccountDialog_ViewBinding implements Unbinder {
  private EmailLoginFbAccountDialog target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tapLoginDifferentView;

  @UiThread
  public EmailLoginFbAccountDialog_ViewBinding(EmailLoginFbAccountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailLoginFbAccountDialog_ViewBinding(final EmailLoginFbAccountDialog target, View source) {
    this.target = target;

    target.fbloginBtn = Utils.findRequiredViewAsType(source, R.id.fb_loginBtn, "field 'fbloginBtn'", LoginButton.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.login_email_address, "field 'emailTv'", TextView.class);
    target.progressCircle = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressCircle'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // This lookup is also required, so the layout must contain tap_login_different or binding
    // throws.
    View view = Utils.findRequiredView(source, R.id.tap_login_different, "method 'onDimissCalled'");
    tapLoginDifferentView = view;
    // The debouncing listener ignores a second click arriving in quick succession, so a double tap
    // does not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDimissCalled();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginFbAccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind call fails at the null check instead of
    // running twice.
    this.target = null;

    target.fbloginBtn = null;
    target.emailTv = null;
    target.progressCircle = null;
    target.content = null;

    // Removing the listener stops a later click from calling back into the unbound activity.
    tapLoginDifferentView.setOnClickListener(null);
    tapLoginDifferentView = null;
  }
}
