/*
 * Display contract for the account summary screen. A presenter pushes localized labels through the
 * show...Label methods, totals and distances through the other show methods, and errors through
 * onSummaryFetchFailed.
 */
package com.braraNia.ui.account.summary;

import com.braraNia.mvp.presenter.UIView;

public interface SummaryView extends UIView{


    public void showTotalDrivesLabel(String label);

    public void showAvailableBalance(String currencySymbol, String label);

    public void showTotalRidesLabel(String label);

    public void showSharedDistanceLabel(String label);

    public void showOfferedDistanceLabel(String label);

    void showTotalDrives(int totalDrives);

    void showTotalRides(int totalRides);

    void showKmsShared(String s);

    void showKmsOffered(String s);

    void showAvailableCredtis(float reward_points);

    void onSummaryFetchFailed(String error);
}
