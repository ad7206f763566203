/*
 * Binds StatementActivity's pager and tab views by id and releases them on unbind. The
 * one-argument constructor searches from the window's decor view, so the activity's content view
 * must be set first; both lookups are required, so a missing id fails at bind time.
 */
package com.braraNia.ui.account.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class StatementActivity_ViewBinding implements Unbinder {
  private StatementActivity target;

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.statement_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.statement_tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabs = null;
  }
}
