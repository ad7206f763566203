/*
 * Finds the contact list RecyclerView by id and assigns it to a ContactDialog's field. When no
 * source view is given, the window's decor view is used as the root. unbind clears that field and
 * the stored target, and throws if called a second time.
 */
package com.braraNia.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ContactDialog_ViewBinding implements Unbinder {
  private ContactDialog target;

  @UiThread
  public ContactDialog_ViewBinding(ContactDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDialog_ViewBinding(ContactDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.usersList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
