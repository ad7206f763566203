/*
 * ButterKnife view binding for one country row holder. The constructor looks up three views by id
 * in the row and assigns them to the holder's fields, throwing if any is missing or of the wrong
 * type. unbind clears those fields.
 */
package com.braraNia.ui.auth.signup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public final class CountriesAutoCompleteAdapter$CountriesViewHolder_ViewBinding implements Unbinder {
  private CountriesAutoCompleteAdapter.CountriesViewHolder target;

  @UiThread
  public CountriesAutoCompleteAdapter$CountriesViewHolder_ViewBinding(
      CountriesAutoCompleteAdapter.CountriesViewHolder target, View source) {
    this.target = target;

    target.autocompleteListText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'autocompleteListText'", TextView.class);
    target.isdCodeText = Utils.findRequiredViewAsType(source, R.id.isdcode_text, "field 'isdCodeText'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.country_item_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CountriesAutoCompleteAdapter.CountriesViewHolder target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autocompleteListText = null;
    target.isdCodeText = null;
    target.container = null;
  }
}
