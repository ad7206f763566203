/*
 * Shows the rider a completed ride's details and fare, and sends the driver rating picked on a
 * RatingBar. onCreate reads the ride data from either a pending-rating parcel or a push payload,
 * binds the views and fills them. The submit button packs the rating and the cached user's token
 * into a request, which the injected presenter sends. The presenter reports back through
 * RiderRatingView, and either outcome closes the screen: RESULT_OK on success, RESULT_CANCELED on
 * failure or back press. A support menu item opens Freshchat conversations.
 */
package com.braraNia.ui.rating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.DriverDetail;
import com.braraNia.backend.model.PendingRideRating;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.requestmodel.RateRider;
import com.braraNia.backend.requestmodel.RatingBeanRider;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerRatingComponent;
import com.braraNia.mvp.dimodules.RatingsModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

/**
 * Lets a rider rate the driver of a completed ride.
 */
public class RiderRating extends BaseActivity implements RiderRatingView {

    public static final int REQUEST_CODE = 67;

    /**
     * The intent extra key under which callers pass a PendingRideRating; it is checked before the
     * push payload key.
     */
    public static String dataKeyPendingRideRating = "pendingRideRatingData";
    /**
     * This is an optional view bound with a plain lookup, so it stays null when the layout lacks
     * it.
     */
    @BindView(R.id.connector)
    @Nullable
    View connector;
    @BindView(R.id.src_secondary_address)
    TextView mSrcText;
    @BindView(R.id.dest_secondary_address)
    TextView mDestText;
    @BindView(R.id.rider_rating_amt_credit)
    TextView mAmtCredit;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.profileImg)
    ImageView profileImg;
    @BindView(R.id.rider_rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.rider_name)
    TextView riderName;
    @BindView(R.id.fare_details)
    TextView fareDetails;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_drive_id)
    TextView tvRideId;
    @BindView(R.id.tv_money_lr_value)
    TextView tvMoneyLrValue;
    final String logTag = getClass().getSimpleName();
    IRatingPresenter presenter;
    /**
     * Whole stars picked on the bar; it stays 0 until the user picks one, and 0 blocks submission.
     */
    int selectedRating;
    /**
     * Starts as an empty object, which stays in place when the intent carries neither extra.
     */
    PendingRideRating pendingRideRating = new PendingRideRating();
    /**
     * Set in onCreate before populateRideDetails, whose fallback fare text puts it in front of the
     * amount.
     */
    String currencySymbol  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rider_rating_update);
        // The pending-rating parcel wins when both extras are present; otherwise the push payload
        // is copied into the same shape.
        if (getIntent().hasExtra(RiderRating.dataKeyPendingRideRating))
            pendingRideRating = getIntent().getExtras().getParcelable(RiderRating.dataKeyPendingRideRating);
        else if (getIntent().hasExtra("com.braraNia.pushModel")) {
            PushDataModel pushDataModel = getIntent().getExtras().getParcelable("com.braraNia.pushModel");

            // Only the addresses, ride id, amount and driver name and photo come from the push;
            // every other field keeps its default.
            pendingRideRating = new PendingRideRating();

            pendingRideRating.setSrcAddress(pushDataModel.getRideDetails().getSrcAddress());
            pendingRideRating.setDestAddress(pushDataModel.getRideDetails().getDestAddress());
            pendingRideRating.setRideId(pushDataModel.getRideDetails().getRideId());
            pendingRideRating.setAmount(pushDataModel.getRideDetails().getAmount());

            DriverDetail driverDetail = new DriverDetail();
            driverDetail.setFirstName(pushDataModel.getRideDetails().getDriverFirstName().toString());
            driverDetail.setLastName(pushDataModel.getRideDetails().getDriverLastName().toString());
            driverDetail.setProfileImgUrl(pushDataModel.getRideDetails().getDriverProfileImg().toString());

            pendingRideRating.setDriverDetail(driverDetail);
        }
        // Read before populateRideDetails, which uses it in the fallback fare text.
        currencySymbol = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol();
        // Binding must come after setContentView and before populateRideDetails, because the
        // @BindView fields are null until this call.
        ButterKnife.bind(this);
        populateRideDetails();

        //Rider rating change listener
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
        initFreshChat();
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast drops the fraction: 3.5 stars becomes 3, and 0.5 becomes 0, which submitButton
        // rejects.
        selectedRating = (int) rating;
    }

    @OnClick(R.id.submitbutton)
    public void submitButton() {
        // 0 means no star has been picked yet, so a toast asks for a rating instead of sending
        // one.
        if (selectedRating > 0) {
            RateRider driverRate = new RateRider();
            driverRate.setRideId(String.valueOf(pendingRideRating.getRideId()));
            driverRate.setRating(String.valueOf(selectedRating));
            driverRate.setComments(""); // No comment is sent with the rating

            RatingBeanRider driverRateBean = new RatingBeanRider();
            driverRateBean.setUserToken(ZifyApplication.getInstance().getUserFromCache().getUserToken());
            // Uses the fixed session id from RatingInterator.
            driverRateBean.setSessionId(String.valueOf(RatingInterator.DEFAULT_SESSION_ID));
            // The cached user's global flag is sent as the string "1" or "0".
            driverRateBean.setIsGlobal(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? "1" : "0");
            driverRateBean.setRateRiders(driverRate);
            // The result comes back through ratingDriverSuccess or ratingDriverFailed on this
            // activity.
            presenter.rateDrivers(this, driverRateBean);
        } else
            UiUtils.showToastShort(RiderRating.this, getResources().getString(R.string.rider_rating_eror));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the rating component on top of the app component; the presenter must be set
        // before submitButton runs.
        presenter = DaggerRatingComponent.builder()
                .appComponent(appComponent)
                .ratingsModule(new RatingsModule())
                .build()
                .getRatingPresenter();
    }

    private void populateRideDetails() {
        //Loads profile image of driver.
        Glide.with(this)
                .load(pendingRideRating.getDriverDetail().getProfileImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(profileImg);

        String amount;
        // An empty amount falls back to the points value; for example, an amount of "" with 40
        // points gives "40".
        if (!TextUtils.isEmpty(pendingRideRating.getAmount()))
            amount = pendingRideRating.getAmount();
        else
            amount = "" + pendingRideRating.getZifyPoints();

        try {
            // Locale formatting is tried first. A non-numeric amount makes parseFloat throw, and a
            // null or empty result is thrown on purpose, so both land in the plain fallback. For
            // example, "12.5" with no locale result shows the currency symbol, a space and 12.5.
            String localeCurrency = Utils.getLocaleCurrency(ZifyApplication.getInstance().getGlobalizationPropFromCache(), Float.parseFloat(amount));
            if (Utils.isNullOrEmpty(localeCurrency)) {
                throw new Exception();
            } else

                mAmtCredit.setText(localeCurrency);
            // The fare view gets the same text as the credit view.
            fare.setText(localeCurrency);
        } catch (Exception e) {
            mAmtCredit.setText(currencySymbol + " " + amount);
            fare.setText(currencySymbol + " " + amount);
        }


        // Any exception here stops the block, so the fields after the failing line keep their
        // layout text.
        try {
            // The addresses come from the drive detail when it exists, and otherwise from the
            // ride's own fields.
            mSrcText.setText(pendingRideRating.getDriveDetail() != null ? pendingRideRating.getDriveDetail().getSrcAdd() : pendingRideRating.getSrcAddress());
            mDestText.setText(pendingRideRating.getDriveDetail() != null ? pendingRideRating.getDriveDetail().getDestAdd() : pendingRideRating.getDestAddress());
            personName.setText(pendingRideRating.getDriverDetail().getFirstName());

            User user = ZifyApplication.getInstance().getUserFromCache();
            if (user != null) {
                riderName.setText(user.getFirstName());
            }
            // The breakdown reads as distance X per-km rate; for example, 12.0 and 8 give "12.0 X
            // 8". Without region detail, the view keeps its layout text.
            if (pendingRideRating.getDriverDetail().getRegionDetail() != null)
                fareDetails.setText(String.format("%s X %s", pendingRideRating.getDistance(), pendingRideRating.getDriverDetail().getRegionDetail().getPerKmRate()));
            CountryCodes globalizationPropFromCache = ZifyApplication.getInstance().getGlobalizationPropFromCache();
            // The distance is followed by the cached unit; for example, 12.0 and "km" give "12.0
            // km".
            tvDistance.setText(String.format("%s %s", String.valueOf(pendingRideRating.getDistance()), globalizationPropFromCache.getDistanceUnit()));
            tvRideId.setText(getResources().getString(R.string.ride_id, "" + pendingRideRating.getRideId()));
            // intValue() drops the fraction, so 7.9 earned shows as 7.
            tvMoneyLrValue.setText(String.valueOf(pendingRideRating.getZifyCoinsEarned().intValue()));
            // The start and end times are converted from the server's UTC strings to local time in
            // the user's active time format.
            tvStartTime.setText(DateTimeUtils.convertServerUtcStringToLocalWithFormat(pendingRideRating.getRideStartTime(), SharedprefClass.getActiveTimeFormat(this)));
            tvEndTime.setText(DateTimeUtils.convertServerUtcStringToLocalWithFormat(pendingRideRating.getRideEndTime(), SharedprefClass.getActiveTimeFormat(this)));
        } catch (Exception e) {
            // Ride details that can't be shown are skipped
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.invoice);
    }

    @Override
    public void ratingDriverSuccess(SuccessFailureResponse ratingDriverSuccess) {
        // The result is set before finish so the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void ratingDriverFailed(String message) {
        // A failed send also closes the screen, and the caller gets RESULT_CANCELED, the same as
        // after a back press.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Set before super, because super finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    @SuppressLint("SetWorldReadable")
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the live support item opens conversations, yet true is returned for every item, so
        // all clicks count as handled.
        if (menuItem.getItemId() == R.id.live_support) {
            Freshchat.showConversations(getApplicationContext());
        }
        return true;
    }

    private void initFreshChat() {
        try {
            // The app id and key are read from string resources.
            FreshchatConfig freshchatConfig = new FreshchatConfig(getResources().getString(R.string.fresh_chat_app_id),
                    getResources().getString(R.string.fresh_chat_app_key));
            freshchatConfig.setCameraCaptureEnabled(true);
            freshchatConfig.setGallerySelectionEnabled(true);
            Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        } catch (Exception e) {
            // Init failures are only logged, so the screen still works without chat; the tag runs
            // the class name straight into the text.
            Log.e(logTag + "Fresh chat init error", e.toString());
        }
    }

    /**
     * Together with shouldInflateMenu and getToolbarId, this puts the support menu on the header
     * toolbar.
     */
    @Override
    protected int getMenuToInflate() {
        return R.menu.menu_support;
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected boolean shouldInflateMenu() {
        return true;
    }

    @Override
    protected boolean showBackArrow() {
        // No back arrow is shown; leaving goes through onBackPressed, which reports
        // RESULT_CANCELED.
        return false;
    }
}
