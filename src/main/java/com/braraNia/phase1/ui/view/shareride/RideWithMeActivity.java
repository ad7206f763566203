/*
 * Shows one offered drive to a rider and lets the rider request a seat. onCreate reads the driver
 * and drive ids from the intent, initialises Freshchat for live support, and asks
 * RideWithMeViewModel for the drive. The observed response either fills the drive card or shows an
 * error panel chosen by status code. The presenter built in setupComponent sends ride requests and
 * reports back through the CarOwnerView callbacks, which open trips, show a recharge dialog or
 * show an error. The drive field, set from the last response, is shared by requestRide and
 * viewDriverProfile and is null before any drive arrives.
 */
package com.braraNia.phase1.ui.view.shareride;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.backend.model.StatusInfo;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.CarOwnerModule;
import com.braraNia.mvp.dimodules.DaggerChooseCarComponent;
import com.braraNia.phase1.model.RideWithMeAPIResponse;
import com.braraNia.phase1.model.RideWithMeResponse;
import com.braraNia.phase1.viewmodel.RideWithMeViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.payment.AddMoneyActivity;
import com.braraNia.ui.search.CarOwnerView;
import com.braraNia.ui.search.IChooseCarPresenter;
import com.braraNia.ui.trips.TripsActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RideWithMeActivity extends BaseActivity implements CarOwnerView {

    @BindView(R.id.dest_secondary_address)
    TextView destTv;

    @BindView(R.id.src_secondary_address)
    TextView srcTv;

    @BindView(R.id.ride_date)
    TextView ride_date;

    @Nullable
    @BindView(R.id.choose_car_datetime)
    TextView timeStampTv;

    @BindView(R.id.currencySymbol)
    TextView currencySymbol;

    @BindView(R.id.seatPrice)
    TextView seatPrice;

    @BindView(R.id.driverList_driverImg)
    public ImageView driverImg;

    @BindView(R.id.driverList_driverName)
    TextView driverName;


    @BindView(R.id.verified)
    ImageView verificationIcon;


    @Nullable
    @BindView(R.id.chat)
    ImageView chat;


    @BindView(R.id.cardview_item)
    CardView cardview_item;

    @BindView(R.id.layout_error)
    ConstraintLayout layout_error;

    @BindView(R.id.rideRequestButton)
    Button rideRequestButton;

    @BindView(R.id.action_container)
    ConstraintLayout actionContainer;

    @BindView(R.id.uhohtitle)
    TextView uhohtitle;

    @BindView(R.id.driver_company)
    TextView driver_company;

    /**
     * The simple class name is used as the log tag and as a prefix in the Freshchat error log.
     */
    final String tag = getClass().getSimpleName();

    /**
     * Following parameters are sent in bundle extras
     *
     * @see RideWithMeActivity#INTENT_EXTRA_KEY_DRIVERID
     */
    public static final String INTENT_EXTRA_KEY_DRIVERID = "com.braraNia.driverId";

    /**
     * Following parameters are sent in bundle extras
     *
     * @see RideWithMeActivity#INTENT_EXTRA_KEY_DRIVEID
     */
    public static final String INTENT_EXTRA_KEY_DRIVEID = "com.braraNia.driveId";

    /**
     * Supplies the drive-detail stream observed in onCreate and runs the request built in
     * loadRideWithMe.
     */
    private RideWithMeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ridewithme_revised);
        ButterKnife.bind(this);
        // Starting state: the action container is hidden and only the request button is offered.
        actionContainer.setVisibility(View.GONE);
        rideRequestButton.setVisibility(View.VISIBLE);

        // Freshchat setup is wrapped so that a failure is only logged and the rest of the screen
        // still loads.
        try {
            FreshchatConfig freshchatConfig = new FreshchatConfig(getResources().getString(R.string.fresh_chat_app_id), getResources().getString(R.string.fresh_chat_app_key));
            freshchatConfig.setCameraCaptureEnabled(true);
            freshchatConfig.setGallerySelectionEnabled(true);
            Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        } catch (Exception exception) {
            Log.e(tag + "Fresh chat init error", exception.toString());
        }
        viewModel = ViewModelProviders.of(this).get(RideWithMeViewModel.class);
        viewModel.getRideWithMeResponse().observe(this, this::handleRideWithMeResponse);

        Intent intent = getIntent();
        // Missing extras fall back to drive id 0 and driver id 1, and both are sent as strings,
        // for example 42 becomes "42".
        long driveId = intent.getLongExtra(INTENT_EXTRA_KEY_DRIVEID, 0);
        long driverId = intent.getLongExtra(INTENT_EXTRA_KEY_DRIVERID, 1);
        loadRideWithMe("" + driverId, "" + driveId);
    }

    private void handleRideWithMeResponse(RideWithMeAPIResponse wrapper) {
        renderRideWithMeState(wrapper);
    }

    /**
     * Assigned in setupComponent and used only by requestRide to send the seat request.
     */
    private IChooseCarPresenter presenter;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        presenter = DaggerChooseCarComponent.builder()
                .appComponent(appComponent)
                .carOwnerModule(new CarOwnerModule(this))
                .build().getChooseCarPresenter();
    }

    /**
     * Set in showDrive even when the response has no drive, so it holds whatever the last response
     * carried.
     */
    private Drive drive = null;

    /**
     * Builds the request map from the cached user (token, rider id and country) and the given ids.
     * Nothing is sent without a non-empty token, and any exception here, such as one caused by a
     * missing cached user, is only logged.
     */
    private void loadRideWithMe(String driverId, String driveId) {
        try {
            if (NetworkAvailablity.isConnectedToNetwork(this)) {
                User user = ZifyApplication.getInstance().getUserFromCache();
                if (user.getUserToken() != null && !TextUtils.isEmpty(user.getUserToken())) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userToken", user.getUserToken());
                    params.put("driveId", driveId);
                    params.put("driverId", driverId);
                    params.put("riderId", "" + user.getUserId());
                    params.put("countryCode", user.getCountry());
                    viewModel.getRideWithMeInfo(params);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                UiUtils.showErrorDialog(this, getString(R.string.network_error_connectivity));
            }
        } catch (Exception ex) {
            Log.e(tag, ex.toString());
        }
    }


    /**
     * A SUCCESS wrapper shows the drive only for server status code 1; other codes go to the
     * status-code error panel.
     */
    private void renderRideWithMeState(RideWithMeAPIResponse statusWrapper) {
        switch (statusWrapper.status) {
            case LOADING:
                showProgressDialog();
                break;
            case SUCCESS:
                hideProgressDialog();
                if (statusWrapper.rideWithMeResponse.getStatusInfo().getStatusCode() == 1) {
                    showDrive(statusWrapper.rideWithMeResponse);
                } else {
                    showStatusError(statusWrapper.rideWithMeResponse.getStatusInfo());
                }
                break;
            case ERROR:
                hideProgressDialog();
                // showUnknownError ignores the message passed in and always shows the generic
                // error text.
                showUnknownError(statusWrapper.error.getMessage());
                break;
        }
    }

    /**
     * The card is shown only when the response holds a drive; otherwise the error panel is chosen
     * from the response's status info.
     */
    private void showDrive(RideWithMeResponse rideWithMeResponse) {
        drive = rideWithMeResponse.getDrive();
        if (rideWithMeResponse.getDrive() != null) {
            cardview_item.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.INVISIBLE);
            CountryCodes globalisationProps = ZifyApplication.getInstance().getGlobalizationPropFromCache();
            // A blank localised amount is thrown on purpose to reach the fallback. The fallback
            // shows the raw amount per seat with the cached currency symbol in its own view, for
            // example "50" next to "$". Otherwise the symbol view is cleared, because the
            // localised text already includes the currency.
            try {
                String localeAmount = Utils.getLocaleCurrency(globalisationProps, drive.getAmountPerSeat());
                if (Utils.isNullOrEmpty(localeAmount)) {
                    throw new Exception();
                } else {
                    seatPrice.setText(localeAmount);
                    currencySymbol.setText("");
                }
            } catch (Exception ex) {
                seatPrice.setText(String.valueOf(drive.getAmountPerSeat()));
                currencySymbol.setText(globalisationProps.getCurrencySymbol());
            }
            loadDriverImage(driverImg, drive.getCarOwnerDetails().getProfileImgUrl());

            driverName.setText(String.format("%s %s", drive.getCarOwnerDetails().getFirstName(), drive.getCarOwnerDetails().getLastName()));

            String srcAddress = drive.getSrcAdd() + ", " + drive.getCity();
            String destAddress = drive.getDestAdd() + ", " + drive.getDestCity();

            srcTv.setText(srcAddress);
            destTv.setText(destAddress);

            // The chat icon appears only when the car owner has messaging info (getQbUserInfo is
            // not null).
            if (drive.getCarOwnerDetails().getQbUserInfo() == null) {
                chat.setVisibility(View.INVISIBLE);

            } else {
                chat.setVisibility(View.VISIBLE);

            }
            // The driver status is compared with VERIFIED regardless of case; any other status
            // hides the badge instead of swapping its image.
            if (drive.getCarOwnerDetails().getDriverStatus().equalsIgnoreCase("VERIFIED")) {
                verificationIcon.setImageResource(R.drawable.vd_ic_verify);

            } else {
                verificationIcon.setVisibility(View.INVISIBLE);
            }

            // The prefix and the local time are joined with ", " and then split on commas: the
            // first piece goes to the date view and the second to the time view. For example
            // "Today, 9:30 AM" gives "Today" and "9:30 AM".
            try {
                String dateTime = String.format("%s, %s", DateTimeUtils.getHumanReadablePrefixForISOInput(drive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(RideWithMeActivity.this))
                        , DateTimeUtils.convertServerUtcStringToLocalWithFormat(drive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(RideWithMeActivity.this)));
                if( dateTime.contains(",") ) {
                    String[] dateTimeArr = dateTime.split(",");
                    ride_date.setText(dateTimeArr[0].trim());
                    timeStampTv.setText(dateTimeArr[1].trim());
                } else {
                    timeStampTv.setText(drive.getDepartureTime());
                }
                if (!Utils.isNullOrEmpty(drive.getCarOwnerDetails().getCompanyName())) {
                    driver_company.setText(drive.getCarOwnerDetails().getCompanyName());
                } else {
                    driver_company.setText("" + getResources().getString(R.string.works_at));
                }
                // The transition name is the profile image URL, or the literal "profileImgUrl"
                // when there is none, so the profile screen can match the shared image by that
                // name.
                ViewCompat.setTransitionName(driverImg,
                        TextUtils.isEmpty(drive.getCarOwnerDetails().getProfileImgUrl()) ? "profileImgUrl" : drive.getCarOwnerDetails().getProfileImgUrl());
            } catch (Exception ex) {
                timeStampTv.setText(drive.getDepartureTime());
            }
        } else {
            showStatusError(rideWithMeResponse.statusInfo);
        }

    }

    /**
     * Maps server codes to messages: -300 seats full, -301 expired, -302 already requested, -304
     * started without the rider, -2 no drive, and anything else generic. For -303 the trips screen
     * opens on the rides tab and this activity finishes, and the empty message is still written to
     * the error panel.
     */
    private void showStatusError(StatusInfo statusInfo) {
        String message = "";
        switch (statusInfo.getStatusCode()) {
            case -300:
                message = getResources().getString(R.string.rwm_seat_full);
                break;
            case -301:
                message = getResources().getString(R.string.rwm_drive_has_expired);
                break;
            case -302:
                message = getResources().getString(R.string.rwm_already_requested);
                break;
            case -303:
                Intent intent = new Intent(RideWithMeActivity.this, TripsActivity.class);
                intent.putExtra("DefaultView", TripsActivity.SHOW_RIDES_AS_DEFAULT);
                startActivity(intent);
                finish();
                break;
            case -304:
                message = getResources().getString(R.string.rwm_drive_started_but_rider_absent);
                break;
            case -2:
                message = getResources().getString(R.string.no_drive_exists);
                break;
            default:
                message = getResources().getString(R.string.oops_unknown_error);
        }
        Log.e(tag, message);
        uhohtitle.setText(message);
        // If the message contains '#', UiUtils.setClickableString gets the text and the marker,
        // and the clickable span it receives opens the rides tab of TripsActivity and closes this
        // screen.
        if(uhohtitle.getText().toString()!=null && uhohtitle.getText().toString().contains("#")) {
            ClickableSpan listener = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(RideWithMeActivity.this, TripsActivity.class);
                    intent.putExtra("DefaultView", TripsActivity.SHOW_RIDES_AS_DEFAULT);
                    startActivity(intent);
                    finish();
                }
            };
            UiUtils.setClickableString(uhohtitle.getText().toString(),"#",uhohtitle,RideWithMeActivity.this,listener);
        }
        cardview_item.setVisibility(View.INVISIBLE);
        layout_error.setVisibility(View.VISIBLE);

    }

    /**
     * Uses the same error panel and '#' link handling as showStatusError, but always with the
     * generic message.
     */
    private void showUnknownError(String message) {
        String errorMessage = getResources().getString(R.string.oops_unknown_error);
        Log.e(tag, errorMessage);
        uhohtitle.setText(errorMessage);
        if(uhohtitle.getText().toString()!=null && uhohtitle.getText().toString().contains("#")) {
            ClickableSpan listener = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(RideWithMeActivity.this, TripsActivity.class);
                    intent.putExtra("DefaultView", TripsActivity.SHOW_RIDES_AS_DEFAULT);
                    startActivity(intent);
                    finish();
                }
            };
            UiUtils.setClickableString(uhohtitle.getText().toString(),"#",uhohtitle,RideWithMeActivity.this,listener);
        }
        cardview_item.setVisibility(View.INVISIBLE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Glide shows the placeholder while the image loads and the fallback image when the URL is
     * null, and keeps the decoded resource in its disk cache.
     */
    private void loadDriverImage(ImageView driverImg, String imageUrl) {
        Glide.with(this).load(imageUrl)
                .placeholder(R.drawable.default_user_transparent)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fallback(R.drawable.default_user_grey_background)
                .into(driverImg);
    }

    /**
     * A rider whose mobile-verified flag is not 1 gets the verification dialog instead of a
     * request. Otherwise the presenter is asked to request the loaded drive, which is still null
     * if no drive has arrived yet.
     */
    @OnClick(R.id.rideRequestButton)
    @Optional
    void requestRide() {
        if (drive != null) {
            LogUtils.LOGI(tag, "Requesting for DRIVE=" + drive.toString());
        }
        boolean isMobileVerified = ZifyApplication.getInstance().getUserFromCache().getMobileVerified() == 1 ? true : false;
        if (!isMobileVerified) {
            UserVerificationReqDialog userVerificationReqDialog = UserVerificationReqDialog.newInstance(new BaseDialogFragment.DialogClickListener() {
                @Override
                public void onClick(int status) {
                    if (status == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            // On KitKat the verification intents are started together through a
                            // one-shot PendingIntent with request code 88; on other versions a
                            // TaskStackBuilder starts them as a back stack. Any failure shows a
                            // short ride-request error toast.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                ArrayList<Intent> allIntents = new ArrayList<Intent>();
                                allIntents.addAll(VerificationHelper.getInstance().getIntentsForVerificationKitKat(RideWithMeActivity.this));
                                PendingIntent pendingIntent = PendingIntent.getActivities(
                                        RideWithMeActivity.this.getApplicationContext(), 88,
                                        allIntents.toArray(new Intent[allIntents.size()]), PendingIntent.FLAG_ONE_SHOT);
                                pendingIntent.send();

                            } else {
                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(RideWithMeActivity.this);
                                VerificationHelper.getInstance().getIntentsForVerification(RideWithMeActivity.this, stackBuilder);
                                stackBuilder.startActivities();

                            }
                        } catch (Exception e) {
                            Toast.makeText(RideWithMeActivity.this.getApplicationContext(), R.string.ride_request_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            userVerificationReqDialog.show(getSupportFragmentManager());
        } else {
            presenter.requestRide(drive);
        }
    }

    /**
     * Any exception while opening the car owner's profile, for example when no drive is loaded, is
     * swallowed and nothing happens.
     */
    @OnClick(R.id.layout_driver_details)
    @Optional
    void viewDriverProfile() {
        try {
            UiUtils.showCarOwnerProfile(this, drive.getCarOwnerDetails(),false);
        } catch (Exception e) {
        }
    }


    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.ride_with_me);
    }

    /**
     * These CarOwnerView callbacks do nothing here; the ride-request progress uses
     * showRequestRideProgress and hideRequestRideProgress instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onNoCarOwners() {

    }

    /**
     * Status -30 means the balance is too low. extraParams[0] is the currency symbol and
     * extraParams[1] is the suggested amount, so "$" and "200" give "$200" in the message, and
     * "Recharge Now" opens AddMoneyActivity with SuggestAmount set to "200". Missing params are
     * caught and shown as a generic toast. Any other code logs an analytics event, opens the rides
     * tab and finishes.
     */
    @Override
    public void onRideRequestComplete(RideRequestResponse rideRequestResponse) {
        if (rideRequestResponse.getStatusInfo().getStatusCode() == -30) {
            try {
                List<String> extraParams = rideRequestResponse.getStatusInfo().getExtraParams();
                String currencySymbol = extraParams.get(0);
                String suggestedAmount = extraParams.get(1);
                String fullTxt = currencySymbol + suggestedAmount;
                UiUtils.showCustomButtonDialog(this, "Recharge",
                        String.format(getResources().getString(R.string.insufficient_recharge_error), fullTxt),
                        "Recharge Now",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(RideWithMeActivity.this, AddMoneyActivity.class);
                                intent.putExtra("SuggestAmount", suggestedAmount);
                                startActivity(intent);
                            }
                        });

            } catch (Throwable e) {
                UiUtils.showToastLong(this, getResources().getString(R.string.oops_unknown_error));

            }
        } else {
            AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.RIDE_REQUEST_CHOOSECAROWNER);
            Intent intent = new Intent(RideWithMeActivity.this, TripsActivity.class);
            intent.putExtra("DefaultView", TripsActivity.SHOW_RIDES_AS_DEFAULT);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSearchComplete(SearchDriveResponse searchDriveResponse) {

    }

    @Override
    public void showRequestRideProgress() {
        showProgressDialog();
    }

    @Override
    public void hideRequestRideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onRideRequestFailed(String statusMessage, int statusCode) {
        // Code -80 means this rider already requested the drive and gets a dialog; any other
        // failure gets a long generic toast.
        if (statusCode == -80) {
            UiUtils.showErrorDialog(this, getResources().getString(R.string.rwm_already_requested));
        } else {
            UiUtils.showToastLong(this, getResources().getString(R.string.oops_unknown_error));
        }

    }

    /**
     * Only the live_support item opens Freshchat conversations, but every click is reported as
     * handled by returning true.
     */
    @SuppressLint("SetWorldReadable")
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.live_support) {
            Freshchat.showConversations(getApplicationContext());
        }
        return true;
    }

    /**
     * Asks BaseActivity to inflate the support menu into the header toolbar.
     */
    @Override
    protected int getMenuToInflate() {
        return R.menu.menu_support;
    }

    @Override
    protected boolean shouldInflateMenu() {
        return true;
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }
}
