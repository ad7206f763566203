/*
 * Shows UserPreferencesFragment, built with newInstance(true), inside the user_pref_frag container
 * under a toolbar titled with the travel preferences string. The fragment's listener calls decide
 * when the screen closes: showNext ends the activity, while hideNext and onFragmentInteraction
 * leave it unchanged.
 */
package com.braraNia.ui.onboarding;

import android.os.Bundle;

import com.braraNia.R;
import com.braraNia.ui.auth.verification.FragmentIdCardUpload;
import com.braraNia.ui.common.BaseActivity;

public class UpdateUserPrefActivity extends BaseActivity implements FragmentIdCardUpload.UpgradeProfInteractionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_pref);

        // The transaction runs on each onCreate, including after recreation, replacing whatever
        // fragment the container already holds.
        UserPreferencesFragment fragment = UserPreferencesFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.user_pref_frag, fragment).commit();

    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.your_travel_preferences);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    public void hideNext() {

    }

    @Override
    public void showNext() {
        finish();
    }

    @Override
    public void onFragmentInteraction(String from) {

    }

}
