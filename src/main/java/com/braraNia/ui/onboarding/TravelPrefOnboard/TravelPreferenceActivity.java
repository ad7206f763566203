/*
 * Runs an onboarding screen where the user chooses car owner or rider mode, start and return
 * times, home and office locations, and, as a car owner, a route in each direction and a vehicle,
 * then saves these as travel preferences. A TravelPreferences object taken from the cached user is
 * the shared state. Time pickers, place lookups and activity results each fill part of it and set
 * a matching flag, and updateSaveButton enables saving only when every flag the current mode needs
 * is true. Picked places are resolved by a background worker that reports through placeRequest.
 * Saving goes to the injected home presenter, and its success path caches the returned user, logs
 * events and opens the home screen.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.app.TimePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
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
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.database.DBHelper;
import com.braraNia.database.UserDao;
import com.braraNia.databinding.ActivityTravelPreferenceBinding;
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
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.home.HomeBottomSheetManager;
import com.braraNia.ui.home.IHomePresenter;
import com.braraNia.ui.search.placesearch.PlaceByIdWorkerThread;
import com.braraNia.ui.search.placesearch.SearchView;
import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Listens for the API client's connection events and takes the save outcome through
 * onUserPrefSaved and onFailure. Most views are reached through the data binding, and a few
 * through ButterKnife fields bound to the same layout.
 */
public class TravelPreferenceActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SearchView {

    /**
     * The MapView only works if its host forwards lifecycle calls, so onCreate, onResume, onPause,
     * onLowMemory and onDestroy each pass theirs on.
     */
    @BindView(R.id.home_office_route_map)
    MapView homeOfficeRouteMap;
    /**
     * Container of the mode sheet. showBlurLayer hides it so that only the route sheet shows over
     * the blur layer.
     */
    @BindView(R.id.mode_bottom_sheet)
    ConstraintLayout bottomSheetCl;
    /**
     * Set by DataBindingUtil.setContentView in onCreate, before ButterKnife binds the annotated
     * fields to the same view tree.
     */
    ActivityTravelPreferenceBinding binding;
    /**
     * Container of the route sheet, made visible by showBlurLayer before that sheet is shown.
     */
    @BindView(R.id.route_bottom_sheet)
    ConstraintLayout bottomSheetC2;
    /**
     * Title on the route sheet, switched between the home-to-office and office-to-home strings by
     * the two route viewers.
     */
    @BindView(R.id.btnRouteTitle)
    Button btnRouteTitle;

    /**
     * Views inside the save loader. showSaveLoader assigns them each time it inflates a new dialog
     * layout, and showSaveResult then animates them.
     */
    LottieAnimationView doneAnimationView;
    TextView messageView;
    AlertDialog loaderDialog;


    /**
     * Created in initClientsAndWorker and shared with placeWorker. It is connected in onStart and
     * disconnected in onStop.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Resolves picked places off the UI thread and reports each result to placeRequest, tagged
     * with the request code passed to queueTask.
     */
    private PlaceByIdWorkerThread placeWorker;
    private GoogleMap googleMap;
    /**
     * Routes returned by PublishRouteActivity for request codes 1 and 2, kept so they can be
     * redrawn on the map. Picking a new location does not clear them; only the matching flags are
     * reset.
     */
    private GoogleRoute onwardRoute,returnRoute;
    /**
     * Read once from default shared preferences, key "24_hour_on_off", defaulting to true. It only
     * sets the picker's clock style; the shown label uses SharedprefClass's active format instead.
     */
    private boolean use24HourFormat;
    private IHomePresenter homePresenter;
    private HomeBottomSheetManager modeBottomSheetManager;
    private TPRouteBottomSheetManager routeBottomSheetManager;
    /**
     * Shared draft that every picker and result writes into and that onClickSaveTP sends to the
     * presenter. onResume replaces it with an empty one if it is still null.
     */
    private TravelPreferences travelPreferences;


    /**
     * Completion flags read by updateSaveButton. The route flags go back to false whenever a home
     * or office location is picked, so car owners must publish both routes again.
     */
    private boolean homeToOfficeRouteSet = false,officeToHomeRouteSet=false,homeLocationSet=false,officeLocationSet=false;
    /**
     * Which route the sheet is showing: 1 is home to office, 2 is office to home, and -1 means
     * none has been opened yet.
     */
    private int selectedRouteType =-1;
    /**
     * Starts as "DRIVER", so updateSaveButton applies the stricter car owner rule until a mode is
     * chosen.
     */
    private String userMode="DRIVER";
    private boolean startTimeSet=false,returnTimeSet=false,vehicleSet=false;
    /**
     * Last picked times as 24-hour "HH:mm:ss" strings, also written into travelPreferences.
     */
    private String startTime="",returnTime="";


    /**
     * Builds the home component from the app component with a fresh HomeModule and keeps only its
     * presenter, which getPresenter later returns.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
          homePresenter = DaggerHomeComponent.builder().appComponent(appComponent).homeModule(new HomeModule()).build().getHomePresenter();
    }

    /**
     * The order matters. Views must be bound before loadTravelPreferences sets up the bottom
     * sheets from them, and the API client must exist before the worker is given it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_travel_preference);
        ButterKnife.bind(this);
        // Starts the place worker thread now so it is ready before the first place pick returns.
        initClientsAndWorker();
        loadTravelPreferences();
        homeOfficeRouteMap.onCreate(savedInstanceState);

    }



    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    /**
     * The worker gets a Handler made here on the UI thread, together with the same API client this
     * screen connects and disconnects.
     */
    private void initClientsAndWorker() {
        googleApiClient = LocationHelper.getInstance().initGoogleApiClient(getApplicationContext(), this, this);
        placeWorker = new PlaceByIdWorkerThread(new Handler(), googleApiClient,
                getApplicationContext());
        placeWorker.start();
        placeWorker.prepareWorker();
    }

    /**
     * Without a cached user, a toast is shown and the task is finished with finishAffinity. The
     * sheet setup below still runs, and travelPreferences stays null until onResume fills it.
     */
    private void loadTravelPreferences() {

        User cachedUser = ZifyApplication.getInstance().getUserFromCache();
        if(cachedUser!=null) {
            // A cached user who has no preferences yet starts from an empty TravelPreferences
            // rather than null.
            if (cachedUser.getTravelPreferences() == null) {
                travelPreferences = new TravelPreferences();
            } else {
                travelPreferences = cachedUser.getTravelPreferences();
            }
        }
        else {
            UiUtils.showToastShort(TravelPreferenceActivity.this, getResources().getString(R.string.oops_unknown_error));
            ActivityCompat.finishAffinity(this);
        }

        use24HourFormat = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("24_hour_on_off", true);
        setupModeBottomSheet();
        setupRouteBottomSheet();

    }

    /**
     * onStop clears the mode sheet's callback, so it is attached again here before the sheet
     * slides in after a one-second delay.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (modeBottomSheetManager != null) {
            modeBottomSheetManager.setCallBack(modeSheetCallback);
            new Handler().postDelayed(() -> showModeSheet(), 1000);
        }
        googleApiClient.connect();
    }

    /**
     * Called from the delayed runnable posted in onStart.
     */
    private void showModeSheet() {
            modeBottomSheetManager.showSheet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the case where loadTravelPreferences found no cached user, so the pickers always
        // have an object to write into.
        if (travelPreferences == null) {
            travelPreferences = new TravelPreferences();
        }
        homeOfficeRouteMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeOfficeRouteMap.onPause();
    }

    /**
     * The sheet starts hidden but hideable so showSheet can reveal it. The callback snaps any drag
     * back to expanded, so the user can only leave the sheet by choosing a mode.
     */
    private void setupModeBottomSheet() {
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.mode_bottom_sheet));
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);//prevent dragging of sheet
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        modeBottomSheetManager = new HomeBottomSheetManager(sheetBehavior, bottomSheetCl);
        modeBottomSheetManager.setCallBack(modeSheetCallback);
    }

    /**
     * Both choices hide the blur layer before changing mode, and any exception becomes a toast
     * rather than a crash.
     */
    HomeBottomSheetManager.OnBottomSheetActionCallback modeSheetCallback = new HomeBottomSheetManager.OnBottomSheetActionCallback() {
        @Override
        public void onRiderModeChosen() {
            try {
                hideBlurLayer();
                // Checking an unchecked switch fires onUserModeChanged through the checked-change
                // binding, which already switches to rider mode and refreshes the save button;
                // setRiderMode then runs a second time. A switch already checked stays as it is.
                binding.coRiderSwitch.setChecked(true);
                setRiderMode();
            } catch (Exception e) {
                UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.toast_notif_action_failed));
            }

        }

        @Override
        public void onCoModeChosen() {
            try {
                hideBlurLayer();
                // A switch left checked by an earlier rider choice goes back to car owner.
                binding.coRiderSwitch.setChecked(false);
                setDriverMode();
            } catch (Exception e) {
                UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.toast_notif_action_failed));
            }

        }
    };

    /**
     * Set up the same way as the mode sheet: hidden at first, with dragging forced back to
     * expanded.
     */
    private void setupRouteBottomSheet() {
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.route_bottom_sheet));
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);//prevent dragging of sheet
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        routeBottomSheetManager = new TPRouteBottomSheetManager(sheetBehavior, bottomSheetC2);
        routeBottomSheetManager.setCallBack(routeSheetCallback);
    }


    /**
     * Chosen actions on the route sheet. onEditRouteChosen republishes whichever route
     * selectedRouteType names, and does nothing but hide the blur layer when it is still -1.
     */
    TPRouteBottomSheetManager.OnBottomSheetActionCallback routeSheetCallback = new TPRouteBottomSheetManager.OnBottomSheetActionCallback() {
        @Override
        public void onClose() {
            hideBlurLayer();
        }

        @Override
        public void onEditRouteChosen() {
            if(selectedRouteType==1){
                publishHomeToOfficeRoute();
            }
            else if(selectedRouteType==2){
                publishOfficeToHomeRoute();
            }

            hideBlurLayer();
        }
    };




    /**
     * The callback is re-attached in onStart. The catch also covers googleMap, which is still null
     * if no route was ever drawn.
     */
    @Override
    protected void onStop() {
        super.onStop();
        modeBottomSheetManager.setCallBack(null);

        try {
            googleApiClient.disconnect();
            googleMap.clear();
        } catch (Throwable ignored) {

        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        homeOfficeRouteMap.onLowMemory();
    }

    /**
     * travelPreferences is nulled here, so any place result that arrives afterwards takes
     * placeRequest's null branch and only shows a toast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        travelPreferences=null;
        routeBottomSheetManager.setCallBack(null);
        homeOfficeRouteMap.onDestroy();
    }

    /**
     * Opens a picker preset to the current hour and minute. The chosen time goes to
     * onStartTimeSet.
     */
    public void setStartTime(View view) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> onStartTimeSet(timePicker, selectedHour, selectedMinute), hour, minute, use24HourFormat);
        mTimePicker.show();
    }

    private void onStartTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
        // Only the hour and minute are replaced and seconds are zeroed, so today's date stays in
        // the Calendar; it is used only for formatting.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.set(Calendar.HOUR_OF_DAY, selectedHour);
        cal.set(Calendar.MINUTE, selectedMinute);
        cal.set(Calendar.SECOND, 0);
        long timeInMillis = cal.getTimeInMillis();
        // The label uses the format from SharedprefClass, which can differ from the picker's own
        // 12- or 24-hour style.
        SimpleDateFormat dateFormat = new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(this), Locale.US);
        String startTimeLabel = dateFormat.format(new Date(timeInMillis));
        binding.tvSetStartTime.setText(startTimeLabel);
        binding.tvStartTime.setText(getResources().getString(R.string.new_tp_user_time_reset));
        binding.tvStartTime.setTextColor(getResources().getColor(R.color.zifycolor));
        // The stored value is always 24-hour "HH:mm:ss", whatever the display format; picking 5:30
        // PM stores "17:30:00".
        startTime=new SimpleDateFormat("HH:mm:ss", Locale.US).format(cal.getTime());
        travelPreferences.setStartTime(startTime);
        startTimeSet=true;
        updateSaveButton();
    }

    /**
     * Same flow as setStartTime, but the picked time goes to onReturnTimeSet.
     */
    public void setReturnTime(View view) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> onReturnTimeSet(timePicker, selectedHour, selectedMinute), hour, minute, use24HourFormat);
        mTimePicker.show();
    }

    /**
     * Mirrors onStartTimeSet for the return leg: the label uses the active format, and returnTime
     * is stored as 24-hour "HH:mm:ss".
     */
    private void onReturnTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.set(Calendar.HOUR_OF_DAY, selectedHour);
        cal.set(Calendar.MINUTE, selectedMinute);
        cal.set(Calendar.SECOND, 0);
        long timeInMillis = cal.getTimeInMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(this), Locale.US);
        String returnTimeLabel = dateFormat.format(new Date(timeInMillis));
        binding.tvSetEndTime.setText(returnTimeLabel);
        binding.tvEndTime.setText(getResources().getString(R.string.new_tp_user_time_reset));
        binding.tvEndTime.setTextColor(getResources().getColor(R.color.zifycolor));
        returnTime=new SimpleDateFormat("HH:mm:ss", Locale.US).format(cal.getTime());
        travelPreferences.setReturnTime(returnTime);
        returnTimeSet=true;
        updateSaveButton();
    }

    /**
     * Request code 37 is for the home layout and 38 for the office layout. Any other view leaves
     * the code at 0, and onActivityResult takes no action for that code.
     */
    public void openSourceLocationPicker(View view) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        int requestCode=0;
        if(view.getId()==R.id.clayout_home_location){
            requestCode =37;//home location picker
        }
        else if(view.getId()==R.id.clayout_office_location){
            requestCode =38;//office location picker
        }
        try {
            startActivityForResult(builder.build(this), requestCode);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.unable_to_connect_google_services));
        }
    }

    /**
     * With a published route, this draws it, titles the sheet and records type 1 so that the
     * sheet's edit action republishes the same leg. Without one, it goes straight to publishing.
     */
    public void getHomeOfficeRoute(View view) {
        if (homeToOfficeRouteSet) {
            if (routeBottomSheetManager != null) {
                showBlurLayer();
                drawRouteOnMap(onwardRoute, homeOfficeRouteMap);
                btnRouteTitle.setText(getResources().getString(R.string.tp_home_to_office_route_title));
                selectedRouteType=1;
                routeBottomSheetManager.setCallBack(routeSheetCallback);
                new Handler().postDelayed(() -> showHomeToOfficeSheet(), 1000);
            }
        }
        else{
            publishHomeToOfficeRoute();
        }
    }

    private void showHomeToOfficeSheet() {
        routeBottomSheetManager.showSheet();
    }

    /**
     * Shows the blur, makes the route sheet's container visible and hides the mode sheet's
     * container, so only one sheet can appear over the layer.
     */
    private void showBlurLayer() {
        binding.blurLayour.setVisibility(View.VISIBLE);
        bottomSheetC2.setVisibility(View.VISIBLE);
        bottomSheetCl.setVisibility(View.GONE);
    }

    /**
     * Hides only the blur layer. The sheet's own state is left as it is, which is why
     * onBackPressed also hides the route sheet.
     */
    private void hideBlurLayer() {
        binding.blurLayour.setVisibility(View.GONE);
    }

    private boolean isBlurLayerVisible() {
        return binding.blurLayour.getVisibility() == View.VISIBLE;
    }

    /**
     * Request code 1 sends the result to the onward branch of onActivityResult. The
     * "isCalledFromPreferences" flag goes with the form to PublishRouteActivity.
     */
    private void publishHomeToOfficeRoute() {
        RouteSearchForm routeSearchForm = buildRouteSearchForm(true, travelPreferences);
        Intent intent = new Intent(this, PublishRouteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("routeSearchForm", routeSearchForm);
        bundle.putBoolean("isCalledFromPreferences", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Same as getHomeOfficeRoute, but for the office-to-home leg with type 2.
     */
    public void getOfficeHomeRoute(View view) {
        if (officeToHomeRouteSet) {
            if (routeBottomSheetManager != null) {
                showBlurLayer();
                drawRouteOnMap(returnRoute, homeOfficeRouteMap);
                btnRouteTitle.setText(getResources().getString(R.string.tp_office_to_home_route_title));
                selectedRouteType=2;
                routeBottomSheetManager.setCallBack(routeSheetCallback);
                new Handler().postDelayed(() -> showOfficeToHomeSheet(), 1000);
            }
        }
        else{
            publishOfficeToHomeRoute();
        }
    }

    private void showOfficeToHomeSheet() {
        routeBottomSheetManager.showSheet();
    }

    /**
     * Uses request code 2, so the result lands in the return-route branch of onActivityResult.
     */
    private void publishOfficeToHomeRoute() {
        RouteSearchForm routeSearchForm = buildRouteSearchForm(false, travelPreferences);
        Intent intent = new Intent(this, PublishRouteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("routeSearchForm", routeSearchForm);
        bundle.putBoolean("isCalledFromPreferences", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    /**
     * @param isOnward if true direction is from home to office
     * @return form built for route publish/search
     */
    private RouteSearchForm buildRouteSearchForm(boolean isOnward, TravelPreferences travelPreferences) {
        // The onward form goes from the source (home) to the destination (office). Both ends take
        // the single stored city, with null turned into "", and the country is always "".
        if (isOnward) {
            RouteSearchForm routeSearchForm = new RouteSearchForm();
            routeSearchForm.setSrcAdd(travelPreferences.getSourceAddress());
            routeSearchForm.setDestAdd(travelPreferences.getDestinationAddress());

            routeSearchForm.setSrcLat(travelPreferences.getSourceLatitude());
            routeSearchForm.setSrcLong(travelPreferences.getSourceLongitude());

            routeSearchForm.setDestLat(travelPreferences.getDestinationLatitude());
            routeSearchForm.setDestLong(travelPreferences.getDestinationLongitude());

            routeSearchForm.setSrcCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());
            routeSearchForm.setDestCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());

            routeSearchForm.setSrcCountry("");
            routeSearchForm.setDestCountry("");
            return routeSearchForm;
        }

        // The return form swaps the ends, so it goes from the stored destination to the stored
        // source, with the same city and country rules.
        RouteSearchForm routeSearchForm = new RouteSearchForm();
        routeSearchForm.setSrcAdd(travelPreferences.getDestinationAddress());
        routeSearchForm.setDestAdd(travelPreferences.getSourceAddress());

        routeSearchForm.setSrcLat(travelPreferences.getDestinationLatitude());
        routeSearchForm.setSrcLong(travelPreferences.getDestinationLongitude());

        routeSearchForm.setDestLat(travelPreferences.getSourceLatitude());
        routeSearchForm.setDestLong(travelPreferences.getSourceLongitude());

        routeSearchForm.setSrcCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());
        routeSearchForm.setDestCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());

        routeSearchForm.setSrcCountry("");
        routeSearchForm.setDestCountry("");
        return routeSearchForm;
    }

    /**
     * Receives the worker's result for a queued place. getRequestCode tells home (37) from office
     * (38). A result is applied only when its status is RESOLVED and travelPreferences still
     * exists; anything else just shows a toast.
     */
    Request<PlaceAddressModel> placeRequest = new Request<PlaceAddressModel>() {
        @Override
        public void onSuccess() {
            // Dismisses the progress dialog shown in onActivityResult before the task was queued,
            // whatever the outcome.
            hideProgressDialog();

            if (travelPreferences != null) {
                switch (getRequestCode()) {
                    case 37: //home location edit
                        if (getData() != null && getData().getStatus() == PlaceAddressModel.RESOLVED) {
                            PlaceAddressModel data = getData();
                            // An empty or null address is stored as "", but the label below still
                            // receives the raw value.
                            travelPreferences.setSourceAddress(!TextUtils.isEmpty(data.getUserAddress()) ? data.getUserAddress().toString() : "");

                           travelPreferences.setSourceLatitude(data.getLat());
                           travelPreferences.setSourceLongitude(data.getLng());
                            // Home and office both write the same city field, so the location
                            // resolved last decides the city used for both ends of each route
                            // form.
                            travelPreferences.setCity(data.getCity());
                            binding.tvMapHomeLoc.setText(data.getUserAddress());
                            binding.tvMapHomeLoc.setTextColor(getResources().getColor(R.color.zifycolor));
                            binding.ivArrowHomeLocation.setImageResource(R.drawable.vd_edit_pencil_blue);
                            homeLocationSet=true;
                            updateSaveButton();
                        }  else {
                            UiUtils.showToastShort(TravelPreferenceActivity.this, getString(R.string.location_unresolved));
                        }
                        break;

                    case 38://OFFICE LOCATION EDIT
                        if (getData() != null && getData().getStatus() == PlaceAddressModel.RESOLVED) {

                            PlaceAddressModel data = getData();
                            // Same checks and order as the home case, but written into the
                            // destination fields.
                            travelPreferences.setDestinationAddress(!TextUtils.isEmpty(data.getUserAddress()) ? data.getUserAddress().toString() : "");
                            travelPreferences.setDestinationLatitude(data.getLat());
                            travelPreferences.setDestinationLongitude(data.getLng());
                            travelPreferences.setCity(data.getCity());
                            binding.tvMapOfficeLoc.setText(data.getUserAddress());
                            binding.tvMapOfficeLoc.setTextColor(getResources().getColor(R.color.zifycolor));
                            binding.ivArrowOfficeLocation.setImageResource(R.drawable.vd_edit_pencil_blue);
                            officeLocationSet=true;
                            updateSaveButton();
                        }  else {
                            UiUtils.showToastShort(TravelPreferenceActivity.this, getString(R.string.location_unresolved));
                        }
                        break;

                }
            } else {
                UiUtils.showToastShort(TravelPreferenceActivity.this, getString(R.string.location_unresolved));
            }

        }
        @Override
        public void onFailure(String message, int statusCode) {
            hideProgressDialog();
            UiUtils.showToastShort(TravelPreferenceActivity.this, getString(R.string.location_unresolved));
        }
    };




    /**
     * Routes each result by request code: 37 and 38 are place picks, 1 and 2 are published routes,
     * 3 is vehicle details and 4 moves on to home.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 37 || requestCode == 38) {
            // Check that the result was from the place picker.
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(getApplicationContext(), data);
                List<Integer> placeTypes = place.getPlaceTypes();
                PlaceAddressModel placeAddressModel = new PlaceAddressModel();
                placeAddressModel.setPlaceId(place.getId());
                placeAddressModel.setLatLong(place.getLatLng());
                // A latitude or longitude of exactly 0 is treated as unresolved, and the pick is
                // dropped before anything is queued.
                if (place.getLatLng().latitude == 0 || place.getLatLng().longitude == 0) {
                    UiUtils.showToastShort(TravelPreferenceActivity.this, getString(R.string.location_unresolved));
                    return;
                }

                // When the first place type code is 0 or there are no types, the label is the
                // address alone; otherwise it is the place name, a comma, then the address.
                if (placeTypes == null || placeTypes.isEmpty() || placeTypes.get(0) == 0) {
                    placeAddressModel.setUserAddress(place.getAddress().toString());
                } else {
                    placeAddressModel.setUserAddress(place.getName() + ", " + place.getAddress().toString());
                }
                showProgressDialog();
                placeWorker.queueTask(placeAddressModel, requestCode, placeRequest);

                // These run as soon as the pick is queued, before the worker resolves it, so a
                // lookup that later fails still leaves both routes unset.
                officeToHomeRouteSet=false;
                homeToOfficeRouteSet=false;//reset routes, so that driver is forced to publish routes again
                resetRouteLabels();
                updateSaveButton();

            }


        }
        else if(requestCode==1 && data!=null){
            Bundle extras = data.getBundleExtra("selectedRouteBundle");
            GoogleRoute routeObtained = (GoogleRoute) extras.get("userSelectedRoute");
            travelPreferences.setOnwardRouteId(routeObtained.getRouteId());
            travelPreferences.setOnwardPolyline(routeObtained.getOverviewPolylinePoints());
            onwardRoute=routeObtained;
            binding.tvHomeToOfficeRoute.setText(getResources().getString(R.string.view_route_lbl));
            binding.tvHomeToOfficeRoute.setTextColor(getResources().getColor(R.color.zifycolor));
            binding.ivArrowHomeToOfficeRoute.setImageResource(R.drawable.vd_edit_pencil_blue);
            homeToOfficeRouteSet=true;
            updateSaveButton();

        }
        else if(requestCode==2 && data!=null){
            Bundle extras = data.getBundleExtra("selectedRouteBundle");
           GoogleRoute routeObtained = (GoogleRoute) extras.get("userSelectedRoute");
            travelPreferences.setReturnRouteId(routeObtained.getRouteId());
            travelPreferences.setReturnPolyline(routeObtained.getOverviewPolylinePoints());
            returnRoute =routeObtained;
            binding.tvOfficeToHomeRoute.setText(getResources().getString(R.string.view_route_lbl));
            binding.tvOfficeToHomeRoute.setTextColor(getResources().getColor(R.color.zifycolor));
            binding.ivArrowOfficeToHomeRoute.setImageResource(R.drawable.vd_edit_pencil_blue);
            officeToHomeRouteSet=true;
            updateSaveButton();

        }
        else if(requestCode==3){
            User cachedUser = ZifyApplication.getInstance().getUserFromCache();
            try {
                if (!Utils.isNullOrEmpty(cachedUser.getUserDocs().getVehicleModel())) {
                    binding.tvVehicleInfo.setText(cachedUser.getUserDocs().getVehicleModel() + " | " +
                            cachedUser.getUserDocs().getVehicleRegistrationNum());
                    binding.tvVehicleInfo.setTextColor(getResources().getColor(R.color.zifycolor));
                    vehicleSet=true;
                } else {
                    vehicleSet=false;
                }
            } catch (Exception ignored) {

            }
            updateSaveButton();
        }
        else if(requestCode==4){
            goToHome();
        }

    }

    /**
     * Expects the encoded polyline to decode to at least one point. The map is cleared and the
     * line drawn as soon as the map is ready, while the camera and markers wait until the map has
     * loaded.
     */
    private void drawRouteOnMap(GoogleRoute response, MapView routeMap) {
        String encodedPolyLine = response.getOverviewPolylinePoints();
        List<LatLng> points = PolyUtil.decode(encodedPolyLine);
        routeMap.getMapAsync(new OnMapReadyCallback() {
            @Override

            public void onMapReady(GoogleMap map) {
                googleMap = map;
                map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // Bounds are built from the first and last decoded points only, then
                        // framed with 70 pixels of padding.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(points.get(0));
                        builder.include(points.get(points.size() - 1));
                        LatLngBounds bounds = builder.build();
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 70));
                        addRouteMarkers(points.get(0), points.get(points.size() - 1), map);

                    }
                });
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.width(6);
                polylineOptions.color(ResourcesCompat.getColor(getResources(), R.color.zifycolorDarker, null));
                polylineOptions.addAll(points);
                map.clear();//clear previous polyline
                map.addPolyline(polylineOptions);
            }
        });
    }

    /**
     * Places the source and destination marker icons at the two ends of the route.
     */
    private void addRouteMarkers(LatLng startLatLng, LatLng destLatLng, GoogleMap googleMap) {
        MarkerOptions markerOptionsStart = new MarkerOptions();
        markerOptionsStart.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
        markerOptionsStart.position(startLatLng);
        MarkerOptions markerOptionsEnd = new MarkerOptions();
        markerOptionsEnd.icon(BitmapDescriptorFactory.fromResource(R.drawable.dest_marker));
        markerOptionsEnd.position(destLatLng);
        googleMap.addMarker(markerOptionsStart);
        googleMap.addMarker(markerOptionsEnd);
    }

    /**
     * Request code 3 makes onActivityResult reread the vehicle from the cached user when this
     * screen returns.
     */
    public void openVehicleDetails(View view) {
        startActivityForResult(new Intent(this, VehicleDetailsActivity.class), 3);
    }

    /**
     * Puts both route rows back to their "not set" text, color and arrow icon, matching the route
     * flags that onActivityResult clears next to it.
     */
    private void resetRouteLabels() {
        binding.tvHomeToOfficeRoute.setText(getResources().getString(R.string.tp_home_to_office_route_sub_title));
        binding.tvHomeToOfficeRoute.setTextColor(getResources().getColor(R.color.edit_text_color));
        binding.ivArrowHomeToOfficeRoute.setImageResource(R.drawable.vd_arrow_redirection);
        binding.tvOfficeToHomeRoute.setText(getResources().getString(R.string.tp_office_to_home_route_sub_title));
        binding.tvOfficeToHomeRoute.setTextColor(getResources().getColor(R.color.edit_text_color));
        binding.ivArrowOfficeToHomeRoute.setImageResource(R.drawable.vd_arrow_redirection);
    }

    /**
     * Dismisses the progress dialog once the API client connects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        hideProgressDialog();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public Presenter[] getPresenter() {
        return new Presenter[]{homePresenter};
    }

    /**
     * Plays the success animation, which schedules the move to home, and marks preferences as set.
     * It then sends the referral event when a user came back, and queues a background write that
     * replaces the cached user and the stored row. Last come the analytics and push analytics
     * events.
     */
    @Override
    public void onUserPrefSaved(int status, UserResponse userResponse) {
        showSaveResult(userResponse.getUser());
        LoginUtils.setHasSetUserPreferences(getApplicationContext(),true);
        //referral core
        ReferAndEarnViewModel referAndEarnViewModel = ViewModelProviders.of(this).get(ReferAndEarnViewModel.class);
        referAndEarnViewModel.onProcessReferralDataResponse().observe(this,
                this::handleReferralStatus);
        if (userResponse.getUser() != null) {
            int userId = userResponse.getUser().getUserId();
            String referralCode = userResponse.getUser().getCountry();
            String userMode = userResponse.getUser().getTravelPreferences().getUserMode();

            referAndEarnViewModel.processReferralData(new ReferAndEarnViewModel.ReferrralEventProcess(userId, 2,
                    referralCode, userMode));
        }

        // The cache is emptied before the new user is put in, so only the returned user stays
        // cached, and the database row is written after that.
        DBHelper.enqueue(new DBHelper.DbExec() {
            @Override
            public void execute() {
                User user = userResponse.getUser();
                if (user != null) {
                    user.setUserType("normalUser");
                    ZifyApplication.getInstance().getUserCache().evictAll();
                    ZifyApplication.getInstance().putUserInCache(user);
                    new UserDao(getApplicationContext()).insertOrUpdateUser(user);
                }
            }
        });

        AnalyticsHelper.logEvent(TravelPreferenceActivity.this,
                AnalyticsHelper.Events.TRAVEL_PREFERENCES_SAVED);


        /*TRAVEL PREF COMPLETED  EVENTS, START*/
        try {
            PayloadBuilder payloadBuilder = new PayloadBuilder();
            payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());


            AnalyticsHelper.logMoengageEvent(TravelPreferenceActivity.this,
                    AnalyticsHelper.MoengageCustomEvents.TRAVEL_PREF_COMPLETED, payloadBuilder);

        }
        catch(Exception e){

        }

    }
    /**
     * Closes the save loader and shows a toast. The user stays on the screen with the draft intact
     * and can try saving again.
     */
    @Override
    public void onFailure(String message) {
        dismissLoader();
        UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
    }


    /**
     * SUCCESS and ERROR both close the loader two seconds later. dismissLoader tolerates being
     * called again after showSaveResult's own dismissal.
     */
    private void handleReferralStatus(GenericAPIResponseV2 state) {
        switch (state.status) {
            case SUCCESS:
            case ERROR:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoader();
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    /**
     * A car owner needs both times, both routes and a vehicle; a rider needs both times and both
     * locations. For example, a car owner with times, vehicle and the onward route but no return
     * route gets a disabled button at half opacity.
     */
    private void updateSaveButton() {
        if(userMode.equalsIgnoreCase("DRIVER")){
            if(startTimeSet && returnTimeSet && homeToOfficeRouteSet && officeToHomeRouteSet && vehicleSet){
                binding.btnSaveTp.setAlpha(1.0f);
                binding.btnSaveTp.setEnabled(true);
            }
            else{
                binding.btnSaveTp.setAlpha(0.5f);
                binding.btnSaveTp.setEnabled(false);
            }
        }
        else{
            if(startTimeSet && returnTimeSet && homeLocationSet && officeLocationSet){
                binding.btnSaveTp.setAlpha(1.0f);
                binding.btnSaveTp.setEnabled(true);
            }
            else{
                binding.btnSaveTp.setAlpha(0.5f);
                binding.btnSaveTp.setEnabled(false);
            }
        }
    }

    /**
     * The checked-change binding is what calls updateSaveButton after a mode switch; the two mode
     * setters never refresh the button themselves.
     */
    @OnCheckedChanged(R.id.coRiderSwitch)
    void onUserModeChanged(final Switch sw) {
        if (sw.isChecked()) {
            setRiderMode();
        } else {
            setDriverMode();
        }
        updateSaveButton();
    }

    /**
     * Shows the route and vehicle sections and writes the mode into travelPreferences. Callers
     * must refresh the save button afterwards.
     */
    private void setDriverMode(){
        userMode="DRIVER";
        binding.tvUserMode.setText(getResources().getString(R.string.carowner));
        binding.clayoutRoute.setVisibility(View.VISIBLE);
        binding.clayoutVehicle.setVisibility(View.VISIBLE);
        travelPreferences.setUserMode(userMode);
    }


    /**
     * Hides the route and vehicle sections, since the rider rule in updateSaveButton does not need
     * them.
     */
    private void setRiderMode(){
        userMode="RIDER";
        binding.tvUserMode.setText(getResources().getString(R.string.rider));
        binding.clayoutRoute.setVisibility(View.GONE);
        binding.clayoutVehicle.setVisibility(View.GONE);
        travelPreferences.setUserMode(userMode);
    }

    /**
     * The loader is shown first, and only onUserPrefSaved or onFailure closes it.
     */
    public void onClickSaveTP(View view) {
        showSaveLoader();
        homePresenter.saveUserHomeWorkLocations(travelPreferences,10,false);
    }

    /**
     * The dialog cannot be cancelled, so the user waits for a result. Each call replaces
     * loaderDialog and the two view fields with new ones.
     */
    private void showSaveLoader(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_Theme);
        View layout = getLayoutInflater().inflate(R.layout.lottie_dialog_loader, null);
        doneAnimationView=layout.findViewById(R.id.animation_view);
        messageView=layout.findViewById(R.id.tvMessage);
        builder.setView(layout);
        builder.setCancelable(false);
        loaderDialog= builder.create();
        loaderDialog.show();

    }

    /**
     * Does nothing when no loader exists. Otherwise the finally block always schedules dismissal
     * and the move to home two seconds later, even if the animation threw.
     */
    private void showSaveResult(User user){
        if(loaderDialog!=null) {
            try {
                messageView.setVisibility(View.VISIBLE);
                doneAnimationView.setAnimation(R.raw.done_animation);
                doneAnimationView.playAnimation();
                doneAnimationView.setRepeatCount(0);
            } catch (Exception e) {
                dismissLoader();
            } finally {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoader();
                        goToHome();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Safe to call more than once, since a missing dialog is skipped and errors from dismiss are
     * swallowed.
     */
    private void dismissLoader(){
        try {
            if (loaderDialog != null) {
                loaderDialog.dismiss();
            }
        }
        catch (Throwable ignored){

        }
    }

    /**
     * Opens home through an intent built with no history, then finishes this screen.
     */
    private void goToHome(){
        startActivity(Utils.createIntentWithNoHistory(TravelPreferenceActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never leaves this screen; it only closes the blur layer
        // and the route sheet when the layer is visible.
        if (isBlurLayerVisible()) {
            hideBlurLayer();
            BottomSheetBehavior.from(bottomSheetC2).setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
