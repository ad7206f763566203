/*
 * Hosts the trips screen: a toolbar plus a two-page ViewPager, with rides on page 0 and drives on
 * page 1, and a TabLayout that mirrors the pages. onCreate binds views, installs the adapter and
 * reads an optional "DefaultView" int extra. setupTabs then selects that page. The action bar's
 * home button closes the activity.
 */
package com.braraNia.ui.trips;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;

public class TripsActivity extends BaseActivity {

    /**
     * Page indexes callers can pass as the "DefaultView" extra. They match the positions
     * TabsAdapter.getItem handles.
     */
    public static int SHOW_RIDES_AS_DEFAULT = 0;
    public static int SHOW_DRIVES_AS_DEFAULT = 1;

    @BindView(R.id.header)
    Toolbar mToolBar;
    @BindView(R.id.trips_viewpager)
    ViewPager mViewPager;

    private TabsAdapter adapter;
    /**
     * Starts on page 0, the rides page, when the intent carries no extra.
     */
    private int defaultView = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips);
        // Must follow setContentView, because binding looks up the toolbar and pager in the
        // inflated layout.
        ButterKnife.bind(this);

        adapter = new TabsAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);

        // The hasExtra check, with defaultView as the fallback, means a missing extra leaves the
        // rides page selected.
        if (getIntent().hasExtra("DefaultView")) {
            defaultView = getIntent().getIntExtra("DefaultView", defaultView);
        }

        // Runs after defaultView is read so the pager opens on the requested page.
        setupTabs();

        mToolBar.setTitle(R.string.title_activity_trips);
        setToolbarAsActionBar(mToolBar, true);
        getSupportActionBar().setTitle(R.string.title_activity_trips);
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setTabsFromPagerAdapter(adapter);

        mViewPager.setCurrentItem(defaultView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item id ends in return true, so the event always counts as handled; only home has
        // an effect.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_activity_trips);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    /**
     * Creates a new fragment per page: position 0 gives RidesFragment and 1 gives DrivesFragment.
     * Any other position returns null, but getCount of 2 keeps such positions from being
     * requested.
     */
    static class TabsAdapter extends FragmentStatePagerAdapter {
        private final Context context;
        /**
         * titles is static, so each new adapter reloads it and all instances share the latest
         * array. getPageTitle needs trips_tabs_titles to hold at least two entries.
         */
        private static String[] titles;

        public TabsAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            loadTitles();
        }

        private void loadTitles() {
            titles = context.getResources().getStringArray(R.array.trips_tabs_titles);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = RidesFragment.newInstance();
                    break;
                case 1:
                    fragment = DrivesFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
