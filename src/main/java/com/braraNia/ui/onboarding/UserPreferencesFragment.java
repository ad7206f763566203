/*
 * Collects a commuter's home and work addresses, onward and return times, rider or driver mode
 * and, for drivers, an onward and a return route, then saves them through the home presenter.
 * Addresses come from the Place Picker: onActivityResult queues the picked place on a
 * PlaceByIdWorkerThread, and addressRequest later applies the resolved address to homeAddress or
 * workAddress by request code 1 or 2. Routes come back from PublishRouteActivity under
 * CHOOSE_ROUTE, and the selected tab decides whether the returned encoded polyline fills the
 * onward or the return slot before it is decoded and drawn on the embedded map. onPostCreateView
 * seeds every field from the cached user's TravelPreferences and needs the host listener set in
 * onAttach. On save, collectPreferences copies the field state into travelPreferences, and only
 * then does validateInputs check it.
 */
package com.braraNia.ui.onboarding;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.database.UserDao;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerHomeComponent;
import com.braraNia.mvp.dimodules.HomeModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserPrefSuccessDialog;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.verification.FragmentIdCardUpload;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.driveride.PublishRouteActivity;
import com.braraNia.ui.home.IHomePresenter;
import com.braraNia.ui.search.placesearch.PlaceByIdWorkerThread;
import com.braraNia.ui.search.placesearch.SearchView;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Google API client callbacks gate the Place Picker until the client connects, and the
 * SearchView role lets the presenter report progress, success (onUserPrefSaved) and failure back
 * to this fragment.
 */
public class UserPreferencesFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, SearchView {

  public static final String TAG = UserPreferencesFragment.class.getSimpleName();
  /**
   * Kept distinct from request codes 1 and 2, which onActivityResult uses for the home and work
   * place picks.
   */
  public static final int CHOOSE_ROUTE = 3;
  /**
   * Nullable because the layout may lack the button; in that case setSaveEnabled toggles the host
   * activity's Next control through upgradeListener instead.
   */
  @Nullable @BindView(R.id.save_user_pref_btn) Button saveBtn;
  @Nullable @BindView(R.id.header) Toolbar mToolbar;
  @BindView(R.id.tp_container) CoordinatorLayout mContainer;
  @BindView(R.id.onboarding_home_rl) RelativeLayout mHomeRl;
  @BindView(R.id.onboarding_work_rl) RelativeLayout mWorkRl;
  @BindView(R.id.onboarding_workaddress) TextView mWorkAddressTv;
  @BindView(R.id.onboarding_homeaddress) TextView mHomeAddressTv;
  @BindView(R.id.onboarding_starttime) TextView mStartTimeTv;
  @BindView(R.id.onboarding_endtime) TextView mEndTimeTv;
  @BindView(R.id.ongoing) FrameLayout mapContainer;
  @BindView(R.id.routeSelectionArea) RelativeLayout routeSelectionArea;
  @BindView(R.id.mapContent) ViewPager mMapsPager;
  @BindView(R.id.action_edit_home) ImageView mEditHomeBtn;
  @BindView(R.id.action_edit_work) ImageView mEditWork;
  @BindView(R.id.editRouteFab) FloatingActionButton fab;
  @BindView(R.id.selectRoute) LinearLayout selectRouteHolder;
  @BindView(R.id.mapsTab) TabLayout tabs;
  @BindView(R.id.userTypegroup) RadioGroup userTypeGroup;

  private GoogleApiClient googleApiClient;
  /**
   * Set to true only in onConnected and never cleared here, so taps on the address rows before the
   * first connection are silently ignored.
   */
  private boolean connected;
  private PlaceByIdWorkerThread placeWorker;
  private IHomePresenter homePresenter;
  private SupportMapFragment mapFragment;
  private GoogleMap googleMap = null;
  private TravelPreferences travelPreferences;
  private AtomicBoolean isDirty = new AtomicBoolean(false);
  /**
   * Drives whether saving is enabled; it is set to true by any resolved address, picked time, mode
   * change or chosen route, and it is never set back to false in this class.
   */
  private AtomicBoolean isFormComplete = new AtomicBoolean(false);
  private FragmentIdCardUpload.UpgradeProfInteractionListener upgradeListener;
  /**
   * Decides the last flag passed to saveUserHomeWorkLocations and whether referral processing runs
   * after a successful save.
   */
  private AtomicBoolean hasExistingPreferences = new AtomicBoolean(false);
  private GoogleRoute onwardRoute = null;
  private GoogleRoute returnRoute = null;
  /**
   * Holds the 24-hour "HH:mm:ss" form sent to the server, kept apart from the display text, which
   * uses the active user format.
   */
  private String departureTime;
  private String returnTime;
  private String searchText = "";
  /**
   * Mirrors the selected tab (0 onward, 1 return); it picks the direction buildRouteSearchForm
   * builds and which slot a returned route fills.
   */
  private boolean isOnward = true;
  /**
   * Encoded polylines; an empty value means no route is chosen for that direction, so the map is
   * hidden and the select-route prompt is shown.
   */
  private String onwardPolyline = "";
  private String returnPolyline = "";
  /**
   * The polyline last drawn on the map, removed before a new one is drawn and when the route is
   * reset.
   */
  private Polyline routePolyline;
  /**
   * Either "RIDER" or "DRIVER" from the radio group, or whatever mode was stored in the loaded
   * preferences, possibly empty.
   */
  private String userMode = "";
  private PlaceAddressModel homeAddress = new PlaceAddressModel();
  private PlaceAddressModel workAddress = new PlaceAddressModel();
  /**
   * Taken from the most recently resolved address that carried a non-empty city, and written into
   * travelPreferences by collectPreferences.
   */
  private String city = "";
  /**
   * Read in onPostCreateView from default shared preferences (default true); it only sets the
   * picker dialog style, not the displayed time format.
   */
  private boolean use24HourFormat;
  /**
   * Shared callback for every address lookup queued on placeWorker; getRequestCode returns the
   * code given to queueTask, with 1 for home and 2 for work.
   */
  private Request<PlaceAddressModel> addressRequest = new Request<PlaceAddressModel>() {

    @Override public void onSuccess() {
      hideProgressDialog();
      switch (getRequestCode()) {
        // Home case: status is checked before city, so an unresolved place shows the error dialog,
        // yet a non-empty city is still copied and the save state refreshed.
        case 1:
          homeAddress = getData();
          if (homeAddress.getStatus() == PlaceAddressModel.UNRESOLVED) {
            UiUtils.showErrorDialog(getActivity(), getString(R.string.location_unresolved));
          } else {
            mHomeAddressTv.setText(homeAddress.getUserAddress());
            isFormComplete.set(true);
            mEditHomeBtn.setVisibility(View.VISIBLE);
          }
          // An empty city leaves the previous city value in place and only shows a toast.
          if (!TextUtils.isEmpty(homeAddress.getCity())) {
            city = homeAddress.getCity();
            updateSaveState();
          } else {
            UiUtils.showToastShort(getActivity(),
                ZifyApplication.getInstance().getString(R.string.location_unresolved));
          }
          break;
        // Work case: the city check wraps the status check, so an empty city shows only the toast
        // and leaves the work address text unchanged even when the place resolved.
        case 2:
          workAddress = getData();
          if (!TextUtils.isEmpty(workAddress.getCity())) {
            city = workAddress.getCity();
            if (workAddress.getStatus() == PlaceAddressModel.UNRESOLVED) {
              UiUtils.showErrorDialog(getActivity(), getString(R.string.location_unresolved));
            } else {
              mWorkAddressTv.setText(workAddress.getUserAddress());
              isFormComplete.set(true);
              mEditWork.setVisibility(View.VISIBLE);
            }
            updateSaveState();
          } else {
            UiUtils.showToastShort(getActivity(),
                ZifyApplication.getInstance().getString(R.string.location_unresolved));
          }
          break;
      }
    }

    // On failure both address fields keep their earlier values; only the progress dialog is
    // closed.
    @Override public void onFailure(String errorMsg, int errorCode) {
      hideProgressDialog();
      UiUtils.showErrorDialog(getActivity(), getString(R.string.location_unresolved));
    }
  };

  /**
   * Builds the Dagger home component on top of the app component and keeps its presenter, which
   * getPresenter hands back to the base fragment.
   */
  @Override protected void setupComponent(AppComponent appComponent) {
    homePresenter = DaggerHomeComponent.builder()
        .appComponent(appComponent)
        .homeModule(new HomeModule())
        .build()
        .getHomePresenter();
  }

  /**
   * The flag is not stored; hasExistingPreferences is derived later from the cached user's
   * preferences in populateFromPreferences.
   */
  public static UserPreferencesFragment newInstance(boolean hasExistingPreferences) {
    return new UserPreferencesFragment();
  }

  @Override protected void onPostCreateView(View rootView, View createdView, Bundle savedInstanceState) {
    // Views must be bound first because every following step, including populateFromPreferences,
    // writes to them.
    ButterKnife.bind(this, rootView);
    mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.user_pref_map);
    // When the view is recreated, the previous worker thread is quit before a new one replaces it,
    // so only one worker runs per fragment.
    if (placeWorker != null) {
      placeWorker.quit();
    }
    googleApiClient =
        LocationHelper.getInstance().initGoogleApiClient(getApplicationContext(), this, this);
    // The worker is built around the client just created; new Handler() binds to the looper of the
    // calling main thread.
    placeWorker = new PlaceByIdWorkerThread(new Handler(), googleApiClient, getApplicationContext());
    placeWorker.start();
    placeWorker.prepareWorker();
    // The host's Next control starts hidden and reappears only when setSaveEnabled is called with
    // clickable true and no save button exists.
    upgradeListener.hideNext();
    // travelPreferences may be null for a user who never saved; populateFromPreferences then takes
    // its defaults branch.
    travelPreferences = ZifyApplication.getInstance().getUserFromCache().getTravelPreferences();
    populateFromPreferences();
    setupMapTabs();
    setupUserTypeListener();
    use24HourFormat = PreferenceManager.getDefaultSharedPreferences(getContext())
    .getBoolean("24_hour_on_off",true);
  }

  private void setupUserTypeListener() {

    // The listener also fires for programmatic check calls made in populateFromPreferences, so
    // those also set userMode and isFormComplete.
    userTypeGroup.setOnCheckedChangeListener((radioGroup, i) -> {

      switch (radioGroup.getCheckedRadioButtonId()) {
        case R.id.radio_rider:
          // Riders need no route, so the route area is hidden; choosing driver shows it again.
          routeSelectionArea.animate().alpha(0f).start();
          routeSelectionArea.setVisibility(View.GONE);
          userMode = "RIDER";
          isFormComplete.set(true);
          updateSaveState();
          break;
        case R.id.radio_driver:
          routeSelectionArea.animate().alpha(1f);
          routeSelectionArea.setVisibility(View.VISIBLE);
          userMode = "DRIVER";
          isFormComplete.set(true);
          updateSaveState();
          break;
      }
    });
  }

  private void setupMapTabs() {
    // The pager pages are blank fragments; the adapter exists to give the tab strip its two
    // titles, while the map is a separate fragment shown or hidden here.
    RouteTabAdapter adapter = new RouteTabAdapter(getFragmentManager(), getContext());
    mMapsPager.setAdapter(adapter);
    tabs.setupWithViewPager(mMapsPager);
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      // Position 0 is onward and 1 is return; each redraws its saved polyline when one exists,
      // otherwise it hides the map and shows the select-route prompt.
      @Override public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          case 0:
            isOnward = true;
            if (!TextUtils.isEmpty(onwardPolyline)) {
              mapFragment.getView().setVisibility(View.VISIBLE);
              drawRoute(onwardPolyline);
              selectRouteHolder.setVisibility(View.GONE);
            } else {
              mapFragment.getView().setVisibility(View.GONE);
              selectRouteHolder.setVisibility(View.VISIBLE);
            }
            break;
          case 1:
            isOnward = false;
            if (!TextUtils.isEmpty(returnPolyline)) {
              mapFragment.getView().setVisibility(View.VISIBLE);
              drawRoute(returnPolyline);
              selectRouteHolder.setVisibility(View.GONE);
            } else {
              mapFragment.getView().setVisibility(View.GONE);
              selectRouteHolder.setVisibility(View.VISIBLE);
            }
            break;
          default:
            break;
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override public void onStart() {
    super.onStart();
    // Connects only when not already connected; the resulting onConnected call is what enables the
    // place picker.
    if (googleApiClient != null){
      if (!googleApiClient.isConnected()) {
        googleApiClient.connect();
      }
    }
  }

  /**
   * Paired with onStart; the connected flag is left true across stop and start.
   */
  @Override public void onStop() {
    super.onStop();
    googleApiClient.disconnect();
  }

  private void populateFromPreferences() {
    if (travelPreferences != null) {
      hasExistingPreferences.set(false);
      // Address strings go to both the text view and the model, so selectRoute's emptiness checks
      // pass without picking the places again.
      if (!TextUtils.isEmpty(travelPreferences.getSourceAddress())) {
        mHomeAddressTv.setText(travelPreferences.getSourceAddress());
        homeAddress.setUserAddress(travelPreferences.getSourceAddress());
        mEditHomeBtn.setVisibility(View.VISIBLE);
      }
      if (!TextUtils.isEmpty(travelPreferences.getDestinationAddress())) {
        mWorkAddressTv.setText(travelPreferences.getDestinationAddress());
        workAddress.setUserAddress(travelPreferences.getDestinationAddress());
        mEditWork.setVisibility(View.VISIBLE);
      }
      // formatTime turns the stored 24-hour value into display text, or "--" when it is empty.
      mStartTimeTv.setText(formatTime(travelPreferences.getStartTime()));
      mEndTimeTv.setText(formatTime(travelPreferences.getReturnTime()));
      // Empty or null stored times become "", keeping the later isEmpty checks consistent.
      departureTime =
          !TextUtils.isEmpty(travelPreferences.getStartTime()) ? travelPreferences.getStartTime()
              : "";
      returnTime =
          !TextUtils.isEmpty(travelPreferences.getReturnTime()) ? travelPreferences.getReturnTime()
              : "";
      homeAddress.setTime(travelPreferences.getStartTime());
      homeAddress.setCity(travelPreferences.getCity());
      onwardPolyline = travelPreferences.getOnwardPolyline();
      returnPolyline = travelPreferences.getReturnPolyline();
      // An explicit stored mode wins; when it is empty, having an onward polyline implies a
      // driver. Example: mode "" with onwardPolyline "abc" selects driver and shows the route
      // area.
      if (!TextUtils.isEmpty(travelPreferences.getUserMode())) {
        if (travelPreferences.getUserMode().equals("RIDER")) {
          setRouteVisibility(R.id.radio_rider, View.GONE);
        } else {
          setRouteVisibility(R.id.radio_driver, View.VISIBLE);
        }
      } else {
        if (TextUtils.isEmpty(onwardPolyline)) {
          setRouteVisibility(R.id.radio_rider, View.GONE);
        } else {
          setRouteVisibility(R.id.radio_driver, View.VISIBLE);
        }
      }
      // Coordinates are copied into the models so collectPreferences writes them back unchanged
      // unless a new place is picked.
      double srcLat = travelPreferences.getSourceLatitude();
      double srcLng = travelPreferences.getSourceLongitude();
      homeAddress.setLatLong(new LatLng(srcLat, srcLng));

      workAddress.setTime(travelPreferences.getReturnTime());
      double destLat = travelPreferences.getDestinationLatitude();
      double destLng = travelPreferences.getDestinationLongitude();
      workAddress.setLatLong(new LatLng(destLat, destLng));
      workAddress.setCity(travelPreferences.getCity());

      // The onward tab is shown first, so its route is drawn on load.
      if (!TextUtils.isEmpty(onwardPolyline)) {
        mapFragment.getView().setVisibility(View.VISIBLE);
        drawRoute(onwardPolyline);
        selectRouteHolder.setVisibility(View.GONE);
      } else {
        mapFragment.getView().setVisibility(View.GONE);
        selectRouteHolder.setVisibility(View.VISIBLE);
      }
      // Overwrites whatever the radio listener set during setRouteVisibility; with an empty stored
      // mode userMode ends empty, and validateInputs then skips the driver route check.
      userMode = travelPreferences.getUserMode();
      if ("RIDER".equals(userMode)){
        userTypeGroup.check(R.id.radio_rider);
      }else if (!TextUtils.isEmpty(userMode)) {
        userTypeGroup.check(R.id.radio_driver);
      }
      hasExistingPreferences.set(true);
      updateSaveState();
    } else {
      // Defaults for a user with no saved preferences: rider mode, no route area, map hidden, and
      // the group's first radio child checked.
      hasExistingPreferences.set(false);
      mapFragment.getView().setVisibility(View.GONE);
      selectRouteHolder.setVisibility(View.VISIBLE);
      userMode = "RIDER";
      routeSelectionArea.setVisibility(View.GONE);
      ((RadioButton)userTypeGroup.getChildAt(0)).setChecked(true);
    }
  }

  /**
   * Checks the radio button and applies one visibility to both the route area and the map view.
   */
  private void setRouteVisibility(int id, int visibility) {
    userTypeGroup.check(id);
    routeSelectionArea.setVisibility(visibility);
    mapFragment.getView().setVisibility(visibility);
  }

  /**
   * Parses the stored "HH:mm:ss" in US locale and re-formats it with the pattern from
   * SharedprefClass. Example: "18:05:00" under a pattern such as "hh:mm a" gives "06:05 PM"; input
   * that does not parse is returned unchanged.
   */
  private String formatTime(String time) {

    if (TextUtils.isEmpty(time)) {
      return "--";
    }
    SimpleDateFormat sdf, sdfOldFormat;
    sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
    sdfOldFormat = new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(getContext()),
        Locale.US);

    String timeInNewFormat = "";
    try {
      Date date = sdf.parse(time);
      timeInNewFormat = sdfOldFormat.format(date);
    } catch (ParseException ex) {
      LogUtils.LOGE(TAG, "Exception ", ex, false);
      return time;
    }
    return timeInNewFormat;
  }

  /**
   * The host must implement the listener; any other host fails here at attach time, with a message
   * naming the missing interface.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      upgradeListener = (FragmentIdCardUpload.UpgradeProfInteractionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.toString() + " must implement UpgradeProfInteractionListener");
    }
  }

  /**
   * Request code 1 (home) and 2 (work) must match the cases in addressRequest.onSuccess and the
   * check in onActivityResult.
   */
  @OnClick({ R.id.onboarding_home_rl, R.id.onboarding_work_rl }) void openLocationPicker(View v) {
    // Construct an intent for the place picker
    if (connected) {
      PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
      int requestCode = 0;
      try {
        switch (v.getId()) {
          case R.id.onboarding_home_rl:
            requestCode = 1;
            break;
          case R.id.onboarding_work_rl:
            requestCode = 2;
            break;
        }
        // Start the intent by requesting a result,
        // identified by a request code.
        startActivityForResult(builder.build(getActivity()), requestCode);
      } catch (GooglePlayServicesRepairableException
          | GooglePlayServicesNotAvailableException e) {
        // Play services errors end with a short toast; no picker opens and no address changes.
        Toast.makeText(getApplicationContext(),
            R.string.unable_to_connect_google_services,
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * The presenter answers through onUserPrefSaved or onFailure; the last argument is true only
   * when preferences were loaded from the cache.
   */
  @Nullable @OnClick(R.id.save_user_pref_btn) void onSaveClicked() {
    collectPreferences();
    boolean result = validateInputs();
    if (result) {
      if (hasExistingPreferences.get()) {
        homePresenter.saveUserHomeWorkLocations(travelPreferences, 24, true);
      } else {
        homePresenter.saveUserHomeWorkLocations(travelPreferences, 24, false);
      }
    }
  }

  /**
   * Checks run in a fixed order (home, work, start time, return time, then driver routes); the
   * first failure shows a single dialog and stops.
   */
  private boolean validateInputs() {
    // Validate source and destination
    if (TextUtils.isEmpty(travelPreferences.getSourceAddress())) {
      UiUtils.showErrorDialog(getActivity(), getString(R.string.user_pref_enter_home_error));
      return false;
    } else if (TextUtils.isEmpty(travelPreferences.getDestinationAddress())) {
      UiUtils.showErrorDialog(getActivity(), getString(R.string.user_pref_enter_work_error));
      return false;
    }
    // Validate start and return times.
    if (TextUtils.isEmpty(travelPreferences.getStartTime())) {
      UiUtils.showErrorDialog(getActivity(), getString(R.string.user_pref_enter_start_time_error));
      return false;
    } else if (TextUtils.isEmpty(travelPreferences.getReturnTime())) {
      UiUtils.showErrorDialog(getActivity(), getString(R.string.user_pref_enter_return_time_error));
      return false;
    }
    if (!TextUtils.isEmpty(userMode)) {
      // Only when userMode equals Utils.getUserTypeForInt(2) are both route IDs required; these
      // IDs are written by onActivityResult, not by collectPreferences.
      if (userMode.equals(Utils.getUserTypeForInt(2))) {
        // If the user is driver then onward and return routes are mandatory
        // otherwise the route selection is optional.
        if (TextUtils.isEmpty(travelPreferences.getOnwardRouteId())) {
          UiUtils.showErrorDialog(getActivity(), getString(R.string.select_route));
          return false;
        }
        if (TextUtils.isEmpty(travelPreferences.getReturnRouteId())) {
          UiUtils.showErrorDialog(getActivity(), getString(R.string.select_route));
          return false;
        }
      }
    }

    return true;
  }

  private void collectPreferences() {
    // A first-time user has no preferences object yet, so one is created here and then filled.
    if (travelPreferences == null) {
      travelPreferences = new TravelPreferences();
    }
    // Times pass through the address models; a departure time that was never loaded or picked
    // becomes "" by the ternary below.
    homeAddress.setTime(departureTime);
    // Collect source details.
    travelPreferences.setSourceAddress(!TextUtils.isEmpty(homeAddress.getUserAddress()) ? homeAddress
        .getUserAddress()
        .toString() : "");
    travelPreferences.setSourceLatitude(homeAddress.getLat());
    travelPreferences.setSourceLongitude(homeAddress.getLng());
    travelPreferences.setStartTime(
        TextUtils.isEmpty(homeAddress.getTime()) ? "" : homeAddress.getTime());
    // Collect destination details
    workAddress.setTime(returnTime);
    travelPreferences.setDestinationAddress(!TextUtils.isEmpty(workAddress.getUserAddress()) ? workAddress
        .getUserAddress()
        .toString() : "");
    travelPreferences.setDestinationLatitude(workAddress.getLat());
    travelPreferences.setDestinationLongitude(workAddress.getLng());
    travelPreferences.setReturnTime(
        TextUtils.isEmpty(workAddress.getTime()) ? "" : workAddress.getTime());

    // Route IDs and polylines are not touched here; onActivityResult and resetRoute write those
    // directly.
    travelPreferences.setCity(city);

    //collect user mode
    travelPreferences.setUserMode(userMode);
  }

  private void updateSaveState() {
    if (!isFormComplete.get()) {
      // Some thing is missing. Disable the save button.
      setSaveEnabled(false, 0.2f);
    } else {
      // We're good to go.
      setSaveEnabled(true, 1f);
    }
  }

  /**
   * A missing save button means the host's Next control stands in for it; alpha 0.2 gives the
   * disabled look.
   */
  private void setSaveEnabled(boolean clickable, float alpha) {
    if (saveBtn != null) {
      saveBtn.setClickable(clickable);
      saveBtn.setEnabled(clickable);
      saveBtn.setAlpha(alpha);
    } else {
      if (clickable) {
        upgradeListener.showNext();
      } else {
        upgradeListener.hideNext();
      }
    }
  }

  @OnClick(R.id.onboarding_starttime) void setStartTime() {

    // The dialog opens at the current clock time, not at the stored time.
    final Calendar c = Calendar.getInstance();
    // Time Picker Dialog
    TimePickerDialog tpd = new TimePickerDialog(getContext(),
        (timePicker, i, i1) -> onStartTimePicked(timePicker, i, i1), c.get(Calendar.HOUR_OF_DAY),
        c.get(Calendar.MINUTE), use24HourFormat);
    tpd.show();
  }

  /**
   * The Calendar keeps today's date; only the hour and minute, with seconds zeroed, matter for
   * both the display string and the stored one.
   */
  private void onStartTimePicked(TimePicker timePicker, int hour, int minute) {
    final Calendar c = Calendar.getInstance(Locale.US);
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minute);
    c.set(Calendar.SECOND, 0);
    // The Calendar starts at the current moment and hour, minute and second are replaced. For
    // example, picking 18:05 stores "18:05:00".
    long time = c.getTimeInMillis();
    SimpleDateFormat sdf =
        new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(getContext()), Locale.US);
    String date = sdf.format(new Date(time));
    mStartTimeTv.setText(date);

    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm:ss", Locale.US);
    departureTime = sdf24.format(c.getTime());
    isFormComplete.set(true);
    updateSaveState();
  }

  @OnClick(R.id.onboarding_endtime) void setEndTime() {

    final Calendar c = Calendar.getInstance();
    // Time Picker Dialog
    TimePickerDialog tpd = new TimePickerDialog(getContext(),
        (timePicker, i, i1) -> onEndTimePicked(timePicker, i, i1), c.get(Calendar.HOUR_OF_DAY),
        c.get(Calendar.MINUTE), use24HourFormat);
    tpd.show();
  }

  /**
   * Mirrors onStartTimePicked for the return time, storing the 24-hour form in returnTime.
   */
  private void onEndTimePicked(TimePicker timePicker, int hour, int minute) {
    final Calendar c = Calendar.getInstance(Locale.US);
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minute);
    c.set(Calendar.SECOND, 0);
    long time = c.getTimeInMillis();
    SimpleDateFormat sdf =
        new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(getContext()), Locale.US);
    String date = sdf.format(new Date(time));
    mEndTimeTv.setText(date);
    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm:ss", Locale.US);
    returnTime = sdf24.format(c.getTime());
    isFormComplete.set(true);
    updateSaveState();
  }

  @OnClick({R.id.selectRoute, R.id.editRouteFab}) void selectRoute() {
    // Both addresses are required because the route search needs a source and a destination.
    if (!TextUtils.isEmpty(homeAddress.getUserAddress()) && !TextUtils.isEmpty(
        workAddress.getUserAddress())) {
      // Refreshes travelPreferences so the form carries the latest coordinates and times.
      collectPreferences();
      RouteSearchForm routeSearchForm = buildRouteSearchForm(isOnward);
      Intent i = new Intent(getContext(), PublishRouteActivity.class);
      Bundle b = new Bundle();
      b.putParcelable("routeSearchForm", routeSearchForm);
      b.putBoolean("isCalledFromPreferences", true);
      i.putExtras(b);
      // The chosen route returns in onActivityResult under CHOOSE_ROUTE.
      startActivityForResult(i, CHOOSE_ROUTE);
    } else {
      UiUtils.showErrorDialog(getActivity(), getString(R.string.enter_home_work_tp));
    }
  }

  /**
   * The return form swaps source and destination. Both directions use the single stored city,
   * blank countries, and departureTime as the departure time.
   */
  private RouteSearchForm buildRouteSearchForm(boolean isOnward) {
    RouteSearchForm data;
    if (isOnward) {
      data = new RouteSearchForm();
      data.setSrcAdd(travelPreferences.getSourceAddress());
      data.setDestAdd(travelPreferences.getDestinationAddress());
      data.setSrcLat(travelPreferences.getSourceLatitude());
      data.setSrcLong(travelPreferences.getSourceLongitude());
      data.setDestLat(travelPreferences.getDestinationLatitude());
      data.setDestLong(travelPreferences.getDestinationLongitude());
      data.setSrcCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());
      data.setDestCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());
      data.setSrcCountry("");
      data.setDestCountry("");
      data.setDepartureTime(departureTime);
    } else {
      data = new RouteSearchForm();
      data.setSrcAdd(travelPreferences.getDestinationAddress());
      data.setDestAdd(travelPreferences.getSourceAddress());
      data.setSrcLat(travelPreferences.getDestinationLatitude());
      data.setSrcLong(travelPreferences.getDestinationLongitude());
      data.setDestLat(travelPreferences.getSourceLatitude());
      data.setDestLong(travelPreferences.getSourceLongitude());
      data.setSrcCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());
      data.setDestCity(travelPreferences.getCity() == null ? "" : travelPreferences.getCity());
      data.setSrcCountry("");
      data.setDestCountry("");
      data.setDepartureTime(departureTime);
    }
    return data;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result without data is ignored entirely, including any cancellation that returns no
    // intent.
    if (data != null) {

      if (requestCode == 1 || requestCode == 2) {
        if (resultCode == Activity.RESULT_OK) {
          Place place = PlacePicker.getPlace(getApplicationContext(), data);
          List<Integer> placeTypes = place.getPlaceTypes();
          PlaceAddressModel tempAddress = new PlaceAddressModel();
          tempAddress.setPlaceId(place.getId());
          tempAddress.setLatLong(place.getLatLng());
          // A latitude or longitude of exactly zero is treated as unresolved, e.g. (0.0, 77.5) is
          // rejected with a toast and nothing is queued.
          if (place.getLatLng().latitude == 0 || place.getLatLng().longitude == 0) {
            UiUtils.showToastShort(getActivity(),
                ZifyApplication.getInstance().getString(R.string.location_unresolved));
            return;
          }
          // When the first place type is non-zero, the name is prefixed to the address, e.g.
          // "Name, street, city"; otherwise only the address is used.
          if (placeTypes != null && !placeTypes.isEmpty() && placeTypes.get(0) != 0) {
            tempAddress.setUserAddress(place.getName() + ", " + place.getAddress().toString());
          } else {
            tempAddress.setUserAddress(place.getAddress().toString());
          }
          showProgressDialog(getString(R.string.please_wait_progress));
          // Lookup runs on the worker; its result reaches addressRequest with this same request
          // code, where the progress dialog is closed.
          placeWorker.queueTask(tempAddress, requestCode, addressRequest);
          // A changed endpoint invalidates both routes, so each direction must be chosen again.
          resetRoute();
        }
      }
      if (requestCode == CHOOSE_ROUTE) {
        // The edit button appears once any route selection returns with data, even a cancelled
        // one.
        fab.setVisibility(View.VISIBLE);
        if (resultCode == Activity.RESULT_OK) {
          isFormComplete.set(true);
          Bundle bundle = data.getBundleExtra("selectedRouteBundle");
          GoogleRoute route = (GoogleRoute) bundle.get("userSelectedRoute");
          if (isOnward) {
            onwardPolyline = route.getOverviewPolylinePoints();
            // Only the route ID is kept in the preferences; the polyline is kept locally for
            // drawing, and the preferences' copy is blanked.
            travelPreferences.setOnwardRouteId(route.getRouteId());
            travelPreferences.setOnwardPolyline("");
            if (!TextUtils.isEmpty(onwardPolyline)) {
              mapFragment.getView().setVisibility(View.VISIBLE);
              drawRoute(onwardPolyline);
              selectRouteHolder.setVisibility(View.GONE);
            } else {
              mapFragment.getView().setVisibility(View.GONE);
              selectRouteHolder.setVisibility(View.VISIBLE);
            }
            selectTab(0);
          } else {
            returnPolyline = route.getOverviewPolylinePoints();
            travelPreferences.setReturnRouteId(route.getRouteId());
            travelPreferences.setReturnPolyline("");
            if (!TextUtils.isEmpty(returnPolyline)) {
              mapFragment.getView().setVisibility(View.VISIBLE);
              drawRoute(returnPolyline);
              selectRouteHolder.setVisibility(View.GONE);
            } else {
              mapFragment.getView().setVisibility(View.GONE);
              selectRouteHolder.setVisibility(View.VISIBLE);
            }
            selectTab(1);
          }
          updateSaveState();
        }
      }
    }
  }

  /**
   * Clears both directions locally and in travelPreferences, removes the drawn line, and falls
   * back to the select-route prompt.
   */
  private void resetRoute() {
    onwardPolyline = "";
    returnPolyline = "";
    if (travelPreferences != null) {
      travelPreferences.setReturnRouteId("");
      travelPreferences.setReturnPolyline(returnPolyline);
      travelPreferences.setOnwardRouteId("");
      travelPreferences.setOnwardPolyline(onwardPolyline);
    }
    if (routePolyline != null) {
      routePolyline.remove();
      routePolyline = null;
    }
    mapFragment.getView().setVisibility(View.GONE);
    selectRouteHolder.setVisibility(View.VISIBLE);
  }

  private void drawRoute(String polylineEncoded) {
    loadRouteMap(polylineEncoded);
  }

  /**
   * Tabs 0 and 1 always exist because RouteTabAdapter reports a count of 2.
   */
  private void selectTab(int i) {
    tabs.getTabAt(i).select();
  }

  @Override public void onConnectionSuspended(int i) {

  }

  @Override public void onConnected(@Nullable Bundle bundle) {
    // This is the only place the picker gate opens.
    connected = true;
  }

  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

  }

  @Override protected int getResId() {
    return R.layout.fragment_edit_userpreferences;
  }

  @Override public void onDetach() {
    super.onDetach();
    // Stops the worker and client; clearing the listener makes the success dialog's click handler
    // skip finishing the host.
    placeWorker.quit();
    googleApiClient.disconnect();
    upgradeListener = null;
  }

  /**
   * When progress to be shown on the screen
   */
  @Override public void showProgress() {
    // Shares the progress dialog used for address lookups.
    showProgressDialog(getString(R.string.please_wait_progress));
  }

  /**
   * When progress to be hidden on the screen
   */
  @Override public void hideProgress() {
    hideProgressDialog();
  }

  /**
   * When user saves the preferences.
   */
  @Override public void onUserPrefSaved(int requestCode, UserResponse userResponse) {
    // Sync the data to the local storage.
    LoginUtils.setHasSetUserPreferences(getApplicationContext(), true);
    // Referral handling runs only for first-time saves; the observer is registered before
    // processReferralData so the response is seen.
    if (!hasExistingPreferences.get()) {
      // Only process referral for new prefs.
      ReferAndEarnViewModel referAndEarnViewModel = ViewModelProviders.of(getActivity())
          .get(ReferAndEarnViewModel.class);
      referAndEarnViewModel.onProcessReferralDataResponse().observe(this, this::onReferralStatus);
      if (userResponse.getUser() != null){
        int userId = userResponse.getUser().getUserId();
        String country = userResponse.getUser().getCountry();
        // Assumes the returned user carries travel preferences.
        String userMode = userResponse.getUser().getTravelPreferences().getUserMode();
        referAndEarnViewModel.processReferralData(new ReferAndEarnViewModel.ReferrralEventProcess(
                userId, 2, country, userMode));
      }
    }
    // Dismissing the success dialog finishes the host, which is cast to AppCompatActivity.
    UserPrefSuccessDialog dialog = UserPrefSuccessDialog.newInstance(new BaseDialogFragment.DialogClickListener() {
      @Override public void onClick(int which) {
        if (upgradeListener != null) {
          ((AppCompatActivity) upgradeListener).finish();
        }
      }
    });
    // The saved user replaces every cached user and is also written to the local database, with
    // its type forced to "normalUser".
    User user = userResponse.getUser();
    if (user != null) {
      user.setUserType("normalUser");
      ZifyApplication.getInstance().getUserCache().evictAll();
      ZifyApplication.getInstance().putUserInCache(user);
      UserDao dao = new UserDao(getActivity());
      dao.insertOrUpdateUser(user);
    }
    // Guards against showing the same dialog instance twice.
    if (!dialog.isAdded()) {
      dialog.show(getFragmentManager());
    }
    // analytics event recording
    AnalyticsHelper.logEvent(getActivity(), AnalyticsHelper.Events.TRAVEL_PREFERENCES_SAVED);
  }

  /**
   * When failure occurs at the time of user preference save
   */
  @Override public void onFailure(String msg) {
    // The form keeps its state, so the user can retry saving.
    Toast.makeText(getApplicationContext(), R.string.user_preferences_unsave, Toast.LENGTH_LONG)
        .show();
  }

  @Override public Presenter[] getPresenter() {
    // Gives the base fragment the presenter so it can bind this view to it.
    return new Presenter[] { homePresenter };
  }

  private void loadRouteMap(String polylineEncoded) {

    // Decodes the encoded polyline into points, then waits for the map asynchronously before
    // drawing.
    final List<LatLng> finalSelectedRoutePoints = PolyUtil.decode(polylineEncoded);
    mapFragment.getMapAsync(googleMap -> drawPolyline(finalSelectedRoutePoints, googleMap));
  }

  private void drawPolyline(List<LatLng> finalSelectedRoutePoints,
      GoogleMap googlemap) {
    // The map is kept in the field because fitBounds and addMarkers run later from the map-loaded
    // callback.
    googleMap = googlemap;
    // Gestures are disabled, so the map is a static preview.
    googleMap.getUiSettings().setAllGesturesEnabled(false);
    googleMap.clear();
    // Camera fitting waits until the map has loaded, because newLatLngBounds needs the map's
    // laid-out size.
    googleMap.setOnMapLoadedCallback(
        () -> fitBounds(finalSelectedRoutePoints));
    PolylineOptions polyOptions = new PolylineOptions();
    polyOptions.width(6);
    polyOptions.color(ResourcesCompat.getColor(getResources(), R.color.zifycolorDarker, null));
    for (LatLng l : finalSelectedRoutePoints) {
      polyOptions.add(l);
    }
    //start clean
    googleMap.clear();
    if (routePolyline != null) {
      routePolyline.remove();
      routePolyline = null;
    }
    //add route(s) to the map
    routePolyline = googleMap.addPolyline(polyOptions);
  }

  private void fitBounds(List<LatLng> finalSelectedRoutePoints) {
    // Zoom to fit route bounds.
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    // Bounds include only the first and last points, so parts of a route that bulge beyond its
    // endpoints can fall outside the view; 70 is padding in pixels.
    builder.include(finalSelectedRoutePoints.get(0));
    builder.include(finalSelectedRoutePoints.get(finalSelectedRoutePoints.size() - 1));
    LatLngBounds bounds = builder.build();
    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 70);
    googleMap.moveCamera(cu);
    // Markers are added after the fit, at the first and last points of the route.
    addMarkers(finalSelectedRoutePoints.get(0),
        finalSelectedRoutePoints.get(finalSelectedRoutePoints.size() - 1));
  }

  /**
   * Source and destination use separate drawables so the two ends can be told apart.
   */
  private void addMarkers(LatLng srcLatLng, LatLng destLatLng) {
    MarkerOptions srcMarkerOptions = new MarkerOptions();
    srcMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
    srcMarkerOptions.position(srcLatLng);

    MarkerOptions destMarkerOptions = new MarkerOptions();
    destMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dest_marker));
    destMarkerOptions.position(destLatLng);

    googleMap.addMarker(srcMarkerOptions);
    googleMap.addMarker(destMarkerOptions);
  }

  private void onReferralStatus(GenericAPIResponseV2 response) {
    // Every status is accepted without any change to the screen.
    switch (response.status){
      case SUCCESS:
      case ERROR:
        break;
      case LOADING:
        break;
    }
  }

  @Override public UIView getMvpView() {
    // This fragment is its own MVP view.
    return this;
  }

  /**
   * Supplies two blank pages whose only job is to give the tab strip its titles.
   */
  class RouteTabAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles;
    Context context;

    public RouteTabAdapter(FragmentManager fm, Context context) {
      super(fm);
      this.context = context;
      loadTabTitles();
    }

    private void loadTabTitles() {
      // The title array is indexed by position, so it needs at least two entries.
      tabTitles = context.getResources().getStringArray(R.array.route_preference_tab_titles);
    }

    @Override public Fragment getItem(int position) {

      Fragment f;
      // The page content is never shown; the map fragment outside the pager shows the routes.
      f = new Fragment();
      return f;
    }

    @Override public CharSequence getPageTitle(int position) {
      return tabTitles[position];
    }

    @Override public int getCount() {
      return 2;
    }
  }
}
