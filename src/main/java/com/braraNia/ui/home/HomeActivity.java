/*
 * Runs the app's home map screen: it binds the cached user into the layout, follows the device
 * location through a bound location service and a Google API client, and lets the user pick a
 * source, destination and departure time before opening a ride search or a route-offer screen.
 * Location fixes reach locationCallback and move the map, while camera moves, debounced by
 * CameraHandler, reverse-geocode the map centre into the source field. Three AtomicBoolean flags
 * (mapLoaded, cameraMovedByUser and shouldAutoUpdateSrcAddress) are shared by these paths and
 * decide whether a fix or a camera move may replace the source. Presenter callbacks from HomeView
 * and NotificationsView feed trip, rating, notification and marker results back into the screen.
 * The map is built on the first location fix or the first finished place search, so the chain
 * onStart bind, client connect, onConnected, settings check, first fix must run in that order.
 */
package com.braraNia.ui.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.databinding.BindingMethod;
import android.databinding.BindingMethods;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.crashlytics.android.Crashlytics;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.CurrentDrive;
import com.braraNia.backend.model.CurrentRide;
import com.braraNia.backend.model.CurrentTripNPendingRating;
import com.braraNia.backend.model.FdjPos;
import com.braraNia.backend.model.NotificationsModel;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.ThirdpartyDataPointsPojo;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.ZenparKPos;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.databinding.ActivityHomeBinding;
import com.braraNia.databinding.NavDrawerProfileHeaderBinding;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerHomeComponent;
import com.braraNia.mvp.dimodules.DaggerNotificationComponent;
import com.braraNia.mvp.dimodules.HomeModule;
import com.braraNia.mvp.dimodules.NotificationsModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.ui.view.refernearn.ReferAndEarnActivity;
import com.braraNia.remoteconfig.LRCountries;
import com.braraNia.remoteconfig.RemoteConfigFirebase;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.account.statement.StatementActivity;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.chat.ChatRoomActivity;
import com.braraNia.ui.common.AboutActivity;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.LocationErrorLayout;
import com.braraNia.ui.driveride.CurrentDriveActivity;
import com.braraNia.ui.driveride.CurrentRideActivity;
import com.braraNia.ui.driveride.PublishRouteActivity;
import com.braraNia.ui.extras.lr.LrMainActivity;
import com.braraNia.ui.favrouites.FavouriteActivity;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.ui.notification.INotificationPresenter;
import com.braraNia.ui.notification.NotificationsView;
import com.braraNia.ui.notification.view.GeneralNotificationsActivity;
import com.braraNia.ui.notification.view.InAppGcmNotificationHandler;
import com.braraNia.ui.notification.view.RideNotificationsActivity;
import com.braraNia.ui.onboarding.ReadonlyIdCardActivity;
import com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPrefOnboardActivity;
import com.braraNia.ui.payment.WalletActivity;
import com.braraNia.ui.profile.ProfileActivity;
import com.braraNia.ui.rating.DriverRating;
import com.braraNia.ui.rating.RiderRating;
import com.braraNia.ui.search.ChooseCarActivity;
import com.braraNia.ui.search.placesearch.MapsPlacesSearch;
import com.braraNia.ui.settings.SettingsActivity;
import com.braraNia.ui.trips.TripsActivity;
import com.braraNia.ui.userassistance.tooltip.ToolTipHelper;
import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;
import com.braraNia.ui.widgets.ShadowView;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.zifymaps.MapListner;
import com.braraNia.zifymaps.MapLocationListner;
import com.braraNia.zifymaps.MapModel;
import com.braraNia.zifymaps.MapTypes;
import com.braraNia.zifymaps.ZifyMaps;
import com.braraNia.zifymaps.ZifyMapsFactory;
import com.braraNia.utils.ZifyConstants;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

/**
 * The home activity; the binding annotation lets data-binding layouts set the app:srcCompat
 * attribute on an ImageView by calling setImageDrawable.
 */
@BindingMethods(value = @BindingMethod(type = android.widget.ImageView.class, attribute = "app:srcCompat", method = "setImageDrawable"))
public class HomeActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, HomeView, NotificationsView, MapsPlacesSearch.MapsPlacesSearchFragmentListener {

    /**
     * Shared log tag, also returned by getLogTag for the nested handler and the listener classes.
     */
    private static final String logTag = "HomeActivity";

    static {
        // Runs once when the class loads, before any layout inflates, so that AppCompat can load
        // vector drawables from resources in this screen's views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Overlay shown while no location is known; it is faded out on the first fix, and a touch on
     * it dismisses it early.
     */
    LocationErrorLayout locationErrorLayout;
    INotificationPresenter notificationPresenter;
    @BindView(R.id.mode_bottom_sheet)
    ConstraintLayout bottomSheetCl;
    @BindView(R.id.bottomlay_ask_tp)
    ConstraintLayout bottomlayAskTP;
    /**
     * The counter and circle views come from the toolbar action views in onPrepareOptionsMenu;
     * they stay null for guest users, who get no menu.
     */
    TextView riderequestCounter;
    @BindView(R.id.co_rider_switch)
    Switch coToRideSwitch;
    @BindView(R.id.coord_main_layout)
    CoordinatorLayout coord_main_layout;
    TextView notificationsCounter;
    @BindView(R.id.search_date_lbl)
    TextView dateTv;
    LinearLayout riderequestCircle, notificationsCircle;
    View riderequestActionView, notificationsActionView;
    @BindView(R.id.bottomlay_home_work)
    ConstraintLayout homeWorkButtons;
    /**
     * Set only in setupGoogleMap, once the map has loaded; code that reaches it earlier finds
     * null.
     */
    GoogleMap googleMap;

    @BindView(R.id.back_to_homework)
    FloatingActionButton mBackToWork;
    @BindView(R.id.go_to_current_location)
    FloatingActionButton mCurrentLocImv;
    @BindView(R.id.date_time_box) CardView mDateTimeBox;
    @BindView(R.id.location_not_foundtv) TextView mLocationNotFoundtv;
    @BindView(R.id.bottomlay) ConstraintLayout mSearchAndOfferSwitchLayout;
    @BindView(R.id.toolbar_home)
    Toolbar mToolbar;
    /**
     * Source and destination picked for a search; both start as empty models in onCreate and are
     * replaced by place search, home/work buttons or reverse geocoding.
     */
    private com.braraNia.backend.model.PlaceAddressModel sourceAddress;
    private com.braraNia.backend.model.PlaceAddressModel destinationAddress;
    private IHomePresenter homePresenter;
    @BindView(R.id.co_to_rider_viewswitcher)
    ViewFlipper riderToCoSwitcher;
    @BindView(R.id.home_dest_search_box)
    RelativeLayout searchBoxRl;
    @BindView(R.id.date_time_lbl) FrameLayout selectDateTimeLbl;
    @BindView(R.id.shadow) ShadowView shadowView;
    @BindView(R.id.home_source_search_box)
    RelativeLayout sourcebox;
    @BindView(R.id.search_time_lbl) TextView timeTv;
    @BindView(R.id.tp_ask_tp)
    ConstraintLayout tpAskTravelPref;
    @BindView(R.id.tp_home)
    ConstraintLayout tpHomeBtn;
    @BindView(R.id.tp_office)
    ConstraintLayout tpOfficeBtn;
    /**
     * Last fix used for the map; it is also read for the search-origin analytics event in
     * launchRideSearch.
     */
    private Location currentLocation;
    /**
     * Created on the first map load and cleared of pending messages in onStop, so a queued camera
     * update cannot run after the screen stops.
     */
    private CameraHandler cameraHandler;
    private ZifyLocationService locationService;
    private ServiceConnection locationServiceConnection;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout = null;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.navigationview)
    NavigationView navigationView = null;
    @SuppressWarnings("DefaultAnnotationParam, WeakerAccess")
    @Nullable
    @BindView(R.id.home_screen_offer_btn)
    Button btnOffer = null;
    @SuppressWarnings({"DefaultAnnotationParam", "WeakerAccess"})
    @BindView(R.id.home_screen_search_btn)
    Button btnSearch = null;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.editTextDestination)
    TextView autoCompleteDestination = null;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.TextViewSource)
    TextView autoCompleteSource = null;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.main_container)
    ConstraintLayout mMainContainer = null;
    private GoogleApiClient googleApiClient = null;
    boolean flag = false;
    /**
     * Set only when the user picks the current-ride drawer item, so the "no active trips" toast
     * appears only for that request and not for the fetch made in onCreate.
     */
    private boolean awaitingRideOrDrive = false;
    /**
     * True between onCreate/onResume and onPause/onStop; rating screens open only while it is
     * true.
     */
    private Boolean isActive = false;
    /**
     * When true, a settled camera move reverse-geocodes the map centre into the source field.
     */
    private AtomicBoolean shouldAutoUpdateSrcAddress = new AtomicBoolean(true);
    /**
     * Becomes true in OnMapLoadSuccess; marker and zoom calls check it because zifyMaps exists
     * before its map is ready.
     */
    private AtomicBoolean mapLoaded = new AtomicBoolean(false);
    /**
     * True after a user drag or a finished place search; while set, incoming location fixes are
     * ignored so that they cannot move the map away from the user's choice.
     */
    private AtomicBoolean cameraMovedByUser = new AtomicBoolean(false);
    private Boolean pendingFlag = false;
    public ZifyMaps zifyMaps = null;
    /**
     * 120x120 pixel marker icons built in setupComponent and reused for every marker drawn in
     * showDataPoints.
     */
    private Bitmap fdjMarkerBitmap;
    private Bitmap zenparkMarkerBitmap;
    private HomeBottomSheetManager bottomSheetManager;
    private NavDrawerProfileHeaderBinding profileHeaderBinding;

    /**
     * Handles the mode picked in the bottom sheet: it opens travel-preference onboarding for that
     * mode and records the mode for askTravelPref and onStart.
     */
    HomeBottomSheetManager.OnBottomSheetActionCallback bottomSheetCallback = new HomeBottomSheetManager.OnBottomSheetActionCallback() {
        @Override
        public void onCoModeChosen() {
            try {
                // The mode is stored only after startActivity returns, so if the launch throws,
                // selectedUserMode keeps its old value and a toast is shown instead.
                openTravelPrefOnboarding("DRIVER");
                selectedUserMode = "DRIVER";
            } catch (Exception e) {
                UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.toast_notif_action_failed));
            }
        }

        @Override
        public void onRiderModeChosen() {
            try {
                openTravelPrefOnboarding("RIDER");
                selectedUserMode = "RIDER";
            } catch (Exception e) {
                UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.toast_notif_action_failed));
            }
        }
    };
    /**
     * Kept on the activity so the picker built by openDateTimePicker stays referenced while it is
     * shown.
     */
    private SlideDateTimePicker dateTimePicker;
    /**
     * Display strings written by setSelectedDate; validateSearchInputs treats either one being
     * empty as no date chosen and opens the picker.
     */
    private String selectedTime = null;
    private String selectedDate = null;
    /**
     * Null until the user picks a mode in the bottom sheet; while null, and the user has no travel
     * preferences, onStart shows the sheet again.
     */
    private String selectedUserMode = null;

    /**
     * Starts onboarding with the "userMode" extra set to "DRIVER" or "RIDER".
     */
    private void openTravelPrefOnboarding(String userMode) {
        Intent intent = new Intent(HomeActivity.this, TravelPrefOnboardActivity.class);
        intent.putExtra("userMode", userMode);
        startActivity(intent);
    }

    /**
     * Common entry point for location fixes from the settings check, the settings result and the
     * LOCATION_OBJECT broadcast; the source argument is not used here.
     */
    private LocationHelper.LocationReceivedCallBack locationCallback = new LocationHelper.LocationReceivedCallBack() {
        @Override
        public void onLocationReceived(Location location, int source) {
            LogUtils.LOGI("LocationHelper", "HomeActivity-> Location got=" + (location != null ? location : "null"));
            // Once the user has moved the camera, fixes are dropped entirely, including the null
            // timeout case, so the user's chosen spot is kept.
            if (!cameraMovedByUser.get()) {
                if (location != null) {
                    currentLocation = location;
                    // A real fix re-enables auto-update, so the address for the new position is
                    // filled into the source field.
                    shouldAutoUpdateSrcAddress.set(true);
                    fadeOutView(locationErrorLayout);
                    // The first fix builds the map centred on it; later fixes only re-zoom and
                    // re-geocode the existing map.
                    if (!mapLoaded.get()) {
                        initMap(location);
                    } else {
                        adjustMarkerForLocation(location, false);
                    }
                } else {
                    LogUtils.LOGI("LocationHelper", "HomeActivity-> NO LOCATION! TIMEDOUT");
                    // A null location means the fix timed out, so the source field shows the
                    // unable-to-locate message and the map is left alone.
                    setSourceText(getString(R.string.unable_location_source));
                }
            }
        }
    };

    static String getLogTag() {
        return logTag;
    }

    @Override
        protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        final User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            ActivityHomeBinding homeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
            homeBinding.setUser(user);
            // The drawer header is inflated separately and added to the NavigationView, because a
            // header is not part of the activity binding.
            profileHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.nav_drawer_profile_header, homeBinding.navigationDrawer, false);
            homeBinding.navigationview.addHeaderView(profileHeaderBinding.getRoot());
            profileHeaderBinding.setUser(user);
            profileHeaderBinding.profileCompletePercentageVal.setText(getResources().getString(R.string.nav_profile_completeness, "" + user.getProfileCompleteness()));

            // Check and set LR Label and View Visibility
            RemoteConfigFirebase remoteConfigFirebase = RemoteConfigFirebase.getInstance(this);
            // Starts empty, so the layout gets a valid, possibly empty, country list even when
            // remote config is missing or malformed.
            LRCountries lrEnabledCountries = new LRCountries(new ArrayList<String>());
            try {
                // Remote config holds the enabled countries as a JSON array string, for example
                // ["IN","FR"] yields two entries; a parse error midway keeps the entries added so
                // far.
                String LrJsonArray_string = remoteConfigFirebase.getLREnabledCountries();
                if (!Utils.isNullOrEmpty(LrJsonArray_string)) {
                    JSONArray LrJsonArray = new JSONArray(LrJsonArray_string);
                    if (LrJsonArray != null) {
                        for (int i = 0; i < LrJsonArray.length(); i++) {
                            lrEnabledCountries.lr_enabled_countries.add(LrJsonArray.getString(i));
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.LOGE(logTag, "Firebase Remote Config Error : " + e.toString());
            } finally {
                // Runs in finally, so the binding always receives the list whether or not parsing
                // succeeded.
                homeBinding.setLrcountries(lrEnabledCountries);
            }
            // ButterKnife binds after setContentView, because the views must exist first; the
            // @OnCheckedChanged listener is also live from here on, which setupBottomSheet relies
            // on.
            ButterKnife.bind(this);
            isActive = true;
            // The client connects later, from the service connection in onStart, and calls back
            // into onConnected and onConnectionFailed here.
            googleApiClient = LocationHelper.getInstance().initGoogleApiClient(this, this, this);
            sourceAddress = new PlaceAddressModel();
            destinationAddress = new PlaceAddressModel();
            try {
                // A pending push notification is handled before trips are fetched; any exception
                // from either is logged and reported without stopping onCreate.
                handleNotificationIntent();
                homePresenter.fetchCurrentTripNPendingRatings();
            } catch (Exception e) {
                LogUtils.LOGE(logTag, "Exception while fetching upcoming rides", e);
                Crashlytics.logException(e);
            }
            locationErrorLayout = (LocationErrorLayout) findViewById(R.id.home_loc_error_cover);
            // The error overlay consumes every touch and fades itself out, so the map underneath
            // gets no touches until it is gone.
            locationErrorLayout.setOnTouchListener((v, event) -> onLocationErrorTouch(v, event));
            setupDrawerAndToolbar(user);
            try {
                // Version-update and offerwall checks are wrapped so that a remote config failure
                // only logs.
                remoteConfigFirebase.checkAppVersionUpdate();
                remoteConfigFirebase.showOfferwallIfExist(user);
            } catch (Exception e) {
                LogUtils.LOGE(logTag, "Firebase Remote Config Error : " + e.toString());
            }
            try {
                // Chat is initialised with camera capture and gallery selection allowed; an init
                // failure is only logged, so the feedback item may not work afterwards.
                FreshchatConfig freshchatConfig =
                        new FreshchatConfig(getResources().getString(R.string.fresh_chat_app_id),
                                getResources().getString(R.string.fresh_chat_app_key));
                freshchatConfig.setCameraCaptureEnabled(true);
                freshchatConfig.setGallerySelectionEnabled(true);
                Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);


            } catch (Exception e) {
                Log.e(logTag + "Fresh chat init error", e.toString());
            }
        } else {
            finish();
        }
    }

    /**
     * Returns true so the touch is consumed and does not reach the map.
     */
    private boolean onLocationErrorTouch(View v, MotionEvent event) {
        fadeOutView(locationErrorLayout);
        return true;
    }

    @Override protected void setupComponent(AppComponent appComponent) {
        // Builds both presenters through their injection components; getPresenter hands them back
        // to the base class.
        homePresenter = DaggerHomeComponent.builder().appComponent(appComponent)
                .homeModule(new HomeModule()).build().getHomePresenter();
        notificationPresenter =
                DaggerNotificationComponent.builder().appComponent(appComponent)
                        .notificationsModule(new NotificationsModule(this)).build()
                        .getNotificationPresenter();
        // The marker drawables are assumed to be BitmapDrawable; they are scaled once to 120x120
        // pixels without filtering, for reuse as map icons.
        Bitmap fdjBitmap = ((BitmapDrawable) ZifyApplication.getInstance().getResources().getDrawable(R.drawable.marker_fdj)).getBitmap();
        Bitmap zenBitmap = ((BitmapDrawable) ZifyApplication.getInstance().getResources().getDrawable(R.drawable.zenpark_marker)).getBitmap();
        fdjMarkerBitmap = Bitmap.createScaledBitmap(fdjBitmap, 120, 120, false);
        zenparkMarkerBitmap = Bitmap.createScaledBitmap(zenBitmap, 120, 120, false);
    }

    private void setupDrawerAndToolbar (User user){
        // With FLAG_LAYOUT_NO_LIMITS the window draws under the status bar, so the toolbar is
        // pushed down by the status bar height plus 10 dp.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mToolbar.getLayoutParams();
        lp.topMargin = (int) (UiUtils.getStatusBarHeight(this) + Utils.dipToPixels(this, 10));
        mToolbar.invalidate();
        // Light status bar (icons dark in color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ((ConstraintLayout.LayoutParams) searchBoxRl.getLayoutParams()).bottomMargin = UiUtils.getSoftButtonsBarSizePort(this);
        setSupportActionBar(mToolbar);
        // Opening the drawer hides any visible tooltip and sets the refer-and-earn item's custom
        // action view.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.nav_drawer_open, R.string.nav_drawer_close) {
            @Override public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (ToolTipHelper.getInstance().getToolTipView() != null) {
                    ToolTipHelper.getInstance().getToolTipView().hide();
                }
                navigationView.getMenu().findItem(R.id.menu_refer_n_earn).setActionView(R.layout.refer_and_earn_menu_layout);
            }
        };
        mDrawerLayout.setDrawerElevation(5.0f);
        mDrawerLayout.requestDisallowInterceptTouchEvent(true);
        mDrawerLayout.addDrawerListener(toggle);
        // Home-as-up shows the drawer icon; the tap reaches onOptionsItemSelected, which opens the
        // drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        toggle.syncState();
        // Register Navigation drawer Callback
        navigationView.setNavigationItemSelectedListener(item -> handleNavigationItem(item));
        // A "normalUser" whose status is VERIFIED (case ignored) is stored as verified; other
        // users leave the stored flag as it is.
        if (user.getUserType().equals("normalUser") && user.getUserStatus().equalsIgnoreCase("VERIFIED")) {
            SharedprefClass.setIsUserVerified(this, true);
        }
        // The date and time fields start at the current moment, so a search can be made without
        // opening the picker.
        setSelectedDate(new Date());
        updateHomeWorkButtons();
        setupBottomSheet();
    }

    /**
     * Unchecks the item, closes the drawer and opens the target 220 ms later so the close
     * animation is not cut off; returning true marks the selection as handled.
     */
    private boolean handleNavigationItem(@NonNull MenuItem item) {
        if (item.isChecked()) {
            item.setChecked(false);
        }
        mDrawerLayout.closeDrawers();
        new Handler().postDelayed(() -> navigateToMenuItem(item), 220);
        return true;
    }

    private void navigateToMenuItem(MenuItem item) {
        handleMenuItem(item);
    }

    /**
     * Picks one of three bottom layouts: with the search layout open (back button visible) both
     * shortcut rows are hidden; a user with travel preferences sees the home/work buttons; anyone
     * else sees the ask-travel-preferences prompt.
     */
    private void updateHomeWorkButtons() {
        if (mBackToWork.getVisibility() == View.VISIBLE ) {
            homeWorkButtons.setVisibility(View.GONE);
            bottomlayAskTP.setVisibility(View.GONE);
        } else {
            User user = ZifyApplication.getInstance().getUserFromCache();
            if (user != null && user.getTravelPreferences() != null) {
                homeWorkButtons.setVisibility(View.VISIBLE);
                bottomlayAskTP.setVisibility(View.GONE);
            } else {
                homeWorkButtons.setVisibility(View.GONE);
                bottomlayAskTP.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prepares the mode-choice sheet hidden; onStart shows it later for users without travel
     * preferences.
     */
    private void setupBottomSheet() {
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.mode_bottom_sheet));
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag is turned back into STATE_EXPANDED, so the user cannot drag the sheet
                // closed and must pick a mode.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetManager = new HomeBottomSheetManager(sheetBehavior, bottomSheetCl);
        bottomSheetManager.setCallBack(bottomSheetCallback);
        // A user whose saved mode is DRIVER (case ignored) has the switch toggled; through the
        // ButterKnife listener this also flips riderToCoSwitcher to its next child.
        if (ZifyApplication.getInstance().getUserFromCache() != null &&
                ZifyApplication.getInstance().getUserFromCache().getTravelPreferences() != null &&
                ZifyApplication.getInstance().getUserFromCache().getTravelPreferences().getUserMode().equalsIgnoreCase("DRIVER")) {
            coToRideSwitch.toggle();
        }
    }

    /**
     * Formats the date as "dd MMM yy" and the time in the active time format from prefs, then
     * hides the "choose date and time" label; a null date changes nothing.
     */
    private void setSelectedDate(Date date) {
        if (date != null) {
            String timeFormat = SharedprefClass.getActiveTimeFormat(getApplicationContext());
            selectedDate = DateTimeUtils.formatDateToInputFormat(date, "dd MMM yy");
            dateTv.setText(selectedDate);
            selectedTime = DateTimeUtils.formatDateToInputFormat(date, timeFormat);
            timeTv.setText(selectedTime);
            selectDateTimeLbl.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the picker's starting point: the chosen date and time if they parse and are not in the
     * past, otherwise the current time.
     */
    private long getSelectedDateTimeMillis() {
        final long selectedTimeMillis;
        try {
            if (TextUtils.isEmpty(dateTv.getText().toString())) {
                // show current time in millis
                selectedTimeMillis = Calendar.getInstance(Locale.US).getTime().getTime();
            } else {
                String timeFormat = SharedprefClass.getActiveTimeFormat(getApplicationContext());
                // The pattern must match the text set by setSelectedDate, date "dd MMM yy" plus
                // the active time format, after fixDateTimeString adjusts the joined string.
                final SimpleDateFormat format = new SimpleDateFormat("dd MMM yy " + timeFormat, Locale.US);
                final String modifiedDateTime = dateTv.getText().toString() + " " + timeTv.getText().toString();
                final Calendar calt = Calendar.getInstance(Locale.US);
                calt.setTime(format.parse(DateTimeUtils.fixDateTimeString(modifiedDateTime)));
                // Current time is taken as the fallback before the comparison; a value parsed to
                // one hour ahead is returned, while one parsed to a minute ago falls through and
                // returns this.
                selectedTimeMillis = Calendar.getInstance(Locale.US).getTimeInMillis();
                // A selected time in the past falls back to now
                if (calt.getTimeInMillis() >= System.currentTimeMillis()) {
                    return calt.getTimeInMillis();
                }
            }
        } catch (ParseException e) {
            LogUtils.LOGE(HomeActivity.getLogTag(), "Unexpected exception while parsing date. ", e);
            // Unparseable text, for example after the time format changed, also gives the current
            // time.
            return Calendar.getInstance(Locale.US).getTime().getTime();
        }
        return selectedTimeMillis;
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionDeniedActivity.NegativePermissionParams params = buildPermissionDeniedParams();
            handlePermissionDenied(params, 13);
            return;
        }
        // Once the location service binds, the Google API client connects; that leads to
        // onConnected and the first location fix.
        locationServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ZifyLocationService.LocationServicBinder serviceBinder = (ZifyLocationService.LocationServicBinder) service;
                locationService = serviceBinder.getService();
                if (googleApiClient != null && !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        final Intent intent = new Intent(this, ZifyLocationService.class);
        // BIND_ADJUST_WITH_ACTIVITY lets the service's priority follow this activity's visibility;
        // onStop unbinds it.
        bindService(intent, locationServiceConnection, BIND_ADJUST_WITH_ACTIVITY);
        // Rebuilds the toolbar menu so the counters and action views are read again after
        // returning to the screen.
        invalidateOptionsMenu();
        // Re-formats the displayed time using the active and previous time formats from prefs, so
        // a format change in settings shows up here.
        String selectedTime = timeTv.getText().toString();
        if (!TextUtils.isEmpty(selectedTime)) {
            String convertedTime = DateTimeUtils.convertTimeToAnother(SharedprefClass.getActiveTimeFormat(getApplicationContext()), selectedTime, SharedprefClass.getPreviousTimeFormat(getApplicationContext()));
            timeTv.setText(convertedTime);
        }
        User user = ZifyApplication.getInstance().getUserFromCache();
        // Users who still have no travel preferences and have not picked a mode here get the sheet
        // again; the callback is re-attached because onStop clears it.
        if (selectedUserMode == null && user != null && user.getTravelPreferences() == null) {
            if (bottomSheetManager != null) {
                bottomSheetManager.setCallBack(bottomSheetCallback);
            }
            // Delayed by one second so the sheet appears after the screen has settled.
            new Handler().postDelayed(() -> showBottomSheet(), 1000);
        }
    }

    private void showBottomSheet() {
        bottomSheetManager.showSheet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            if (user.getMobileVerified() != 1) {
                this.finish();
                return;
            }
            loadProfilePhoto();
            // Reaching this point with a cached user marks the guest intro as done.
            SharedprefClass.setGuestIntroDone(getApplicationContext(), true);
            isActive = true;
            notificationPresenter.fetchNotifcations();
            updateHomeWorkButtons();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tp_home)
    @Optional public void chooseHome() {
        // Fills the destination from the travel preferences' source address, coordinates and city,
        // marks it RESOLVED and opens the search layout; with no user or no preferences nothing
        // happens.
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            if (user.getTravelPreferences() != null) {
                String sourceAddrStr = user.getTravelPreferences().getSourceAddress();
                TravelPreferences travelPreferences = user.getTravelPreferences();
                destinationAddress = new PlaceAddressModel();
                destinationAddress.setUserAddress(user.getTravelPreferences().getSourceAddress());
                // The stored coordinates are strings and go through Double.valueOf, so they must
                // parse as numbers.
                destinationAddress.setLatLong(new LatLng(Double.valueOf(travelPreferences.getSourceLatitude()), Double.valueOf(travelPreferences.getSourceLongitude())));
                destinationAddress.setCity(travelPreferences.getCity());
                destinationAddress.setStatus(PlaceAddressModel.RESOLVED);
                autoCompleteDestination.setText(sourceAddrStr);
                showSearchLayout();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tp_office)
    @Optional public void chooseOffice() {
        // Same as chooseHome but reads the travel preferences' destination address and
        // coordinates.
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            if (user.getTravelPreferences() != null) {
                String destAddrStr = user.getTravelPreferences().getDestinationAddress();
                TravelPreferences travelPreferences = user.getTravelPreferences();
                destinationAddress = new PlaceAddressModel();
                destinationAddress.setUserAddress(user.getTravelPreferences().getDestinationAddress());
                destinationAddress.setLatLong(new LatLng(Double.valueOf(travelPreferences.getDestinationLatitude()), Double.valueOf(travelPreferences.getDestinationLongitude())));
                destinationAddress.setCity(travelPreferences.getCity());
                destinationAddress.setStatus(PlaceAddressModel.RESOLVED);
                autoCompleteDestination.setText(destAddrStr);
                showSearchLayout();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tp_ask_tp)
    @Optional public void askTravelPref() {
        if (selectedUserMode != null && selectedUserMode.equals("RIDER")) {
            openTravelPrefOnboarding("RIDER");
        } else if (selectedUserMode != null && selectedUserMode.equals("DRIVER")) {
            openTravelPrefOnboarding("DRIVER");
        }
    }

    /**
     * Swaps the shortcut rows for the search/offer layout and shows the back button, whose
     * visibility updateHomeWorkButtons later reads.
     */
    private void showSearchLayout() {
        //If Search / Home options currently visible, animate to search fields
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TransitionSet transitionSet = buildEnterTransitions();
            // beginDelayedTransition must run before the visibility changes below so that they
            // animate; below API 23 they change at once.
            TransitionManager.beginDelayedTransition(mMainContainer, transitionSet);
        }
        mBackToWork.setVisibility(View.VISIBLE);
        mSearchAndOfferSwitchLayout.setVisibility(View.VISIBLE);
        homeWorkButtons.setVisibility(View.GONE);
        bottomlayAskTP.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused") @OnClick(R.id.back_to_homework)
    protected void hideTakeOfferTrip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TransitionSet transitionSet = buildExitTransitions();
            TransitionManager.beginDelayedTransition(mMainContainer, transitionSet);
        }
        mSearchAndOfferSwitchLayout.setVisibility(View.GONE);
        mBackToWork.setVisibility(View.GONE);
        updateHomeWorkButtons();
    }


    /**
     * Parameters for the mandatory location-permission screen; request code 13 matches the one
     * passed with them in onStart.
     */
    private PermissionDeniedActivity.NegativePermissionParams buildPermissionDeniedParams() {
        PermissionDeniedActivity.NegativePermissionParams params = new PermissionDeniedActivity.NegativePermissionParams();
        params.permissionType = ZifyConstants.PERMISSION_LOCATION;
        params.isMandatory = true;
        params.requestCode = 13;
        return params;
    }

    @Override
    protected void onStop() {
        // Stops camera updates, unbinds the service, disconnects the client, clears the map and
        // detaches the sheet callback; all steps share one try, so a throw at any step skips the
        // remaining ones silently.
        super.onStop();
        try {
            isActive = false;
            if (cameraHandler != null) {
                // Passing null removes every pending message, including the debounced camera
                // update.
                cameraHandler.removeCallbacksAndMessages(null);
            }
            unbindService(locationServiceConnection);
            googleApiClient.disconnect();
            googleMap.clear();
            bottomSheetManager.setCallBack(null);
        } catch (Throwable e) {
            // ignored
        }
    }

    @Override protected void onPause() {
        // Clearing isActive here keeps rating screens from opening while the activity is paused.
        super.onPause();
        isActive = false;
    }

    @Override public void onConnected(Bundle arg0) {
        LogUtils.LOGD(logTag, "Google api client connected");
        // Builds a location request and asks for the location settings needed for it, with request
        // code 23; if the user must change settings, the answer comes back through
        // onActivityResult with that code.
        final LocationRequest locationRequest = LocationHelper.getInstance().getLocationRequest(102);
        LocationHelper.getInstance().checkLocationSettings(this, googleApiClient, locationRequest, 23/*requestCode*/, resultCode -> onLocationSettingsResult(resultCode));
    }

    private void onLocationSettingsResult(int resultCode) {
        // Only result 0, with no user camera move and a bound service, pushes the service's last
        // location into locationCallback.
        if (resultCode == 0 && !cameraMovedByUser.get() && locationService != null) {
            locationCallback.onLocationReceived(locationService.getLocation(), 10);
        }
    }

    /**
     * Writes into the source field; used for the unable-to-locate message.
     */
    private void setSourceText(String text) {
        autoCompleteSource.setText(text);
    }

    @Override public void onConnectionSuspended(int msg) {
        // A suspended connection shows an error dialog; a failure to show it is only logged.
        try {
            UiUtils.showErrorDialog(this, getString(R.string.unable_to_connect_google_services));
        } catch (Exception e2) {
            LogUtils.LOGE("Error while firing Unable to connect to Google Play Services", e2.getMessage());
        }
    }

    /**
     * Builds the Google map implementation and attaches it to this activity; the map loads
     * asynchronously, and the location given here is used when loading finishes.
     */
    void initMap(final Location location) {
        Log.i(logTag, "initilizeMap - start");
        zifyMaps = ZifyMapsFactory.buildMap(MapTypes.GOOGLE);
        zifyMaps.setMapListner(new MapListner() {

            @Override public void OnMapLoadSuccess(MapModel googleMap) {
                Log.i(HomeActivity.getLogTag(), "onMapLoadSuccess - start");
                // The flag is set before setup so adjustMarkerForLocation, called just after,
                // passes its mapLoaded check.
                mapLoaded.set(true);
                if (googleMap.getGoogleMap() != null) {
                    setupGoogleMap(googleMap.getGoogleMap(), location);
                }
                adjustMarkerForLocation(location, false);
                // On API 23 and up the container background runs a one-second TransitionDrawable
                // transition; any other background type causes a throw, which sets the background
                // to black instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // Run the container's background transition; fall back to black if it is no TransitionDrawable.
                        ((TransitionDrawable) mMainContainer.getBackground()).startTransition(1000);
                    } catch (Throwable e) {
                        mMainContainer.setBackgroundColor(getResources().getColor(R.color.black));
                    }
                }

            }

            // Load failure is ignored; mapLoaded stays false, so later fixes call initMap again.
            @Override public void OnMapLoadFailed() {

            }
        });
        zifyMaps.attachMap(this);
    }

    /**
     * Enables the blue location dot but hides the built-in location button, because the
     * mCurrentLocImv button is used instead.
     */
    private void setupGoogleMap(GoogleMap googleMap, Location location) {
        this.googleMap = googleMap;
        this.googleMap.setMyLocationEnabled(true);
        onMapReadyHook();
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        showCurrentLocationButton(true);
        // Applies the raw JSON map style; a missing resource leaves the default style.
        try {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        } catch (Resources.NotFoundException e1) {
            // ignored
        }
        if (cameraHandler == null) {
            cameraHandler = new CameraHandler();
        }
        // Idle events drive the debounced source update; move-started reasons tell user drags from
        // code animations.
        googleMap.setOnCameraIdleListener(() -> onCameraIdle());
        googleMap.setOnCameraMoveCanceledListener(() -> onCameraMoveCanceled());
        googleMap.setOnCameraMoveStartedListener(reason -> onCameraMoveReason(reason));
    }

    /**
     * Posts the camera position as message 778 after 600 ms, removing any earlier one first; a run
     * of idle events within 600 ms yields only one geocode, for the last position.
     */
    private void onCameraIdle() {
        Log.i(logTag, "Camera move idle");
        if (cameraMovedByUser.get()) {
            // the camera move was started by a user gesture
            showCurrentLocationButton(true);
        }
        Message msg = Message.obtain();
        msg.obj = googleMap.getCameraPosition();
        msg.what = 778;
        cameraHandler.removeMessages(msg.what);
        cameraHandler.sendMessageDelayed(msg, 600);
    }

    private static void onCameraMoveCanceled() {
        Log.i(logTag, "Camera move canceled");
    }

    /**
     * A gesture marks the camera as user-moved, which stops location fixes from moving it; both a
     * gesture and a code animation re-enable the auto source update.
     */
    private void onCameraMoveReason(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            cameraMovedByUser.set(true);
            shouldAutoUpdateSrcAddress.set(true);
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            showCurrentLocationButton(false);
            shouldAutoUpdateSrcAddress.set(true);
        }
    }

    @Override
    public void onSearchComplete(SparseArray<PlaceAddressModel> places) {
        Log.i(logTag, "onSearchComplete - start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Restores the toolbar elevation that was set to zero while the search fragment
            // showed.
            mToolbar.setElevation(5.0f);
        }
        showSearchLayout();
        shouldAutoUpdateSrcAddress.set(true);
        // Marks the camera as user-moved so that later location fixes do not replace the searched
        // source.
        cameraMovedByUser.set(true);
        sourceAddress = places.get(0);
        destinationAddress = places.get(1);
        // An empty address leaves the field unchanged and asks the user to enter it again with a
        // toast.
        if (!TextUtils.isEmpty(sourceAddress.getUserAddress())) {
            autoCompleteSource.setText(sourceAddress.getUserAddress().toString());
        } else {
            Toast.makeText(this, R.string.enter_source_again , Toast.LENGTH_LONG).show();
        }
        if (!TextUtils.isEmpty(destinationAddress.getUserAddress())) {
            autoCompleteDestination.setText(destinationAddress.getUserAddress().toString());
        } else {
            UiUtils.showToastShort(this, getString(R.string.enter_dest_again));
            LogUtils.LOGE(logTag, "Destination couldnt be resolved");
        }
        // The map is centred on the searched source, and is built first if no location has created
        // it yet.
        Location location = LocationHelper.createLocation(sourceAddress.getLatLong());
        if (zifyMaps == null) {
            initMap(location);
        } else {
            adjustMarkerForLocation(location, true);
        }
    }

    /**
     * Sets the location's time to now, reverse-geocodes it into sourceAddress, stores it in prefs
     * and shows it in the source field; for global users it also requests data points inside the
     * map's visible bounds.
     */
    public void updateAddressOnMapMove(final Location location) {
        currentLocation = location;
        currentLocation.setTime(System.currentTimeMillis());
        // Geocoding is asynchronous; the source field updates only when OnMapLocationFetched runs,
        // and a failure only logs, keeping the previous source.
        zifyMaps.getAddressForLocation(currentLocation, new MapLocationListner() {
            @Override public void OnMapLocationFetched(PlaceAddressModel address) {
                sourceAddress = address;
                sourceAddress.setStatus(PlaceAddressModel.RESOLVED);
                SharedprefClass
                        .storeCurrentLocationObject(ZifyApplication.getInstance(), sourceAddress);
                autoCompleteSource.setText(sourceAddress.getUserAddress());
            }

            @Override public void OnMapLocationFailed(String errorMsg) {
                LogUtils.LOGI(getLogTag(), "Failed to update address from geo reverse");
            }
        });
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null && user.isGlobal()) {
            LatLng northeast = new LatLng(location.getLatitude() + 1.0, location.getLongitude() + 1.0);
            LatLng southwest = new LatLng(location.getLatitude() - 1.0, location.getLongitude() - 1.0);
            // Uses the visible region of the map at call time, so googleMap must be set; results
            // arrive in showDataPoints.
            homePresenter.getFdjAndZenparkPoints(location, googleMap.getProjection().getVisibleRegion().latLngBounds);
        }
    }

    /**
     * Loads the stored profile photo into the drawer avatar if the file exists; the signature uses
     * lastModified, so a replaced file gets a new cache key instead of Glide's cached copy.
     */
    private void loadProfilePhoto() {
        final File profilePic = ProfilePhotoHelper.getInstance().getPhoto(this, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        if (profilePic.exists()) {
            Glide.with(this)
                    .load(profilePic)
                    .signature(new ObjectKey("" + profilePic.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(profileHeaderBinding.menuAvatar);
        }
    }

    /**
     * Debounces camera idle events on the main thread; each message carries a CameraPosition whose
     * target becomes a Location.
     */
    class CameraHandler extends Handler {

        private CameraHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                LogUtils.LOGD(HomeActivity.getLogTag(), "Camera change. Called after delay");
                Location location = LocationHelper.createLocation(((CameraPosition) msg.obj).target);
                // Checked when the message runs, not when it was posted, so a flag change in the
                // 600 ms gap still counts.
                if (HomeActivity.this.shouldAutoUpdateSrcAddress.get()) {
                    HomeActivity.this.updateAddressOnMapMove(location);
                }
            }
        }
    }

    /**
     * Hook for map ready callback
     */
    private void onMapReadyHook() {

    }

    /**
     * The home (drawer) icon opens the drawer; every item returns true, so no item is passed on to
     * the base handling.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onToolbarBackClicked();
        }
        return true;
    }

    /**
     * Returns -1 and null because this screen sets up its own toolbar in setupDrawerAndToolbar.
     */
    @Override protected int getToolbarId() {
        return -1;
    }

    @Override protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getMenuToInflate() {
        return R.menu.menu_white_on_orange;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null && !user.getUserType().equalsIgnoreCase("guestUser")) {
            getMenuInflater().inflate(R.menu.menu_white_on_orange, menu);
            // Options menu for the pending rides.
            final MenuItem riderequestMenu = menu.findItem(R.id.riderequest);
            final MenuItem notificationsBtn = menu.findItem(R.id.notificationsView);
            final MenuItem chatMenu = menu.findItem(R.id.chatsView);
            // The layouts are set as action views so counters can be drawn over the icons; the
            // action views then need their own click listeners, which is why each is set here.
            notificationsBtn.setActionView(R.layout.action_bar_notifitcation_icon);
            riderequestMenu.setActionView(R.layout.action_bar_riderequest_icon);
            chatMenu.setActionView(R.layout.action_bar_chat_notificon);
            riderequestActionView = riderequestMenu.getActionView();
            notificationsActionView = notificationsBtn.getActionView();
            View chatActionView = chatMenu.getActionView();
            riderequestActionView.setOnClickListener((v) -> openRideNotifications(v));
            notificationsActionView.setOnClickListener(v -> openGeneralNotifications(v));
            chatActionView.setOnClickListener(v -> onToolbarNavigationClicked(v));
        }
        return true;
    }

    private void openRideNotifications(View v) {
        startActivity(new Intent(HomeActivity.this, RideNotificationsActivity.class));
    }

    private void openGeneralNotifications(View v) {
        startActivity(new Intent(HomeActivity.this, GeneralNotificationsActivity.class));
    }

    private void onToolbarNavigationClicked(View v) {
        startActivity(new Intent(HomeActivity.this, ChatRoomActivity.class));
    }

    /**
     * Runs only when the menu has items, meaning not for guests; it caches the counter views and
     * sets the notification badge to the number of tooltip notification types to show.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.size() > 0) {
            riderequestCounter = (TextView) menu.findItem(R.id.riderequest).getActionView().findViewById(R.id.counter);
            notificationsCounter = (TextView) menu.findItem(R.id.notificationsView).getActionView().findViewById(R.id.counter3);
            notificationsCircle =(LinearLayout) menu.findItem(R.id.notificationsView).getActionView().findViewById(R.id.circleBackground2);
            riderequestCircle = (LinearLayout) menu.findItem(R.id.riderequest).getActionView().findViewById(R.id.circleBackground);
            List<ToolTipHelper.NOTIFICATION_TYPES> types = ToolTipHelper.getTypesOfNotificationsToShow(ZifyApplication.getInstance().getUserFromCache(),this);
            if(types!=null && notificationsCounter!=null && notificationsCircle!=null) {
                // An empty type list resets the app-launch count and hides the badge; otherwise
                // the badge shows the count, for example three types show "3".
                if (types.isEmpty()) {
                    SharedprefClass.resetApplaunchCount(this);
                    notificationsCircle.setVisibility(View.GONE);
                } else {
                    notificationsCircle.setVisibility(View.VISIBLE);
                    notificationsCounter.setText(String.valueOf(types.size()));
                }
            } else {
                notificationsCircle.setVisibility(View.GONE);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onToolbarBackClicked() {
        mDrawerLayout.setVisibility(View.VISIBLE);
        mDrawerLayout.openDrawer(GravityCompat.START, true);
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null && profileHeaderBinding != null) {
            profileHeaderBinding.setUser(user);
            profileHeaderBinding.profileCompletePercentageVal.setText(getResources().getString(R.string.nav_profile_completeness, "" + ((int) user.getProfileCompleteness())));
        }
    }

    /**
     * Closes the drawer and opens the profile 220 ms later, the same delay used for drawer menu
     * items.
     */
    public void launchUserProfile(View view) {
        new Handler().postDelayed(() -> openProfile(), 220);
        mDrawerLayout.closeDrawers();
    }

    private void openProfile() {
        startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
    }

    /**
     * Each check change flips the flipper to its next child, so with two children checked and
     * unchecked alternate views.
     */
    @SuppressWarnings("unused") @OnCheckedChanged(R.id.co_rider_switch) void switchRiderToCoAndViceVersa(Switch s) {
        riderToCoSwitcher.showNext();
    }
    @SuppressWarnings("unused") @OnClick(R.id.go_to_current_location) protected void moveToCurrentLocation() {
        // Clears the user-moved flag so location fixes drive the camera again, then centres on the
        // service's latest fix and stores it in prefs as a model with only coordinates; a null fix
        // changes the flags but not the map.
        Log.i(logTag, "moveToCurrentLocation - start");
        cameraMovedByUser.set(false);
        shouldAutoUpdateSrcAddress.set(true);
        Location newlocation = locationService.getLocation();
        if (newlocation != null) {
            Log.i(logTag, "newlocation not null - adjusting");
            this.currentLocation = newlocation;
            LatLng myLatLong = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            PlaceAddressModel myLive = new PlaceAddressModel();
            myLive.setLatLong(myLatLong);
            SharedprefClass.storeCurrentLocationObject(getApplicationContext(), myLive);
            adjustMarkerForLocation(currentLocation, true);
        }
    }

    @SuppressWarnings("unused") @OnClick(R.id.home_screen_search_btn) protected void searchRide() {
         // Opens the ride search only after source, destination and date/time pass
         // validateSearchInputs.
         if (validateSearchInputs()) {
             launchRideSearch();
         }
    }

    private void launchRideSearch() {
        // A null form means building it threw, which shows a generic error toast instead of
        // opening the search.
        DriverSearchForm driverSearchForm = buildDriverSearchForm();
        if (driverSearchForm != null) {
            final Intent intent = new Intent(this, ChooseCarActivity.class);
            intent.putExtra("com.braraNia.driverSearchForm", driverSearchForm);
            startActivity(intent);
            // The search origin is logged from currentLocation, the last device or camera fix, not
            // from the chosen source address.
            AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.SEARCH_ORIGIN, "" + this.currentLocation.getLatitude(), "" +
                    this.currentLocation.getLongitude());
            try { //Moengage Event
                PayloadBuilder ridesearch = new PayloadBuilder();
                ridesearch.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP,new Date());
                ridesearch.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SEARCH_DATE_TIME, driverSearchForm.getDepartureTime());
                ridesearch.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, driverSearchForm.getSrcAddress());
                ridesearch.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, driverSearchForm.getDestAddress());
                AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_SEARCH_EVENT,ridesearch);
            } catch (Exception ignored) {

            }
        } else {
            UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
        }
    }

    @SuppressWarnings("unused") @OnClick(R.id.home_screen_offer_btn)
    @Optional protected void offerRide() {
        // Drivers without both vehicle registration number and model go to vehicle details with
        // request code 44; onActivityResult calls this method again on RESULT_OK, so the check
        // runs again after details are saved.
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            try {
                if (user.getUserDocs().getVehicleRegistrationNum() == null || TextUtils.isEmpty(user.getUserDocs().getVehicleRegistrationNum()) ||
                        user.getUserDocs().getVehicleModel() == null || TextUtils.isEmpty(user.getUserDocs().getVehicleModel())) {
                    Intent intent = new Intent(this, VehicleDetailsActivity.class);
                    intent.putExtra(Utils.createIntentExtraKey("ShowDialog"), 1);
                    startActivityForResult(intent, 44);
                } else {
                    // With vehicle details present, a valid input set opens route publishing with
                    // no transition animation.
                    if (validateSearchInputs()) {
                        RouteSearchForm routeSearchForm = buildRouteSearchForm();
                        Intent intent = new Intent(this, PublishRouteActivity.class);
                        intent.putExtra("routeSearchForm", routeSearchForm);
                        this.startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                }
            } catch (NullPointerException ignored) {

            }
        }
    }

    @SuppressWarnings("unused") @OnClick(R.id.date_time_lbl)  protected void openDateTimePicker() {
         // A chosen date and time go through setSelectedDate; a cancel keeps the earlier
         // selection.
         dateTimePicker = createDateTimePicker(new SlideDateTimeListener() {
             @Override public void onDateTimeSet(Date date) {
                 setSelectedDate(date);
             }

             @Override public void onDateTimeCancel() {
                 super.onDateTimeCancel();
             }
        });
        dateTimePicker.show();
    }

    /**
     * Opens the places search for the source (index 0), passing both current addresses; the
     * toolbar elevation drops to zero while the fragment shows.
     */
    @SuppressWarnings("unused") @OnClick(R.id.TextViewSource)  protected void launchSourceSearch() {
        MapsPlacesSearch mapsPlacesSearch = MapsPlacesSearch.newInstance(sourceAddress, destinationAddress, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(0f);
        }
        showPlacesSearch(mapsPlacesSearch);
    }

    @SuppressWarnings("unused") @OnClick(R.id.editTextDestination)
    protected void launchDestinationSearch() {
        // Same as launchSourceSearch but with index 1 for the destination.
        MapsPlacesSearch mapsPlacesSearch = MapsPlacesSearch.newInstance(sourceAddress, destinationAddress, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(0f);
        }
        showPlacesSearch(mapsPlacesSearch);
    }

    /**
     * Shows the fragment container and replaces its content with the search fragment tagged
     * "mapsplacessearch", which onBackPressed looks for.
     */
    @SuppressLint("CommitTransaction") private void showPlacesSearch(MapsPlacesSearch placesSearch) {
        FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.fragment_container);
        frameLayout.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // API 23 and up use an inflated enter/return transition on the fragment; older versions
        // use slide animations on the transaction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.places_search_transition);
            placesSearch.setEnterTransition(transition);
            placesSearch.setReturnTransition(transition);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom, R.anim.slide_in_top, R.anim.slide_out_bottom);
        }
        fragmentTransaction.replace(R.id.fragment_container, placesSearch, "mapsplacessearch");
        if (ToolTipHelper.getInstance().getToolTipView()!=null){
            ToolTipHelper.getInstance().getToolTipView().hide();
        }
        // The commit runs 200 ms later and allows state loss, so it does not throw if the
        // activity's state was saved in that gap.
        new Handler().postDelayed(() -> commitTransaction(fragmentTransaction), 200);
    }

    private static void commitTransaction (FragmentTransaction fragmentTransaction) {
        // Added to the back stack so Back, through onBackPressed, pops the search instead of
        // leaving the screen.
        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Checks in order source, destination, then date and time; the first failure shows its toast
     * or opens the picker and returns false, so only one problem is reported per tap.
     */
    private boolean validateSearchInputs() {
        if (sourceAddress == null || TextUtils.isEmpty(autoCompleteSource.getText())) {
            UiUtils.showToastShort(this, this.getString(R.string.source_empty));
            return false;
        }
        if (destinationAddress == null || TextUtils.isEmpty(autoCompleteDestination.getText())) {
            UiUtils.showToastShort(this, this.getString(R.string.destination_empty));
            return false;
        }
        if (TextUtils.isEmpty(selectedDate) || TextUtils.isEmpty(selectedTime)) {
            openDateTimePicker();
            return false;
        }
        return true;
    }

    /**
     * Needs a map that has loaded and a non-null location; it zooms to level 17, re-geocodes the
     * source and draws metro markers, and otherwise does nothing.
     */
    private void adjustMarkerForLocation(Location location, boolean shouldGetAddress) {
        Log.i(logTag, "adjustMarkerForLocation - start");
        if (zifyMaps != null && this.mapLoaded.get() && location != null) {
            zifyMaps.zoomToLocation(new LatLng(location.getLatitude(), location.getLongitude()), 17f);
            Log.i(logTag, "adjustMarkerForLocation - shouldAutoUpdateSrcAddress=" + shouldAutoUpdateSrcAddress.get());
            updateAddressOnMapMove(location);
            plotMetroStations();
        }
    }

    /**
     * Builds the offer form from both addresses; missing coordinates become 0 and missing city or
     * country code become empty strings, but a null address text throws.
     */
    private RouteSearchForm buildRouteSearchForm() {
        RouteSearchForm rs = new RouteSearchForm();
        rs.setSrcAdd(sourceAddress.getUserAddress().toString());
        rs.setDestAdd(destinationAddress.getUserAddress().toString());
        rs.setSrcLat(sourceAddress.getLatLong() != null ? sourceAddress.getLatLong().latitude : 0);
        rs.setSrcLong(sourceAddress.getLatLong()!= null ? sourceAddress.getLatLong().longitude : 0);
        rs.setDestLat(destinationAddress.getLatLong() != null ? destinationAddress.getLatLong().latitude : 0);
        rs.setDestLong(destinationAddress.getLatLong() != null ? destinationAddress.getLatLong().longitude : 0);
        rs.setSrcCity(sourceAddress.getCity() == null ? "" : sourceAddress.getCity());
        rs.setDestCity(destinationAddress.getCity() == null ? "" : destinationAddress.getCity());
        rs.setSrcCountry(sourceAddress.getCountryCode() == null ? "" : sourceAddress.getCountryCode());
        rs.setDestCountry(destinationAddress.getCountryCode() == null ? "" : destinationAddress.getCountryCode());
        // Joins the displayed date and time, for example "12 Jun 25 09:30" with a "HH:mm" format,
        // and turns them into ISO text using the same pattern that setSelectedDate wrote.
        final String pendingDtTm = dateTv.getText().toString() + " " + timeTv.getText().toString();
        final String activeTimeFormat = SharedprefClass.getActiveTimeFormat(getApplicationContext());
        final String srcDateFormat = "dd MMM yy " + activeTimeFormat;
        String modDtTm = DateTimeUtils.fixDateTimeString(pendingDtTm);
        rs.setDepartureTime(DateTimeUtils.formatInputDateTimeToISO(modDtTm, srcDateFormat));
        return rs;
    }

    /**
     * Same field rules as buildRouteSearchForm, plus channel "ANDROID_APP" and one seat; any
     * exception returns null, which launchRideSearch turns into an error toast.
     */
    private DriverSearchForm buildDriverSearchForm () {
        try {
            DriverSearchForm ds = new DriverSearchForm();
            ds.setCity(sourceAddress.getCity() == null ? "" : sourceAddress.getCity());
            ds.setDestCity(destinationAddress.getCity() == null ? "" : destinationAddress.getCity());
            ds.setSrcLat(sourceAddress.getLatLong() != null ? sourceAddress.getLatLong().latitude : 0);
            ds.setSrcLong(sourceAddress.getLatLong() != null ? sourceAddress.getLatLong().longitude : 0);
            ds.setDestLat(destinationAddress.getLatLong() != null ? destinationAddress.getLatLong().latitude : 0);
            ds.setDestLong(destinationAddress.getLatLong() != null ? destinationAddress.getLatLong().longitude : 0);
            ds.setSrcAddress(sourceAddress.getUserAddress().toString());
            ds.setDestAddress(destinationAddress.getUserAddress().toString());
            String dt = dateTv.getText().toString();
            String tm = timeTv.getText().toString();
            final String date = String.format("%s %s", dt, tm);
            final String activeTimeFormat = SharedprefClass.getActiveTimeFormat(getApplicationContext());
            final String dtFormat = "dd MMM yy " + activeTimeFormat;
            String modDtTm = DateTimeUtils.fixDateTimeString(date);
            ds.setDepartureTime(DateTimeUtils.formatInputDateTimeToISO(modDtTm, dtFormat));
            ds.setMerchantId("MERCHANT_ID_PLACEHOLDER");
            ds.setChannelId("ANDROID_APP");
            ds.setNumOfSeats(1);
            return ds;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The picker starts at getSelectedDateTimeMillis, allows now up to one year ahead, and uses
     * the "24_hour_on_off" default preference (true when unset) for the clock mode.
     */
    private SlideDateTimePicker createDateTimePicker(SlideDateTimeListener slideDateTimeListener) {
        final long selectedDateMillis = getSelectedDateTimeMillis();
        SlideDateTimePicker.Builder dateTimePicker = new SlideDateTimePicker.Builder(getSupportFragmentManager());
        boolean userPrefIs24Hour = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("24_hour_on_off", true);
        return dateTimePicker.setListener(slideDateTimeListener)
                .setInitialDate(new Date(selectedDateMillis))
                .setMinDate(new Date())
                .setMaxDate(getMaxDate())
                .setInitialDate(new Date(selectedDateMillis))
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .setIs24HourTime(userPrefIs24Hour)
                .setIndicatorColor(ContextCompat.getColor(getApplicationContext() , R.color.zifycolor)).build();
    }

    /**
     * One year from now, round-tripped through "dd MMM yy HH:mm" in the locale-based time zone so
     * seconds and milliseconds are dropped; a parse failure returns null.
     */
    private Date getMaxDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yy HH:mm", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(DateTimeUtils.getTimeZoneBasedOnLocale(this)));
        Calendar calt = Calendar.getInstance(Locale.US);
        calt.add(Calendar.YEAR, 1);
        try {
            return simpleDateFormat.parse(simpleDateFormat.format(calt.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs 220 ms after a drawer tap; only with a cached user, and each item opens its screen or,
     * for the current ride, starts a fetch.
     */
    private void handleMenuItem(MenuItem menuItem) {
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user!=null) {
            switch (menuItem.getItemId()) {
                case R.id.menu_settings:
                    startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
                    break;
                case R.id.menu_About:
                    menuItem.setChecked(true);
                    Intent intent2 = new Intent(this, AboutActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.menu_trips:
                    Intent intent1 = new Intent(this, TripsActivity.class);
                    menuItem.setChecked(true);
                    startActivity(intent1);
                    break;
                case R.id.menu_favourites:
                    menuItem.setChecked(true);
                    startActivity(new Intent(this, FavouriteActivity.class));
                    break;
                case R.id.menu_recharge:
                    // Global users without global payment get the statement screen; all others get
                    // the wallet.
                    if (user.isGlobal() && !user.isGlobalPayment()) {
                        Intent intent = new Intent(HomeActivity.this, StatementActivity.class);
                        menuItem.setChecked(true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeActivity.this, WalletActivity.class);
                        menuItem.setChecked(true);
                        startActivity(intent);
                    }
                    break;
                case R.id.menu_currentride:
                    // Shows progress and sets awaitingRideOrDrive so the presenter's answer can
                    // either open the trip or toast that none is active.
                    showProgressDialog();
                    homePresenter.fetchCurrentTripNPendingRatings();
                    menuItem.setChecked(true);
                    awaitingRideOrDrive = true;
                    break;
                case R.id.rewards:
                    menuItem.setChecked(true);
                    startActivity(new Intent(HomeActivity.this, LrMainActivity.class));
                    break;
                case R.id.menu_refer_n_earn:
                    menuItem.setChecked(true);
                    startActivity(new Intent(this, ReferAndEarnActivity.class));
                    break;
                case R.id.submit_feedback:
                    menuItem.setChecked(true);
                    // Opens the chat conversations configured in onCreate.
                    Freshchat.showConversations( getApplicationContext() );
                    break;
            }
        }
    }


    @Override
    public void onAcceptSuccess(SuccessFailureResponse message) {

    }

    @Override
    public void onNotificationSuccess(NotificationsModel notificationsModel) {

        if (null != riderequestCounter) {
            // A non-empty list shows the count on the ride-request icon and its tooltip; an empty
            // one hides the badge and points the tooltip at the notifications icon.
            if (notificationsModel.getNotifications().size() > 0) {
                riderequestCounter.setVisibility(View.VISIBLE);
                riderequestCircle.setVisibility(View.VISIBLE);
                riderequestCounter.setText(String.valueOf(notificationsModel.getNotifications().size()));
                ToolTipHelper.getInstance().showToolTip(this,riderequestActionView,getString(R.string.tool_tip_riderequest), Tooltip.Gravity.BOTTOM, ToolTipHelper.TYPE.RIDE_REQUEST);
            } else {
                riderequestCounter.setVisibility(View.GONE);
                riderequestCircle.setVisibility(View.GONE);
                ToolTipHelper.getInstance().showToolTip(this,notificationsActionView,getString(R.string.tool_tip_notifications),Tooltip.Gravity.BOTTOM, ToolTipHelper.TYPE.NOTIFICATION);
            }
        }

    }

    @Override
    public void onNotificationFailure(String errorMsg) {

    }

    @Override
    public void onAcceptFailure(String errorMsg) {

    }

    @Override
    public void onDeclineSuccess(SuccessFailureResponse message) {

    }

    @Override
    public void onDeclineFailure(String errorMsg) {

    }

    @Override public void showProgress() {

    }

    @Override public void hideProgress() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void showCurrentRide(final CurrentRide currentRide) {
        hideProgressDialog();
        if (null != currentRide) {
            openCurrentRide(currentRide);
        }
    }

    private void openCurrentRide(CurrentRide currentRide) {
        final Intent currentRideIntent = new Intent(HomeActivity.this, CurrentRideActivity.class);
        final Bundle carBundle = new Bundle();
        carBundle.putParcelable("currentRide", currentRide);
        currentRideIntent.putExtras(carBundle);
        startActivity(currentRideIntent);
    }

    @Override
    public void showCurrentDrive(final CurrentDrive currentDrive) {
        hideProgressDialog();
        if (awaitingRideOrDrive) {
            awaitingRideOrDrive = false;
        }
        if (null != currentDrive) {
            openCurrentDrive(currentDrive);
        }
    }

    private void openCurrentDrive(CurrentDrive currentDrive) {
        final Intent currentDriveActivity = new Intent(HomeActivity.this, CurrentDriveActivity.class);
        final Bundle carBundle = new Bundle();
        carBundle.putParcelable("currentDrive", currentDrive);
        currentDriveActivity.putExtras(carBundle);
        startActivity(currentDriveActivity);
    }

    @Override
    public void showNoCurrentRideOrDrive() {
        hideProgressDialog();
        if (awaitingRideOrDrive) {
            UiUtils.showToastShort(this, getString(R.string.homeactivity_noactivetrips));
            awaitingRideOrDrive = false;
        }
    }

    /**
     * The latest trip-plus-rating result; after a rating screen returns RESULT_OK,
     * onActivityResult opens its current drive or ride.
     */
    private CurrentTripNPendingRating  pendingRating;

    @Override
    public void onRateDriver(CurrentTripNPendingRating rating) {
        if (isActive) {
            final Intent ridingRatingActivity = new Intent(HomeActivity.this, RiderRating.class);
            ridingRatingActivity.putExtra(RiderRating.dataKeyPendingRideRating, rating.getPendingRideRating());
            startActivityForResult(ridingRatingActivity, RiderRating.REQUEST_CODE);
        }
        pendingRating = rating;

    }

    @Override
    public void onRateRider(CurrentTripNPendingRating rating) {
            if (isActive) {
                final Intent ridingRatingActivity = new Intent(HomeActivity.this, DriverRating.class);
                ridingRatingActivity.putExtra(DriverRating.dataKeyPendingRating, rating.getPendingDriveRating());
                startActivityForResult(ridingRatingActivity, DriverRating.REQUEST_CODE);
            }
            pendingRating = rating;
    }

    @Override
    public void onNoPendingRatings() {
        try {
            homePresenter.fetchCurrentTripNPendingRatings();
        } catch (Exception e) {
            LogUtils.LOGE(HomeActivity.getLogTag(), "Exception while fetching upcoming rides", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showCurrentLocationButton(boolean show) {
        mCurrentLocImv.setVisibility(View.VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private TransitionSet buildEnterTransitions() {
        TransitionSet transitionSet = new TransitionSet();
        Fade fade1 = new Fade(Fade.OUT);
        fade1.addTarget(homeWorkButtons);
        Fade fade2 = new Fade(Fade.IN);
        fade2.addTarget(mSearchAndOfferSwitchLayout);
        fade2.setStartDelay(300);
        transitionSet.addTransition(fade1).addTransition(fade2);
        Slide slideDown = new Slide(Gravity.START);
        slideDown.addTarget(mBackToWork);
        slideDown.setStartDelay(200);
        slideDown.setInterpolator(new AccelerateDecelerateInterpolator());
        transitionSet.addTransition(slideDown);
        transitionSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return transitionSet;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private TransitionSet buildExitTransitions() {
        TransitionSet transitionSet = new TransitionSet();
        Fade fade1 = new Fade(Fade.IN);
        fade1.addTarget(homeWorkButtons);
        fade1.setStartDelay(300);
        Fade fade2 = new Fade(Fade.OUT);
        fade2.addTarget(mSearchAndOfferSwitchLayout);
        transitionSet.addTransition(fade1).addTransition(fade2);
        Slide slideDown = new Slide(Gravity.START);
        slideDown.addTarget(mBackToWork);
        slideDown.setStartDelay(200);
        slideDown.setInterpolator(new AccelerateDecelerateInterpolator());
        transitionSet.addTransition(slideDown);
        transitionSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return transitionSet;
    }

    @Override
    public void showDataPoints(ThirdpartyDataPointsPojo dataPointsPojo) {
        if (googleMap != null && mapLoaded.get()) {
            BitmapDescriptor iconFdj = BitmapDescriptorFactory.fromBitmap(fdjMarkerBitmap);
            BitmapDescriptor iconZenpark = BitmapDescriptorFactory.fromBitmap(zenparkMarkerBitmap);
            googleMap.clear();
            List<FdjPos> fdjPosList = dataPointsPojo.getFdjPosList();
            List<ZenparKPos> zenParkPos = dataPointsPojo.getZenparKPosList();
            if (fdjPosList != null) {
                for (FdjPos fdj : fdjPosList) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.icon(iconFdj);
                    // getCX is used as latitude and getCY as longitude.
                    markerOptions.position(new LatLng(fdj.getCX(), fdj.getCY()));
                    googleMap.addMarker(markerOptions);
                }
            }
            if (zenParkPos != null) {
                for (ZenparKPos zen : zenParkPos) {
                    MarkerOptions zenmarkerOptions = new MarkerOptions();
                    zenmarkerOptions.icon(iconZenpark);
                    zenmarkerOptions.position(new LatLng(zen.getLocation().getLatitude(), zen.getLocation().getLongitude()));
                    googleMap.addMarker(zenmarkerOptions);
                }
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: 23 means location settings were turned on, the rating codes
        // continue to the current trip, and 44 retries the offer.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 23) {
                // Tells listeners that location services are up and pushes the service's last fix
                // into the normal callback.
                BroadcastNotifier.getInstance(getApplicationContext()).broadcast(ZifyConstants.LOCATION_SERVICES_UP);
                locationCallback.onLocationReceived(this.locationService.getLocation(), 0);
                mLocationNotFoundtv.setText(R.string.location_fetching);
            } else if (requestCode == RiderRating.REQUEST_CODE) {
                if (pendingRating != null && pendingRating.getCurrentDrive() != null) {
                    showCurrentDrive(pendingRating.getCurrentDrive());
                } else if (pendingRating != null && pendingRating.getCurrentRide() != null) {
                    showCurrentRide(pendingRating.getCurrentRide());
                }
            } else if (requestCode == DriverRating.REQUEST_CODE) {
                if (pendingRating != null && pendingRating.getCurrentDrive() != null) {
                    showCurrentDrive(pendingRating.getCurrentDrive());
                } else if (pendingRating != null && pendingRating.getCurrentRide() != null) {
                    showCurrentRide(pendingRating.getCurrentRide());
                }
            } else if (requestCode == 44) {
                offerRide();
            }
        }
    }

    /**
     * Fades the view to alpha 0 over 200 ms and then sets it GONE so it stops taking touches; its
     * alpha stays 0 afterwards.
     */
    private void fadeOutView(FrameLayout viewToFadeOut) {
        viewToFadeOut.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewToFadeOut.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Handles a push stored in the application bundle cache, then removes it so it is handled only
     * once.
     */
    private void handleNotificationIntent() {
        final Bundle bundle = ZifyApplication.getInstance().getBundleCache().get("notificationData");
        if (bundle != null) {
            final PushDataModel pushDataModel = bundle.getParcelable("com.braraNia.pushModel");
            new InAppGcmNotificationHandler(this).handleInComingNotif(pushDataModel);
            ZifyApplication.getInstance().getBundleCache().remove("notificationData");
        }
        // PushActionsService sends a driver without an ID card here instead of accepting the ride.
        if (getIntent().getIntExtra("request_for_id", 0) == 1) {
            UserVerificationReqDialog.newInstance(new BaseDialogFragment.DialogClickListener() {
                @Override
                public void onClick(int whichButton) {
                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                        startActivity(new Intent(HomeActivity.this, ReadonlyIdCardActivity.class));
                    }
                }
            }).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onBroadcastReceived(int action, Bundle data) {
        super.onBroadcastReceived(action, data);
        Log.i(logTag, "Boradcast received . Action  " + action);
        switch (action) {
            case ZifyConstants.PROFILE_PICTURE_CHANGED:
            case ZifyConstants.PROFILE_PICTURE_DOWNLOADED:
                loadProfilePhoto();
                break;
            case ZifyConstants.LOCATION_OBJECT:
                if (data != null) {
                    final Location mylocation = data.getParcelable("location");
                    if (mylocation != null && !cameraMovedByUser.get()) {
                        locationCallback.onLocationReceived(mylocation,20);
                    }
                }
                break;
        }
    }

    /**
     * Returns both presenters so the base activity can manage them together.
     */
    @Override public Presenter[] getPresenter() {
        return new Presenter[]{homePresenter, notificationPresenter};
    }

    @Override public UIView getMvpView() {
        return this;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag("mapsplacessearch") != null) {
            try {
                // popBackStackImmediate throws IllegalStateException after the state is saved;
                // that case is logged and the fragment stays.
                getSupportFragmentManager().popBackStackImmediate();
                showCurrentLocationButton(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mToolbar.setElevation(5.0f);
                }
            } catch (IllegalStateException e) {
                LogUtils.LOGI(logTag, "FRAGMENT CRASHED", false);
            }
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Nullable
    public LatLngBounds getVisibleBounds() {
        return googleMap != null && mapLoaded.get() ? googleMap.getProjection().getVisibleRegion().latLngBounds : null;
    }

    /**
     * Reads the metro asset and adds one titled marker per entry, using the keys
     * Metro_Station_Name, Lattitude and Longitude; a bad entry stops the loop and logs, and the
     * markers already added stay.
     */
    private void plotMetroStations() {
        String json;
        json = readMetroJson();
        if (json != null) {
            try {
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.metro_marker_pins);
                JSONArray jA = new JSONArray(json);
                for (int i = 0; i < jA.length(); i++) {
                    JSONObject jO = jA.getJSONObject(i);
                    googleMap.addMarker(new MarkerOptions().icon(descriptor).title(jO.getString("Metro_Station_Name")).position(new LatLng(jO.getDouble("Lattitude"), jO.getDouble("Longitude"))));
                }
            } catch (Exception e) {
                Log.e(logTag, "Error while parsing/plotting Metro Json\n" + e.toString());
            }
        }
    }

    /**
     * Reads the whole asset as UTF-8, sizing the buffer from available() and reading once; an
     * IOException returns null, which plotMetroStations skips.
     */
    private String readMetroJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("metro_g_points.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.e(HomeActivity.getLogTag(), "Error while reading Metro Json\n" + ex.toString());
            return null;
        }
        return json;
    }
}
