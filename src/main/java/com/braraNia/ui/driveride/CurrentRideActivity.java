/*
 * Shows the rider's current ride: it reads the ride passed in the launching intent, fills in
 * driver and vehicle details, draws the route on a map, and lets the rider board (start) and then
 * complete the ride. Location comes from a bound ZifyLocationService. Connecting the
 * GoogleApiClient triggers a location-settings check under request code 35, whose result arrives
 * in onLocationSettingsResult or onActivityResult. Later fixes arrive as LOCATION_OBJECT
 * broadcasts, and onLocationReceived routes each one by its request code: 36 for the current
 * position, 1 for start, 2 for end and 3 for collection. Start and complete go through the ride
 * presenter, whose success callbacks swap the board/complete buttons and log analytics events.
 * Board and complete call locationService directly, so they depend on the service having connected
 * after onStart.
 */
package com.braraNia.ui.driveride;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.PolyUtil;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.CurrentRide;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.extra.SOSRequest;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.ContactModule;
import com.braraNia.mvp.dimodules.CurrentRideComponent;
import com.braraNia.mvp.dimodules.CurrentRideModule;
import com.braraNia.mvp.dimodules.DaggerContactComponent;
import com.braraNia.mvp.dimodules.DaggerCurrentRideComponent;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.ui.view.sos.SOSActivity;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.contact.ContactView;
import com.braraNia.ui.contact.IContactPresenter;
import com.braraNia.ui.widgets.ButtonWithSubText;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.zifymaps.MapListner;
import com.braraNia.zifymaps.MapModel;
import com.braraNia.zifymaps.MapTypes;
import com.braraNia.zifymaps.MarkerTypes;
import com.braraNia.zifymaps.ZifyMaps;
import com.braraNia.zifymaps.ZifyMapsFactory;
import com.braraNia.utils.ZifyConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the view for both the ride presenter and the contact presenter, receives GoogleApiClient
 * connection callbacks, and takes location fixes through onLocationReceived.
 */
public class CurrentRideActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ContactView, CurrentRideView, LocationHelper.LocationReceivedCallBack {

    private static final String logTag = "CurrentRideActivity";

    @BindView(R.id.current_ride_container)
    ConstraintLayout container;

    @BindView(R.id.currentRideDriverImg)
    ImageView currentRideDriverImg = null;

    @BindView(R.id.currentRideDriverName)
    TextView currentRideDriverName = null;

    @BindView(R.id.currentRideVehImg)
    ImageView currentRideVehImg = null;
    @BindView(R.id.currentRideVehicleModel)
    TextView currentRideVehicleModel = null;
    @BindView(R.id.currentRideVehRegNum)
    TextView currentRideVehRegNum = null;

    /**
     * Board button. Its subtext carries the departure time. It is replaced by completeRideBtn once
     * the rider has boarded.
     */
    @BindView(R.id.curr_ride_board)
    ButtonWithSubText mBoardBtn = null;
    /**
     * Stays -1 until onCreate copies the drive id from the ride.
     */
    private int driveId = -1;

    /**
     * Ride passed in under the extra "currentRide". Its status is set to RUNNING after a
     * successful start.
     */
    private CurrentRide currentRide = null;
    private SharedprefClass sharedPrefs = null;
    CountryCodes countryCodes;


    /**
     * Position captured when boarding is requested, and sent to the presenter's startRide.
     */
    private LatLng startLatLng = null;
    /**
     * Position captured when completion is requested, and sent to the presenter's completeRide.
     */
    private LatLng endLatLng = null;
    private LocationHelper locationHelper = null;
    /**
     * Copy of the ride status taken in onCreate and compared against "PENDING" and "RUNNING".
     * After a successful start it becomes "CONFIRMED" while currentRide's own status becomes
     * "RUNNING", so the two can differ.
     */
    private String rideStatus = null;

    /**
     * Built in onCreate with this activity as its callbacks, connected from onStart or
     * onServiceConnected, and disconnected in onStop.
     */
    private GoogleApiClient googleApiClient = null;
    /**
     * Cleared once the location-settings check reports back.
     */
    private volatile boolean locationCheckPending = true;
    private Location lastKnownLocation = null;
    /**
     * Seeded from the stored current location in onCreate, then replaced by fixes from the
     * location service.
     */
    private Location userLocation = null;

    private AtomicBoolean mapReady = new AtomicBoolean(false);

    /**
     * Null until onServiceConnected delivers the bound service.
     */
    private ZifyLocationService locationService;
    /**
     * Recreated on every onStart and unbound in onStop, so each start/stop pair uses its own
     * connection.
     */
    private ServiceConnection serviceConnection;

    private ICurrentRidePresenter currentRidePresenter = null;
    private IContactPresenter contactPresenter = null;
    private String driverPhoneNumber = null;

    /**
     * Set to false after the first bindRideDetails pass.
     */
    private Boolean firstLoad = true;

    @BindView(R.id.eta_val_tv)
    TextView mEtaValTv;

    @BindView(R.id.curr_ride_chat)
    LinearLayout chatLL;

    /**
     * Complete button, shown in place of the board button once hasBoarded is 1 or a start
     * succeeds.
     */
    @BindView(R.id.curr_ride_complete_btn)
    ButtonWithSubText completeRideBtn;

    @BindView(R.id.curr_ride_infocl)
    ConstraintLayout currRideInfoCl;

    /**
     * Disabled placeholder button, shown with "not started" text while the drive is not RUNNING.
     */
    @BindView(R.id.currentride_btn_disabled)
    ButtonWithSubText curRideisabledStateBtn;

    @BindView(R.id.current_ride_call)
    LinearLayout callLL;

    /**
     * SOS icon, shown only for a running ride and only to users who are not global.
     */
    @BindView(R.id.ivSOS)
    ImageView ivSOS;
    /**
     * Latest location from the service or from broadcasts. initSOS turns it into the location URL.
     */
    private Location currentLocation;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_ride_new);
        ButterKnife.bind(this);

        // Cached country settings, used for the distance unit on the route marker.
        countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();

        locationHelper = LocationHelper.getInstance();
        // The ride is cast from the intent extras. When it is null, the else branch below closes
        // the screen.
        currentRide = (CurrentRide) getIntent().getExtras().get("currentRide");
        if (currentRide != null) {
            driveId = currentRide.getDriveId();
            rideStatus = currentRide.getStatus();
            sharedPrefs = new SharedprefClass(getApplicationContext());

            // The ETA label is shown only when the drive detail supplies a non-empty ETA value.
            if (!TextUtils.isEmpty(currentRide.getDriveDetail().getEtaVal())) {
                mEtaValTv.setVisibility(View.VISIBLE);
                mEtaValTv.setText(currentRide.getDriveDetail().getEtaVal());
            } else {
                mEtaValTv.setVisibility(View.GONE);
            }

            // The client is only built here. Connecting waits for onStart or the service
            // connection.
            googleApiClient = LocationHelper.getInstance().initGoogleApiClient(this);

            // Falls back to the last stored current location. userLocation stays null when nothing
            // is stored or the stored model has no lat/long.
            PlaceAddressModel model = SharedprefClass.getStoredCurrLocation(this);
            if (model != null) {
                if (model.getLatLong() != null) {
                    userLocation = LocationHelper.createLocation(model.getLatLong());
                }
            }
            initilizeMap(currentRide, userLocation);
        } else {
            // Without a ride nothing can be shown. Returning here keeps the code below from
            // reading a null currentRide.
            Toast.makeText(this, R.string.unable_fetch_ride_details, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Chat is hidden when the driver has no QbUserInfo, because onChatClicked reads fields
        // from that object.
        if(currentRide.getDriverDetail().getQbUserInfo() == null){
            chatLL.setVisibility(View.GONE) ;
        }
        // Call is hidden when there is no call id. onResume shows it again for CONFIRMED or
        // RUNNING rides.
        if(TextUtils.isEmpty(currentRide.getDriverDetail().getCallId())){
            callLL.setVisibility(View.GONE) ;
        }

        // Two parts joined by ", ": a human-readable prefix for the departure and the departure
        // converted from server UTC to local time, both in the user's active time format.
        String timeString= String.format("%s, %s",DateTimeUtils.
                getHumanReadablePrefixForISOInput(currentRide.getDepartureTime(),
                        SharedprefClass.getActiveTimeFormat(this)), DateTimeUtils.
                convertServerUtcStringToLocalWithFormat(currentRide.getDepartureTime(),
                        SharedprefClass.getActiveTimeFormat(this)));

        mBoardBtn.setSubText(getString(R.string.curr_ride_startsat,timeString));

    }
    /**
     * Builds a Google-backed map and attaches it to this activity. All drawing waits for
     * OnMapLoadSuccess, since the map object only exists once loading finishes.
     */
    public void initilizeMap(CurrentRide currentRide, Location userLocation){

            ZifyMaps zifyMaps = ZifyMapsFactory.buildMap(MapTypes.GOOGLE);
            zifyMaps.setMapListner(new MapListner() {
                @Override
                public void OnMapLoadSuccess(MapModel map) {
                    // The encoded overview polyline is drawn here and decoded again below to frame
                    // the camera.
                    String polyPoints = currentRide.getOverviewPolylinePoints();

                    zifyMaps.drawPolyLine(polyPoints, false);

                    // Source and destination markers are labelled with the address followed by the
                    // city.
                    zifyMaps.addMarker(
                            new LatLng(currentRide.getSrcLat(),
                                    currentRide.getSrcLong()), currentRide.getSrcAddress() + " "
                                    + currentRide.getCity(), MarkerTypes.SOURCE);
                    zifyMaps.addMarker(
                            new LatLng(currentRide.getDestLat(),
                                    currentRide.getDestLong()), currentRide.getDestAddress() + " "
                                    + currentRide.getCity(), MarkerTypes.DESTINATION);

                    try {

                        // Pickup and drop-off markers are drawn only when all four near
                        // coordinates are positive. For example, a near latitude of 0 skips this
                        // whole block, while 12.9/77.6-style values for all four pass.
                        if (currentRide.getSrcNearLat()>0 && currentRide.getSrcNearLng()>0
                                && currentRide.getDestNearLat()>0 && currentRide.getDestNearLng()>0) {



                            zifyMaps.addMarker(
                                    new LatLng(currentRide.getSrcNearLat(),
                                            currentRide.getSrcNearLng()), " ", MarkerTypes.PICKUP);
                            zifyMaps.addMarker(
                                    new LatLng(currentRide.getDestNearLat(),
                                            currentRide.getDestNearLng()), " ", MarkerTypes.DROPOFF);

                            // Walk-in markers and the two red lines from each near point to the
                            // actual point sit in their own try. A failure here leaves the pickup
                            // and drop-off markers already drawn.
                            try {
                                zifyMaps.addMarker(
                                        new LatLng(currentRide.getSrcActualLat(),
                                                currentRide.getSrcActualLng()), " ", MarkerTypes.WALK_IN_SOURCE);
                                zifyMaps.addMarker(
                                        new LatLng(currentRide.getDestActualLat(),
                                                currentRide.getDestActualLng()), " ", MarkerTypes.WALK_IN_DESTINATION);

                                List<LatLng> walkInSourcePoints = new ArrayList<>();
                                walkInSourcePoints.add(new LatLng(currentRide.getSrcNearLat(), currentRide.getSrcNearLng()));
                                walkInSourcePoints.add(new LatLng(currentRide.getSrcActualLat(), currentRide.getSrcActualLng()));
                                zifyMaps.drawWalkInPolyLine(walkInSourcePoints, getResources().getColor(R.color.sos_red), 0);

                                List<LatLng> walkInDestPoints = new ArrayList<>();
                                walkInDestPoints.add(new LatLng(currentRide.getDestNearLat(), currentRide.getDestNearLng()));
                                walkInDestPoints.add(new LatLng(currentRide.getDestActualLat(), currentRide.getDestActualLng()));
                                zifyMaps.drawWalkInPolyLine(walkInDestPoints, getResources().getColor(R.color.sos_red), 0);
                            } catch (Exception ex) {

                            }

                        }

                    }catch (Throwable ex){

                    }


                    // A missing style resource leaves the map in its default style.
                    try {
                        map.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(CurrentRideActivity.this, R.raw.style_json));
                    }catch (Resources.NotFoundException e){

                    }

                    // Map adjust
                    try {
                        // Bounds cover every decoded route point, plus the actual source and
                        // destination when near points exist, so both walk-in ends stay in view.
                        if (map.getGoogleMap() != null) {
                            List<LatLng> polyPointLists = PolyUtil.decode(polyPoints);
                            LatLngBounds bounds;
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (LatLng point : polyPointLists) {
                                builder.include(point);
                            }

                            if (currentRide.getSrcNearLat()>0 && currentRide.getSrcNearLng()>0
                                    && currentRide.getDestNearLat()>0 && currentRide.getDestNearLng()>0) {

                                builder.include(new LatLng(currentRide.getSrcActualLat(), currentRide.getSrcActualLng()));
                                builder.include(new LatLng(currentRide.getDestActualLat(), currentRide.getDestActualLng()));

                            }
                            // LatLngBounds.Builder.build throws when no point was included. With
                            // an empty polyline the outer catch then skips both the camera move
                            // and the distance marker.
                            bounds = builder.build();
                            LocationHelper.adjustCameraToBounds(CurrentRideActivity.this, bounds, map.getGoogleMap(), 10, true, 1000);
                            // The distance label sits on the middle route point. For example, 7
                            // points give index 3; a single point gives 0, which skips the marker.
                            int midIndex = polyPointLists.size() / 2;
                            if (midIndex > 0) {
                                // The label has two lines: the "distance" string, then the ride
                                // distance and the unit, such as "12.5 km".
                                String distance =
                                        String.format("%s\n%s", getResources().getString(R.string.distance),
                                                String.format("%s %s", String.valueOf(currentRide.getDistance()),countryCodes.getDistanceUnit()));
                                zifyMaps.addMarker(polyPointLists.get(midIndex), distance, MarkerTypes.ROUTE_DISTANCE_INFO);

                            }
                        }
                    }catch (Throwable ex) {

                    }
                }

                @Override
                public void OnMapLoadFailed() {

                }
            });
            zifyMaps.attachMap(CurrentRideActivity.this);


    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Both presenters come from the app component, with this activity passed into their
        // modules as the view. getPresenter returns them.
        CurrentRideComponent currentRideComponent =
                DaggerCurrentRideComponent.builder().appComponent(appComponent).currentRideModule(
                        new CurrentRideModule(this)).build();
        contactPresenter = DaggerContactComponent.builder().appComponent(appComponent).contactModule(new ContactModule(this)).build().getContactPresenter();
        currentRidePresenter = currentRideComponent.getCurrentRidePresenter();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     * The number comes from contactResponseSuccess.
     */
    private void dialDriver() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + driverPhoneNumber));
        startActivity(intent);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for high-accuracy settings under request code 35. onActivityResult matches that
        // code if the system shows the settings dialog.
        LocationRequest locationRequest = LocationHelper.getInstance().getLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationHelper.getInstance().checkLocationSettings(this, googleApiClient, locationRequest, 35, result -> onLocationSettingsResult(result));
    }

    /**
     * Only status 0 goes on to read the service's fix. This uses locationService, which the
     * connect ordering in onStart ensures is bound before the client connects.
     */
    private void onLocationSettingsResult(int status) {
        locationCheckPending = false;
        if (status == 0) {
            userLocation = locationService.getLocation();
            if (userLocation != null) {
                onLocationUpdated(userLocation);
            }

            // For a running ride the service's request code becomes 3. onLocationReceived handles
            // code 3 by enabling the board button.
            if (rideStatus.equalsIgnoreCase("RUNNING")) {
                locationService.setRequestCode(3);
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On a restart with the service already held, this connects right away. Otherwise
        // connection waits for onServiceConnected, so onConnected never runs before
        // locationService is set.
        if(locationService!= null && !googleApiClient.isConnected())
            googleApiClient.connect();
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                // The binder is cast to the service's own binder type to reach the service
                // instance.
                locationService = ((ZifyLocationService.LocationServicBinder) iBinder).getService();
                if(!googleApiClient.isConnected())
                    googleApiClient.connect();
                if (locationService != null)
                    currentLocation = locationService.getLocation();

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };


        Intent intent = new Intent(this, ZifyLocationService.class);
        // Without BIND_AUTO_CREATE, this binding does not create the service; the connection
        // arrives only while the service is running.
        bindService(intent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes driver and vehicle views on every resume. That method catches its own
        // exceptions.
        bindRideDetails(currentRide);

        if (sharedPrefs == null)
            sharedPrefs = new SharedprefClass(getApplicationContext());

        if(currentRide == null)
            currentRide = (CurrentRide) getIntent().getExtras().get("currentRide");

        // The drive detail's status picks the buttons. When it is not RUNNING, a disabled button
        // shows the start time. When it is RUNNING, the board button is enabled, or the complete
        // button is shown instead if hasBoarded is 1.
        if(!currentRide.getDriveDetail().getStatus().equalsIgnoreCase("RUNNING")) {
            curRideisabledStateBtn.setMainText(R.string.curr_ride_not_started);
            String timeString= String.format("%s, %s",DateTimeUtils.
                    getHumanReadablePrefixForISOInput(currentRide.getDepartureTime(),
                            SharedprefClass.getActiveTimeFormat(this)), DateTimeUtils.
                    convertServerUtcStringToLocalWithFormat(currentRide.getDepartureTime(),
                            SharedprefClass.getActiveTimeFormat(this)));

            curRideisabledStateBtn.setSubText(getString(R.string.curr_ride_startsat,timeString));

            curRideisabledStateBtn.setEnabled(false);
            curRideisabledStateBtn.setClickable(false);
        } else {
            curRideisabledStateBtn.setVisibility(View.GONE);
            mBoardBtn.setVisibility(View.VISIBLE);
            mBoardBtn.setEnabled(true);
            mBoardBtn.setClickable(true);
            if(currentRide.getHasBoarded()==1){
                mBoardBtn.setVisibility(View.GONE);
                completeRideBtn.setVisibility(View.VISIBLE);
            }
            // SOS is hidden and the complete button's subtext removed for global users. Other
            // users see SOS. With no cached user, neither changes.
            User user = ZifyApplication.getInstance().getUserFromCache();
            if (user != null) {
                if (user.isGlobal()) {
                    ivSOS.setVisibility(View.GONE);
                    completeRideBtn.hideSubText();

                } else {

                    ivSOS.setVisibility(View.VISIBLE);

                }
            }

        }

        // Shows the call option for CONFIRMED or RUNNING rides, even if onCreate hid it for a
        // missing call id.
        if(currentRide.getStatus().equalsIgnoreCase("CONFIRMED") || currentRide.getStatus().equalsIgnoreCase("RUNNING")){
            callLL.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Passes the rider's and driver's call ids to the contact presenter. The outcome arrives in
     * contactResponseSuccess or contactResponseFailed.
     */
    @OnClick(R.id.current_ride_call)
    void onCallBtnClicked(){
        contactPresenter.triggerZifyCall(ZifyApplication.getInstance().getUserFromCache().getCallId(),currentRide.getDriverDetail().getCallId());
    }

    /**
     * Copies the driver's profile picture onto the chat user before opening chat. The chat entry
     * is hidden in onCreate when this user is null.
     */
    @OnClick(R.id.curr_ride_chat)
    void onChatClicked(){
        QbUserInfo user = currentRide.getDriverDetail().getQbUserInfo();
        user.setQbProfilePicUrl(currentRide.getDriverDetail().getProfileImgUrl());
        FirebaseChatHelper.getInstance().moveToChat(user,this);
    }

    /**
     * Images load with Glide only for non-empty URLs. Any exception, such as missing user docs, is
     * printed and leaves the remaining views unset.
     */
    private void bindRideDetails(CurrentRide currentRide) {
        try {
            String profileImgUrl = currentRide.getDriverDetail().getProfileImgUrl();

            if (!TextUtils.isEmpty(profileImgUrl)) {
                Glide.with(this).load(profileImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(currentRideDriverImg);
            }
            String name = currentRide.getDriverDetail().getFirstName();
            currentRideDriverName.setText(name);
            String vehImgUrl = currentRide.getDriverDetail().getUserDocs().getVehicleImgUrl();

            if (!TextUtils.isEmpty(vehImgUrl)) {
                Glide.with(this).load(vehImgUrl).placeholder(R.drawable.empty_place_holder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(currentRideVehImg);
            }
            String vehicleModel = currentRide.getDriverDetail().getUserDocs().getVehicleModel();
            currentRideVehicleModel.setText(vehicleModel);
            String vehicleRegNum = currentRide.getDriverDetail().getUserDocs().getVehicleRegistrationNum();
            currentRideVehRegNum.setText(vehicleRegNum);
            if (firstLoad) {
                firstLoad = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The location itself is not used: any fix just enables the board button.
     */
    private void onLocationUpdated(Location location) {
        enableBoardButton();
    }

    private void enableBoardButton() {
        mBoardBtn.setEnabled(true);
        mBoardBtn.setClickable(true);
    }

    @Override
    public void onConnectionSuspended(int i) {
        //Do nothing as of now
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        //Do nothing as of now
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 35 is the settings request from onConnected. It runs whatever the result code,
        // announces LOCATION_SERVICES_UP, and asks the service for code-36 fixes when it has no
        // position yet.
        if (requestCode == 35) {
            BroadcastNotifier.getInstance(getApplicationContext()).broadcast(ZifyConstants.LOCATION_SERVICES_UP);
            userLocation = locationService.getLocation();
            if (userLocation != null) {
                onLocationUpdated(userLocation);
            } else {
                locationService.setRequestCode(36);
            }


            // For a running ride, code 3 replaces any code 36 set just above.
            if ("RUNNING".equalsIgnoreCase(currentRide.getStatus())) {
                locationService.setRequestCode(3);

            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the connect and bind made in onStart.
        googleApiClient.disconnect();
        unbindService(serviceConnection);
    }

    @Override
    public void onLocationReceived(Location location, int requestCode) {
        // Null locations are dropped entirely. Otherwise the request code selects the action, and
        // currentLocation is updated after the switch.
        if (location != null) {

            switch (requestCode) {
                case 36:
                    LogUtils.LOGD(logTag, "Updating user location. Mode=OBTAIN_CURR_LOC, location=" + location.toString());
                    userLocation = location;
                    onLocationUpdated(userLocation);
                    break;

                case 1:
                    LogUtils.LOGD(logTag, "Location received. Mode=START_REAL_TIME, location=" + location.toString());
                    if (location != null) {
                        startLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // The PENDING check reads rideStatus, the copy from onCreate, not
                        // currentRide's status.
                        if (rideStatus.equalsIgnoreCase("PENDING")) {
                            UiUtils.showToastLong(this, getResources().getString(R.string.ride_request_not_yet_accepted));
                        } else {
                            showProgressDialog();
                            // Ride and drive ids go to the presenter as strings. The result comes
                            // back through startRealTimeRideSuccess or startRealTimeRideFailed.
                            currentRidePresenter.startRide(startLatLng, String.valueOf(currentRide.getRideId()), String.valueOf(currentRide.getDriveId()));
                        }
                    } else {
                        UiUtils.showToastLong(this, getResources().getString(R.string.oops_unknown_error));
                    }
                    break;

                case 2:
                    LogUtils.LOGD(logTag, "Location received. Mode=END_REAL_TIME, location=" + location.toString());
                    if (location != null) {
                        endLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        if (rideStatus.equalsIgnoreCase("PENDING")) {
                            UiUtils.showToastLong(this, getResources().getString(R.string.ride_request_not_yet_accepted));
                        } else {
                            showProgressDialog();
                            // Completion also sends the encoded overview polyline. The result
                            // comes back through completeRealTimeRideSuccess or
                            // completeRealTimeRideFailure.
                            currentRidePresenter.completeRide(endLatLng, String.valueOf(currentRide.getRideId()), String.valueOf(currentRide.getDriveId()), currentRide.getOverviewPolylinePoints());
                        }
                    } else {
                        UiUtils.showToastLong(this, getResources().getString(R.string.oops_unknown_error));
                    }
                    break;

                case 3:
                    LogUtils.LOGD(logTag, "Location received. Mode=COLLECT_REAL_TIME, location=" + location.toString());
                    // This check reads currentRide's status, which startRealTimeRideSuccess sets
                    // to RUNNING.
                    if (currentRide.getStatus().equalsIgnoreCase("RUNNING")) {
                        enableBoardButton();
                    }
                    break;
                default:
                    //Do nothing
            }
            // Every non-null fix, of any request code, updates the position used by SOS.
            currentLocation = location;
        }
    }

    @Override
    public void onBroadcastReceived(int id, Bundle data) {
        super.onBroadcastReceived(id, data);
        if (data != null) {
            switch (id) {
                // Location broadcasts carry "request_code" and "location". A missing code reads as
                // 0, which falls to the default case and only updates currentLocation.
                case ZifyConstants.LOCATION_OBJECT:
                    int requestCode = data.getInt("request_code");
                    Location location = data.getParcelable("location");
                    onLocationReceived(location, requestCode);
                    break;
                default:
                    //Do nothing
            }
        }
    }

    @Override
    @OnClick(R.id.curr_ride_board)
    public void onClick(View view) {
        // Triggered by the board button.
        startRide();
    }

    @OnClick(R.id.curr_ride_complete_btn)
    public void compelteRide(){
        completeRide();
    }

    private void startRide() {
        // Switches the service to high-performance mode, then reuses its current fix as a start
        // request. A null fix makes onLocationReceived do nothing.
        locationService.setMode(ZifyLocationService.Mode.USER_HIGH_PERFORMANCE);
        onLocationReceived(locationService.getLocation(), 1);
    }

    private void completeRide() {
        // Sets the service's request code to -1 before the service's current fix is handled as an
        // end request.
        locationService.setRequestCode(-1);
        onLocationReceived(locationService.getLocation(), 2);
    }

    @Override
    public void startRealTimeRideSuccess(SuccessFailureResponse response) {
        hideProgressDialog();
        // Swaps the board button for the complete button and marks the ride boarded. rideStatus
        // becomes CONFIRMED so later PENDING checks pass.
        mBoardBtn.setVisibility(View.GONE);
        completeRideBtn.setVisibility(View.VISIBLE);

        rideStatus = "CONFIRMED";
        currentRide.setStatus("RUNNING");
        currentRide.setHasBoarded(1);
        // Analytics failures are swallowed so they cannot undo the state change above.
        try {
            PayloadBuilder builder = new PayloadBuilder();

            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, currentRide.getDepartureTime());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, currentRide.getSrcAddress());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, currentRide.getDestAddress());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, currentRide.getDriverDetail().getFirstName());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, currentRide.getDriverDetail().getLastName());
            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_BOARD, builder);
        } catch (Exception e) {
        }
    }

    @Override
    public void startRealTimeRideFailed(String message) {
        hideProgressDialog();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    //  Complete ride
    @Override
    public void completeRealTimeRideSuccess(SuccessFailureResponse response) {
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.curr_ride_sucess), Toast.LENGTH_LONG).show();
        try {
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, currentRide.getDepartureTime());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, currentRide.getSrcAddress());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, currentRide.getDestAddress());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, currentRide.getDriverDetail().getFirstName());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, currentRide.getDriverDetail().getLastName());
            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_COMPLETED, builder);
        } catch (Exception e) {
        }
        // Closes the screen after a completed ride, once the analytics event is logged.
        finish();
    }

    @Override
    public void completeRealTimeRideFailure(String message) {
        hideProgressDialog();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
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
    public void contactResponseSuccess(String phoneNumber) {
        hideProgressDialog();
        // Stores the number so dialDriver can build the tel: URI.
        driverPhoneNumber = phoneNumber;
        dialDriver();
    }

    @Override
    public void contactResponseFailed(String message) {
        hideProgressDialog();
        UiUtils.showToastShort(this, getString(R.string.contact_driver_failed, currentRide.getDriverDetail().getFirstName()));
    }


    @Override
    public Presenter[] getPresenter() {
        // Order is contact presenter first, then ride presenter.
        return new Presenter[]{contactPresenter, currentRidePresenter};
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @OnClick(R.id.ivSOS)
        public void initSOS(){
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (currentRide!=null && user!=null) {
            // Builds the SOS request from the user's country, the ride id, the role "RIDER" and a
            // location URL from currentLocation. Nothing opens without a cached user.
            SOSRequest sosRequest = new SOSRequest(user.getCountry(), currentRide.getRideId(), "RIDER", Utils.getMyLocationUrl(currentLocation));
            Intent intent = new Intent(CurrentRideActivity.this, SOSActivity.class);
            intent.putExtra("sosInfo", sosRequest);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }
    @Override
    protected int getToolbarId() {
        return R.id.toolbar_current_ride;
    }

    @Override
    protected int getBackNavIcon() {
        return R.drawable.vd_arrow_back_red_24dp;
    }

    @Override
    protected String getToolbarTitle() {
        // A null title leaves the toolbar without text from this screen.
        return null;
    }
}
