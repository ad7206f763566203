/*
 * Binds the autocomplete row's address TextView into its view holder and clears it again. The
 * binding keeps its holder so that unbind can tell a first call from a repeated one.
 */
package com.braraNia.ui.search.placesearch;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public final class AutoCompleteAdapter$AutoCompleteViewHolder_ViewBinding implements Unbinder {
  private AutoCompleteAdapter.AutoCompleteViewHolder target;

  @UiThread
  public AutoCompleteAdapter$AutoCompleteViewHolder_ViewBinding(
      AutoCompleteAdapter.AutoCompleteViewHolder target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.place_address, "field 'address'", 
        TextView.class);
  }

  @Override
  public void unbind() {
    AutoCompleteAdapter.AutoCompleteViewHolder target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
  }
}
