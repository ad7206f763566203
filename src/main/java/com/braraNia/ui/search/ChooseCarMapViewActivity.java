/*
 * Shows the drives passed in by the launching intent as a horizontal list of cards that snap into
 * place, and draws the chosen drive's route on a map above the list. setupCarList reads the drive
 * list, the starting position and the searcher's form from the intent. It builds the list and
 * calls initilizeMap for the starting drive. The map's load callback and every scroll that comes
 * to rest both call updateMapRoute, which clears and redraws the route, markers, walking legs and
 * camera. Ride request results arrive through the CarOwnerView callbacks: a low balance opens a
 * recharge dialog, success returns RESULT_OK to the caller, and failures show an error chosen by
 * code.
 */
package com.braraNia.ui.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.PolyUtil;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.CarOwnerModule;
import com.braraNia.mvp.dimodules.DaggerChooseCarComponent;
import com.braraNia.mvp.dimodules.DaggerFavouriteComponent;
import com.braraNia.mvp.dimodules.FavouriteModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.favrouites.FavouriteView;
import com.braraNia.ui.favrouites.IFavouritePresenter;
import com.braraNia.ui.payment.AddMoneyActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.zifymaps.MapListner;
import com.braraNia.zifymaps.MapModel;
import com.braraNia.zifymaps.MapTypes;
import com.braraNia.zifymaps.MarkerTypes;
import com.braraNia.zifymaps.ZifyMaps;
import com.braraNia.zifymaps.ZifyMapsFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as both FavouriteView and CarOwnerView, so the presenters built in setupComponent report
 * back to this activity.
 */
public class ChooseCarMapViewActivity extends BaseActivity implements FavouriteView, CarOwnerView {

    private static final String TAG = ChooseCarMapViewActivity.class.getSimpleName();
    /**
     * Cached globalization settings; updateMapRoute reads the distance unit from them for the
     * route label.
     */
    CountryCodes countryCodes;
    /**
     * Index of the card to show first, taken from the intent and defaulting to 0 when the extra is
     * absent.
     */
    int selectedPosition;
    List<Drive> drives;
    ChooseCarMapAdapter adapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.choose_car_list)
    RecyclerView chooseCarList;
    private ZifyMaps zifyMaps;
    private GoogleMap googleMap;
    private IChooseCarPresenter chooseCarPresenter;
    private IFavouritePresenter favouritesPresenter;
    /**
     * Read in onRideRequestComplete only to fill analytics attributes; when it is null those trip
     * attributes are left out.
     */
    public Drive selectedDrive;
    /**
     * The searcher's own start and end points, used for the walk-in markers, the walking legs and
     * the camera bounds; when it is null those steps throw inside their try blocks and are
     * skipped.
     */
    public DriverSearchForm driverSearchForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_map_view);
        ButterKnife.bind(this);
        // Loaded before setupCarList runs, because the first route drawn needs its distance unit.
        countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        setupCarList();
    }

    private void setupCarList() {

        selectedPosition = getIntent().getIntExtra("search_drive_selected_position", 0);
        drives = (ArrayList<Drive>) getIntent().getSerializableExtra("search_drive_list");
        driverSearchForm = getIntent().getParcelableExtra("com.braraNia.driverSearchForm");

        // With a missing or empty list no card can be shown, so the activity shows a generic error
        // toast and closes.
        if (drives != null && drives.size() > 0) {

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

            chooseCarList.setLayoutManager(layoutManager);
            chooseCarList.setHasFixedSize(true);
            chooseCarList.addItemDecoration(new SpacingItemDecoration(
                    (int) getResources().getDimension(R.dimen.base_margin_small)));

            // The snap helper lets one card settle at a time, so the first visible position at
            // rest stands for the chosen drive.
            SnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(chooseCarList);

            // The adapter receives both presenters as they are at this point, so they need to be
            // assigned in setupComponent before this runs, or the adapter gets null.
            adapter = new ChooseCarMapAdapter(this, chooseCarPresenter, favouritesPresenter);
            adapter.setHasStableIds(true);
            adapter.setData(drives);
            CountryCodes countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();
            adapter.setCountryCodes(countryCodes);
            chooseCarList.setAdapter(adapter);

            // Position 0 and any higher value both select drives.get(selectedPosition); the scroll
            // is needed only when the first card is not the chosen one, e.g. position 3 scrolls to
            // card 3 and maps drives.get(3).
            if (selectedPosition > 0) {
                chooseCarList.scrollToPosition(selectedPosition);
                initilizeMap(drives.get(selectedPosition));
            } else {
                initilizeMap(drives.get(0));
            }

            chooseCarList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Acting only when scrolling stops keeps the route from being redrawn for
                    // every frame of a fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // End of Scroll

                        int position = layoutManager.findFirstVisibleItemPosition();

                        LogUtils.LOGI(TAG, "Search Card Position " + position);
                        // findFirstVisibleItemPosition returns -1 when no item is laid out, and
                        // that value must not reach drives.get.
                        if (position >= 0) {
                            updateMapRoute(drives.get(position));
                        }
                    }
                }
            });
        } else {
            UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
            this.finish();
        }
    }


    /**
     * Builds a new map wrapper and attaches it to this activity; the drive is drawn only in
     * OnMapLoadSuccess, because googleMap is set only there.
     */
    public void initilizeMap(final Drive drive) {
        zifyMaps = ZifyMapsFactory.buildMap(MapTypes.GOOGLE);
        zifyMaps.setMapListner(new MapListner() {
            @Override
            public void OnMapLoadSuccess(MapModel mapModel) {
                if (MapTypes.GOOGLE == zifyMaps.getMapType()) {
                    googleMap = mapModel.getGoogleMap();
                    // Padding is in pixels, in the order left, top, right, bottom; camera fits
                    // respect it, so the route is framed inside the area left above the 650 px
                    // bottom band.
                    googleMap.setPadding(50, 100, 50, 650);
                    // If the style resource is missing, the exception is ignored and the map keeps
                    // its default style.
                    try {
                        // Customise the styling of the base map using a JSON object defined in a raw resource file.
                        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(ChooseCarMapViewActivity.this, R.raw.style_json));
                    } catch (Resources.NotFoundException e) {
                    }

                    updateMapRoute(drive);
                }
            }

            @Override
            public void OnMapLoadFailed() {

            }
        });
        zifyMaps.attachMap(this);
    }

    /**
     * Redraws everything for one drive: current location, route line, endpoint markers, pickup and
     * drop-off points with walking legs, camera bounds and distance label. It does nothing before
     * initilizeMap has created zifyMaps, or when drive is null.
     */
    public void updateMapRoute(Drive drive) {
        if (zifyMaps != null && drive != null) {
            // Clearing first keeps routes and markers from earlier cards from piling up as the
            // user scrolls.
            zifyMaps.clear();

            // The last stored location, if any, is shown as the current position; a missing
            // location or missing coordinates are skipped.
            PlaceAddressModel currentLocation = SharedprefClass.getStoredCurrLocation(this);

            if (currentLocation != null) {
                if (currentLocation.getLatLong() != null) {
                    Location curLocation = LocationHelper.createLocation(currentLocation.getLatLong());
                    LatLng currLatLng = new LatLng(curLocation.getLatitude(), curLocation.getLongitude());
                    zifyMaps.setCurrentLocation(currLatLng);
                }
            }

            zifyMaps.drawPolyLine(drive.getOverviewPolylinePoints(), false);

            // Source and destination markers are labelled with the drive's address followed by its
            // city.
            zifyMaps.addMarker(new LatLng(drive.getSrcLat(), drive.getSrcLong()), drive.getSrcAdd() + " " + drive.getCity(), MarkerTypes.SOURCE);
            zifyMaps.addMarker(new LatLng(drive.getDestLat(), drive.getDestLong()), drive.getDestAdd() + " " + drive.getCity(), MarkerTypes.DESTINATION);

            try {
                // Pickup and drop-off markers are drawn only when all four near coordinates are
                // above zero; a zero value in any of them skips these markers and the walking
                // legs.
                if (drive.getSrcNearLat() > 0 && drive.getSrcNearLong() > 0 && drive.getDestNearLat() > 0 && drive.getDestNearLong() > 0) {

                    zifyMaps.addMarker(new LatLng(drive.getSrcNearLat(), drive.getSrcNearLong()), "", MarkerTypes.PICKUP);
                    zifyMaps.addMarker(new LatLng(drive.getDestNearLat(), drive.getDestNearLong()), "", MarkerTypes.DROPOFF);
                    // If driverSearchForm is null, this inner block fails and the walk markers and
                    // legs are skipped, while the pickup and drop-off markers already added stay.
                    try {
                        zifyMaps.addMarker(new LatLng(driverSearchForm.getSrcLat(), driverSearchForm.getSrcLong()), " ", MarkerTypes.WALK_IN_SOURCE);
                        zifyMaps.addMarker(new LatLng(driverSearchForm.getDestLat(), driverSearchForm.getDestLong()), " ", MarkerTypes.WALK_IN_DESTINATION);

                        // Each walking leg is a two-point line from the drive's near point to the
                        // searcher's own point, first at the start and then at the end.
                        List<LatLng> srcWalkPoint = new ArrayList<>();

                        srcWalkPoint.add(new LatLng(drive.getSrcNearLat(), drive.getSrcNearLong()));
                        srcWalkPoint.add(new LatLng(driverSearchForm.getSrcLat(), driverSearchForm.getSrcLong()));
                        zifyMaps.drawWalkInPolyLine(srcWalkPoint, getResources().getColor(R.color.sos_red), 0);

                        List<LatLng> destWalkPoint = new ArrayList<>();

                        destWalkPoint.add(new LatLng(drive.getDestNearLat(), drive.getDestNearLong()));
                        destWalkPoint.add(new LatLng(driverSearchForm.getDestLat(), driverSearchForm.getDestLong()));
                        zifyMaps.drawWalkInPolyLine(destWalkPoint, getResources().getColor(R.color.sos_red), 0);
                    } catch (Exception e) {

                    }
                }
            } catch (Throwable e) {


            }
            // Camera fitting needs the GoogleMap, which exists only after the load callback; a
            // scroll before that draws the route but skips the camera and the distance label.
            if (googleMap != null) {
                List<LatLng> latLngList = PolyUtil.decode(drive.getOverviewPolylinePoints());
                final LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (LatLng latLng : latLngList) {
                    builder.include(latLng);
                }
                // Adding the searcher's own points keeps the walking legs on screen; without a
                // form, the bounds cover only the decoded route.
                try {
                    builder.include(new LatLng(driverSearchForm.getSrcLat(),driverSearchForm.getSrcLong()));
                    builder.include(new LatLng(driverSearchForm.getDestLat(),driverSearchForm.getDestLong()));
                } catch (Exception e) {

                }

                LocationHelper.adjustCameraToBounds(this, builder.build(), googleMap, 10, true, 1000);
                // The label sits on the middle decoded point: 9 points put it at index 4, while 0
                // or 1 points give index 0 and no label. Its text is the distance string, a
                // newline, then the drive distance and the cached unit, e.g. 12.5 followed by the
                // unit.
                int middleIndex = latLngList.size() / 2;
                if (middleIndex > 0) {
                    String distance = String.format(
                            "%s\n%s",
                            getResources().getString(R.string.distance),
                            String.format("%s %s", String.valueOf(drive.getDistance()), countryCodes.getDistanceUnit()));
                    zifyMaps.addMarker(latLngList.get(middleIndex), distance, MarkerTypes.ROUTE_DISTANCE_INFO);
                }
            }
        }

    }


    /**
     * Set your activity component here.
     *
     * @param appComponent Instance of the application component
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The CarOwnerModule wraps this activity, so the ride and search callbacks of the
        // presenter come back here; the favourites presenter comes from a separate component.
        chooseCarPresenter = DaggerChooseCarComponent.builder()
                .appComponent(appComponent)
                .carOwnerModule(new CarOwnerModule(this))
                .build().getChooseCarPresenter();

        favouritesPresenter = DaggerFavouriteComponent.builder()
                .appComponent(appComponent)
                .favouriteModule(new FavouriteModule())
                .build().getFavouritesPresenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSearchComplete(SearchDriveResponse searchDriveResponse) {

    }

    @Override
    public void onNoCarOwners() {

    }

    @Override
    public void onRideRequestComplete(RideRequestResponse response) {
        // Status code -30 carries the currency at extraParams index 0 and the amount at index 1;
        // e.g. "$" and "120" show "$120" in the dialog, while the bare "120" is passed as
        // SuggestAmount.
        if (response.getStatusInfo().getStatusCode() == -30) {
            // Insufficient Balance

            try {

                // A missing or short extraParams list throws into the outer catch, which shows the
                // generic error toast instead of the dialog.
                List<String> extraParams = response.getStatusInfo().getExtraParams();
                String currency = extraParams.get(0);
                String amount = extraParams.get(1);

                String finalAmount = currency + amount;

                UiUtils.showCustomButtonDialog(
                        this,
                        "Recharge",
                        String.format(getResources().getString(R.string.insufficient_recharge_error),
                                finalAmount),
                        "Recharge Now",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Open Recharge Activity
                                Intent intent = new Intent(ChooseCarMapViewActivity.this, AddMoneyActivity.class);
                                intent.putExtra("SuggestAmount", amount);
                                startActivity(intent);
                            }
                        });
                // Analytics errors are swallowed, so the recharge dialog already shown remains the
                // outcome.
                try {
                    PayloadBuilder payload = new PayloadBuilder();
                    payload.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                    if (selectedDrive != null) {
                        payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, selectedDrive.getDepartureTime());
                        payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, selectedDrive.getSrcAdd());
                        payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, selectedDrive.getDestAdd());
                        payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, selectedDrive.getCarOwnerDetails().getFirstName());
                        payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, selectedDrive.getCarOwnerDetails().getLastName());
                    }
                    payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CURRENCY, currency);
                    payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.AMOUNT, amount);
                    AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_LOW_BALANCE_EVENT, payload);
                } catch (Exception e) {

                }

            } catch (Throwable e) {
                UiUtils.showToastLong(this, getResources().getString(R.string.oops_unknown_error));
            }

        } else {

            // Any status other than -30 is treated as a request that went through.
            try {
                PayloadBuilder payload = new PayloadBuilder();
                payload.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                if (selectedDrive != null) {
                    payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, selectedDrive.getDepartureTime());
                    payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, selectedDrive.getSrcAdd());
                    payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, selectedDrive.getDestAdd());
                    payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, selectedDrive.getCarOwnerDetails().getFirstName());
                    payload.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, selectedDrive.getCarOwnerDetails().getLastName());
                }
                AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_REQUEST, payload);
            } catch (Exception e) {

            }
            AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.RIDE_REQUEST_CHOOSECAROWNER);

            // The caller receives RESULT_OK with ride_request_status set to true, and then this
            // screen closes.
            Intent intent = new Intent();
            intent.putExtra("ride_request_status", true);
            setResult(Activity.RESULT_OK, intent);
            this.finish();

        }
    }

    /**
     * Codes -80 and -302 show the already-requested message, -71 shows the no-drive message, and
     * any other code shows a generic toast; the message argument is never shown.
     */
    @Override
    public void onRideRequestFailed(String message, int errorCode) {
        // Failed Show message

        if (errorCode == -80 || errorCode == -302) {
            UiUtils.showErrorDialog(this, getResources().getString(R.string.rwm_already_requested));
        } else if (errorCode == -71) {

            UiUtils.showErrorDialog(this, getResources().getString(R.string.no_drive_exists));
        } else {
            UiUtils.showToastLong(
                    this, getResources().getString(R.string.oops_unknown_error));
        }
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
    public void onSubscriptionSuccess(SuccessFailureResponse response) {

    }

    @Override
    public void onSubscriptionFailed(String message) {

    }

    @Override
    protected int getBackNavIcon() {
        return R.drawable.vd_arrow_back_red_24dp;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar_current_ride;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    /**
     * Spaces the cards in the horizontal list by a fixed pixel margin.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public SpacingItemDecoration(int margin) {

            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);


            // Only the first card gets a left margin, while every card gets a right one, so each
            // gap between cards is one margin wide, not two; with a margin of 8 the list starts 8
            // in and the cards sit 8 apart.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = margin;
            }
            outRect.top = margin;
            outRect.right = margin;
            outRect.bottom = margin;


        }
    }
}
