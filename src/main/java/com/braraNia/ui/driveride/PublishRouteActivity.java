/*
 * Shows the candidate routes between a source and a destination on a map and lets the driver pick
 * one. The chosen route is either published as a drive with a seat count or, when the screen is
 * opened from preferences, handed back to the caller as the activity result. Once the map loads,
 * the publish presenter is asked for routes; onGoogleRoutesSuccess stores them and decodes each
 * polyline once into routePolylines, and showRoute redraws the map for the route at routeIndex.
 * The next and previous buttons and taps on a drawn line move routeIndex and selectedRoute
 * together. After publishing, the publish callbacks and the HomeView callbacks lead to the trips
 * screen, the current ride or drive screen, or a replace dialog.
 */
package com.braraNia.ui.driveride;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.CurrentDrive;
import com.braraNia.backend.model.CurrentRide;
import com.braraNia.backend.model.CurrentTripNPendingRating;
import com.braraNia.backend.model.GoogleRouteModel;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.ThirdpartyDataPointsPojo;
import com.braraNia.backend.model.ZifyRoute;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerHomeComponent;
import com.braraNia.mvp.dimodules.DaggerPublishRideComponent;
import com.braraNia.mvp.dimodules.HomeModule;
import com.braraNia.mvp.dimodules.PublishRideModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.home.HomeView;
import com.braraNia.ui.home.IHomePresenter;
import com.braraNia.ui.trips.TripsActivity;
import com.braraNia.ui.userassistance.UserAssistance;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;
import com.braraNia.zifymaps.MapListner;
import com.braraNia.zifymaps.MapModel;
import com.braraNia.zifymaps.MapTypes;
import com.braraNia.zifymaps.MarkerTypes;
import com.braraNia.zifymaps.ZifyMaps;
import com.braraNia.zifymaps.ZifyMapsFactory;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It shows the all routes between source and destination
 */

public class PublishRouteActivity extends BaseActivity implements View.OnClickListener, PublishRouteView, HomeView {
    private static final String TAG = PublishRouteActivity.class.getSimpleName();
    static {
        // Lets vector drawables be inflated from resources on older platform versions; it runs
        // once when the class loads, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Injected in setupComponent and also returned from getPresenter, which casts it to Presenter.
     */
    IPublishRoutePresenter publishRoutePresenter;

    @BindView(R.id.publishRideBtn)
    Button publishRideBtn;
    @BindView(R.id.seatCount)
    TextView numSeats;

    @BindView(R.id.fetching_routes_overlay)
    FrameLayout mOverlay;

    @BindView(R.id.publish_route_distance)
    TextView mDistance;

    @BindView(R.id.please_wait_routes)
    TextView pleaseWaitRoutesProgress;
    @BindView(R.id.publish_route_progress)
    SmoothProgressBar progressBar;
    @BindView(R.id.hidden_panel)
    RelativeLayout routesPanel;
    @BindView(R.id.routes_nav_card)
    CardView chooseRouteBox;

    /**
     * Set only when the map loads as a Google map and stays null otherwise; showRoute skips the
     * camera move while it is null.
     */
    private GoogleMap googleMap;
    private RouteSearchForm routeSearchForm = null;
    /**
     * Candidate routes in server order; null until onGoogleRoutesSuccess delivers them, which is
     * why the map click handler checks for null and the next-route branch is wrapped in a try.
     */
    private ArrayList<GoogleRoute> routes = null;
    /**
     * Position of selectedRoute within routes; every change to one is paired with the other, and
     * it stays 0 until routes exist.
     */
    private int routeIndex = 0;
    private GoogleRoute selectedRoute = null;

    /**
     * Number of loaded routes, -1 until routes arrive; it is shown as the total in the route
     * counter.
     */
    private int routeCount = -1;
    /**
     * Decoded points for each route, keyed by the GoogleRoute itself, so lookups depend on
     * GoogleRoute's equals and hashCode; it is filled once per route load so redraws don't decode
     * again.
     */
    private HashMap<GoogleRoute, List<LatLng>> routePolylines = new HashMap<>();
    private IHomePresenter homePresenter;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_activity_publish_route);
    }

    @BindView(R.id.routeNoTxt)
    TextView mRoutesTv = null;
    @BindView(R.id.seat_choosing_rl)
    RelativeLayout mNumSeatsRl = null;
    /**
     * True when the caller opened this screen to pick a route for preferences: the seat row is
     * hidden and the button returns the route instead of publishing it.
     */
    Boolean calledFromPreferences = false;
    private ZifyMaps zifyMaps = null;
    /**
     * Seats offered, starting at 4 and kept between 1 and 4 by increaseDecSeats.
     */
    private int seatCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_map_create_drive);
        try {
            // Exceptions while building or attaching the map are printed and swallowed, so the
            // screen stays without routes instead of crashing.
            initMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Retrieve info
        Bundle extras = getIntent().getExtras();
        // Extras are dereferenced directly, so the launching intent must carry them; this form is
        // what getAllRoutes and publishRoute receive.
        routeSearchForm = extras.getParcelable("routeSearchForm");
        calledFromPreferences = getIntent().getBooleanExtra("isCalledFromPreferences", false);
        // Binding must come before the listener setup below, since publishRideBtn and the other
        // bound views are null until then.
        ButterKnife.bind(this);
        publishRideBtn.setOnClickListener(this);

        ImageButton nextRoute = (ImageButton) findViewById(R.id.next_route);
        nextRoute.setOnClickListener(this);
        ImageButton previousRoute = (ImageButton) findViewById(R.id.previous_route);
        previousRoute.setOnClickListener(this);
        mRoutesTv = (TextView) findViewById(R.id.routeNoTxt);
        mDistance = (TextView) findViewById(R.id.publish_route_distance);
        updateSeatViews();
    }

    /**
     * In preferences mode the seat row is hidden and the button reads done; otherwise the row is
     * shown and the count is reset to 4 in both the field and the label, so the two agree.
     */
    private void updateSeatViews() {
        if (calledFromPreferences) {
            mNumSeatsRl.setVisibility(View.GONE);
            publishRideBtn.setText(getResources().getString(R.string.dialog_done));
        } else {
            mNumSeatsRl.setVisibility(View.VISIBLE);
            numSeats.setText("4");
            seatCount = 4;
            publishRideBtn.setText(getResources().getString(R.string.publish_route));
        }
    }

    /**
     * Starts the guided walkthrough over the seat row, the route chooser card and the publish
     * button; both the completion and the skip callbacks do nothing.
     */
    public void initTutorial() {
        UserAssistance userAssistance = new UserAssistance();
        userAssistance.init(PublishRouteActivity.this,
                2,
                mNumSeatsRl, chooseRouteBox, publishRideBtn);
        userAssistance.setOnAssistanceListner(new UserAssistance.OnAssistanceListener() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnSkipped() {

            }
        });
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the publish presenter with this activity as its view through PublishRideModule,
        // and builds the home presenter from the same app component.
        publishRoutePresenter = DaggerPublishRideComponent.builder().appComponent(appComponent).
                publishRideModule(new PublishRideModule(this)).build().getPublishRoutePresenter();
        homePresenter = DaggerHomeComponent.builder().appComponent(appComponent)
                .homeModule(new HomeModule()).build().getHomePresenter();
    }

    private void initMap() {
        zifyMaps = ZifyMapsFactory.buildMap(MapTypes.GOOGLE);
        zifyMaps.setMapListner(new MapListner() {
            // Requests the routes as soon as the map reports it is ready; for a Google map it then
            // keeps the GoogleMap, pads and styles it, and installs the tap-to-select handler.
            @Override
            public void OnMapLoadSuccess(MapModel mapModel) {
                // Show the routes
                publishRoutePresenter.getAllRoutes(routeSearchForm);

                //Select first suggested route
                if (MapTypes.GOOGLE == zifyMaps.getMapType()) {
                    googleMap = mapModel.getGoogleMap();
                    // The padding order is left, top, right, bottom in pixels, and it applies when
                    // the camera later fits the route bounds.
                    googleMap.setPadding(16, 200, 16, 200);
                    // A missing style resource is ignored, and the default map style stays.
                    try {
                        // Customise the styling of the base map using a JSON object defined
                        // in a raw resource file.
                        googleMap.setMapStyle(
                                MapStyleOptions.loadRawResourceStyle(
                                        PublishRouteActivity.this, R.raw.style_json));
                    } catch (Resources.NotFoundException e) {
                    }


                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng selectedPoint) {

                            // Taps made before any routes arrive do nothing.
                            if (routes == null) return;
                            int count = 0;
                            for (GoogleRoute thisPathsRoute : routes) {
                                List<LatLng> routePoints = routePolylines.get(thisPathsRoute);
                                // Tests the tap against each route's decoded line, with geodesic
                                // segments and a 50 metre tolerance; the first route in list order
                                // that matches wins, so overlapping routes resolve to the earlier
                                // one.
                                boolean findtouch = PolyUtil.isLocationOnPath(selectedPoint, routePoints, true, 50);
                                if (findtouch) {
                                    selectedRoute = thisPathsRoute;
                                    // count follows the loop position, so routeIndex ends up equal
                                    // to the tapped route's index in routes.
                                    routeIndex = count;
                                    showRoute(thisPathsRoute, googleMap, true);
                                    break;
                                }
                                count++;
                            }
                        }
                    });
                }
            }

            // A failed map load is ignored, so no routes are requested and the loading overlay
            // stays up.
            @Override
            public void OnMapLoadFailed() {
            }


        });
        zifyMaps.attachMap(this);
    }

    /*
        It increases/decreases the numOfSeats
     */
    @OnClick({R.id.add_seat, R.id.subtract_seat})
    protected void increaseDecSeats(View view) {
        /*
        Set the minimum seat count as 1 and maximum as 4
         */
        int incNum = 0;
        int decNum = 0;
        // Keeps seatCount within 1 to 4: at 4 the add step is 0 and at 1 the subtract step is 0.
        // For example, 3 goes to 4 on add and stays 4 on another add, and 2 goes to 1 on subtract
        // and stays 1.
        switch (view.getId()) {
            case R.id.add_seat:
                incNum = seatCount != 4 ? 1 : 0;
                seatCount += incNum;
                break;
            case R.id.subtract_seat:
                decNum = seatCount != 1 ? 1 : 0;
                seatCount -= decNum;
                break;
        }
        // The label is rewritten even when the count did not change.
        numSeats.setText(seatCount + "");

    }


    /**
     * Converts the server routes, decodes their polylines and selects the first one; it is only
     * called from onGoogleRoutesSuccess with a non-empty list, so selectedRoute is set before
     * showRoute runs.
     */
    private void handleRoutes(List<ZifyRoute> zifyRoutes) {
        routes = GoogleRoute.fromZifyRoute(zifyRoutes);
        routePolylines = buildPolylineMap(routes);
        if (!routes.isEmpty()) {
            selectedRoute = routes.get(0);
            routeCount = routes.size();
        }
        showRoute(selectedRoute, googleMap, false);

    }



    private HashMap<GoogleRoute, List<LatLng>> buildPolylineMap(ArrayList<GoogleRoute> routes) {
        HashMap<GoogleRoute, List<LatLng>> routePolylineMap = new HashMap<>();
        for (GoogleRoute r : routes) {
            // Each route's overview polyline is an encoded polyline string that PolyUtil decodes
            // into map points; routes that are equal share one entry, and the last one is kept.
            List<LatLng> p = PolyUtil.decode(r.getOverviewPolylinePoints());
            routePolylineMap.put(r, p);
        }
        return routePolylineMap;
    }


    @SuppressLint("StringFormatMatches")
    private void updateRouteInfo(int routeIndex, int totalRoutes, double distance, String distanceUnit) {
        // The counter is one-based: routeIndex 0 of 3 routes shows as route 1 of 3.
        mRoutesTv.setText(getString(R.string.route_counter, routeIndex + 1, totalRoutes));
        // here instead of route.getDistanceUnit() we will use globalization prop preffered unit
        CountryCodes adminProps = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        mDistance.setText(getString(R.string.distance_kms, distance, adminProps.getDistanceUnit()));
        // In publish mode the walkthrough starts again on every route display, because showRoute
        // calls this method each time.
        if (!calledFromPreferences) {
            initTutorial();
        }
    }

    /**
     * Draws every route except the selection in dark grey at width 6, before showRoute draws the
     * selection.
     */
    private void drawOtherRoutes(List<GoogleRoute> routes, GoogleRoute selection) {

        int color = ContextCompat.getColor(getApplicationContext(), R.color.dark_grey);
        for (GoogleRoute thisRoute : routes) {
            if (thisRoute.equals(selection)) continue;
            List<LatLng> points = routePolylines.get(thisRoute);
            zifyMaps.drawPolyLine(points, color, 6);
        }
    }

    /**
     * Redraws the whole map for one route. It fades out the loading overlay, clears the map, draws
     * the other routes and then the selected route in the darker colour, adds the markers, updates
     * the counter and distance, and fits the camera to the route's points. animate is false for
     * the first route and true when the user changes route.
     */
    private void showRoute(GoogleRoute selection, @NonNull GoogleMap map, boolean animate) {
        //Fade out the loading mask
        //TODO - is this the best place to do this one time work ?
        mOverlay.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the 500 ms fade the overlay is set to GONE, because a fully transparent
                // view still takes touches.
                mOverlay.setVisibility(View.GONE);
            }
        }).start();

        zifyMaps.clear();
        drawOtherRoutes(routes, selection);
        List<LatLng> points = routePolylines.get(selection);

        int color = ContextCompat.getColor(getApplicationContext(), R.color.zifycolorDarker);
        // A selected line of two points or fewer is not drawn, though its markers and the camera
        // still use it.
        if (points.size() > 2) {
            zifyMaps.drawPolyLine(points, color, 0);
        }
        addRouteMarkers(selection);
        updateRouteInfo(routeIndex, routeCount,selection.getDistance(),selection.getDistanceUnit());
        if (googleMap != null) {

            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // so the selected route needs at least one decoded point here.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                builder.include(point);
            }
            LatLngBounds bounds = builder.build();
            // Fits the camera with 50 px padding, animating over 1500 ms when animate is true.
            LocationHelper.adjustCameraToBounds(this, bounds, googleMap, 50, animate, 1500);

        }
    }

    /**
     * Used after a successful publish: it clears the GoogleMap directly and draws only the chosen
     * route, wider and geodesic, then adds its markers and fits the camera with 5 px padding over
     * a 100 ms animation.
     */
    private void drawRouteOnMap(GoogleRoute selection, @NonNull GoogleMap map) {

        if (map != null) {
            map.clear();

            //  draw the polyline and add markers for selected route
            int color = ContextCompat.getColor(getApplicationContext(), R.color.zifycolor);
            List<LatLng> points = routePolylines.get(selection);
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(points);
            polylineOptions.color(color);
            polylineOptions.width(8);
            polylineOptions.geodesic(true);
            polylineOptions.zIndex(5); // Higher z index then other routes ensures that they dont stack-over over each other

            map.addPolyline(polylineOptions);


            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                builder.include(point);
            }
            LatLngBounds bounds = builder.build();
            addRouteMarkers(selection);
            LocationHelper.adjustCameraToBounds(this, bounds, map, 5, true, 100);
        }
    }

    /**
     * Marker titles join the address and the city with a space; the source uses getCity and the
     * destination uses getDestCity.
     */
    private void addRouteMarkers(GoogleRoute selection) {
        zifyMaps.addMarker(
                new LatLng((selection.getSrcLat()), (selection.getSrcLong())),
                selection.getSrcAdd() + " " +
                        selection.getCity(),
                MarkerTypes.SOURCE);

        zifyMaps.addMarker(
                new LatLng((selection.getDestLat()), (selection.getDestLong())),
                selection.getDestAdd() + " " + selection.getDestCity(), MarkerTypes.DESTINATION);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_route:
                try {
                    // The bound check keeps routeIndex below routes.size(); the catch covers a tap
                    // before routes load, when routes is null.
                    if (routeIndex < routes.size() - 1) {
                        routeIndex++;
                        selectedRoute = routes.get(routeIndex);
                        showRoute(selectedRoute, googleMap, true);
                    }
                } catch (Exception e) {
                    LogUtils.LOGE(TAG, "Error if no routes found ", e);
                }
                break;
            case R.id.previous_route:
                // No null check is needed here, because routeIndex only leaves 0 after routes
                // exist.
                if (routeIndex > 0) {
                    routeIndex--;
                    selectedRoute = routes.get(routeIndex);
                    showRoute(selectedRoute, googleMap, true);
                }
                break;
            case R.id.publishRideBtn:
                // Any mobile-verified value other than 1 sends the user to verification instead of
                // publishing.
                if (ZifyApplication.getInstance().getUserFromCache().getMobileVerified() != 1) {
                    UserVerificationReqDialog.newInstance(new BaseDialogFragment.DialogClickListener() {
                        @Override
                        public void onClick(int whichButton) {
                            // Only the positive button starts verification; any other button
                            // leaves this screen open.
                            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                try {
                                    // On API 19 the verification activities launch through a
                                    // one-shot PendingIntent with request code 88; on other
                                    // versions they start as a back stack built by
                                    // TaskStackBuilder.
                                    if (Build.VERSION.SDK_INT == 19) {
                                        List<Intent> verifyIntentArray = new ArrayList<>();
                                        verifyIntentArray.addAll(VerificationHelper.getInstance().getIntentsForVerificationKitKat(PublishRouteActivity.this));
                                        PendingIntent verifyPintent = PendingIntent.getActivities(getApplicationContext(), 88, verifyIntentArray.toArray(new
                                                Intent[verifyIntentArray.size()]), PendingIntent.FLAG_ONE_SHOT);
                                        verifyPintent.send();
                                    } else {
                                        TaskStackBuilder verifyStackBuilder = TaskStackBuilder.create(PublishRouteActivity.this);
                                        VerificationHelper.getInstance().getIntentsForVerification(PublishRouteActivity.this, verifyStackBuilder);
                                        verifyStackBuilder.startActivities();
                                    }
                                } catch (PendingIntent.CanceledException e) {
                                    // If the pending intent was cancelled, the user is told the
                                    // mobile number is not verified.
                                    Toast.makeText(getApplicationContext(), R.string.mobile_not_verified, Toast.LENGTH_LONG).show();
                                }
                                // This screen closes after the positive choice whether or not
                                // verification started.
                                finish();
                            }
                        }
                    }).show(getSupportFragmentManager());
                } else {
                    // A route is always selected once routes load, so the error branch below only
                    // runs if publish is tapped before that.
                    if (selectedRoute != null) {
                        if (!calledFromPreferences) {
                            //TODO find if required to show the number of seats or NOT

                            if (seatCount == -1) {
                                UiUtils.showErrorDialog(this, getString(R.string.num_seats_empty));
                            } else {
                                // Disabled and dimmed so the publish request is sent once; the
                                // failure paths below close the screen or, when a replace fails,
                                // restore the button.
                                publishRideBtn.setEnabled(false);
                                publishRideBtn.setClickable(false);
                                publishRideBtn.setAlpha(0.2f);
                                publishRideBtn.setText(getString(R.string.publish_wait));
                                /*
                                    The default seat count is 4. If the seat count is not updated
                                    the default value is 4. If the user updates the seat count then we update the seat value
                                 */
                                routeSearchForm.setNumOfSeats(seatCount);
                                // The search form carries the seat count to the presenter together
                                // with the selected route.
                                publishRoutePresenter.publishRoute(routeSearchForm, selectedRoute);
                            }
                        } else {
                            // In preferences mode the selected route goes back to the caller as a
                            // Serializable under userSelectedRoute, inside a bundle stored under
                            // selectedRouteBundle, with RESULT_OK.
                            Bundle returnBundle = new Bundle();
                            returnBundle.putSerializable("userSelectedRoute", selectedRoute);
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("selectedRouteBundle", returnBundle);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    } else {
                        UiUtils.showErrorDialog(this, getString(R.string.publish_error), getString(R.string.select_route));
                    }

                }
                break;
        }
    }

    @Override
    public void onGoogleRoutesSuccess(GoogleRouteModel response) {
        // The waiting text is hidden and the route panel shown before the check, so an empty
        // result still closes the screen with the no-route message.
        pleaseWaitRoutesProgress.setVisibility(View.GONE);
        routesPanel.setVisibility(View.VISIBLE);

        if (response.getZifyRoutes() != null && !response.getZifyRoutes().isEmpty()) {
            handleRoutes(response.getZifyRoutes());
        } else {
            Toast.makeText(getApplicationContext(), R.string.no_route, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onGoogleRoutesFailed(String message) {
        // The overlay is hidden at once and the waiting label turns into the error message; in
        // publish mode the screen stays open on that message.
        mOverlay.setVisibility(View.GONE);
        pleaseWaitRoutesProgress.setText(R.string.generic_server_error);
        LogUtils.LOGE(TAG, "Publish error=" + message);
        // In preferences mode the caller gets RESULT_OK with no result intent, so no
        // selectedRouteBundle reaches it.
        if (calledFromPreferences) {
            Toast.makeText(getApplicationContext(), R.string.generic_server_error, Toast.LENGTH_LONG).show();
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    public void onPublishRoutesSuccess(SuccessFailureResponse response) {
        // Replaces the candidate display with only the published route, then asks the home
        // presenter for the current trip; the HomeView callbacks below open the current ride,
        // current drive or trips screen.
        drawRouteOnMap(selectedRoute, googleMap);
        homePresenter.fetchCurrentTripNPendingRatings();

    }

    @Override
    public void onPublishRoutesFailed(String message, int code) {

        // Code 2 shows the message in a dialog and opens the trips list when its button is
        // clicked; -70 and any other code show a toast and close the screen, with -70 using the
        // drive-exists text.
        if (code == 2)  //confirmation view message
        {
            UiUtils.showErrorDialog(this, "Error", message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openTrips();
                    finish();
                }
            });
        }
        /*
        Handling the condition when a ride has already been published
         */
        else if (code == -70) {
            UiUtils.showToastLong(this, getResources().getString(R.string.drive_exists));
            finish();
        } else {
            UiUtils.showToastLong(this, getResources().getString(R.string.oops_unknown_error));
            finish();
        }
    }

    @Override
    public void onNoPendingRatings() {

    }

    @Override
    public void onRateDriver(CurrentTripNPendingRating rating) {

    }

    @Override
    public void onRateRider(CurrentTripNPendingRating currentTripNPendingRating) {

    }

    @Override
    public void showDataPoints(ThirdpartyDataPointsPojo thirdpartyDataPointsPojo) {

    }

    @Override
    public void onDuplicateDrive(final PublishDriveResponse duplicateDrive) {
        // Positive asks the publish presenter to replace the clashing drive; any other button
        // opens the trips list and closes this screen.
        hideProgressDialog();
        Bundle b = new Bundle();
        b.putSerializable("DuplicateDriveDetails", duplicateDrive);
        OverwritePublisedRoute.newInstance(new BaseDialogFragment.DialogClickListener() {
            @Override
            public void onClick(int whichButton) {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    // Replace
                    publishRoutePresenter.replaceGlobalDrive(duplicateDrive);

                } else {
                    // Cancel
                    openTrips();
                    finish();
                }
            }
        }, duplicateDrive).show(getSupportFragmentManager(), "");

    }

    /**
     * Opens the trips screen with drives as the default view and closes this screen.
     */
    private void openTrips() {
        Intent intent = new Intent((ZifyApplication.getInstance()).getApplicationContext(), TripsActivity.class);
        intent.putExtra("DefaultView", TripsActivity.SHOW_DRIVES_AS_DEFAULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onReplaceDriveSuccess(SuccessFailureResponse response) {
        // A successful replace goes straight to the trips list.
        openTrips();
    }

    /**
     * On failure the message is shown, the publish button is restored, and the screen stays open.
     */
    @Override
    public void onReplaceDriveFailed(String message, int errorCode) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Undoes the disabling done when publish was tapped; the label is set to the publish text,
        // which matches publish mode, the only mode that disables the button.
        publishRideBtn.setEnabled(true);
        publishRideBtn.setClickable(true);
        publishRideBtn.setAlpha(1.0f);
        publishRideBtn.setText(getString(R.string.publish_route));
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void showCurrentRide(CurrentRide currentRide) {
        hideProgressDialog();
        // A null ride leaves this screen open with only the progress dialog hidden.
        if (null != currentRide) {
            openCurrentRide(currentRide);
        }
    }

    private void openCurrentRide(CurrentRide currentRide) {
        Intent i = new Intent(this, CurrentRideActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("currentRide", currentRide);
        i.putExtras(bundle);
        startActivity(i);
        finish();

    }

    @Override
    public void showCurrentDrive(CurrentDrive currentDrive) {
        hideProgressDialog();
        // Unlike showCurrentRide, this passes the drive on without a null check.
        openCurrentDrive(currentDrive);
    }

    private void openCurrentDrive(CurrentDrive currentDrive) {
        Intent i = new Intent(this, CurrentDriveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("currentDrive", currentDrive);
        i.putExtras(bundle);
        startActivity(i);
        finish();
    }

    @Override
    public void showNoCurrentRideOrDrive() {
        // With no ongoing ride or drive, the trips list opens.
        hideProgressDialog();
        openTrips();
    }

    @Override
    public Presenter[] getPresenter() {
        // The publish presenter is cast because its interface does not extend Presenter; the cast
        // relies on the injected object also being a Presenter.
        return new Presenter[]{homePresenter, (Presenter) publishRoutePresenter};
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

}
