/*
 * Shows a driver's current drive on a map and lets the driver start or complete it. onCreate reads
 * the CurrentDrive from the intent extras and prepares the map and two co-rider lists; once the
 * map loads, the route and each rider's pickup and drop markers are drawn. onStart binds the
 * location service, which connects the Google API client; after the location settings check, fixes
 * come back through onLocationReceived with a request code that picks what happens. The drive
 * button sends start or complete requests through the drive presenter, whose callbacks update the
 * status, button and SOS icon, or open the rating screen.
 */
package com.braraNia.ui.driveride;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.CompletedDrives;
import com.braraNia.backend.model.CurrentDrive;
import com.braraNia.backend.model.DriveNotifierModel;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.RideDetail;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.extra.SOSRequest;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.ContactModule;
import com.braraNia.mvp.dimodules.CurrentDriveComponent;
import com.braraNia.mvp.dimodules.CurrentDriveModule;
import com.braraNia.mvp.dimodules.DaggerContactComponent;
import com.braraNia.mvp.dimodules.DaggerCurrentDriveComponent;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.ui.view.sos.SOSActivity;
import com.braraNia.phase1.viewmodel.RideWithMeViewModel;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.LocationErrorLayout;
import com.braraNia.ui.contact.ContactView;
import com.braraNia.ui.contact.IContactPresenter;
import com.braraNia.ui.rating.DriverRating;
import com.braraNia.ui.userassistance.UserAssistance;
import com.braraNia.ui.widgets.ButtonWithSubText;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.AnimUtils;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.zifymaps.GoogleMaps;
import com.braraNia.zifymaps.MapListner;
import com.braraNia.zifymaps.MapModel;
import com.braraNia.zifymaps.MapTypes;
import com.braraNia.zifymaps.MarkerTypes;
import com.braraNia.zifymaps.ZifyMaps;
import com.braraNia.zifymaps.ZifyMapsFactory;
import com.braraNia.utils.ZifyConstants;

import java.util.ArrayList;
import java.util.Date;

public class CurrentDriveActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ContactView, CurrentDriveView, LocationHelper.LocationReceivedCallBack {

    private static final String TAG = CurrentDriveActivity.class.getSimpleName();

    /**
     * Marker colors indexed by rider position: rider i's pickup marker background and drop pin
     * both use entry i, so a rider's two markers share one color. Entries are appended in
     * onCreate.
     */
    public static ArrayList<String> MAP_MARKER_COLORS = new ArrayList<>();

    private static String getTag() {
        return TAG;
    }

    /**
     * Main text of the drive button, chosen by updateDriveButtons from the drive status; for a
     * status other than PENDING or RUNNING it keeps the value from the previous call.
     */
    @StringRes
    private int buttonTextRes;

    @BindView(R.id.currdrive_container)
    FrameLayout container;

    private CurrentDriverDetailsAdapter horizontalAdapter = null;

    private CurrentDriverDetailsAdapterVertical verticalAdapter = null;

    private CurrentDrive currentDrive = null;

    @BindView(R.id.driver_details_horizontal)
    RecyclerView mRiderDetailsHoriz = null;

    @BindView(R.id.driver_details_vertical)
    RecyclerView mridersDetailsVertical = null;

    @BindView(R.id.ivSOS)
    ImageView ivSOS;

    @BindView(R.id.currentDrive_btn)
    ButtonWithSubText currentDriveBtn = null;

    @BindView(R.id.currentDrive_btn_disabled)
    Button startDriveBtnDisabled;

    /**
     * Stays -1 until onCreate copies the id from the drive; the start and complete requests send
     * it as a string.
     */
    private int driveId = -1;

    /**
     * Built once by populateCoRiders after the map loads; updateMapToLocation checks it for null
     * before redrawing rider markers, so no markers are drawn before the map is ready.
     */
    private ArrayList<ViewObject> viewObjects = null;

    private GoogleApiClient googleApiClient = null;

    private ZifyLocationService locationService;

    /**
     * Seeded from the stored location in onCreate, then replaced by the service's fix after the
     * settings check or by fixes with request code 70.
     */
    private Location lastLocation = null;

    /**
     * Set on the first addCarMarker with Google Maps; moveCarMarker then animates this marker
     * instead of adding another one.
     */
    private Marker carMarker;

    private ServiceConnection serviceConnection;

    @BindView(R.id.curr_drive_arrow_handle)
    ImageButton mHandle;

    private IContactPresenter contactPresenter;

    private ICurrentDrivePresenter drivePresenter;

    public ZifyMaps zifyMaps = null;

    private Menu menu = null;

    @BindView(R.id.no_location_error)
    LocationErrorLayout locatonErrorLayout;

    /**
     * Latest fix from the service or from onLocationReceived; initSOS turns it into the location
     * URL sent with an SOS.
     */
    private Location currentLocation;

    String contactNumber;

    RideWithMeViewModel rideViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_drive);

        // The screen stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        currentDrive = (CurrentDrive) getIntent().getExtras().get("currentDrive");
        googleApiClient = LocationHelper.getInstance().initGoogleApiClient(this);

        MAP_MARKER_COLORS.add("#3F51B5");
        MAP_MARKER_COLORS.add("#E74C3A");
        MAP_MARKER_COLORS.add("#212121");
        MAP_MARKER_COLORS.add("#FF9800");

        if (currentDrive != null) {
            PlaceAddressModel currLoc = SharedprefClass.getStoredCurrLocation(this);
            if (currLoc != null) {
                lastLocation = LocationHelper.createLocation(currLoc.getLatLong());
            }

            // The map's load callback fills the adapters created below and draws the rider
            // markers.
            initMap();
            driveId = currentDrive.getDriveId();

            horizontalAdapter = new CurrentDriverDetailsAdapter(CurrentDriveActivity.this, currentDrive.getNumOfSeats());
            // The vertical adapter is given the contact presenter; a successful contact reply
            // comes back to contactResponseSuccess, which opens the dialer.
            verticalAdapter = new CurrentDriverDetailsAdapterVertical(CurrentDriveActivity.this, contactPresenter);

            setupRecyclerViews();

            initTutorial();
            // Sets an alarm for this drive; completeDriveRequest cancels it with a bean built from
            // the same id, departure time and seat count.
            scheduleDriveNotifier(currentDrive);

            // With no riders there is nothing to expand, so the handle that toggles the lists is
            // hidden.
            if (currentDrive.getRideDetailList() == null || currentDrive.getRideDetailList().isEmpty()) {
                mHandle.setVisibility(View.GONE);
            }

            // Every share-link response, including its loading and error states, goes through
            // handleResponse.
            rideViewModel = ViewModelProviders.of(this).get(RideWithMeViewModel.class);
            rideViewModel.getSharableLinkResponse().observe(this, sharableLinkResponse -> {
                        handleSharableLinkResponse(sharableLinkResponse);
                    }
            );
        }

    }

    private void handleSharableLinkResponse(GenericAPIResponseV2 sharableLinkResponse) {
        handleResponse(sharableLinkResponse);
    }

    /**
     * The bean is built from the drive id, departure time and seat count, so building it again
     * from the same drive yields the values needed to cancel the alarm.
     */
    private void scheduleDriveNotifier(CurrentDrive currentDrive) {
        DriveNotifierModel driveNotifierBean = DriveNotifier.getDriveNotifierBean(currentDrive.getDriveId(), currentDrive.getDepartureTime(), currentDrive.getNumOfSeats());
        new DriveNotifier().setAlarmToNotifyDriver(this.getApplicationContext(), driveNotifierBean);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The button text and sub-text are rebuilt each time the activity returns to the front,
        // since the status may have changed while it was hidden.
        updateDriveButtons();
    }

    private void initMap() {
        // The map listener below runs once the map has loaded; attachMap at the end starts that
        // loading.
        zifyMaps = ZifyMapsFactory.buildMap(MapTypes.GOOGLE);

        zifyMaps.setMapListner(new MapListner() {
            @Override
            public void OnMapLoadSuccess(MapModel mapModel) {

                // A style that can't be loaded is only logged: the map keeps its default look and
                // riders and route are still drawn. A failed map load does nothing.
                try {
                    mapModel.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(
                            CurrentDriveActivity.this, R.raw.style_json));
                } catch (Throwable e) {
                    Log.e(getTag(), "Can't find style. Error: ", e);
                }

                // After its first run populateCoRiders does nothing, because viewObjects is no
                // longer null.
                populateCoRiders();
                zifyMaps.drawPolyLine(currentDrive.getOverviewPolylinePoints(), true);
            }

            @Override
            public void OnMapLoadFailed() {

            }
        });
        zifyMaps.attachMap(this);
    }

    private void setupRecyclerViews() {
        mRiderDetailsHoriz.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Only the horizontal list gets a layout manager and spacing here; the vertical one is
        // configured after the decoration.
        mRiderDetailsHoriz.hasFixedSize();
        mridersDetailsVertical.hasFixedSize();

        mRiderDetailsHoriz.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 5 dp converted to pixels, floored at 0, is added on both sides of every item, so
                // neighbouring cards sit two offsets apart.
                int val = Math.max(0, (int) Utils.dipToPixels(CurrentDriveActivity.this, 5));
                outRect.set(val, 0, val, 0);
            }
        });
        mridersDetailsVertical.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The horizontal strip is shown first; onHandleClick swaps the two lists.
        mridersDetailsVertical.setVisibility(View.GONE);
        mRiderDetailsHoriz.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.curr_drive_arrow_handle)
    void onHandleClick() {
        // Each tap shows one list and hides the other, and rotates the arrow to match the list now
        // visible.
        if (mridersDetailsVertical.getVisibility() == View.VISIBLE) {
            mRiderDetailsHoriz.setVisibility(View.VISIBLE);
            mridersDetailsVertical.setVisibility(View.GONE);
            mHandle.startAnimation(AnimUtils.rotateImage(mHandle, R.drawable.arrow_rounded_bg, R.anim.rotate_top_bottom));
        } else {
            mRiderDetailsHoriz.setVisibility(View.GONE);
            mridersDetailsVertical.setVisibility(View.VISIBLE);
            mHandle.startAnimation(AnimUtils.rotateImage(mHandle, R.drawable.arrow_rotated_down, R.anim.rotate_bottom_top));
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

        // Both presenters come from Dagger components built on the app component; getPresenter
        // returns the two of them.
        CurrentDriveComponent currentDriveComponent = DaggerCurrentDriveComponent.builder().appComponent(appComponent).currentDriveModule(new CurrentDriveModule(this)).build();

        contactPresenter = DaggerContactComponent.builder().appComponent(appComponent).contactModule(new ContactModule(this)).build().getContactPresenter();
        drivePresenter = currentDriveComponent.getCurrentDrivePresenter();
    }


    /**
     * Turns each ride detail into a ViewObject, in the same order as the drive's ride list, and
     * hands the list to both adapters. setupCoRidersMarkers reads the ride list by the same
     * position, so the two orders must match: with two riders, positions 0 and 1 get colors 0 and
     * 1 for both pickup and drop.
     */
    private void populateCoRiders() {

        if (viewObjects == null) {

            viewObjects = new ArrayList<>();
            // A null ride list is treated as empty; the adapters are still attached and given the
            // empty list.
            for (RideDetail detail : currentDrive.getRideDetailList() != null ? currentDrive.getRideDetailList() : new ArrayList<RideDetail>()) {
                ViewObject object = new ViewObject(
                        detail.getRiderProfile().getFirstName(),
                        detail.getRiderProfile().getLastName(),
                        detail.getRiderProfile().getProfileImageURL(),
                        1,
                        detail.getHasBoarded(),
                        "" + detail.getUserId(),
                        detail.getRiderProfile().getCallId());
                object.setQbUserInfo(detail.getRiderProfile().getQbUserInfo());
                viewObjects.add(object);
            }
            mRiderDetailsHoriz.setAdapter(horizontalAdapter);
            mridersDetailsVertical.setAdapter(verticalAdapter);

            // Markers are drawn only when at least one rider exists.
            if (viewObjects.size() > 0) {
                setupCoRidersMarkers(viewObjects);
            }
            verticalAdapter.setData(viewObjects);
            verticalAdapter.notifyDataSetChanged();

            horizontalAdapter.setData(viewObjects);
            horizontalAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Starts the guided tour over the rider strip, the handle and the drive button; the completed
     * and skipped callbacks do nothing.
     */
    public void initTutorial() {
        UserAssistance init = new UserAssistance();
        init.init(this, 5, mRiderDetailsHoriz, mHandle, currentDriveBtn);
        init.setOnAssistanceListner(new UserAssistance.OnAssistanceListener() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnSkipped() {
            }
        });
    }


    /**
     * For each rider the drop marker is added at once, while the pickup marker waits for the
     * profile image to load, so pickup markers appear after drop markers and in load order.
     */
    public void setupCoRidersMarkers(ArrayList<ViewObject> objects) {
        for (int i = 0; i < objects.size(); i++) {

            // An effectively final copy of the loop index is needed because the lambda runs after
            // the loop has moved on.
            int index = i;
            loadMarkerBitmap(objects.get(i).getProfileImgUrl(), i, (bitmap) -> {
                addRiderMarker(index, bitmap);
            });

            // Adding Drop marker
            Bitmap dropMarker = UiUtils.tintImage(R.drawable.map_marker_dest, Color.parseColor(MAP_MARKER_COLORS.get(i)), this);

            zifyMaps.addMarker(new LatLng(currentDrive.getRideDetailList().get(i).getDestLat(), currentDrive.getRideDetailList().get(i).getDestLong()), currentDrive.getRideDetailList().get(i).getDestAddress() + " " + currentDrive.getRideDetailList().get(i).getDestCity(), dropMarker);
        }
    }

    /**
     * Pickup marker at the rider's source coordinates, titled with source address and city, drawn
     * with the bitmap built from the profile image.
     */
    private void addRiderMarker(int i, Bitmap bitmap) {
        zifyMaps.addMarker(new LatLng(currentDrive.getRideDetailList().get(i).getSrcLat(), currentDrive.getRideDetailList().get(i).getSrcLong()), currentDrive.getRideDetailList().get(i).getSrcAddress() + " " + currentDrive.getRideDetailList().get(i).getCity(), bitmap);
    }

    /**
     * Inflates the marker layout, tints its background with the rider's color and lets Glide load
     * the profile image into it. When the image is ready the whole view is drawn into a bitmap
     * that goes to the callback. Only onResourceReady calls the callback, so a failed image load
     * adds no pickup marker for that rider.
     */
    private void loadMarkerBitmap(String imageUrl, int index, BitmapLoadCallback callback) {

        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View markerView = inflate.inflate(R.layout.map_marker_with_image, null);
        ImageView profilePicture = markerView.findViewById(R.id.profileScreenImg);
        ImageView markerbg = markerView.findViewById(R.id.markerbg);
        markerbg.setColorFilter(Color.parseColor(MAP_MARKER_COLORS.get(index)));

        Glide.with(this).asBitmap().fitCenter().load(imageUrl).into(new BitmapImageViewTarget(profilePicture) {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                drawMarkerBitmap(resource, transition);
            }

            public void drawMarkerBitmap(@NonNull Bitmap result, @Nullable Transition<? super Bitmap> transition) {
                // The super call puts the loaded bitmap into the profile view first, so the image
                // is part of what gets drawn below.
                super.onResourceReady(result, transition);
                // 0 is an UNSPECIFIED measure spec, so the detached view takes its own content
                // size; layout then gives it that size so draw has bounds.
                markerView.measure(0, 0);
                markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                markerView.buildDrawingCache();
                Bitmap bmp = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bmp);
                // The background is drawn before the view itself so the view's content lands on
                // top of it.
                Drawable background = markerView.getBackground();
                if (background != null) {
                    background.draw(canvas);
                }
                markerView.draw(canvas);

                callback.OnBitmapLoadSuccess(bmp);

            }
        });
    }

    /**
     * Receives the finished marker bitmap from loadMarkerBitmap.
     */
    interface BitmapLoadCallback {
        void OnBitmapLoadSuccess(Bitmap bitmap);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When the service binds, its instance is kept, the Google API client is connected if
        // needed (which leads to onConnected) and the service's current fix is stored.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ZifyLocationService.LocationServicBinder binder = (ZifyLocationService.LocationServicBinder) service;
                locationService = binder.getService();

                if (!googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
                if (locationService != null) {
                    currentLocation = locationService.getLocation();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        // BIND_ADJUST_WITH_ACTIVITY lets the service's importance follow this activity's
        // visibility.
        bindService(new Intent(this, ZifyLocationService.class), serviceConnection, BIND_ADJUST_WITH_ACTIVITY);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any error from disconnecting or unbinding, such as unbinding a connection that was never
        // registered, is swallowed so stopping does not crash.
        try {
            // locationService stays null when onStop runs before the service has connected, so
            // the mode is reset only when it is set. The mode is reset to NORMAL before unbinding.
            if (locationService != null) {
                locationService.setMode(ZifyLocationService.Mode.NORMAL);
            }
            googleApiClient.disconnect();
            unbindService(serviceConnection);
        } catch (Throwable tr) {

        }
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.cur_drive_title);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Request code 69 must match the case in onActivityResult, where the user's answer to the
     * location-settings prompt arrives. When settings are already satisfied
     * onLocationSettingsResult runs directly; any exception ends the attempt silently.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            final int LOCATION_REQUEST = 69;

            LocationRequest locationRequest = LocationHelper.getInstance().getLocationRequest(100);
            LocationHelper.getInstance().checkLocationSettings(this, googleApiClient, locationRequest, LOCATION_REQUEST, this::onLocationSettingsResult);

        } catch (Exception e) {

        }
    }

    /**
     * With a fix the map is redrawn at once; without one, request code 70 makes the next fix
     * arrive as a plain position update. For a RUNNING drive, code 3 and high-performance mode are
     * set afterwards and replace the 70, so fixes feed the running case instead. onActivityResult
     * repeats these steps after the user enables location.
     */
    private void onLocationSettingsResult(int resultCode) {

        // 0: location settings are satisfied
        if (resultCode == 0) {

            lastLocation = locationService.getLocation();

            if (lastLocation != null) {
                updateMapToLocation(lastLocation);
            } else {
                locationService.setRequestCode(70);
            }
            if ("RUNNING".equalsIgnoreCase(currentDrive.getStatus())) {
                locationService.setRequestCode(3);
                locationService.setMode(ZifyLocationService.Mode.USER_HIGH_PERFORMANCE);
            }
        }
    }

    /**
     * clear removes the route and every marker, so the route and rider markers are drawn again and
     * the car marker is added last, which also replaces carMarker with the new marker.
     */
    private void updateMapToLocation(@NonNull Location location) {
        zifyMaps.setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        zifyMaps.adjustMapToLocation(location, false);
        zifyMaps.clear();
        if (viewObjects != null) {
            zifyMaps.drawPolyLine(currentDrive.getOverviewPolylinePoints(), false);
            // viewObjects is padded with empty seats by the horizontal adapter; only the riders
            // get markers.
            int riders = currentDrive.getRideDetailList() != null ? currentDrive.getRideDetailList().size() : 0;
            if (riders > 0) {
                setupCoRidersMarkers(new ArrayList<>(viewObjects.subList(0, riders)));
            }
        }
        addCarMarker(location);

        updateDriveButtons();
    }

    /**
     * With Google Maps and a bound service, the car marker is rotated by the service's bearing and
     * shown with an animation, then animated in place when the fix has a positive bearing.
     * Otherwise a plain car marker is added and carMarker is left unchanged, so moveCarMarker
     * cannot animate it. Errors are swallowed.
     */
    private void addCarMarker(@NonNull Location location) {
        try {
            if (zifyMaps instanceof GoogleMaps && locationService != null) {
                carMarker = ((GoogleMaps) zifyMaps).addMarker(new LatLng(location.getLatitude(), location.getLongitude()), "", locationService.getBearing(), MarkerTypes.CAR);
                AnimUtils.showMarkerAnim(carMarker, null);

                if (location.getBearing() > 0) {
                    AnimUtils.animateMarkerMovement(carMarker, LocationHelper.locationToLatLng(location), location.getBearing());
                }
            } else {
                zifyMaps.addMarker(new LatLng(location.getLatitude(), location.getLongitude()), "", MarkerTypes.CAR);
            }
        } catch (Throwable tr) {

        }
    }

    private void updateDriveButtons() {
        // The disabled button is always hidden here and the active one shown, whatever the status.
        startDriveBtnDisabled.setVisibility(View.GONE);
        currentDriveBtn.setVisibility(View.VISIBLE);

        if ("PENDING".equalsIgnoreCase(currentDrive.getStatus())) {
            // Print upcoming and Drive button

            buttonTextRes = R.string.curr_drive_start_drive_btn;

            // The sub-text joins the readable prefix P and the local departure time T as "P, T",
            // both in the stored time format.
            String formattedString = String.format("%s, %s",
                    DateTimeUtils.getHumanReadablePrefixForISOInput(currentDrive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(this)),
                    DateTimeUtils.convertServerUtcStringToLocalWithFormat(currentDrive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(this)));

            currentDriveBtn.setSubText(formattedString);
            currentDriveBtn.showSubText();

        } else if ("RUNNING".equalsIgnoreCase(currentDrive.getStatus())) {
            // Print complete drive
            buttonTextRes = R.string.curr_drive_complete_btn;
            // The share item is made INVISIBLE, keeping its space in the toolbar, since a drive
            // that has started is no longer shared.
            getToolbar().findViewById(R.id.menu_share_drive).setVisibility(View.INVISIBLE);
            updateSosVisibility();
        }

        currentDriveBtn.setMainText(buttonTextRes);
    }

    /**
     * Users with the global flag get no SOS icon and no sub-text; other users get the icon and the
     * SOS sub-text. With no cached user nothing changes.
     */
    private void updateSosVisibility() {
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            if (user.isGlobal()) {
                ivSOS.setVisibility(View.GONE);
                currentDriveBtn.hideSubText();
            } else {
                ivSOS.setVisibility(View.VISIBLE);
                currentDriveBtn.setSubText(R.string.sos_text);
            }
        }
    }

    /**
     * The camera follows each fix with animation; the car marker is created on the first fix and
     * animated to later ones using the service's bearing. A null location is ignored.
     */
    private void moveCarMarker(Location location) {
        if (location != null) {
            zifyMaps.setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            zifyMaps.adjustMapToLocation(location, true);
            if (zifyMaps instanceof GoogleMaps && locationService != null) {
                if (carMarker == null) {
                    addCarMarker(location);
                } else {
                    AnimUtils.animateMarkerMovement(carMarker, LocationHelper.locationToLatLng(location), locationService.getBearing());
                }
            }
        }
    }

    /**
     * The request code decides the action: 70 moves the car and refreshes buttons, 1 moves the car
     * and sends the start request, 3 refreshes buttons and moves the car, 2 sends the completion
     * request. Any other code only stores the fix in currentLocation.
     */
    @Override
    public void onLocationReceived(Location location, int requestCode) {

        if (location != null) {
            locatonErrorLayout.setVisibility(View.GONE);

            switch (requestCode) {

                // new location
                case 70:
                    lastLocation = location;
                    moveCarMarker(location);
                    updateDriveButtons();
                    break;

                case 1:

                    LogUtils.LOGD(TAG, "Location received. Mode=START_REAL_TIME, location=" + location.toString());
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    moveCarMarker(location);
                    drivePresenter.startDrive(latLng, String.valueOf(driveId));
                    break;

                case 3:

                    LogUtils.LOGD(TAG, "Location received. Mode=COLLECT_REAL_TIME, location=" + location.toString());
                    updateDriveButtons();
                    moveCarMarker(location);
                    break;
                case 2:

                    LogUtils.LOGD(TAG, "Location received. Mode=END_REAL_TIME, location=" + location.toString());
                    LatLng latLngEndRealTime = new LatLng(location.getLatitude(), location.getLongitude());
                    // Completion is requested only while the drive's status is RUNNING.
                    if (currentDrive.getStatus().equalsIgnoreCase("RUNNING")) {
                        drivePresenter.completeDrive(latLngEndRealTime, String.valueOf(driveId));
                    }
                    break;
            }


            currentLocation = location;
        } else {
            // Without a fix no start or end request is sent, so the progress that those requests
            // showed is hidden again. Location broadcasts always carry a fix.
            hideProgressDialog();
            locatonErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBroadcastReceived(int what, Bundle data) {
        if (data != null) {
            switch (what) {
                // location updated
                case ZifyConstants.LOCATION_OBJECT:
                    Log.i(TAG, "Location received ...");
                    // getInt returns 0 when the key is absent; no case matches 0, so such a
                    // broadcast only updates currentLocation.
                    int requestCode = data.getInt("request_code");
                    Location location = (Location) data.getParcelable("location");

                    onLocationReceived(location, requestCode);

                    break;
            }
        }
    }

    @OnClick(R.id.currentDrive_btn)
    void startCurrentDrive() {
        // A PENDING drive starts only when its departure time lies within the delta of 30 that
        // Utils.isDateInDelta checks against now; otherwise an error dialog is shown. A RUNNING
        // drive is completed and any other status is ignored.
        if ("PENDING".equalsIgnoreCase(currentDrive.getStatus())) {
            if (Utils.isDateInDelta(currentDrive.getDepartureTime(), new Date().getTime(), 30)) {
                startDriveRequest();

            } else {
                UiUtils.showErrorDialog(this, getString(R.string.halfnhour_minutes_start_trip_error));
            }

        } else if ("RUNNING".equalsIgnoreCase(currentDrive.getStatus())) {
            completeDriveRequest();
        }
    }

    private void startDriveRequest() {
        showProgressDialog();
        if (locationService != null) {
            // Later fixes from the service arrive with request code 3 and only move the marker.
            // The direct call below with code 1 sends the start request once, using the service's
            // current fix. If there is no fix yet, the error layout is shown, the progress is
            // hidden and no start request is sent.
            locationService.setRequestCode(3);
            locationService.setMode(ZifyLocationService.Mode.USER_HIGH_PERFORMANCE);
            onLocationReceived(locationService.getLocation(), 1);
        } else {
            hideProgressDialog();
        }
    }

    private void completeDriveRequest() {
        showProgressDialog();
        if (locationService != null) {

            // Mode NORMAL and request code -1 are set before the direct call with code 2, so later
            // broadcast fixes match no case and trigger no second completion.
            locationService.setMode(ZifyLocationService.Mode.NORMAL);
            locationService.setRequestCode(-1);

            onLocationReceived(locationService.getLocation(), 2);
        } else {
            hideProgressDialog();
        }

        // The departure alarm is cancelled even when the service is not bound and no completion
        // request was sent.
        new DriveNotifier().cancelAlarmNotification(this, DriveNotifier.getDriveNotifierBean(currentDrive.getDriveId(), currentDrive.getDepartureTime(), currentDrive.getNumOfSeats()));
    }

    /**
     * The status is switched to RUNNING locally so the next button press completes the drive, and
     * the button text and SOS icon are updated to match. Analytics attributes are read from the
     * nested response inside a try, so an error there is swallowed after the UI is updated.
     */
    @Override
    public void realtimeDriveStarted(CNRideResponse rideResponse) {
        hideProgressDialog();
        AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.DRIVE_STATUS, "STARTED");
        currentDrive.setStatus("RUNNING");

        currentDriveBtn.setMainText(R.string.curr_drive_complete_btn);
        updateSosVisibility();

        try {
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, rideResponse.getCurrentOrNextRide().getCurrentDrive().getDepartureTime());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, rideResponse.getCurrentOrNextRide().getCurrentDrive().getSrcAddress());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, rideResponse.getCurrentOrNextRide().getCurrentDrive().getDestAddress());

            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.DRIVE_START, builder);

        } catch (Exception e) {
        }
    }

    @Override
    public void realTimeDriveFailed(String error) {
        hideProgressDialog();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void completeRealTimeSuccess(CompletedDrives completedDrives) {

        // A background sync starts before the result is handled.
        SyncUtils.syncNow(getApplicationContext());

        hideProgressDialog();
        AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.DRIVE_STATUS, "COMPLETED");

        try {
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, completedDrives.getCompletedDrive().getDepartureTime());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, completedDrives.getCompletedDrive().getSrcAddress());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, completedDrives.getCompletedDrive().getDestAddress());

            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.DRIVE_COMPLETED, builder);

        } catch (Exception e) {
        }

        // With at least one rider the rating screen opens and this activity finishes once it
        // returns; a drive without riders finishes at once.
        if (completedDrives.getCompletedDrive().getRideDetail().size() > 0) {
            Intent intent = new Intent(this, DriverRating.class);
            intent.putExtra(DriverRating.dataKeyCompleteDrive, completedDrives);
            startActivityForResult(intent, DriverRating.REQUEST_CODE);
        } else {
            finish();
        }
    }

    @Override
    public void completeRealTimeFailed(String error) {
        hideProgressDialog();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 32: driver rating screen
        if (requestCode == DriverRating.REQUEST_CODE) {
            finish();
        } else {

            switch (requestCode) {
                // Request code 69 is the location-settings prompt from onConnected. On RESULT_OK,
                // other listeners are told location is available and the same steps as
                // onLocationSettingsResult run; a cancelled prompt changes nothing.
                case 69:
                    if (resultCode == Activity.RESULT_OK) {
                        BroadcastNotifier.getInstance(getApplicationContext()).broadcast(ZifyConstants.LOCATION_SERVICES_UP);
                        lastLocation = locationService.getLocation();

                        if (lastLocation != null) {
                            updateMapToLocation(lastLocation);
                        } else {
                            locationService.setRequestCode(70);
                        }

                        if ("RUNNING".equalsIgnoreCase(currentDrive.getStatus())) {
                            locationService.setRequestCode(3);
                            locationService.setMode(ZifyLocationService.Mode.USER_HIGH_PERFORMANCE);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected boolean shouldInflateMenu() {
        return true;
    }

    @Override
    protected int getBackNavIcon() {
        return R.drawable.vd_arrow_back_red_24dp;
    }

    @Override
    protected int getMenuToInflate() {
        return R.menu.share_drive;
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar_currentdrive;
    }

    @Override
    public void contactResponseSuccess(String response) {
        // The number is stored before dialing because dialContact builds the tel: URI from the
        // field.
        contactNumber = response;
        dialContact();
    }

    @Override
    public void contactResponseFailed(String error) {

    }


    private void dialContact() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + contactNumber));
        startActivity(intent);
    }

    @Override
    public Presenter[] getPresenter() {
        // Both presenters are returned to the base activity, in the same pairing that
        // setupComponent created.
        return new Presenter[]{contactPresenter, drivePresenter};
    }

    @SuppressLint("SetWorldReadable")
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // The share link is requested only with a network connection; the reply reaches
        // handleResponse through the view model observer. Every menu item click is reported as
        // handled.
        if (R.id.menu_share_drive == item.getItemId()) {
            if (NetworkAvailablity.isConnectedToNetwork(this)) {
                rideViewModel.getSharableLink(currentDrive.getDriverId(), currentDrive.getDriveId());
            } else {
                UiUtils.showErrorDialog(this, getString(R.string.network_error_connectivity));
            }
        }
        return true;
    }

    private void handleResponse(GenericAPIResponseV2 genericAPIResponseV2) {

        // LOADING shows progress; SUCCESS hides it and shares the link only when the status code
        // is 1, otherwise a generic error toast appears; ERROR hides progress and shows the same
        // toast.
        switch (genericAPIResponseV2.status) {

            case LOADING:
                showProgressDialog();
                break;

            case SUCCESS:
                hideProgressDialog();
                if (genericAPIResponseV2.genericResponseV2.getStatusInfo().getStatusCode() == 1) {
                    shareDrive(genericAPIResponseV2.genericResponseV2);
                } else {
                    showGenericError(genericAPIResponseV2.genericResponseV2);
                }
                break;

            case ERROR:
                hideProgressDialog();
                Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showGenericError(GenericResponseV2 response) {
        Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();
    }

    private void shareDrive(GenericResponseV2 response) {
        // A null or empty link is ignored, so nothing is shared.
        if (response.getResponseText() != null && !TextUtils.isEmpty(response.getResponseText())) {
            Utils.shareMyDrive(this, getResources().getString(R.string.ride_with_me), response.getResponseText());
        }
    }



    @OnClick(R.id.ivSOS)
    public void initSOS() {
        // An SOS needs both a drive and a cached user; the request carries the user's country, the
        // drive id, the DRIVER role and a URL built from the latest fix, and SOSActivity slides in
        // from the bottom.
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (currentDrive != null && user != null) {
            SOSRequest sosRequest = new SOSRequest(user.getCountry(), currentDrive.getDriveId(),
                    "DRIVER", Utils.getMyLocationUrl(currentLocation));
            Intent intent = new Intent(this, SOSActivity.class);
            intent.putExtra("sosInfo", sosRequest);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }
}
