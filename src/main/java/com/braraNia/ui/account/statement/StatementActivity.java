/*
 * Hosts the statement screens as pager tabs: the adapter creates the transaction list at position
 * 0 and the recharge list at position 1, and TabLayout takes each tab's label from the adapter.
 * The content view is set and the views are bound before the adapter is attached, and the tabs are
 * linked to the pager only after that. Whether the recharge tab exists is decided from the cached
 * user each time the pager asks for its count.
 */
package com.braraNia.ui.account.statement;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;

/**
 * This activity implements the statement pager tabs
 */

public class StatementActivity extends BaseActivity {

    @BindView(R.id.statement_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.statement_tabs)
    TabLayout tabs;

    private StatementActivity.StatementPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        ButterKnife.bind(this);
        // The adapter reads its titles from resources in its constructor, which is why it is given
        // the activity as context.
        pagerAdapter = new StatementPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
        setupTabs();
    }

    private void setupTabs() {
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter has to be set before this call.
        tabs.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.statements_activity_title);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    static class StatementPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Static, so all adapter instances share one array and the most recent constructor's load
         * is the one in use.
         */
        private static String[] titles;
        private final Context context;

        public StatementPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            loadTitles();
        }

        private void loadTitles() {
            titles = context.getResources().getStringArray(R.array.statement_tabs_titles);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 give null; getCount returns only 1 or 2, so the pager
            // never asks for them.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = TransactionStmtFragment.newInstance();
                    break;
                case 1:
                    fragment = RechargeStmtFragment.newInstance();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // When isGlobal is true and isGlobalPayment is false, the count is 1 and position 1,
            // the recharge tab, is never shown; any other combination gives 2.
            int count = 2;
            if(ZifyApplication.getInstance().getUserFromCache().isGlobal() &&
                    !ZifyApplication.getInstance().getUserFromCache().isGlobalPayment()) {
                count = 1;
            }
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the resource array directly, so it must have at least as many entries as
            // getCount returns.
            return titles[position];
        }
    }
}
