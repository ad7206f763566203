/*
 * Lets the user pick a country dialling code from a searchable list and returns the choice to the
 * caller. Each onResume stretches the window to full size, reads "current_isd" and an optional
 * "country_list" from the intent, and builds the list. A non-empty list from the intent is used
 * first; otherwise the JSON list from remote config, and if that fails or is empty, the list from
 * CountryDataHelper. The chosen list is stored in the static countryList, which the adapter's
 * filter searches as the user types. Tapping a row returns it with RESULT_OK, and Back is blocked
 * while no current code was passed in.
 */
package com.braraNia.ui.auth.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.remoteconfig.RemoteConfigFirebase;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.CountryDataHelper;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountriesAutoComplete extends BaseActivity{

    /**
     * Result-intent key under which the caller reads the selected CountryCodes.
     */
    public static final String COUNTRIES_ISDCODE_DATA = "countriesAutoComplete:data";
    @BindView(R.id.mob_verify_isd_et)
    AutoCompleteTextView countryCodeAutoComplete;
    @BindView(R.id.countries_items_list_search)
    RecyclerView suggestedCountrieslist;
    CountriesAutoCompleteAdapter adapter;
    /**
     * Null when the launching intent lacks "current_isd"; null or empty makes onBackPressed refuse
     * to close.
     */
    String currentIsd;
    /**
     * Static so the adapter's filter can read it; it holds the list shown.
     */
    static ArrayList<CountryCodes> countryList;                                    //Variable to store intial List
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries_auto_complete);
        ButterKnife.bind(this);
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Copies the existing window attributes first, so only the width and height change.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wmlp);
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        currentIsd = getIntent().getExtras().getString("current_isd");
        ArrayList<CountryCodes> list = (ArrayList<CountryCodes>) getIntent().getSerializableExtra("country_list");
        // Runs on every resume, so the adapter and the static list are rebuilt each time the
        // activity returns to the foreground.
        loadCountries(list);
    }

    private void loadCountries(ArrayList<CountryCodes> list) {
        ArrayList<CountryCodes> countryCodes = new ArrayList<>();
        //If countries list is sent through intent then set it as the countrycodes
        //else setting the list associated with remote conifg
        if(list!=null && list.size() > 0) {
            countryCodes = list;
        } else {
            try {
                // Gson returns null for a null or empty string, so size() then throws and lands in
                // the same fallback as a parse error or an empty list.
                String countryJson = RemoteConfigFirebase.getInstance(this).getCountryJson();
                Type listType = new TypeToken<List<CountryCodes>>() {
                }.getType();
                Gson gson = new Gson();
                countryCodes = gson.fromJson(countryJson, listType);
                if (countryCodes.size() == 0) {
                    throw new Exception();
                }
            } catch (Exception e) {
                // Copied into a new ArrayList so the field and adapter get the expected list type.
                countryCodes = new ArrayList<>(CountryDataHelper.getCountryList(getApplicationContext()));
            }
        }
        //storing the intial list to be used later
        countryList = countryCodes;
        // countryList must be set before the views are set up, because the filter reads it as soon
        // as text changes.
        setUpViews(countryCodes);
    }

    private void setUpViews(ArrayList<CountryCodes> countryCodes) {
        adapter = new CountriesAutoCompleteAdapter(this, countryCodes);
        countryCodeAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters; Android's Filter runs the search off the UI thread and
                // publishes the result back on it.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        adapter.setOnItemClickListener(this::onCountrySelected);
        suggestedCountrieslist.setLayoutManager(new LinearLayoutManager(this));
        suggestedCountrieslist.setHasFixedSize(true);
        suggestedCountrieslist.setAdapter(adapter);
    }

    private void onCountrySelected(CountryCodes countryCode) {
        Intent intent = new Intent();
        intent.putExtra(COUNTRIES_ISDCODE_DATA, countryCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With no current code the user must pick a country: Back shows an error dialog and the
        // activity stays open.
        if (Utils.isNullOrEmpty(currentIsd)){
            UiUtils.showErrorDialog(this, getResources().getString(R.string.country_code_selection_error));
            return;
        }
        super.onBackPressed();
    }
}
