/*
 * Shows countries as rows of dialling code and name in a RecyclerView, and filters them for the
 * search activity. The filter does not narrow the rows already shown; it searches the activity's
 * static countryList through CountryDataHelper, replaces the adapter's list with the matches, and
 * redraws. Each row holder keeps the CountryCodes it was last bound to, so a tap reports that
 * entry to the click listener.
 */
package com.braraNia.ui.auth.signup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.ui.common.CountryDataHelper;

import java.util.ArrayList;

public class CountriesAutoCompleteAdapter extends RecyclerView.Adapter<CountriesAutoCompleteAdapter.CountriesViewHolder> implements Filterable {

  ArrayList<CountryCodes> countries = new ArrayList<>();
  Context context;
  OnItemClickListener itemClickListener;

  CountriesAutoCompleteAdapter(Context context, ArrayList<CountryCodes> countries) {
    this.context = context;
    this.countries = countries;
  }

  @Override
  public CountriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating without a parent drops the root layout params from the XML, which is why
    // onBindViewHolder sets MATCH_PARENT by WRAP_CONTENT on every bind.
    View view = View.inflate(context, R.layout.countries_autocomplete_list_item, null);
    CountriesViewHolder holder = new CountriesViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(CountriesViewHolder holder, int position) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    holder.container.setLayoutParams(layoutParams);
    holder.isdCodeText.setText(countries.get(position).getIsdCode());
    holder.autocompleteListText.setText(countries.get(position).getCountryName());
    holder.countryCode = countries.get(position);
  }

  @Override
  public int getItemCount() {
    // A null list, possible after a filter with no results, shows zero rows.
    return countries == null ? 0 : countries.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null constraint leaves values null and count 0.
        if (constraint != null){
          // Each query searches the full stored list, so deleting characters widens the matches
          // again.
          ArrayList<CountryCodes> countryCodes = CountryDataHelper.getCountryCodeForCountry(constraint.toString(), CountriesAutoComplete.countryList);
          if (countryCodes != null){
            results.values = countryCodes;
            results.count = countryCodes.size();
          }
        }
        return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results != null){
          // results is never null here, but values can be, which empties the list through the null
          // check in getItemCount.
          countries = (ArrayList<CountryCodes>) results.values;
          notifyDataSetChanged();
        }
      }
    };
  }

  final class CountriesViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set on every bind, so a tap reports the row currently shown by this reused holder.
     */
    CountryCodes countryCode;

    @BindView(R.id.country_text)
    TextView autocompleteListText;

    @BindView(R.id.isdcode_text)
    TextView isdCodeText;

    @BindView(R.id.country_item_container)
    LinearLayout container;

    public CountriesViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
          if (itemClickListener != null){
            itemClickListener.onItemClick(countryCode);
          }
        }
      });
    }
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener){
    this.itemClickListener = itemClickListener;
  }

  public interface OnItemClickListener{
    public void onItemClick(CountryCodes countryCode);
  }
}
