/*
 * ButterKnife view binding for the country picker activity. The one-argument constructor uses the
 * window's decor view as the source. Both constructors find the search field and the country list
 * by id, throwing if either is missing or of the wrong type. unbind nulls both fields and may be
 * called only once.
 */
package com.braraNia.ui.auth.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class CountriesAutoComplete_ViewBinding implements Unbinder {
  private CountriesAutoComplete target;

  @UiThread
  public CountriesAutoComplete_ViewBinding(CountriesAutoComplete target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountriesAutoComplete_ViewBinding(CountriesAutoComplete target, View source) {
    this.target = target;

    target.countryCodeAutoComplete = Utils.findRequiredViewAsType(source, R.id.mob_verify_isd_et, "field 'countryCodeAutoComplete'", AutoCompleteTextView.class);
    target.suggestedCountrieslist = Utils.findRequiredViewAsType(source, R.id.countries_items_list_search, "field 'suggestedCountrieslist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountriesAutoComplete target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeAutoComplete = null;
    target.suggestedCountrieslist = null;
  }
}
