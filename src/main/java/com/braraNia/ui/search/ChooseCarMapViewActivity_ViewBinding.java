/*
 * Binds the activity's chooseCarList field to the RecyclerView with id choose_car_list, and clears
 * it again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any root it is given. Utils.findRequiredViewAsType throws if that view
 * is absent or of another type.
 */
package com.braraNia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ChooseCarMapViewActivity_ViewBinding implements Unbinder {
  private ChooseCarMapViewActivity target;

  @UiThread
  public ChooseCarMapViewActivity_ViewBinding(ChooseCarMapViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarMapViewActivity_ViewBinding(ChooseCarMapViewActivity target, View source) {
    this.target = target;

    target.chooseCarList = Utils.findRequiredViewAsType(source, R.id.choose_car_list, "field 'chooseCarList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarMapViewActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCarList = null;
  }
}
