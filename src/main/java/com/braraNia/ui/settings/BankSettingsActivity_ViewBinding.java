/*
 * Fills the activity's loadingLayout field with the view that has id loading_layout, and sets it
 * back to null on unbind. Lookup fails immediately if the view is missing. A second unbind throws
 * because the target has already been cleared.
 */
package com.braraNia.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LoadingLayout;

public class BankSettingsActivity_ViewBinding implements Unbinder {
  private BankSettingsActivity target;

  @UiThread
  public BankSettingsActivity_ViewBinding(BankSettingsActivity target) {
  	// With no source given, the view is searched for in the activity window's whole decor view.
  	this(target, target.getWindow().getDecorView());
  	
  }

  @UiThread
  public BankSettingsActivity_ViewBinding(BankSettingsActivity target, View source) {
    this.target = target;
    
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
	
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.loadingLayout = null;
	
  }
}
