/*
 * Hosts the settings screen. It sets its layout, places a new SettingsFragment in
 * fragment_container, and supplies BaseActivity with the toolbar's title and view id.
 */
package com.braraNia.ui.settings;

import android.os.Bundle;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Runs on every onCreate, so a recreated activity replaces any restored fragment with a
        // fresh one.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SettingsFragment.newInstance())
                .commit();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.action_settings);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }
}
