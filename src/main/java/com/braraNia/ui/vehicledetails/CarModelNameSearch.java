/*
 * Lets the user pick a car model by typing into a search field, and returns the chosen name to the
 * calling activity. onCreate turns the car name list from Utils into a string array that backs an
 * ArrayAdapter. Query changes filter that adapter and show or hide the list. A tap on a row sends
 * the name back as the "carModelName" extra with RESULT_OK and finishes the activity.
 */
package com.braraNia.ui.vehicledetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braraNia.R;
import com.braraNia.bean.CarName;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.Utils;

import java.util.List;

public class CarModelNameSearch extends BaseActivity implements SearchView.OnQueryTextListener {

    private ListView listView;
    String[] modelNames;
    private ArrayAdapter<String> adapter;
    List<CarName> carNames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model_name_search);
        listView = (ListView) findViewById(R.id.recyclerView);

        carNames = Utils.getCarNamesList(this);

        // The array has one slot per entry, filled in list order with each entry's car name
        // converted by toString.
        modelNames = new String[carNames.size()];

        for (int i=0;i<carNames.size();i++){

            modelNames[i] = carNames.get(i).getCarNames().toString();
        }

        // The adapter must exist before the search listener is attached, because onQueryTextChange
        // filters it.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,modelNames);

        // search setup
        setupSearchView((SearchView) findViewById(R.id.models_searchview));
        setupListView();
    }


    /**
     * Setup list view
     */
    private void setupListView() {
        // Remove the toolbar's content insets
        Toolbar toolbar = (Toolbar) findViewById(R.id.tabanim_toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        listView.setAdapter(adapter);
        // The list starts hidden, so nothing shows until the user types.
        listView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the adapter's filtered data, so the position maps to the row the
                // user sees, not to the full array.
                finishWithModelName(adapter.getItem(position));
            }
        });
        }

    /**
     * Finish with the selected model name as result
     */
    private void finishWithModelName(String carModelName)
    {
        // The launching intent is reused to carry the result, so any extras it already had go back
        // as well.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("carModelName", carModelName);

        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Setup searchview
     */
    private void setupSearchView(SearchView searchview) {
        searchview.setIconifiedByDefault(false);
        searchview.setOnQueryTextListener(this);
        searchview.setSubmitButtonEnabled(true);
        searchview.setQueryHint(getString(R.string.which_car_vehicle_details_chooser));

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView; a model is only chosen through a
        // tap on the list.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Empty text hides the list instead of resetting the filter; the next non-empty query
        // filters again.
        if (!TextUtils.isEmpty(newText)) {
            listView.setVisibility(View.VISIBLE);
            adapter.getFilter().filter(newText);
        } else {
            listView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

}
