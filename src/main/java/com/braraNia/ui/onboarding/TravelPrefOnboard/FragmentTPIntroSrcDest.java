/*
 * Runs an onboarding step that collects a home and a work address and, for users in driver mode,
 * one route in each direction between them. Tapping an address row opens the place picker; the
 * chosen place is checked, turned into an address string and queued on a background worker, and
 * addressRequest writes the resolved result into the host's shared TravelPreferences and updates
 * the views. Tapping a route row opens PublishRouteActivity with a RouteSearchForm built from
 * those preferences; the returned route is stored in the preferences and drawn on one of two
 * MapViews. verifyStep gates the stepper on these results, and onSelected connects the Play
 * Services client behind a progress dialog.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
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
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.driveride.PublishRouteActivity;
import com.braraNia.ui.search.placesearch.PlaceByIdWorkerThread;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.UiUtils;

import java.util.List;

/**
 * A BlockingStep, so the stepper runs verifyStep before calling onNextClicked. It also receives
 * the connection callbacks of the client it builds.
 */
public class FragmentTPIntroSrcDest extends BaseFragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BlockingStep {

    //region Instance Variables

    public static final int MAX_NUM_OPERATIONS = 4;

    /**
     * These are static, so the counts are shared by every instance and outlive a recreated
     * fragment. routeCount rises with each route returned, addressCount with each address
     * resolved.
     */
    private static int routeCount = 0;
    private static int addressCount = 0;

    /**
     * ButterKnife fills all bound views in onPostCreateView, so none of them may be used before
     * that.
     */
    @BindView(R.id.tp_intro_srcdest_container)
    ConstraintLayout mContainer;
    @BindView(R.id.constraint_home_address)
    ConstraintLayout constraint_home_address;
    @BindView(R.id.constraint_home_address_detail)
    ConstraintLayout constraint_home_address_detail;
    @BindView(R.id.constraint_home_to_work_route)
    ConstraintLayout constraint_home_to_work_route;
    @BindView(R.id.constraint_work_address)
    ConstraintLayout constraint_work_address;
    @BindView(R.id.constraint_work_address_detail)
    ConstraintLayout constraint_work_address_detail;
    @BindView(R.id.constraint_work_to_home_route)
    ConstraintLayout constraint_work_to_home_route;
    @BindView(R.id.map_icon1)
    ConstraintLayout mapIcon1;
    @BindView(R.id.map_icon2)
    ConstraintLayout mapIcon2;
    /**
     * Marked nullable so that binding does not fail when the layout lacks this button.
     */
    @Nullable
    @BindView(R.id.edit_homeoffice_route)
    ImageButton editHomeOfficeRouteBtn;
    @Nullable
    @BindView(R.id.edit_officehome_route)
    ImageButton editOfficeHomeRouteBtn;
    @BindView(R.id.intro_tp_homeaddresstv)
    TextView homeAddressTv;
    @BindView(R.id.iv_home_address_edit_pencil)
    ImageView editPencilSrc;
    @BindView(R.id.iv_work_address_edit_pencil)
    ImageView editPencilDest;
    /**
     * This is the route-choosing section. It is hidden at creation and shown by verifyStep the
     * first time a driver with both addresses presses Next.
     */
    @BindView(R.id.intro_choose_route_include)
    View include;
    @BindView(R.id.intro_tp_officeaddrestv)
    TextView officeAddressTv;

    /**
     * A MapView needs its host to forward lifecycle events, which the overrides below do for both
     * maps.
     */
    @BindView(R.id.home_office_route_map)
    MapView homeOfficeRouteMap;
    @BindView(R.id.ofice_home_route_map)
    MapView officeHomeRouteMap;
    /**
     * Holds whichever map most recently became ready in drawRouteOnMap, so onDetach clears only
     * that one.
     */
    private GoogleMap googleMap;

    /**
     * Built in onPostCreateView, connected in onSelected and disconnected in onDetach. The same
     * client is also handed to the place worker.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Background thread that resolves a picked place and reports to addressRequest. Its Handler is
     * created on the thread that builds the view.
     */
    private PlaceByIdWorkerThread placeWorker;

    /**
     * The host activity, which owns the TravelPreferences object that every address and route in
     * this step is written to.
     */
    private FragmentTPIntroUserMode.OnIntroInteractionListener listener;

    //endregion

    public FragmentTPIntroSrcDest() {

    }

    public static FragmentTPIntroSrcDest newInstance() {
        return new FragmentTPIntroSrcDest();
    }

    /**
     * The host must implement the intro listener; any other host fails at attach time with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentTPIntroUserMode.OnIntroInteractionListener) {
            listener = (FragmentTPIntroUserMode.OnIntroInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_tp_set_address;
    }

    /**
     * Binding has to run first, because every following line uses bound views. The maps get
     * onCreate with the saved state before any of the later lifecycle calls forwarded to them.
     */
    @Override
    protected void onPostCreateView(View view, View parentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        include.setVisibility(View.GONE);
        // The client is only built here; it connects later, when the step is selected.
        googleApiClient = LocationHelper.getInstance().initGoogleApiClient(getApplicationContext(),this,this);
        placeWorker = new PlaceByIdWorkerThread(new Handler(), googleApiClient, getApplicationContext());
        // The worker thread is started before prepareWorker is called on it, in that order.
        placeWorker.start();
        placeWorker.prepareWorker();
        homeOfficeRouteMap.onCreate(savedInstanceState);
        officeHomeRouteMap.onCreate(savedInstanceState);
    }

    /**
     * This and the next three overrides forward each lifecycle event to both MapViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        homeOfficeRouteMap.onResume();
        officeHomeRouteMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeOfficeRouteMap.onPause();
        officeHomeRouteMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        homeOfficeRouteMap.onDestroy();
        officeHomeRouteMap.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        homeOfficeRouteMap.onLowMemory();
        officeHomeRouteMap.onLowMemory();
    }

    /**
     * The listener is cleared first so it is dropped even if a later call fails. Any Throwable is
     * discarded, so detach still completes when no map was ever ready and googleMap is still null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try{
            listener = null;
            googleApiClient.disconnect();
            googleMap.clear();
        }catch (Throwable e){}

    }

    @OnClick({R.id.intro_tp_homeaddressrl,R.id.intro_tp_officeaddress_rl})
    @Optional
    void openLocationPicker(View v) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        int pickerId = 0;
        switch (v.getId()){
            case R.id.intro_tp_homeaddressrl:
                pickerId = 37;
                break;
            case R.id.intro_tp_officeaddress_rl:
                pickerId = 38;
                break;
        }

        try {
            // The picker returns through onActivityResult with the request code chosen above.
            startActivityForResult(builder.build(getActivity()), pickerId);
        } catch (GooglePlayServicesRepairableException
                | GooglePlayServicesNotAvailableException e) {
            // When Play Services is missing or needs repair, only a toast is shown and no picker
            // opens.
            Toast.makeText(getApplicationContext(), R.string.unable_to_connect_google_services, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to the edit button and the route2 row. It builds a home-to-work form from the current
     * preferences; the chosen route comes back under request code 1.
     */
    @OnClick({R.id.edit_homeoffice_route,R.id.route2})
    void getHomeOfficeRoute(){
        RouteSearchForm routeSearchForm = buildRouteSearchForm(true,listener.getUserPreferences());
        Intent intent =new Intent(getContext(), PublishRouteActivity.class);
        Bundle routes_data = new Bundle();
        routes_data.putParcelable("routeSearchForm",routeSearchForm);
        routes_data.putBoolean("isCalledFromPreferences",true);
        intent.putExtras(routes_data);
        startActivityForResult(intent,1);
    }

    /**
     * Same as getHomeOfficeRoute, but for work to home, with results coming back under request
     * code 2.
     */
    @OnClick({R.id.edit_officehome_route,R.id.route4})
    void getOfficeHomeRoute(){
        RouteSearchForm routeSearchForm = buildRouteSearchForm(false,listener.getUserPreferences());
        Intent intent =new Intent(getContext(), PublishRouteActivity.class);
        Bundle routes_data = new Bundle();
        routes_data.putParcelable("routeSearchForm",routeSearchForm);
        routes_data.putBoolean("isCalledFromPreferences",true);
        intent.putExtras(routes_data);
        startActivityForResult(intent,2);
    }

    /**
     * true copies the saved source as the form's source and the destination as its destination;
     * false swaps them. Example: source A and destination B give src B and dest A when false. Both
     * ends get the single saved city, with null turned into "", and both countries are left blank.
     */
    private RouteSearchForm buildRouteSearchForm(boolean isHomeToOffice, TravelPreferences travelPreferences){
        if(isHomeToOffice){
            RouteSearchForm routeSearchForm = new RouteSearchForm();
            routeSearchForm.setSrcAdd(travelPreferences.getSourceAddress());
            routeSearchForm.setDestAdd(travelPreferences.getDestinationAddress());
            routeSearchForm.setSrcLat(travelPreferences.getSourceLatitude());
            routeSearchForm.setSrcLong(travelPreferences.getSourceLongitude());
            routeSearchForm.setDestLat(travelPreferences.getDestinationLatitude());
            routeSearchForm.setDestLong(travelPreferences.getDestinationLongitude());
            routeSearchForm.setSrcCity(travelPreferences.getCity() == null? "" : travelPreferences.getCity());
            routeSearchForm.setDestCity(travelPreferences.getCity() == null? "" : travelPreferences.getCity());
            routeSearchForm.setSrcCountry("");
            routeSearchForm.setDestCountry("");
            return routeSearchForm;
        }else {
            RouteSearchForm routeSearchForm = new RouteSearchForm();
            routeSearchForm.setSrcAdd(travelPreferences.getDestinationAddress());
            routeSearchForm.setDestAdd(travelPreferences.getSourceAddress());
            routeSearchForm.setSrcLat(travelPreferences.getDestinationLatitude());
            routeSearchForm.setSrcLong(travelPreferences.getDestinationLongitude());
            routeSearchForm.setDestLat(travelPreferences.getSourceLatitude());
            routeSearchForm.setDestLong(travelPreferences.getSourceLongitude());
            routeSearchForm.setSrcCity(travelPreferences.getCity() == null? "" : travelPreferences.getCity());
            routeSearchForm.setDestCity(travelPreferences.getCity() == null? "" : travelPreferences.getCity());
            routeSearchForm.setSrcCountry("");
            routeSearchForm.setDestCountry("");
            return routeSearchForm;
        }

    }


    /**
     * Trace: with a missing address it returns an error with a message. With both addresses and a
     * mode other than "DRIVER" it returns null and the step passes. For a driver with the route
     * section still hidden, it reveals the section and returns an error with an empty message, so
     * the stepper stays on this step and onError shows no toast. After that, it passes only once
     * both routes are chosen.
     */
    @Override
    public VerificationError verifyStep() {
        if(!hasAddresses()){
            return new VerificationError(getString(R.string.tp_intro_enter_home_error));
        }else {
            if(!hasAddresses() || !listener.getUserPreferences().getUserMode().equals("DRIVER")){
                return null;
            }
        }
        if(!isIncludeVisible()){
            showIncludeSection();
            return new VerificationError("");
        }else {
            if(!hasBothRoutes()){
                return new VerificationError(getString(R.string.tp_intro_enter_routes));
            }else {
                return null;
            }
        }
    }

    /**
     * These are set only in onActivityResult for codes 1 and 2 and are never reset.
     */
    private boolean hasOnwardRoute = false;
    private boolean hasReturnRoute = false;
    private boolean hasBothRoutes(){
        return hasOnwardRoute && hasReturnRoute;
    }

    private boolean isIncludeVisible(){
        return include.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the text views, which are filled only after addressRequest resolves a place, so a
     * picked but unresolved place does not count.
     */
    private boolean hasAddresses(){
        return !TextUtils.isEmpty(homeAddressTv.getText().toString()) &&
                !TextUtils.isEmpty(officeAddressTv.getText().toString());
    }

    @Override
    public void onSelected() {
        // Each time the step is selected the client reconnects behind a progress dialog. The
        // dialog is hidden in onConnected, or in onConnectionFailed. No dialog is shown when the
        // client is already connected.
        if (!googleApiClient.isConnected()) {
            showProgressDialog(null);
        }
        googleApiClient.connect();
    }

    /**
     * The empty message that verifyStep uses while revealing the route section is skipped here, so
     * no blank toast appears.
     */
    @Override
    public void onError(@NonNull VerificationError error) {
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            UiUtils.showToastShort(getActivity(), error.getErrorMessage());
        }
    }

    /**
     * The stepper calls this only after verifyStep has returned null, so the step can advance
     * without further checks.
     */
    @Override
    public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {
        callback.goToNextStep();
    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    /**
     * Back is handed to the host's onSkip; the callback is not used, so the stepper does not move
     * back on its own.
     */
    @Override
    public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {
        listener.onSkip();
    }

    /**
     * Codes 37 and 38 come from the place picker; 1 and 2 come from the home-to-work and
     * work-to-home route screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        Bundle bundle =null;
        if(requestCode == 37 || requestCode == 38){
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(getApplicationContext(), data);
                final List<Integer> placeTypes = place.getPlaceTypes();
                final LatLng latLng = place.getLatLng();
                PlaceAddressModel addressModel = new PlaceAddressModel();
                addressModel.setPlaceId(place.getId());
                addressModel.setLatLong(place.getLatLng());
                // A place whose latitude or longitude is exactly 0 is rejected with a toast. No
                // dialog is shown, no task is queued, and the prepared model is discarded.
                if(latLng.latitude == 0d || latLng.longitude == 0d){
                    UiUtils.showToastShort(getActivity(), ZifyApplication.getInstance().getString(R.string.location_unresolved));
                    return;
                }
                // If the first place type is 0, only the address is stored; otherwise the name is
                // prefixed. For example, name "Central Station" and address "1 Main St" become
                // "Central Station, 1 Main St". A place with no types stores just the address.
                if(placeTypes != null && !placeTypes.isEmpty()){
                    int place_type = placeTypes.get(0);
                    if(place_type == 0){
                        addressModel.setUserAddress(place.getAddress().toString());
                    }else {
                        addressModel.setUserAddress(place.getName()+", "+place.getAddress().toString());
                    }
                }else {
                    addressModel.setUserAddress(place.getAddress().toString());
                }
                // This dialog is hidden in addressRequest.onSuccess. The request code travels with
                // the task so that the callback knows which end was picked.
                showProgressDialog(getString(R.string.please_wait_progress));
                placeWorker.queueTask(addressModel, requestCode, addressRequest);
            }
        }else if(requestCode == 1){
            // Only the presence of data is checked, not resultCode. With no data, nothing changes
            // and the route flag stays false.
            if(data != null){
                bundle = data.getBundleExtra("selectedRouteBundle");
                // The route sits inside the nested bundle "selectedRouteBundle" under the key
                // "userSelectedRoute".
                GoogleRoute route = (GoogleRoute) bundle.get("userSelectedRoute");
                // The route id and encoded polyline go into the shared preferences. The view then
                // swaps the placeholder icon for the edit button and route container before
                // drawing.
                listener.getUserPreferences().setOnwardRouteId(route.getRouteId());
                listener.getUserPreferences().setOnwardPolyline(route.getOverviewPolylinePoints());
                editHomeOfficeRouteBtn.setVisibility(View.VISIBLE);
                mapIcon1.setVisibility(View.INVISIBLE);

                constraint_home_to_work_route.setVisibility(View.VISIBLE);
                drawRouteOnMap(route, homeOfficeRouteMap);
                routeCount++;
                hasOnwardRoute = true;
            }
        }else if(requestCode == 2){
            if(data != null){
                bundle = data.getBundleExtra("selectedRouteBundle");
                GoogleRoute route = (GoogleRoute) bundle.get("userSelectedRoute");
                // Mirrors the onward branch, but writes the return route fields and uses the
                // work-to-home views and map.
                listener.getUserPreferences().setReturnRouteId(route.getRouteId());
                listener.getUserPreferences().setReturnPolyline(route.getOverviewPolylinePoints());
                editOfficeHomeRouteBtn.setVisibility(View.VISIBLE);
                mapIcon2.setVisibility(View.INVISIBLE);
                constraint_work_to_home_route.setVisibility(View.VISIBLE);
                drawRouteOnMap(route, officeHomeRouteMap);
                routeCount++;
                hasReturnRoute = true;
            }
        }
    }

    /**
     * Decodes the encoded overview polyline into points. When the map is ready, it clears the map
     * and draws the line at once. The camera move and markers wait until the map has loaded,
     * because newLatLngBounds with padding alone needs a map that has already been laid out.
     */
    private void drawRouteOnMap(GoogleRoute route, final MapView map) {
        final List<LatLng> points = PolyUtil.decode(route.getOverviewPolylinePoints());
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap mMap) {
                googleMap = mMap;
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // The bounds cover only the first and last points, so the camera frames
                        // the two endpoints with 70 pixels of padding.
                        builder.include(points.get(0));
                        builder.include(points.get(points.size()-1));
                        LatLngBounds bounds = builder.build();

                        // Add a margin to the bounds
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 70);
                        mMap.moveCamera(cu);
                        addRouteMarkers(points.get(0),points.get(points.size()-1), mMap);
                    }
                });

                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.width(6f);
                polylineOptions.color(ResourcesCompat.getColor(getResources(), R.color.zifycolorDarker,null));
                polylineOptions.addAll(points);
                // Clearing first means that choosing a route again replaces the old line and
                // markers instead of stacking them.
                googleMap.clear();
                googleMap.addPolyline(polylineOptions);
            }
        });
    }

    /**
     * Places the source drawable at the first route point and the destination drawable at the last
     * one.
     */
    private void addRouteMarkers(LatLng src, LatLng dest, GoogleMap map){
        MarkerOptions srcMarker = new MarkerOptions();
        srcMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.source_marker));
        srcMarker.position(src);

        MarkerOptions destMarker= new MarkerOptions();
        destMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.dest_marker));
        destMarker.position(dest);
        map.addMarker(srcMarker);
        map.addMarker(destMarker);
    }

    private void showIncludeSection() {
        include.setVisibility(View.VISIBLE);
    }


    /**
     * Receives the worker's result for the request code queued in onActivityResult. On a RESOLVED
     * status it fills the text view that hasAddresses reads and swaps the empty address container
     * for the detail view with its edit pencil.
     */
    Request<PlaceAddressModel> addressRequest = new Request<PlaceAddressModel>() {
        @Override
        public void onSuccess() {
            hideProgressDialog();
            switch (getRequestCode()) {
                case 37:
                    if (getData() != null && (getData().getStatus() == PlaceAddressModel.RESOLVED)) {
                            PlaceAddressModel addressModel = getData();
                            // An empty resolved address is stored as "" rather than passed
                            // through.
                            listener.getUserPreferences().setSourceAddress(!TextUtils.isEmpty(addressModel.getUserAddress()) ?
                                    addressModel.getUserAddress().toString() : "");
                            listener.getUserPreferences().setSourceLatitude(addressModel.getLat());
                            listener.getUserPreferences().setSourceLongitude(addressModel.getLng());
                            // Both ends write the same city field, so whichever address resolved
                            // last supplies the city that buildRouteSearchForm uses for both ends.
                            listener.getUserPreferences().setCity(addressModel.getCity());
                            homeAddressTv.setText(addressModel.getUserAddress());
                            ++addressCount;
                            constraint_home_address.setVisibility(View.INVISIBLE);
                            constraint_home_address_detail.setVisibility(View.VISIBLE);
                            editPencilSrc.setVisibility(View.VISIBLE);
                    } else {
                        // With null data or any status other than RESOLVED, nothing is stored and
                        // only a toast is shown.
                        UiUtils.showToastShort(getActivity(), getString(R.string.location_unresolved));
                    }
                    break;
                case 38:
                    if (getData() != null && (getData().getStatus() == PlaceAddressModel.RESOLVED)) {
                            PlaceAddressModel addressModel = getData();
                            listener.getUserPreferences().setDestinationAddress(!TextUtils.isEmpty(addressModel.getUserAddress()) ?
                                    addressModel.getUserAddress().toString() : "");
                            listener.getUserPreferences().setDestinationLatitude(addressModel.getLat());
                            listener.getUserPreferences().setDestinationLongitude(addressModel.getLng());
                            // Overwrites any city stored when the home address resolved.
                            listener.getUserPreferences().setCity(addressModel.getCity());
                            officeAddressTv.setText(addressModel.getUserAddress());
                            ++addressCount;
                            constraint_work_address.setVisibility(View.INVISIBLE);
                            constraint_work_address_detail.setVisibility(View.VISIBLE);
                            editPencilDest.setVisibility(View.VISIBLE);
                    } else {
                        UiUtils.showToastShort(getActivity(), getString(R.string.location_unresolved));
                    }
                    break;
            }
        }

        @Override
        public void onFailure(String message, int requestCode) {

        }
    };
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        hideProgressDialog();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        hideProgressDialog();
    }
}
