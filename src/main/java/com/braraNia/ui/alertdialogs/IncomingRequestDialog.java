/*
 * Shows an incoming ride request from push data and lets the user accept or decline it over the
 * network. mapMessagesToViews supplies the rider name, addresses and departure time per view id
 * and starts the rider photo load. Each button handler records the chosen action in lastAction,
 * swaps the details for a progress view and calls rideRequestInteractor. On success it logs
 * analytics, shows a toast and closes the screen; on failure the error layout appears, and its
 * retry button replays the recorded action through onClick.
 */
package com.braraNia.ui.alertdialogs;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerPushNotificationComponent;
import com.braraNia.mvp.dimodules.PushNotificationModule;
import com.braraNia.ui.common.ErrorLayout;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.ui.notification.RideRequestInteractor;
import com.braraNia.ui.widgets.CircularProgressDrawable;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.AnalyticsHelper.MoengageCustomEvents;
import com.braraNia.utils.AnalyticsHelper.MoengageEventsAttribute;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Dialog for incoming ride request.
 */
public class IncomingRequestDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Status labels sent with the ride-request analytics event after a successful accept or
     * decline.
     */
    public static final String RIDE_REQEUST_ACCEPTED = "ACCEPTED";
    public static final String RIDE_REQEUST_DECLINED = "DECLINED";

    /**
     * Filled by the injection in setupComponent; both button handlers and the retry path use it,
     * so it must be set before any click.
     */
    @Inject
    RideRequestInteractor rideRequestInteractor;

    /**
     * Holds the request details; showLoadingState hides it while a call is in flight, and nothing
     * in this class shows it again.
     */
    @BindView(R.id.push_notif_req_container)
    LinearLayout container;

    /**
     * State indicator. 10 for accept, 11 for decline
     */
    private int lastAction;

    /**
     * Shown with a message when accept or decline fails; its retry button is wired to onClick in
     * onPostInflate.
     */
    @BindView(R.id.push_notif_error)
    ErrorLayout errorLayout;

    @BindView(R.id.ride_req_circular_progress)
    FrameLayout progressView;

    @BindView(R.id.push_notif_imv)
    CircleImageView image;

    /**
     * Builds the push-notification component from the app component and injects this activity's
     * fields, which sets rideRequestInteractor.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerPushNotificationComponent.builder()
                .appComponent(appComponent)
                .pushNotificationModule(new PushNotificationModule())
                .build().inject(this);
    }

    @Override
    protected int getToolbarId() {
        return -1; //not required
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_notif_riderequest_dialog;
    }

    @Override
    protected void onPostInflate(View view) {
        // Binding must come first, because errorLayout is null until the annotated view fields are
        // bound against the inflated view.
        ButterKnife.bind(this, view);
        errorLayout.getRetryButton().setOnClickListener(this);
    }

    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo btnInfo = new ButtonInfo();
        btnInfo.btnId = R.id.accept_ride_btn;
        btnInfo.buttonLabel = R.string.acccept;
        return btnInfo;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        ButtonInfo btnInfo = new ButtonInfo();
        btnInfo.btnId = R.id.decline_ride_btn;
        btnInfo.buttonLabel = R.string.decline;
        return btnInfo;
    }

    @Override
    protected void onPositiveBtnClicked() {
        // Recorded before the request, so a failure's retry knows to accept again.
        lastAction = 10;
        // Both ids come from the pushed ride details; the same pair identifies the ride for accept
        // and for decline.
        int rideId = mDataModel.getRideDetails().getRideId();
        int driveId = mDataModel.getRideDetails().getDriveId();
        showLoadingState();
        // The callback runs later; until it does, only the progress view is visible.
        rideRequestInteractor.acceptRide(driveId, rideId, 2, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                //Add driver notification
                DriveNotifier driveNotifier = new DriveNotifier();
                // After a successful accept, schedules a reminder keyed to the drive id and
                // departure time from the same push data.
                driveNotifier.setAlarmToNotifyDriver(IncomingRequestDialog.this,
                        DriveNotifier.getDriveNotifierBean(mDataModel.getRideDetails().getDriveId(),
                                mDataModel.getRideDetails().getDepartureTime(), 1));
                Toast.makeText(IncomingRequestDialog.this, getString(R.string.toast_ride_accepted), Toast.LENGTH_SHORT).show();
                AnalyticsHelper.logEvent(IncomingRequestDialog.this,
                        AnalyticsHelper.Events.RIDE_REQUEST,
                        RIDE_REQEUST_ACCEPTED,
                        "InApp");
                // Reading the event attributes and logging them happen inside a try block; any
                // exception there is caught and ignored, so finish still runs.
                try {
                    PayloadBuilder payloadBuilder = new PayloadBuilder();
                    payloadBuilder.putAttrDate(MoengageEventsAttribute.TIME_STAMP, new Date());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.TRIP_TIME, mDataModel.getRideDetails().getDepartureTime());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.SOURCE_ADDRESS, mDataModel.getRideDetails().getSrcAddress());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.DEST_ADDRESS, mDataModel.getRideDetails().getDestAddress());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.RIDER_FIRST_NAME, mDataModel.getRiderProfile().getFirstName());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.RIDER_LAST_NAME, mDataModel.getRiderProfile().getLastName());
                    AnalyticsHelper.logMoengageEvent(IncomingRequestDialog.this,
                            MoengageCustomEvents.RIDE_REQUEST_ACCEPT, payloadBuilder);
                } catch (Exception ex) {

                }


                // The dialog closes only on success; a failure keeps it open showing the error
                // layout.
                finish();
            }

            @Override
            public void onFailure(String message, int errorCode) {
                // Swaps the spinner for the error; the details container stays hidden, so only the
                // error and its retry button are shown.
                progressView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                // A network failure gets a fixed localized message; any other code shows the
                // server's message text as is.
                if (errorCode == ZifyConstants.NETWORK_FAILURE) {
                    errorLayout.setErrorText(getString(R.string.no_network_pls_check));
                } else {
                    errorLayout.setErrorText(message);
                }
            }
        });
    }

    /**
     * Puts the screen into its waiting state: details hidden, progress shown and any earlier error
     * cleared, so a retry after a failure starts from the same state.
     */
    private void showLoadingState() {
        container.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onNegativeBtnClicked() {
        // Recorded before the request, so a failed decline is retried as a decline.
        lastAction = 11;
        int rideId = mDataModel.getRideDetails().getRideId();
        int driveId = mDataModel.getRideDetails().getDriveId();
        showLoadingState();
        rideRequestInteractor.declineRide(driveId, rideId, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                // Unlike accept, a successful decline schedules no reminder; it only logs, shows a
                // toast and closes.
                AnalyticsHelper.logEvent(IncomingRequestDialog.this,
                        AnalyticsHelper.Events.RIDE_REQUEST,
                        RIDE_REQEUST_DECLINED,
                        "InApp");
                Toast.makeText(IncomingRequestDialog.this, getString(R.string.toast_ride_declined), Toast.LENGTH_SHORT).show();

                try {
                    PayloadBuilder payloadBuilder = new PayloadBuilder();
                    payloadBuilder.putAttrDate(MoengageEventsAttribute.TIME_STAMP, new Date());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.TRIP_TIME, mDataModel.getRideDetails().getDepartureTime());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.SOURCE_ADDRESS, mDataModel.getRideDetails().getSrcAddress());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.DEST_ADDRESS, mDataModel.getRideDetails().getDestAddress());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.RIDER_FIRST_NAME, mDataModel.getRiderProfile().getFirstName());
                    payloadBuilder.putAttrString(MoengageEventsAttribute.RIDER_LAST_NAME, mDataModel.getRiderProfile().getLastName());
                    AnalyticsHelper.logMoengageEvent(IncomingRequestDialog.this,
                            AnalyticsHelper.MoengageCustomEvents.RIDE_REQUEST_DECLINED, payloadBuilder);
                } catch (Exception ex) {

                }

                finish();
            }

            @Override
            public void onFailure(String message, int errorCode) {
                progressView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                if (errorCode == ZifyConstants.NETWORK_FAILURE) {
                    // The network-failure message on this path is a different string from the one
                    // used for accept.
                    errorLayout.setErrorText(getString(R.string.no_network_decline_ride_error));
                } else {
                    errorLayout.setErrorText(message);
                }
            }
        });
    }

    /**
     * Builds the view-id to text map and, as a side effect, starts the rider photo load. The name
     * entry, made of the first name, a space and the last name, is skipped when there is no rider
     * profile. The departure time is passed through Utils.parseISODateForDayTime before it is
     * stored.
     */
    @Override
    protected HashMap<Integer, String> mapMessagesToViews(PushDataModel responseData) {
        // Spinner drawable in the app color, with 5.0 as its second argument, used as the
        // placeholder while the photo loads.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getResources().getColor(R.color.zifycolor), 5.0F);
        HashMap<Integer, String> maps = new HashMap<>();
        if (responseData.getRiderProfile() != null) {
            maps.put(R.id.push_notif_req_user_name, responseData.getRiderProfile().getFirstName() + " " + responseData.getRiderProfile().getLastName());
        }
        maps.put(R.id.src_secondary_address, responseData.getRideDetails().getSrcAddress());
        maps.put(R.id.dest_secondary_address, responseData.getRideDetails().getDestAddress());
        String date = Utils.parseISODateForDayTime(getApplicationContext(), responseData.getRideDetails().getDepartureTime());
        maps.put(R.id.push_notif_req_timestamp, date);

        //image upload if its not empty

        if (responseData.getRiderProfile() != null && !TextUtils.isEmpty(responseData.getRiderProfile().getProfileImageURL()) && TextUtils.isEmpty(responseData.getImagePath())) {
            // The photo is fetched only when a rider profile exists with a non-empty image URL and
            // the push data has no image path. It is loaded as a bitmap, faded in and cached on
            // disk as a decoded resource.
            Glide.with(this)
                    .asBitmap()
                    .load(responseData.getRiderProfile().getProfileImageURL())
                    .placeholder(circularProgressDrawable)
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new BitmapImageViewTarget(image) {

                        // Passes the bitmap to setProfileImage, which hands it to the base target
                        // so it is set on the circle image view.
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            setProfileImage(bitmap, transition);
                        }

                        public void setProfileImage(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            super.onResourceReady(bitmap, transition);
                        }
                    });

        }

        return maps;
    }

    /**
     * Retry handler for the error layout: lastAction 10 repeats accept, and any other value,
     * including the initial 0, repeats decline. Both buttons set lastAction before the error can
     * appear, so retry repeats whichever call failed.
     */
    @Override
    public void onClick(View v) {
        //retry
        if (lastAction == 10) {
            onPositiveBtnClicked();
        } else {
            onNegativeBtnClicked();
        }
    }
}
