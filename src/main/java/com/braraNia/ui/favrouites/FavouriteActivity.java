/*
 * Screen that lists the user's favourite drives. On creation it asks the favourite presenter for
 * drives as of now, then shows either the list or a no-data layout. The list adapter receives this
 * activity as both Context and FavouriteView, plus both presenters, so cancel and ride-request
 * taps in each row go through those presenters. Ride-request results come back through the
 * CarOwnerView methods here, which either offer a recharge or move to the trips screen and close
 * this one. Loading and ride requests share the base activity's single progress dialog.
 */
package com.braraNia.ui.favrouites;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.FavouritesResponse;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.CarOwnerModule;
import com.braraNia.mvp.dimodules.DaggerChooseCarComponent;
import com.braraNia.mvp.dimodules.DaggerFavouriteComponent;
import com.braraNia.mvp.dimodules.FavouriteModule;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.NoDataLayout;
import com.braraNia.ui.payment.AddMoneyActivity;
import com.braraNia.ui.search.CarOwnerView;
import com.braraNia.ui.search.IChooseCarPresenter;
import com.braraNia.ui.trips.TripsActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.UiUtils;

public class FavouriteActivity extends BaseActivity implements AllFavDrivesView, FavouriteView, CarOwnerView {

    @BindView(R.id.favrouitesRecyclerView)
    RecyclerView favrouitesRecyclerView;
    @BindView(R.id.no_notifs_layout)
    NoDataLayout noDataLayout;
    IFavouritePresenter favouritePresenter;
    IChooseCarPresenter chooseCarPresenter;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        super.setupComponent(appComponent);
        // Both presenters are built here because onCreate calls favouritePresenter straight away.
        // chooseCarPresenter is built with this activity passed into CarOwnerModule, and it is the
        // presenter the adapter uses for ride requests.
        this.favouritePresenter = DaggerFavouriteComponent.builder().appComponent(appComponent).favouriteModule(new FavouriteModule()).build()
                .getFavouritesPresenter();

        this.chooseCarPresenter = DaggerChooseCarComponent.builder().appComponent(appComponent).carOwnerModule(new CarOwnerModule(this)).build()
                .getChooseCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        // Views must be bound before the load starts, because the load callbacks touch the
        // recycler view and the no-data layout.
        ButterKnife.bind(this);
        favouritePresenter.getFavDrives(this, DateTimeUtils.getCurrentTimeStamp());
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.fav_actvity_title);
    }

    @Override
    public void onFavDrivesLoaded(final FavouritesResponse response) {
        // An empty drive list takes the same path as a failure: the list is hidden and the no-data
        // layout is shown. Each load wraps the response in a fresh adapter, so rows the adapter
        // removes also disappear from this response's list.
        if (response.getDrives().size() > 0) {
            favrouitesRecyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            favrouitesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            FavouriteAdapter favouriteAdapter = new FavouriteAdapter(this, this, response, chooseCarPresenter, favouritePresenter);
            favrouitesRecyclerView.setAdapter(favouriteAdapter);
        } else {
            favrouitesRecyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFavDrivesFailed(String message) {
        favrouitesRecyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        super.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        super.hideProgressDialog();
    }

    @Override
    public void onSubscriptionSuccess(SuccessFailureResponse response) {

    }

    @Override
    public void onSubscriptionFailed(String message) {

    }

    @Override
    public void onSearchComplete(SearchDriveResponse searchDriveResponse) {

    }

    @Override
    public void onNoCarOwners() {

    }

    @Override
    public void onRideRequestComplete(final RideRequestResponse response) {

        // Message code 5 keeps the user on this screen and offers a recharge dialog. Its button
        // opens AddMoneyActivity with the response's recharge amount as SuggestAmount. Any other
        // code counts as a sent request: it opens TripsActivity with rides as the default view and
        // finishes this screen, so Back does not return to it.
        switch (response.getMessageCode()) {
            case 5:
                UiUtils.showCustomButtonDialog(FavouriteActivity.this, "Recharge", response.getMessage(), "Recharge Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(FavouriteActivity.this, AddMoneyActivity.class);
                        intent.putExtra("SuggestAmount", response.getRechargeAmount());
                        startActivity(intent);
                    }
                });
                break;
            default:
                AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.RIDE_REQUEST_FAV);
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, TripsActivity.class);
                intent.putExtra("DefaultView", TripsActivity.SHOW_RIDES_AS_DEFAULT);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onRideRequestFailed(String error, int responseCode) {
        // Errors only show a dialog; the list stays as it was.
        UiUtils.showErrorDialog(FavouriteActivity.this, error);
    }

    @Override
    public void showRequestRideProgress() {
        super.showProgressDialog();
    }

    @Override
    public void hideRequestRideProgress() {
        super.hideProgressDialog();
    }
}
