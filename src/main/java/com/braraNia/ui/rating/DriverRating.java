/*
 * Invoice screen shown after a drive, where the driver rates each rider. onCreate reads the drive
 * from the intent, either a ready CompletedDrives or a PendingDriveRating copied field by field
 * into a new CompletedDrive. It fills the address, amount, distance, drive id, coins and time
 * views, then builds a fare list and a rating list over the same drive's ride details. Submitting
 * turns the rating adapter's stars into a RatingBean for the presenter built in setupComponent;
 * its success or failure callback sets the result and closes the screen, as back and the toolbar's
 * home also do.
 */
package com.braraNia.ui.rating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.braraNia.R;
import com.braraNia.backend.model.CompletedDrive;
import com.braraNia.backend.model.CompletedDrives;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.PendingDriveRating;
import com.braraNia.backend.model.RideDetail;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.requestmodel.RateRider;
import com.braraNia.backend.requestmodel.RatingBean;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerRatingComponent;
import com.braraNia.mvp.dimodules.RatingsModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverRating extends BaseActivity implements DriverRatingView {

    public static final int REQUEST_CODE = 32;

    /**
     * Intent extra keys. onCreate tests the completed-drive key first, so when both are present
     * the pending rating is ignored.
     */
    public static String dataKeyCompleteDrive = "completedDrivesData";
    public static String dataKeyPendingRating = "pendingRatingData";

    /**
     * Taken from the runtime class, so every log line here is tagged with the activity's simple
     * class name.
     */
    final String tag = getClass().getSimpleName();

    @BindView(R.id.ratingslist)
    RecyclerView ratingsRecyclerView;

    @BindView(R.id.dest_secondary_address)
    TextView desttext;

    @BindView(R.id.amount)
    TextView amountTv;

    @BindView(R.id.src_secondary_address)
    TextView srctext;

    @BindView(R.id.connector)
    View connector;

    @BindView(R.id.submitbutton)
    Button submitButton;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_drive_id)
    TextView tvDriveId;

    @BindView(R.id.recycle_view_earn_money)
    RecyclerView earnMoneyRecyclerView;

    @BindView(R.id.tv_money_lr_value)
    TextView tvMoneyLrValue;

    DriverRatingAdapter ratingAdapter;
    DriverEarnMoneyAdapter earnMoneyAdapter;
    /**
     * Starts as an empty instance so the pending-rating branch has an object to put its drive
     * into; with neither extra this default stays in place.
     */
    CompletedDrives completedDrives = new CompletedDrives();
    /**
     * Filled from the cached globalization settings in onCreate; it is used for the amount's
     * fallback text.
     */
    String currencySymbol = "";
    /**
     * Set by setupComponent; submitRating calls it to send the ratings.
     */
    IRatingPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_rating_update);
        // From here on every StrictMode check is turned off for the current thread, including disk
        // and network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        if (getIntent().hasExtra(dataKeyCompleteDrive)) {
            // The parcelable replaces the default CompletedDrives entirely.
            completedDrives = getIntent().getExtras().getParcelable(dataKeyCompleteDrive);
        } else if (getIntent().hasExtra(dataKeyPendingRating)) {
            PendingDriveRating pendingDriveRating = getIntent().getExtras().getParcelable(dataKeyPendingRating);
            // Copies the pending rating into the same CompletedDrive shape, so the rest of
            // onCreate reads one type whichever extra arrived.
            CompletedDrive completedDrive = new CompletedDrive();
            completedDrive.setZifyPoints(pendingDriveRating.getZifyPoints());
            completedDrive.setCurrency(pendingDriveRating.getCurrency());
            completedDrive.setRideDetail(pendingDriveRating.getRideDetailList());
            completedDrive.setSrcAddress(pendingDriveRating.getSrcAddress());
            completedDrive.setDestAddress(pendingDriveRating.getDestAddress());
            completedDrive.setDriveId(pendingDriveRating.getDriveId());
            completedDrive.setDistance(pendingDriveRating.getDistance());
            completedDrive.setZifyCoinsEarned(pendingDriveRating.getZifyCoinsEarned());
            completedDrive.setDriveStartTime(pendingDriveRating.getDriveStartTime());
            completedDrive.setDriveEndTime(pendingDriveRating.getDriveEndTime());
            completedDrives.setCompletedDrive(completedDrive);
        }

        // Read before the amount is set, since the amount's fallback text uses it.
        currencySymbol = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol();

        tintConnector();
        ratingsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        srctext.setText(completedDrives.getCompletedDrive().getSrcAddress());
        desttext.setText(completedDrives.getCompletedDrive().getDestAddress());
        // The same cached settings give the locale currency formatting here and the distance unit
        // below.
        CountryCodes active = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        try {
            // An empty formatted amount is turned into an exception, so an empty result and a
            // failing call both take the fallback: the symbol, a space and the raw points, such as
            // "$ 240".
            String localeCurrency = Utils.getLocaleCurrency(active, completedDrives.getCompletedDrive().getZifyPoints());
            if (Utils.isNullOrEmpty(localeCurrency)) {
                throw new Exception();
            }
            amountTv.setText(localeCurrency);
        } catch (Exception e) {
            amountTv.setText(currencySymbol + " " + completedDrives.getCompletedDrive().getZifyPoints());
        }


        // A failure in this block is logged. Coins and start time are guarded on their own, so
        // a failure there leaves only that field with its layout text.
        try {
            // The value and the unit are joined by a space, for example 12.5 and "km" give "12.5
            // km". A failure here or at the drive id skips every later field in this block.
            tvDistance.setText(String.format("%s %s",
                    String.valueOf(completedDrives.getCompletedDrive().getDistance()),
                    active.getDistanceUnit()));

            // Shows the drive id label, a space and the id, with the id turned into text by string
            // concatenation.
            tvDriveId.setText(String.format("%s %s",
                    getResources().getString(R.string.drive_id_item),
                    (completedDrives.getCompletedDrive().getDriveId() + "")));

            try {
                // intValue drops the fraction, so 4.9 coins show as 4; a null value ends up in the
                // catch below.
                tvMoneyLrValue.setText(String.valueOf(completedDrives.getCompletedDrive().getZifyCoinsEarned().intValue()));
            } catch (Exception e) {
                Log.e(tag, "Coins earned could not be shown", e);
            }

            try {
                // The server's UTC time string is converted to local time in the time format saved
                // in the app's preferences.
                tvStartTime.setText(DateTimeUtils.convertServerUtcStringToLocalWithFormat(completedDrives.getCompletedDrive().getDriveStartTime(),
                        SharedprefClass.getActiveTimeFormat(this)));
            } catch (Exception e) {
                Log.e(tag, "Start time could not be shown", e);
            }

            // Same conversion and format as the start time.
            tvEndTime.setText(DateTimeUtils.convertServerUtcStringToLocalWithFormat(completedDrives.getCompletedDrive().getDriveEndTime(),
                    SharedprefClass.getActiveTimeFormat(this)));

        } catch (Exception e) {
            Log.e(tag, "Drive details could not be shown", e);
        }
        earnMoneyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Both adapters get the same drive's ride details, so fare rows and rating rows share
        // order and count, and the rating map's positions match the indexes in submitRating.
        earnMoneyAdapter = new DriverEarnMoneyAdapter(this, completedDrives.getCompletedDrive().getRideDetail());
        earnMoneyRecyclerView.setAdapter(earnMoneyAdapter);

        ratingAdapter = new DriverRatingAdapter(this, completedDrives.getCompletedDrive().getRideDetail());
        ratingsRecyclerView.setAdapter(ratingAdapter);
        initFreshchat();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        presenter = DaggerRatingComponent.builder().appComponent(appComponent).ratingsModule(new RatingsModule()).
                build().getRatingPresenter();
    }


    @OnClick(R.id.submitbutton)
    public void submitRating() {

        List<RateRider> rateRiders = new ArrayList<>();
        List<RideDetail> rideDetail = completedDrives.getCompletedDrive().getRideDetail();
        HashMap<Integer, Integer> ratingsList = ratingAdapter.getRatingsList();

        // The ratings map is keyed by row position and holds one entry per rated row, so equal
        // sizes mean each ride has a rating; with three rides, rows 0, 1 and 2 must all have been
        // touched.
        if (ratingAdapter.getRatingsList().size() == rideDetail.size()) {
            for (int i = 0; i < rideDetail.size(); i++) {
                RateRider rateRider = new RateRider();
                rateRider.setRideId(String.valueOf(rideDetail.get(i).getRideId()));
                // The stars for ride i are looked up by the same index, so 4 stars are sent as
                // "4"; each comment is sent empty.
                rateRider.setRating(String.valueOf(ratingsList.get(i)));
                rateRider.setComments("");
                rateRiders.add(rateRider);
            }
            RatingBean ratingBean = new RatingBean();
            ratingBean.setRateRiders(rateRiders);
            ratingBean.setDriveId(String.valueOf(completedDrives.getCompletedDrive().getDriveId()));
            ratingBean.setUserToken(ZifyApplication.getInstance().getUserFromCache().getUserToken());
            ratingBean.setSessionId("4461108");
            // The user's global flag is sent as "1" or "0".
            ratingBean.setIsGlobal(String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
            presenter.rateRiders(this, ratingBean);
        } else {
            // Shown whenever at least one ride has no rating; nothing is sent.
            UiUtils.showToastShort(this, getResources().getString(R.string.driver_rating_error));
        }
    }

    private void tintConnector() {
        // The cast needs a LayerDrawable background; if it is anything else the error is swallowed
        // and the connector keeps its original colours.
        try {
            ((LayerDrawable) connector.getBackground())
                    .setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        } catch (Throwable ignore) {
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.invoice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the rating adapter, which uses the request code as the row index
        // when it stores a feedback comment.
        ratingAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void ratingRidersSuccess(SuccessFailureResponse response) {
        // RESULT_OK tells the caller the ratings were accepted.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void ratingRidersFailed(String message) {
        // The failure message is shown long, then the screen closes with a cancelled result.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here, and it cancels and closes; the superclass
        // still receives every item afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        // The progress callbacks from the presenter map straight onto the base activity's dialog.
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Back cancels and closes, as the toolbar's home does.
     */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the cancel.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }


    @SuppressLint("SetWorldReadable")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only live_support opens Freshchat conversations, but true is returned for every item, so
        // each click counts as handled.
        switch (item.getItemId()) {
            case R.id.live_support:
                Freshchat.showConversations(this.getApplicationContext());
                break;
        }
        return true;
    }

    private void initFreshchat() {
        FreshchatConfig freshchatConfig;
        try {
            /** Initiatize Freshchat SDK **/
            freshchatConfig = new FreshchatConfig(getResources().getString(R.string.fresh_chat_app_id), getResources().getString(R.string.fresh_chat_app_key));
            freshchatConfig.setCameraCaptureEnabled(true);
            freshchatConfig.setGallerySelectionEnabled(true);
            Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        } catch (Exception e) {
            Log.e(tag + "Fresh chat init error", e.toString());
        }

    }

    @Override
    protected int getMenuToInflate() {
        return R.menu.menu_support;
    }

    @Override
    protected boolean showBackArrow() {
        return false;
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected boolean shouldInflateMenu() {
        return true;
    }
}
