/*
 * Lets the user view and edit their commute preferences: home and office places, start and return
 * times, rider or driver mode and, in driver mode, the onward and return routes. On create it
 * reads the cached user's TravelPreferences, fills the views and sets the completion flags. Picked
 * places are resolved on a background worker and come back through placeRequest. Chosen routes
 * come back from PublishRouteActivity as encoded polylines, which can be drawn on the map inside a
 * bottom sheet. Every change re-runs updateSaveButtonState, and saving collects the fields, sends
 * them to the home presenter and, on success, caches and stores the returned user before the
 * screen closes.
 */
package com.braraNia.ui.onboarding;

import android.app.TimePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import com.google.maps.android.PolyUtil;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.database.DBHelper;
import com.braraNia.database.UserDao;
import com.braraNia.databinding.ActivityTravelPreferenceUpdateBinding;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerHomeComponent;
import com.braraNia.mvp.dimodules.HomeModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.driveride.PublishRouteActivity;
import com.braraNia.ui.home.IHomePresenter;
import com.braraNia.ui.onboarding.TravelPrefOnboard.TPRouteBottomSheetManager;
import com.braraNia.ui.search.placesearch.PlaceByIdWorkerThread;
import com.braraNia.ui.search.placesearch.SearchView;
import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as its own MVP view, since getMvpView returns this. It also receives the connection
 * callbacks of the Google API client that the place worker uses.
 */
public class UpdateTravelPreferenceActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SearchView {

    /**
     * Request codes for the place picker opened from the home or office row. The same code is
     * passed to the place worker, so placeRequest.onSuccess can tell which address was resolved.
     */
    private final int CODE_REQUEST_SRC_AUTOCOMPLETE = 37;
    private final int CODE_REQUEST_DEST_AUTOCOMPLETE = 38;
    /**
     * Request codes for PublishRouteActivity: onward means home to office, return means office to
     * home.
     */
    private final int CODE_ONWARD_ROUTE_PICKER = 1;
    private final int CODE_RETURN_ROUTE_PICKER = 2;
    private final int CODE_VEHICLE_DETAILS = 3;

    /*People visible views*/
    ActivityTravelPreferenceUpdateBinding binding;
    @BindView(R.id.route_bottom_sheet)
    ConstraintLayout bottomSheetC2;
    @BindView(R.id.btnRouteTitle)
    Button btnRouteTitle;
    @BindView(R.id.home_office_route_map)
    MapView homeOfficeRouteMap;

    /**
     * Preferences of the cached user, edited in place by the time and route handlers. It is null
     * when the user has none, and collectPreferences then creates a fresh instance.
     */
    private TravelPreferences travelPreferences;
    private GoogleApiClient apiClient;
    private PlaceByIdWorkerThread placeWorker;
    private GoogleMap googleMap;
    private boolean use24HourFormat;
    private TPRouteBottomSheetManager bottomSheetManager;
    private IHomePresenter homePresenter;
    /**
     * Completion flags read by updateSaveButtonState. The route flags matter in driver mode and
     * the location flags in rider mode, while both time flags are needed in either mode.
     */
    private boolean hasOnwardRoute = false;
    private boolean hasReturnRoute = false;
    private boolean homeLocationSet = false;
    private boolean officeLocationSet = false;
    /**
     * Valid values are 1 for onward, 2 for return and -1 before any sheet is shown.
     * onEditRouteChosen uses the value to pick which editor to open.
     */
    private int pendingRouteDirection = -1; /*Holds the route direction shown in the bottom sheet*/

    /*User Preferences*/
    private String userMode = "DRIVER";
    private boolean startTimeSet = false;
    private boolean returnTimeSet = false;
    private boolean riderSelected = false;
    /**
     * Times in the stored HH:mm:ss form, empty until loaded or picked. They are not in the display
     * format.
     */
    private String startTime = "";
    private String returnTime = "";
    /**
     * Encoded polylines. They are loaded from preferences and replaced by the route editor's
     * result, and drawRoutePolyline decodes them.
     */
    private String onwardPolyline = "";
    private String returnPolyline = "";
    /**
     * True only after populateFields has completed with non-null preferences. On save it chooses
     * the last argument passed to the presenter and whether referral data is processed.
     */
    private AtomicBoolean preferencesLoaded = new AtomicBoolean(false);

    /*Helper Variable*/
    private PlaceAddressModel homeAddress = new PlaceAddressModel();
    private PlaceAddressModel officeAddress = new PlaceAddressModel();

    //animation view
    LottieAnimationView animationView;
    /**
     * Views inside the loader dialog, kept so that showSavedAndExit can switch the dialog to the
     * done animation.
     */
    TextView messageView;
    AlertDialog progressDialog;
    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    public Presenter[] getPresenter() {
        return new Presenter[]{homePresenter};
    }

    /**
     * Builds the home presenter through the Dagger home component. getPresenter hands that same
     * instance to the base class.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        homePresenter = DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule())
                .build()
                .getHomePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and ButterKnife must run before loadTravelPreferences, because populateFields
        // writes into bound views and setupBottomSheet uses bottomSheetC2.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_travel_preference_update);
        ButterKnife.bind(this);
        initLocationWorker();
        loadTravelPreferences();
        // MapView needs its lifecycle forwarded. onResume, onPause, onLowMemory and onDestroy
        // below do the same for the later states.
        homeOfficeRouteMap.onCreate(savedInstanceState);
    }

    /**
     * The client is created with this activity as both of its listeners. The worker thread is
     * started and prepared here, before any place pick can queue a task on it, and its Handler is
     * created on the main thread.
     */
    private void initLocationWorker() {
        apiClient = LocationHelper.getInstance().initGoogleApiClient(getApplicationContext(), this, this);
        placeWorker = new PlaceByIdWorkerThread(new Handler(), apiClient, getApplicationContext());
        placeWorker.start();
        placeWorker.prepareWorker();
    }

    private void loadTravelPreferences() {
        // With no cached user an error toast is shown and the screen finishes. The 24-hour setting
        // and the bottom sheet are still set up afterwards.
        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            travelPreferences = user.getTravelPreferences();
            populateFields();
        } else {
            UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
            finish();
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The 24-hour setting defaults to true when the key is missing. Only the time picker
        // dialogs read it.
        use24HourFormat = sharedPreferences.getBoolean("24_hour_on_off", true);
        setupBottomSheet();
    }

    /**
     * Each non-empty stored field fills its view, turns it to the highlight colour and sets its
     * flag. Empty fields keep the layout's defaults and leave their flag false.
     */
    private void populateFields() {
        if (travelPreferences != null) {
            // The flag is cleared first and set only at the very end, so it is true only after a
            // full load of existing preferences.
            preferencesLoaded.set(false);
            if (!TextUtils.isEmpty(travelPreferences.getSourceAddress())) {
                homeAddress.setUserAddress(travelPreferences.getSourceAddress());
                binding.tvMapHomeLoc.setText(homeAddress.getUserAddress());
                binding.tvMapHomeLoc.setTextColor(getResources().getColor(R.color.zifycolor));
                binding.ivArrowHomeLocation.setImageResource(R.drawable.vd_edit_pencil_blue);
                homeLocationSet = true;
            }
            if (!TextUtils.isEmpty(travelPreferences.getDestinationAddress())) {
                officeAddress.setUserAddress(travelPreferences.getDestinationAddress());
                binding.tvMapOfficeLoc.setText(officeAddress.getUserAddress());
                binding.tvMapOfficeLoc.setTextColor(getResources().getColor(R.color.zifycolor));
                binding.ivArrowOfficeLocation.setImageResource(R.drawable.vd_edit_pencil_blue);
                officeLocationSet = true;
            }
            if (!TextUtils.isEmpty(travelPreferences.getStartTime())) {
                startTime = travelPreferences.getStartTime();
                binding.tvSetStartTime.setText(formatTime(travelPreferences.getStartTime()));
                binding.tvStartTime.setTextColor(getResources().getColor(R.color.zifycolor));
                startTimeSet = true;
            }
            if (!TextUtils.isEmpty(travelPreferences.getReturnTime())) {
                returnTime = travelPreferences.getReturnTime();
                binding.tvSetEndTime.setText(formatTime(travelPreferences.getReturnTime()));
                binding.tvEndTime.setTextColor(getResources().getColor(R.color.zifycolor));
                returnTimeSet = true;
            }
            // The times and city are copied even when empty. collectPreferences later overwrites
            // the times with startTime and returnTime.
            homeAddress.setTime(travelPreferences.getStartTime());
            officeAddress.setTime(travelPreferences.getReturnTime());
            homeAddress.setCity(travelPreferences.getCity());
            officeAddress.setCity(travelPreferences.getCity());
            onwardPolyline = travelPreferences.getOnwardPolyline();
            returnPolyline = travelPreferences.getReturnPolyline();
            // A stored mode wins. Without one, the mode is rider when there is no onward polyline
            // and driver when there is one; for example, an empty mode with a non-empty onward
            // polyline gives driver. If setChecked changes the switch state, the bound
            // onUserModeChanged also runs and applies the same mode again.
            if (!TextUtils.isEmpty(travelPreferences.getUserMode())) {
                if (travelPreferences.getUserMode().equals("RIDER")) {
                    binding.coRiderSwitch.setChecked(true);
                    setRiderMode();
                } else {
                    binding.coRiderSwitch.setChecked(false);
                    setDriverMode();
                }
            } else {
                if (TextUtils.isEmpty(onwardPolyline)) {
                    binding.coRiderSwitch.setChecked(true);
                    setRiderMode();
                } else {
                    binding.coRiderSwitch.setChecked(false);
                    setDriverMode();
                }
            }
            // Coordinates are copied without any check, so stored zeros become a 0,0 LatLng.
            // buildRouteSearchForm and collectPreferences read these values.
            double sourceLatitude = travelPreferences.getSourceLatitude();
            double sourceLongitude = travelPreferences.getSourceLongitude();
            homeAddress.setLatLong(new LatLng(sourceLatitude, sourceLongitude));

            double destinationLatitude = travelPreferences.getDestinationLatitude();
            double destinationLongitude = travelPreferences.getDestinationLongitude();
            officeAddress.setLatLong(new LatLng(destinationLatitude, destinationLongitude));

            // A stored polyline marks that route as present through showOnwardRouteSet or
            // showReturnRouteSet, which set the hasOnwardRoute and hasReturnRoute flags.
            if (!TextUtils.isEmpty(onwardPolyline))
                showOnwardRouteSet();
            if (!TextUtils.isEmpty(returnPolyline))
                showReturnRouteSet();
            preferencesLoaded.set(true);
        } else {
            preferencesLoaded.set(false);
            // With no preferences, the switch is set unchecked and driver mode is applied.
            binding.coRiderSwitch.setChecked(false);
            setDriverMode();
        }
        updateSaveButtonState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects on every start when not already connected. onStop disconnects again.
        if (apiClient != null && !apiClient.isConnected())
            apiClient.connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        homeOfficeRouteMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeOfficeRouteMap.onPause();
    }

    private void setupBottomSheet() {
        // The sheet can be hidden and starts hidden. It is shown later by the bottom sheet
        // manager.
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.route_bottom_sheet));
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag forces the sheet back to expanded, so it can't be dragged part way
                // down. It closes through the manager's callback or through the back press.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        bottomSheetManager = new TPRouteBottomSheetManager(sheetBehavior, bottomSheetC2);
        // This callback is registered here and then again before each sheet is shown, because
        // onDestroy clears it.
        bottomSheetManager.setCallBack(bottomSheetCallback);
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            // googleMap stays null until a route has been drawn. Any throwable raised here, that
            // case included, is swallowed.
            apiClient.disconnect();
            googleMap.clear();
        } catch (Throwable ex) {
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        homeOfficeRouteMap.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        travelPreferences = null;
        // Clearing the callback removes the manager's reference to this activity. Quitting the
        // worker ends its thread.
        bottomSheetManager.setCallBack(null);
        homeOfficeRouteMap.onDestroy();
        placeWorker.quit();
    }

    /**
     * Wired from the layout as a click handler. The dialog opens at the current time and uses the
     * 24-hour setting loaded at create.
     */
    public void setStartTime(View view) {
        final Calendar c = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute) -> onStartTimeSet(view1, hourOfDay, minute), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), use24HourFormat);
        timePickerDialog.show();
    }

    private void onStartTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour, minute and second are set. The date is today, and the milliseconds keep the
        // current clock's value.
        Calendar time = Calendar.getInstance(Locale.US);
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        // The display text uses the active format pattern from SharedprefClass. For example, if
        // that pattern were "hh:mm a", a pick of 08:30 would show "08:30 AM".
        long longTime = time.getTimeInMillis();
        String formatPattern = SharedprefClass.getActiveTimeFormat(this);
        SimpleDateFormat timeFormat = new SimpleDateFormat(formatPattern, Locale.US);
        String stringFormatedTime = timeFormat.format(new Date(longTime));
        binding.tvSetStartTime.setText(stringFormatedTime);
        binding.tvStartTime.setText(getResources().getString(R.string.new_tp_user_time_reset));
        binding.tvStartTime.setTextColor(getResources().getColor(R.color.zifycolor));
        // The stored form is always HH:mm:ss in US locale. Picking 08:30 gives "08:30:00".
        startTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(time.getTime());
        // Mirrored into the preferences when they exist. collectPreferences writes the start time
        // again from startTime in any case.
        if (travelPreferences != null)
            travelPreferences.setStartTime(startTime);
        startTimeSet = true;
        updateSaveButtonState();
    }

    public void setReturnTime(View view) {
        final Calendar c = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute) -> onReturnTimeSet(view1, hourOfDay, minute), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), use24HourFormat);
        timePickerDialog.show();
    }

    /**
     * Works like onStartTimeSet but for the return leg. For example, a pick of 18:05 is shown in
     * the active format and stored in returnTime as "18:05:00".
     */
    private void onReturnTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar time = Calendar.getInstance(Locale.US);
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        long longTime = time.getTimeInMillis();
        String formatPattern = SharedprefClass.getActiveTimeFormat(this);
        SimpleDateFormat timeFormat = new SimpleDateFormat(formatPattern, Locale.US);
        String stringFormatedTime = timeFormat.format(new Date(longTime));
        binding.tvSetEndTime.setText(stringFormatedTime);
        binding.tvEndTime.setText(getResources().getString(R.string.new_tp_user_time_reset));
        binding.tvEndTime.setTextColor(getResources().getColor(R.color.zifycolor));
        returnTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(time.getTime());
        if (travelPreferences != null)
            travelPreferences.setReturnTime(returnTime);
        returnTimeSet = true;
        updateSaveButtonState();
    }

    /**
     * One handler serves both rows, and the clicked view's id chooses the request code. Any other
     * id leaves the code at 0, which onActivityResult does not handle. Play Services errors only
     * show a toast.
     */
    public void openSourceLocationPicker(View view) {
        PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
        int requestCode = 0;
        if (view.getId() == R.id.clayout_home_location)
            requestCode = CODE_REQUEST_SRC_AUTOCOMPLETE;
        else if (view.getId() == R.id.clayout_office_location)
            requestCode = CODE_REQUEST_DEST_AUTOCOMPLETE;
        try {
            startActivityForResult(intentBuilder.build(this), requestCode);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.unable_to_connect_google_services));
        }
    }

    public void getHomeOfficeRoute(View view) {
        // When a route exists, the blur is shown, the polyline is drawn and direction 1 is
        // recorded. The sheet is shown after a 1000 ms delay. Without a route the editor opens at
        // once.
        if (hasOnwardRoute) {
            if (bottomSheetManager != null) {
                showBlurLayer();
                drawRoutePolyline(onwardPolyline, homeOfficeRouteMap);
                btnRouteTitle.setText(getResources().getString(R.string.tp_home_to_office_route_title));
                pendingRouteDirection = 1;
                bottomSheetManager.setCallBack(bottomSheetCallback);
                new Handler().postDelayed(() -> showOnwardSheet(), 1000);
            }
        } else {
            launchOnwardRouteEditor();
        }
    }

    private void showOnwardSheet() {
        bottomSheetManager.showSheet();
    }

    /**
     * Showing the blur also makes the sheet container visible. hideBlurLayer only hides the blur,
     * and the sheet state is handled separately.
     */
    private void showBlurLayer() {
        binding.blurLayour.setVisibility(View.VISIBLE);
        bottomSheetC2.setVisibility(View.VISIBLE);
    }

    private void hideBlurLayer() {
        binding.blurLayour.setVisibility(View.GONE);
    }

    private boolean isBlurVisible() {
        return binding.blurLayour.getVisibility() == View.VISIBLE;
    }

    /**
     * Sends the home-to-office form with the "isCalledFromPreferences" flag. The chosen route
     * returns to onActivityResult under CODE_ONWARD_ROUTE_PICKER.
     */
    private void launchOnwardRouteEditor() {
        RouteSearchForm form = buildRouteSearchForm(true, travelPreferences);
        Intent onwardRouteIntent = new Intent(this, PublishRouteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("routeSearchForm", form);
        bundle.putBoolean("isCalledFromPreferences", true);
        onwardRouteIntent.putExtras(bundle);
        startActivityForResult(onwardRouteIntent, CODE_ONWARD_ROUTE_PICKER);

    }

    public void getOfficeHomeRoute(View view) {
        // Mirrors getHomeOfficeRoute for the office-to-home leg, using the return polyline and
        // direction 2.
        if (hasReturnRoute) {
            if (bottomSheetManager != null) {
                showBlurLayer();
                drawRoutePolyline(returnPolyline, homeOfficeRouteMap);
                btnRouteTitle.setText(getResources().getString(R.string.tp_office_to_home_route_title));
                pendingRouteDirection = 2;
                bottomSheetManager.setCallBack(bottomSheetCallback);
                new Handler().postDelayed(() -> showReturnSheet(), 1000);
            }
        } else {
            launchReturnRouteEditor();
        }
    }

    private void showReturnSheet() {
        bottomSheetManager.showSheet();
    }

    /**
     * Sends the office-to-home form. Its result arrives under CODE_RETURN_ROUTE_PICKER.
     */
    private void launchReturnRouteEditor() {
        RouteSearchForm form = buildRouteSearchForm(false, travelPreferences);
        Intent returnRouteIntent = new Intent(this, PublishRouteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("routeSearchForm", form);
        bundle.putBoolean("isCalledFromPreferences", true);
        returnRouteIntent.putExtras(bundle);
        startActivityForResult(returnRouteIntent, CODE_RETURN_ROUTE_PICKER);
    }

    /**
     * For the onward leg home is the source and office the destination, and the return leg swaps
     * them. Null cities become "", and countries are always "". Both addresses need a user
     * address, because toString is called on each.
     */
    private RouteSearchForm buildRouteSearchForm(boolean isOnwardRoute, TravelPreferences travelPreferences) {
        if (isOnwardRoute) {
            RouteSearchForm form = new RouteSearchForm();
            form.setSrcAdd(homeAddress.getUserAddress().toString());
            form.setDestAdd(officeAddress.getUserAddress().toString());
            form.setSrcLat(homeAddress.getLat());
            form.setSrcLong(homeAddress.getLng());
            form.setDestLat(officeAddress.getLat());
            form.setDestLong(officeAddress.getLng());
            form.setSrcCity(homeAddress.getCity() == null ? "" : homeAddress.getCity());
            form.setDestCity(officeAddress.getCity() == null ? "" : officeAddress.getCity());
            form.setSrcCountry("");
            form.setDestCountry("");
            return form;
        } else {
            RouteSearchForm form = new RouteSearchForm();
            form.setSrcAdd(officeAddress.getUserAddress().toString());
            form.setDestAdd(homeAddress.getUserAddress().toString());
            form.setSrcLat(officeAddress.getLat());
            form.setSrcLong(officeAddress.getLng());
            form.setDestLat(homeAddress.getLat());
            form.setDestLong(homeAddress.getLng());
            form.setSrcCity(officeAddress.getCity() == null ? "" : officeAddress.getCity());
            form.setDestCity(homeAddress.getCity() == null ? "" : homeAddress.getCity());
            form.setSrcCountry("");
            form.setDestCountry("");
            return form;
        }
    }

    /**
     * Places Callback
     */
    Request<PlaceAddressModel> placeRequest = new Request<PlaceAddressModel>() {
        @Override
        public void onSuccess() {
            // Closes the progress dialog opened in onActivityResult before the task was queued, on
            // success and on failure alike.
            hideProgressDialog();
            switch (getRequestCode()) {
                case CODE_REQUEST_SRC_AUTOCOMPLETE:
                    if (getData() != null && getData().getStatus() == PlaceAddressModel.RESOLVED && !TextUtils.isEmpty(getData().getCity())) {
                        homeAddress = getData();
                        binding.tvMapHomeLoc.setText(homeAddress.getUserAddress());
                        binding.tvMapHomeLoc.setTextColor(getResources().getColor(R.color.zifycolor));
                        binding.ivArrowHomeLocation.setImageResource(R.drawable.vd_edit_pencil_blue);
                        homeLocationSet = true;
                        updateSaveButtonState();
                    } else {
                        UiUtils.showToastShort(UpdateTravelPreferenceActivity.this, getString(R.string.location_unresolved));
                    }
                    break;
                case CODE_REQUEST_DEST_AUTOCOMPLETE:

                    if (getData() != null && getData().getStatus() == PlaceAddressModel.RESOLVED && !TextUtils.isEmpty(getData().getCity())) {
                        officeAddress = getData();
                        binding.tvMapOfficeLoc.setText(officeAddress.getUserAddress());
                        binding.tvMapOfficeLoc.setTextColor(getResources().getColor(R.color.zifycolor));
                        binding.ivArrowOfficeLocation.setImageResource(R.drawable.vd_edit_pencil_blue);
                        officeLocationSet = true;
                        updateSaveButtonState();
                    } else {
                        UiUtils.showToastShort(UpdateTravelPreferenceActivity.this, getString(R.string.location_unresolved));
                    }
                    break;
            }
        }

        @Override
        public void onFailure(String msg, int errcode) {
            hideProgressDialog();
            UiUtils.showToastShort(UpdateTravelPreferenceActivity.this, getString(R.string.location_unresolved));
        }
    };

    /**
     * Route bottom sheet callbacks
     */
    TPRouteBottomSheetManager.OnBottomSheetActionCallback bottomSheetCallback = new TPRouteBottomSheetManager.OnBottomSheetActionCallback() {
        @Override
        public void onClose() {
            hideBlurLayer();
        }

        @Override
        public void onEditRouteChosen() {
            if (pendingRouteDirection == 1) {
                launchOnwardRouteEditor();
            } else if (pendingRouteDirection == 2) {
                launchReturnRouteEditor();
            }
            hideBlurLayer();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Place results are handled only on RESULT_OK. A cancelled picker leaves everything
        // unchanged.
        if (requestCode == CODE_REQUEST_SRC_AUTOCOMPLETE || requestCode == CODE_REQUEST_DEST_AUTOCOMPLETE) {
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(getApplicationContext(), data);
                List<Integer> placeTypes = place.getPlaceTypes();
                PlaceAddressModel placeAddressModel = new PlaceAddressModel();
                placeAddressModel.setPlaceId(place.getId());
                placeAddressModel.setLatLong(place.getLatLng());
                // A place is rejected if either coordinate is exactly 0.0.
                if (place.getLatLng().latitude == 0.0 || place.getLatLng().longitude == 0.0) {
                    UiUtils.showToastShort(this, getString(R.string.location_unresolved));
                } else {
                    // The place name is put before the address when the first place type is
                    // nonzero; for example, name X and address Y give "X, Y". Otherwise only the
                    // address is used.
                    if (placeTypes != null && !placeTypes.isEmpty() && placeTypes.get(0) != 0)
                        placeAddressModel.setUserAddress(place.getName() + ", " + place.getAddress().toString());
                    else
                        placeAddressModel.setUserAddress(place.getAddress().toString());
                    showProgressDialog();
                    placeWorker.queueTask(placeAddressModel, requestCode, placeRequest);

                    // Picking either place clears both route flags and resets the route labels,
                    // since the old routes no longer match the new endpoints. In driver mode Save
                    // stays disabled until both routes are picked again. The polyline strings
                    // themselves are kept.
                    hasReturnRoute = hasOnwardRoute = false;
                    resetRouteSubtitles();
                    updateSaveButtonState();
                }

            }
        } else if (requestCode == CODE_ONWARD_ROUTE_PICKER && data != null) {
            // Needs non-null data carrying "selectedRouteBundle" with "userSelectedRoute". The
            // route id goes into the preferences, and the polyline is kept locally while the
            // stored polyline is set to "".
            Bundle routeBundle = data.getBundleExtra("selectedRouteBundle");
            GoogleRoute selectedRoute = (GoogleRoute) routeBundle.get("userSelectedRoute");
            onwardPolyline = selectedRoute.getOverviewPolylinePoints();
            travelPreferences.setOnwardRouteId(selectedRoute.getRouteId());
            travelPreferences.setOnwardPolyline("");
            showOnwardRouteSet();
            updateSaveButtonState();
        } else if (requestCode == CODE_RETURN_ROUTE_PICKER && data != null) {
            Bundle routeBundle = data.getBundleExtra("selectedRouteBundle");
            GoogleRoute selectedRoute = (GoogleRoute) routeBundle.get("userSelectedRoute");
            returnPolyline = selectedRoute.getOverviewPolylinePoints();
            travelPreferences.setReturnRouteId(selectedRoute.getRouteId());
            travelPreferences.setReturnPolyline("");
            showReturnRouteSet();
            updateSaveButtonState();

        } else if (requestCode == 4) {
            finish();
        }
    }

    /*Draw Route on Map*/
    private void drawRoutePolyline(String polyLine, MapView mapView) {
        // Decodes the encoded polyline into points. The camera and marker code reads the first and
        // last point, so at least one point is needed.
        List<LatLng> points = PolyUtil.decode(polyLine);

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // The map instance is saved so that onStop can clear it.
                googleMap = map;
                map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // The bounds include only the first and last points, so the camera frames
                        // the two endpoints with 70 px of padding.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(points.get(0));
                        builder.include(points.get(points.size() - 1));
                        LatLngBounds bounds = builder.build();
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 70));
                        addRouteMarkers(points.get(0), points.get(points.size() - 1), map);
                    }
                });
                PolylineOptions lineOptions = new PolylineOptions();
                lineOptions.width(6);
                lineOptions.color(ResourcesCompat.getColor(getResources(), R.color.zifycolorDarker, null));
                lineOptions.addAll(points);
                // Clearing first removes the other direction's line and markers before this route
                // is drawn.
                map.clear();
                map.addPolyline(lineOptions);
            }
        });
    }

    /**
     * Adds the source icon at the route's start and the destination icon at its end.
     */
    private void addRouteMarkers(LatLng source, LatLng destination, GoogleMap map) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
        options.position(source);

        MarkerOptions options1 = new MarkerOptions();
        options1.icon(BitmapDescriptorFactory.fromResource(R.drawable.dest_marker));
        options1.position(destination);

        map.addMarker(options);
        map.addMarker(options1);
    }

    /**
     * Opens vehicle details under CODE_VEHICLE_DETAILS.
     */
    public void openVehicleDetails(View view) {
        Intent vehicleDetailsIntent = new Intent(this, VehicleDetailsActivity.class);
        startActivityForResult(vehicleDetailsIntent, CODE_VEHICLE_DETAILS);
    }

    /**
     * Marks the onward route as set, both on screen and in hasOnwardRoute, which
     * updateSaveButtonState reads.
     */
    private void showOnwardRouteSet() {
        binding.tvHomeToOfficeRoute.setText(getResources().getString(R.string.view_route_lbl));
        binding.tvHomeToOfficeRoute.setTextColor(getResources().getColor(R.color.zifycolor));
        binding.ivArrowHomeToOfficeRoute.setImageResource(R.drawable.vd_edit_pencil_blue);
        hasOnwardRoute = true;
    }

    private void showReturnRouteSet() {
        binding.tvOfficeToHomeRoute.setText(getResources().getString(R.string.view_route_lbl));
        binding.tvOfficeToHomeRoute.setTextColor(getResources().getColor(R.color.zifycolor));
        binding.ivArrowOfficeToHomeRoute.setImageResource(R.drawable.vd_edit_pencil_blue);
        hasReturnRoute = true;
    }

    /**
     * Restores both route rows to their unset text, colour and arrow. The route flags are cleared
     * by the caller.
     */
    private void resetRouteSubtitles() {
        binding.tvHomeToOfficeRoute.setText(getResources().getString(R.string.tp_home_to_office_route_sub_title));
        binding.tvHomeToOfficeRoute.setTextColor(getResources().getColor(R.color.edit_text_color));
        binding.ivArrowHomeToOfficeRoute.setImageResource(R.drawable.vd_arrow_redirection);
        binding.tvOfficeToHomeRoute.setText(getResources().getString(R.string.tp_office_to_home_route_sub_title));
        binding.tvOfficeToHomeRoute.setTextColor(getResources().getColor(R.color.edit_text_color));
        binding.ivArrowOfficeToHomeRoute.setImageResource(R.drawable.vd_arrow_redirection);
    }

    /**
     * Driver mode needs both times and both routes; rider mode needs both times and both
     * locations. For example, a driver with both times and only the onward route gets a disabled
     * button at alpha 0.5.
     */
    private void updateSaveButtonState() {
        boolean isValid = false;
        if (userMode.equalsIgnoreCase("DRIVER"))
            isValid = startTimeSet && returnTimeSet && hasOnwardRoute && hasReturnRoute;
        else
            isValid = startTimeSet && returnTimeSet && homeLocationSet && officeLocationSet;

        if (isValid) {
            binding.btnSaveTp.setAlpha(1f);
            binding.btnSaveTp.setEnabled(true);
        } else {
            binding.btnSaveTp.setAlpha(0.5f);
            binding.btnSaveTp.setEnabled(false);
        }
    }

    /**
     * Mode's Interactions
     */
    @OnCheckedChanged(R.id.coRiderSwitch)
    void onUserModeChanged(Switch onOFF) {
        if (onOFF.isChecked())
            setRiderMode();
        else
            setDriverMode();
        updateSaveButtonState();
    }

    /**
     * Driver mode shows the route section, and rider mode hides it. Route values are kept across
     * mode switches.
     */
    private void setDriverMode() {
        userMode = "DRIVER";
        binding.tvUserMode.setText(getResources().getString(R.string.carowner));
        binding.clayoutRoute.setVisibility(View.VISIBLE);
    }

    private void setRiderMode() {
        userMode = "RIDER";
        binding.tvUserMode.setText(getResources().getString(R.string.rider));
        binding.clayoutRoute.setVisibility(View.GONE);
    }

    /**
     * Save Prefs
     */
    private void collectPreferences() {
        if (travelPreferences == null)
            travelPreferences = new TravelPreferences();
        homeAddress.setTime(startTime);
        travelPreferences.setSourceAddress(!TextUtils.isEmpty(homeAddress.getUserAddress()) ? homeAddress.getUserAddress().toString() : "");
        travelPreferences.setSourceLatitude(homeAddress.getLat());
        travelPreferences.setSourceLongitude(homeAddress.getLng());
        travelPreferences.setStartTime(TextUtils.isEmpty(homeAddress.getTime()) ? "" : homeAddress.getTime());
        officeAddress.setTime(returnTime);
        travelPreferences.setDestinationAddress(!TextUtils.isEmpty(officeAddress.getUserAddress()) ? officeAddress.getUserAddress().toString() : "");
        travelPreferences.setDestinationLatitude(officeAddress.getLat());
        travelPreferences.setDestinationLongitude(officeAddress.getLng());
        travelPreferences.setReturnTime(TextUtils.isEmpty(officeAddress.getTime()) ? "" : officeAddress.getTime());
        travelPreferences.setCity(officeAddress.getCity());
        travelPreferences.setUserMode(userMode);
    }

    /**
     * Collects the fields and calls the presenter. The last argument is true when existing
     * preferences were loaded and false for a first-time setup. The result arrives in
     * onUserPrefSaved or onFailure.
     */
    public void onClickSaveTP(View view) {
        showLoadingDialog();
        collectPreferences();
        //logic for user coming from preference for first time
        //or has already set the travel preferences
        if (preferencesLoaded.get())
            homePresenter.saveUserHomeWorkLocations(travelPreferences, 24, true);
        else
            homePresenter.saveUserHomeWorkLocations(travelPreferences, 24, false);
    }

    /**
     * Builds a non-cancelable loader dialog and keeps references to its animation and message
     * views. A new dialog replaces progressDialog on every save.
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateTravelPreferenceActivity.this,R.style.AlertDialog_Theme);
        View dialogView = getLayoutInflater().inflate(R.layout.lottie_dialog_loader, null);
        animationView =  dialogView.findViewById(R.id.animation_view);
        messageView = dialogView.findViewById(R.id.tvMessage);
        builder.setView(dialogView);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
    }
    /**
     * Plays the done animation once, then dismisses the dialog and finishes after 2000 ms. If the
     * animation throws, the dialog is dismissed at once, but the delayed finish still runs from
     * finally. When progressDialog is null, nothing happens.
     */
    private void showSavedAndExit(User user) {

        if (progressDialog != null){
            try {
                messageView.setVisibility(View.VISIBLE);
                animationView.setAnimation(R.raw.done_animation);
                animationView.playAnimation();
                animationView.setRepeatCount(0);
            }catch (Exception e){
                dismissLoadingDialog();
            }finally {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        finish();
                    }
                },2000);
            }
        }
    }

    /**
     * Errors from dismiss are swallowed, so this can be called more than once, including from the
     * referral handler.
     */
    private void dismissLoadingDialog() {
        try{
            if (progressDialog != null)
                progressDialog.dismiss();
        }catch (Throwable th){}
    }

    @Override
    public void onBackPressed() {
        // While the blur is showing, back closes the sheet and blur instead of leaving the screen.
        if (isBlurVisible()) {
            hideBlurLayer();
            BottomSheetBehavior.from(bottomSheetC2).setState(BottomSheetBehavior.STATE_HIDDEN);
        } else
            super.onBackPressed();
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.your_travel_preferences);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Closes any progress dialog once the API client connects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        hideProgressDialog();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /*Travel Pref Save Presenter calls*/
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /*Save User Preferences presenter call*/
    @Override
    public void onUserPrefSaved(int requestCode, UserResponse serverResponse) {
        showSavedAndExit(serverResponse.getUser());
        LoginUtils.setHasSetUserPreferences(getApplicationContext(), true);
        if(!preferencesLoaded.get()){
            ReferAndEarnViewModel mViewModel = ViewModelProviders.of(this).get(ReferAndEarnViewModel.class);
            mViewModel.onProcessReferralDataResponse().observe(this,this::handleReferralStatus);
            if(serverResponse.getUser() != null){
                int userId = serverResponse.getUser().getUserId();
                String country = serverResponse.getUser().getCountry();
                String userMode = serverResponse.getUser().getTravelPreferences().getUserMode();
                mViewModel.processReferralData(new ReferAndEarnViewModel.ReferrralEventProcess(userId, 2,country,userMode));
            }
        }

        // On the DBHelper queue, the returned user is marked "normalUser". The whole user cache is
        // emptied and refilled with that user, who is also inserted or updated through UserDao.
        DBHelper.enqueue(new DBHelper.DbExec() {
            @Override
            public void execute() {
                User user = serverResponse.getUser();
                if (user != null) {
                    user.setUserType("normalUser");
                    ZifyApplication.getInstance().getUserCache().evictAll();
                    ZifyApplication.getInstance().putUserInCache(user);
                    UserDao userDao = new UserDao(getApplicationContext());
                    userDao.insertOrUpdateUser(user);
                }
            }

        });
    AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.TRAVEL_PREFERENCES_SAVED);
    }

    @Override
    public void onFailure(String errMsg) {
        dismissLoadingDialog();
        UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
    }

    /**
     * On ERROR or SUCCESS the loader is dismissed after 2000 ms. Other statuses are ignored.
     */
    private void handleReferralStatus(GenericAPIResponseV2 status){
        switch (status.status){
            case ERROR:
            case SUCCESS:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();

                    }
                },2000);
                break;
        }
    }

    /**
     * Converts a stored HH:mm:ss time into the active display pattern. For example, "18:05:00"
     * with pattern "HH:mm" gives "18:05". Empty input gives "--", and input that can't be parsed
     * is logged and returned unchanged.
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time))
            return "--";
        SimpleDateFormat source = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String formatPattern = SharedprefClass.getActiveTimeFormat(this);
        SimpleDateFormat destination = new SimpleDateFormat(formatPattern, Locale.US);
        try {
            time = destination.format(source.parse(time));
        } catch (ParseException e) {
            LogUtils.LOGE(getClass().getSimpleName(), "Exception ", e, false);
        }
        return time;
    }
}
