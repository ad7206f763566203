/*
 * Shows the drives matching a search form as a paged list, lets the user request a ride, and sends
 * the outcome to a dialog, a toast or the trips screen. onCreate reads the form from the launching
 * intent and calls loadDrives, which hands it to the search presenter; the presenter answers
 * through the CarOwnerView callbacks. Results build up in the drives list that the adapter also
 * holds, and scrolling near its end adds a null placeholder and, two seconds later, asks for the
 * next page from the last response's offset. hasMoreResults is cleared on each trigger and set
 * again only by a full page, so scrolling cannot start a second load before a response.
 */
package com.braraNia.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.CarOwnerModule;
import com.braraNia.mvp.dimodules.DaggerChooseCarComponent;
import com.braraNia.mvp.dimodules.DaggerFavouriteComponent;
import com.braraNia.mvp.dimodules.FavouriteModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.favrouites.FavouriteView;
import com.braraNia.ui.favrouites.IFavouritePresenter;
import com.braraNia.ui.payment.AddMoneyActivity;
import com.braraNia.ui.trips.TripsActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as both the FavouriteView and the CarOwnerView for its presenters, so search, ride
 * request and favourite callbacks all land on this one instance.
 */
public class ChooseCarActivity extends BaseActivity implements FavouriteView,CarOwnerView  {
    private static final String TAG = ChooseCarActivity.class.getSimpleName();
    public static final String INTENT_EXTRA_KEY_SEARCHRESULTS = "com.braraNia.driveresults";
    /**
     * The search form is read from the launching intent under this key as a Parcelable in
     * onCreate.
     */
    public static final String INTENT_EXTRA_KEY_SEARCHFORM = "com.braraNia.driverSearchForm";
    /**
     * Request code checked in onActivityResult; a RESULT_OK result under this code can forward to
     * the trips screen.
     */
    public static final int REQUEST_MAP_VIEW = 101;

    /**
     * Drive whose details go into the ride request analytics; it may be null, which those
     * analytics blocks check before reading it.
     */
    public Drive selectedDrive;
    public DriverSearchForm driverSearchForm;
    /**
     * Every loaded drive in display order, the same list passed to the adapter through setData; a
     * trailing null marks the placeholder row while the next page loads.
     */
    List<Drive> drives = new ArrayList<>();

    @BindView(R.id.choose_car_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_layout)
    LoadingLayout mFetchingDataLayout;

    @BindView(R.id.no_car_owners_empty)
    FrameLayout noDataLayout;

    @BindView(R.id.llayout_Confirm)
    LinearLayout llayout_Confirm;

    ChooseCarListAdapter adapter;
    private IChooseCarPresenter chooseCarPresenter;
    private IFavouritePresenter favouritesPresenter;
    /**
     * Latest search response; its offset and search window seed the next page request.
     */
    SearchDriveResponse searchResponse = null;
    LinearLayoutManager layoutManager;
    /**
     * True only after a full page reported more results; the scroll listener clears it before
     * loading.
     */
    private AtomicBoolean hasMoreResults = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, before any instance inflates its layout, letting
        // AppCompat use vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car);
        try {
            // Chat support is set up here so the live support menu item can open conversations; an
            // init failure is only logged and the screen still loads.
            FreshchatConfig freshchatConfig = new FreshchatConfig(getResources().getString(R.string.fresh_chat_app_id), getResources().getString(R.string.fresh_chat_app_key));
            freshchatConfig.setCameraCaptureEnabled(true);
            freshchatConfig.setGallerySelectionEnabled(true);
            Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        } catch (Exception e) {
            Log.e(TAG + "Fresh chat init error",e.toString());
        }
        // Binding has to happen before any of the bound views below are touched, or they are still
        // null.
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item changes do not resize the RecyclerView itself, so it can skip full layout passes on
        // the inserts and removals done while paging.
        mRecyclerView.setHasFixedSize(true);
        // Spacing comes from the base_margin dimension, cut to whole pixels by the int cast.
        mRecyclerView.addItemDecoration(new MarginItemDecoration(
                (int) getResources().getDimension(R.dimen.base_margin)));
        adapter = new ChooseCarListAdapter(this, chooseCarPresenter,favouritesPresenter);
        // Stable ids tell RecyclerView that an item's id stays the same across updates, so the
        // adapter's item ids must hold to that.
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        // The loading layout stays up and the empty state stays hidden until the first search
        // callback decides which one to show.
        mFetchingDataLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        setupScrollListener();
        driverSearchForm = getIntent().getParcelableExtra(INTENT_EXTRA_KEY_SEARCHFORM);
        // -1 marks the first page, because loadDrives copies an offset and a search window into
        // the form only when the offset is positive.
        loadDrives(-1);
    }

    /**
     * Sets up endless scrolling: when the second-to-last entry is the last one visible and more
     * results exist, a placeholder row is added and the next page is requested after a delay. The
     * single-element arrays let the anonymous listener update these counters.
     */
    private void setupScrollListener() {
        final int[] totalItemCount = {0};
        final int[] lastVisibleItem = {0};
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount[0] = layoutManager.getItemCount() - 1;
                lastVisibleItem[0] = layoutManager.findLastVisibleItemPosition();
                // With 20 entries, totalItemCount holds 19, so the load fires once position 18 is
                // the last visible one.
                if (lastVisibleItem[0] + 1 == totalItemCount[0]  && hasMoreResults.get()) {
                    // Cleared at once, so later scroll events skip this branch until
                    // onSearchComplete sets the flag again.
                    hasMoreResults.set(false);
                    // The null entry becomes the placeholder row at the end; onSearchComplete and
                    // onNoCarOwners take it out again.
                    drives.add(null);
                    adapter.notifyItemInserted(drives.size() - 1);
                    // Load the next page after 2 seconds
                    Handler handler = new Handler();
                    // The Handler is created on the thread that runs onScrolled, the UI thread, so
                    // the delayed load runs there too.
                    handler.postDelayed(() -> loadNextPage(),2000);
                }
            }
            private void loadNextPage()
            {
                // The offset comes from the last response; with no response yet, nothing is
                // requested.
                if(searchResponse != null){
                    loadDrives(searchResponse.getOffset());
                }
            }
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

        // CarOwnerModule receives this activity, which is the CarOwnerView the presenter reports
        // to.
        chooseCarPresenter = DaggerChooseCarComponent.builder()
                .appComponent(appComponent)
                .carOwnerModule(new CarOwnerModule(this))
                .build()
                .getChooseCarPresenter();

        favouritesPresenter = DaggerFavouriteComponent.builder()
                .appComponent(appComponent)
                .favouriteModule(new FavouriteModule())
                .build()
                .getFavouritesPresenter();
    }

    /**
     * Sends driverSearchForm to the search presenter, whose results come back through the
     * CarOwnerView callbacks. A positive offset turns the form into a next-page request, and with
     * no form the empty state is shown at once.
     */
    private void loadDrives(int offset) {
        if (null != driverSearchForm) {
            ZifyApplication.getInstance().getUserFromCache().getUserType();
            CountryCodes globalizationPropFromCache = ZifyApplication.getInstance().getGlobalizationPropFromCache();
            // Country codes from the application cache go to the adapter before each search.
            adapter.setCountryCodes(globalizationPropFromCache);
            ZifyApplication.getInstance().getBundleCache().remove("com.braraNia.deepLinkData.Bundle");
           // Next pages reuse the previous response's search window, converted from server to
           // local ISO time, so every page covers the same period. searchResponse is non-null here
           // because only loadNextPage passes a positive offset, and it checks the response first.
           if(offset > 0)
           {
               driverSearchForm.setOffset(offset);
               driverSearchForm.setStartTime(DateTimeUtils.convertISOServerToISOLocal(searchResponse.getSearchWindowStart()));
               driverSearchForm.setEndTime(DateTimeUtils.convertISOServerToISOLocal(searchResponse.getSearchWindowEnd()));
           }
            chooseCarPresenter.searchForDrivers(driverSearchForm);
        } else {
            // Logged with an exception so a stack trace is recorded, then the no-results state is
            // shown.
            LogUtils.LOGE(TAG, "Driver search form found null!", new IllegalArgumentException("Driver search form found null!"));
            onNoCarOwners();
        }
    }

    @OnClick(R.id.llayout_Confirm)
    void doSearchAgain() {
        finish();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_activity_choose_car);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    public void onSearchComplete(SearchDriveResponse searchResponse) {
        noDataLayout.setVisibility(View.GONE);
        mFetchingDataLayout.setVisibility(View.GONE);
        // Stored first so that loadNextPage and loadDrives later read this page's offset and
        // window.
        this.searchResponse  = searchResponse;
       final List<Drive> newDrives = searchResponse.getDrives();
        // The trailing null is removed before merging; afterwards drives.size() equals the
        // placeholder's old position, so 21 entries become 20 and position 20 is reported removed.
        if(drives != null && drives.size() > 0 && drives.get(drives.size() -1) == null){
            drives.remove(drives.get(drives.size() -1));
            adapter.notifyItemRemoved(drives.size());
        }
       // Paging continues only after a full page of 20 whose offset is still below the total:
       // offset 20 of 45 sets the flag and offset 60 of 60 clears it. Any other match count leaves
       // the flag as it is, and the scroll trigger already cleared it.
       if(searchResponse.getNumOfMatches() == 20)
       {
           if(searchResponse.getOffset() < searchResponse.getTotalResultSet())
           {
               hasMoreResults.set(true);
           }else {
               hasMoreResults.set(false);
           }
       }
        LogUtils.LOGI(TAG, "onSearchComplete Drives list ");
        // An empty page adds nothing here, and the layouts were already hidden above.
        if (newDrives.size() > 0 && drives != null) {
            int initialSize = drives.size();
            drives.addAll(newDrives);
            // The adapter gets the whole accumulated list, not just the new page.
            adapter.setData(drives);
            // The first page gets a full refresh, while later pages report only the added range:
            // 20 existing and 20 new give notifyItemRangeInserted(20, 20).
            if(initialSize == 0)
            {
                adapter.notifyDataSetChanged();
            }else
            {
                adapter.notifyItemRangeInserted(initialSize, newDrives.size());
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            // Analytics runs inside its own try, so a failure there cannot stop the results from
            // showing.
            try {
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SEARCH_DATE_TIME, driverSearchForm.getDepartureTime());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, driverSearchForm.getSrcAddress());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, driverSearchForm.getDestAddress());
                AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_SEARCH_RESULTS_FOUND, builder);
            }catch (Exception e){

            }
        }
    }

    /**
     * Favourite subscription results cause no UI change on this screen, so both callbacks are
     * empty.
     */
    @Override
    public void onSubscriptionSuccess(SuccessFailureResponse response) {

    }

    @Override
    public void onSubscriptionFailed(String errorMessage) {

    }

    /**
     * Status code -30 shows a recharge dialog whose button opens AddMoneyActivity; any other
     * status is treated as a placed request, logged, and followed by the trips screen.
     */
    @Override
    public void onRideRequestComplete(RideRequestResponse response) {
        // Low balance status
        if(response.getStatusInfo().getStatusCode() == -30) {
            try {
                // Index 0 is read as the currency and index 1 as the amount, and the two are
                // joined with no space for the message.
                List<String> params = response.getStatusInfo().getExtraParams();
                final String curr = params.get(0);
                final String amount = params.get(1);
                final String moneyReq = curr + amount;
                UiUtils.showCustomButtonDialog(this,
                        "Recharge",
                        String.format(getResources().getString(R.string.insufficient_recharge_error), moneyReq),
                        "Recharge Now",
                        (dialog, which) -> {
                            Intent intent = new Intent(ChooseCarActivity.this, AddMoneyActivity.class);
                            // Only the bare amount, without the currency, is passed on as the
                            // suggested top-up.
                            intent.putExtra("SuggestAmount", amount);
                            startActivity(intent);
                        });
                try {
                    PayloadBuilder builder = new PayloadBuilder();
                    builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                    // Drive details are added only when selectedDrive is set, while currency and
                    // amount are always logged.
                    if (selectedDrive != null) {
                        builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, selectedDrive.getDepartureTime());
                        builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, selectedDrive.getSrcAdd());
                        builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, selectedDrive.getDestAdd());
                        builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, selectedDrive.getCarOwnerDetails().getFirstName());
                        builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, selectedDrive.getCarOwnerDetails().getLastName());
                    }
                    builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CURRENCY, curr);
                    builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.AMOUNT, amount);
                    AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_LOW_BALANCE_EVENT, builder);
                }catch (Exception e){

                }
            }catch (Throwable t){
                // Any Throwable in the block above, such as fewer than two extra params, ends in a
                // generic error toast instead.
                UiUtils.showToastLong(ChooseCarActivity.this,
                        getResources().getString(R.string.oops_unknown_error));
            }
        }else {
            try {
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                if (selectedDrive != null) {
                    builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, selectedDrive.getDepartureTime());
                    builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, selectedDrive.getSrcAdd());
                    builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, selectedDrive.getDestAdd());
                    builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, selectedDrive.getCarOwnerDetails().getFirstName());
                    builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, selectedDrive.getCarOwnerDetails().getLastName());
                }
                AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_REQUEST, builder);
            }catch (Exception e){

            }
            // This event sits outside the try, so it is logged even when the detailed analytics
            // failed.
            AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.RIDE_REQUEST_CHOOSECAROWNER);
            // launch my trips screen
            openTripsScreen();
        }
    }

    @Override
    public void onNoCarOwners() {
        if(drives != null && drives.size() > 0 && drives.get(drives.size() - 1) == null){
            drives.remove(drives.get(drives.size()-1));
            adapter.notifyItemRemoved(drives.size());
        }
        if (drives.size() < 1) {
            mFetchingDataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            try {
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SEARCH_DATE_TIME, driverSearchForm.getDepartureTime());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, driverSearchForm.getSrcAddress());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, driverSearchForm.getDestAddress());
                AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_SEARCH_RESULTS_NOT_FOUND, builder);
            }catch (Exception e){

            }
        }
    }

    @Override
    protected boolean shouldInflateMenu() {
        return true;
    }

    @Override
    protected int getMenuToInflate() {
        return R.menu.menu_support;
    }

    @Override
    @SuppressLint("SetWorldReadable")
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu click is consumed by returning true, but only live_support acts, opening the
        // chat set up in onCreate.
        if(item.getItemId() == R.id.live_support)
        {
            Freshchat.showConversations(getApplicationContext());
        }
        return true;
    }

    @Override
    public void onRideRequestFailed(String errorMessage, int errorCode) {
        // Codes -80 and -302 show the already-requested dialog and -71 the no-drive dialog, while
        // any other code falls back to a generic toast.
        boolean showToastOnError = false;
        if (errorCode == -80 || errorCode == -302) {
            UiUtils.showErrorDialog(ChooseCarActivity.this, getResources().getString(R.string.rwm_already_requested));
        }
        else if (errorCode == -71) {
            UiUtils.showErrorDialog(ChooseCarActivity.this, getResources().getString(R.string.no_drive_exists));
        }
        else {
            showToastOnError = true;
        }
        if (showToastOnError) {
            UiUtils.showToastLong(ChooseCarActivity.this, getResources().getString(R.string.oops_unknown_error));
        }
    }

    // Show and hide the ride request progress dialog
    @Override
    public void showRequestRideProgress() {
        showProgressDialog();
    }

    @Override
    public void hideRequestRideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showProgress() {
        // The full loading layout appears only for an empty list, so a next-page load keeps the
        // list visible with its placeholder row.
        if(drives.size() == 0)
       {
           mFetchingDataLayout.setVisibility(View.VISIBLE);
       }
    }

    @Override
    public void hideProgress() {
        mFetchingDataLayout.setVisibility(View.GONE);
    }

    /**
     * Gives each item left, right and bottom margins and only the first item a top margin, so
     * items are one margin apart: with 16 px, the gap between two cards is 16 px, not 32.
     */
    class MarginItemDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginItemDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(rect, view, parent, state);
            if(parent.getChildAdapterPosition(view)==0){
                rect.top = margin;
            }

            rect.left = margin;
            rect.right = margin;
            rect.bottom = margin;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful map view result whose ride_request_status extra is true moves on to
        // trips; a missing extra reads as false.
        if ((requestCode == REQUEST_MAP_VIEW) && (resultCode == Activity.RESULT_OK)) {
            // Ride request succeeded from the map view
            if(data != null && data.getBooleanExtra("ride_request_status", false)) {
                openTripsScreen();
            }
        }
    }

    /**
     * Moves to the trips screen after a ride request is
     * completed successfully.
     */
    private void openTripsScreen(){
        // launch my trips screen
        Intent intent = new Intent(this, TripsActivity.class);
        // Trips opens with rides as the default view, and finish() then removes this screen so
        // going back from trips does not return to the results.
        intent.putExtra("DefaultView", TripsActivity.SHOW_RIDES_AS_DEFAULT);
        startActivity(intent);
        finish();
    }
}
