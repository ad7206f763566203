/*
 * Lets the user choose a trip source and destination by typing into two fields that drive an
 * autocomplete list, by tapping a history entry or a saved home or work address, or by picking a
 * point on a map. The focus listener sets the shared mode counter to the slot the focused field
 * edits, and selectPlace fills the matching field and can queue a lookup on a worker thread whose
 * result comes back through placeRequest. Chosen places are kept in the static placesByMode array
 * keyed by slot. finishWithResults runs after each choice but acts only once both slots are
 * filled: it saves destinationItems to the database, hands the array to the host activity and goes
 * back. A loader fills the history card one second after the views are built, and a bottom sheet
 * shows lookup status.
 */
package com.braraNia.ui.search.placesearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.database.BaseDao;
import com.braraNia.database.UserPlacesSearchDao;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerHomeComponent;
import com.braraNia.mvp.dimodules.HomeComponent;
import com.braraNia.mvp.dimodules.HomeModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.home.IHomePresenter;
import com.braraNia.ui.onboarding.UpdateUserPrefActivity;
import com.braraNia.utils.AnimUtils;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.ZifyConstants;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loader callbacks feed the history list, the client connection callbacks are left empty, and the
 * presenter-facing callbacks near the end handle progress and failures.
 */
public class MapsPlacesSearch extends BaseFragment
        implements LoaderManager.LoaderCallbacks<ArrayList<PlaceAddressModel>>,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        SearchView {

    private final static String TAG = "MapsPlacesSearch";

    /**
     * Bundle keys written by newInstance and read back in initViews.
     */
    public static final String PRE_FILLED_SOURCE = "PRE_FILLED_SOURCE";
    public static final String PRE_FILLED_DESTINATION = "PRE_FILLED_DESTINATION";


    public static final int PLACE_PICKER_MODE = 1;
    public static final int PLACE_PICKER_HOME = 37;
    public static final int PLACE_PICKER_WORK = 38;
    /**
     * SOURCE_LOCATION and DESTINATION_LOCATION are 0 and 1, so they serve as keys into
     * placesByMode and the swap button can flip between them with XOR 1.
     */
    public static final int SOURCE_LOCATION = 0;
    public static final int DESTINATION_LOCATION = 1;

    /**
     * Static, so every instance shares it. It is cleared in onDetach and passed as is to the host
     * listener, with at most keys 0 and 1 used here.
     */
    private static final SparseArray<PlaceAddressModel> placesByMode = new SparseArray<>(3);

    @BindView(R.id.places_search_nestedscroll)
    NestedScrollView mScrollView;
    @BindView(R.id.maps_places_search_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.places_search_appbar)
    AppBarLayout appBar;
    @BindView(R.id.places_search_src)
    EditText mSrcEt;
    @BindView(R.id.places_search_dest)
    EditText mDestEt;
    @BindView(R.id.swap_src_dest)
    ImageButton mSwapSrcDest;
    @BindView(R.id.places_history_listcard)
    CardView mHistoryCard;
    @BindView(R.id.places_history_list)
    RecyclerView mHistoryRecyclerView;

    @BindView(R.id.places_item_card)
    CardView mListItemsCard;
    @BindView(R.id.places_items_list)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.places_bottom_sheet)
    FrameLayout mBottomSheetContainer;

    @BindView(R.id.search_loading_parent_rl)
    RelativeLayout mSearchLoadingParentRl;
    @BindView(R.id.seperator)  View seperatorHomeWork;
    @BindView(R.id.add_travel_preferences) RelativeLayout addTravelPref;
    @BindView(R.id.home_work_display)  LinearLayout travelPrefDisplay;
    @BindView(R.id.search_regret_msg)
    TextView mSearchNoResultsTv;
    @BindView(R.id.search_no_result_LL)
    LinearLayout searchNoResultLlParent;
    @BindView(R.id.search_progress_bar)
    SmoothProgressBar searchProgressBar;

    @BindView(R.id.places_search_homeaddress)
    TextView mHomeAddressTv;
    @BindView(R.id.places_search_workaddress)
    TextView mWorkAddressTv;
    @BindView(R.id.places_search_resultlabel) TextView searchResultLabelTv;
    @BindView(R.id.scroll_direct_child) LinearLayout mScrollDirectChildLL;
    @BindView(R.id.places_search_home_work) CardView mHomeWorkCard;

    private IHomePresenter presenter;
    private GoogleApiClient googleApiClient;
    private MapsPlacesSearchFragmentListener fragmentListener;
    private PlacesSearchBottomSheetManager bottomSheetManager;
    private PlaceByIdWorkerThread placeByIdWorkerThread;
    private AutoCompleteAdapter autoCompleteAdapter;
    private PlacesHistoryFavAdapter historyFavAdapter;
    private TravelPreferences travelPreferences;

    /**
     * Runs the delayed history load, and its pending callbacks are removed in onDetach.
     */
    private Handler handler;
    /**
     * Remembered so the no-results message can quote the query that produced an empty list.
     */
    private CharSequence lastSearchText;

    /**
     * The slot (source or destination) that the focused field edits, read by the click, lookup and
     * swap handlers.
     */
    AtomicInteger mode = new AtomicInteger(SOURCE_LOCATION);

    private final LinkedList<PlaceAddressModel> recentSources = new LinkedList<>();
    /**
     * Despite its name, this list also receives source picks (for example request code 39 and
     * picker results in either mode). Each entry is marked TYPE_HISTORY, and finishWithResults
     * writes a copy of the list to the database.
     */
    private final LinkedList<PlaceAddressModel> destinationItems = new LinkedList<>();

    /**
     * These start as empty models and are filled only when travel preferences have an address for
     * them.
     */
    private PlaceAddressModel workPlace = new PlaceAddressModel();
    private PlaceAddressModel homePlace = new PlaceAddressModel();
    /**
     * class to handle search entry text
     */
    TextWatcher searchTextWatcher = new TextWatcher() {

        /**
         * start filtering and show the loading view when the text has at least 3 characters
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // charSequence is the whole field text, so typing or pasting qualifies once the text
            // reaches three characters.
            if (!TextUtils.isEmpty(charSequence) && charSequence.length() >= 3 && isVisible()) {
                // Kept for the no-results text built in the adapter observer.
                lastSearchText = charSequence;
                // Results arrive asynchronously, and the data observer registered in
                // setupSearchAdapter hides the loading view again when they land.
                autoCompleteAdapter.getFilter().filter(charSequence);
                searchResultLabelTv.setText(getString(R.string.search_result_label, charSequence));
                mSearchLoadingParentRl.setVisibility(View.VISIBLE);
                mSearchNoResultsTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * attaches the search text watcher on focus and updates the current mode
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {


        public void onFocusChange(View v, boolean hasFocus) {
            final EditText editText = (EditText) v;
            if (hasFocus) {
                // The watcher is attached only while a field has focus. selectPlace clears focus
                // before calling setText, so filling a field from code does not start a new
                // search.
                editText.addTextChangedListener(searchTextWatcher);
                // Hides results from the previous field so they are not taken as results for the
                // newly focused one.
                if (mListItemsCard.getVisibility() == View.VISIBLE)
                    mListItemsCard.setVisibility(View.GONE);

                switch (editText.getId()) {
                    case R.id.places_search_src:
                        mode.set(SOURCE_LOCATION);
                        LogUtils.LOGI(TAG, "Focus gained Mode=" + modeName(mode));
                        break;
                    case R.id.places_search_dest:
                        mode.set(DESTINATION_LOCATION);
                        LogUtils.LOGI(TAG, "Focus gained  Mode=" + modeName(mode));
                        break;
                }

                // Shows the keyboard after 1000 ms. fragmentListener is used as the Context, which
                // relies on the host activity implementing the listener interface (see onAttach).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.showKeyboard((Context) fragmentListener, editText);
                    }
                }, 1000);

            } else {
                if (!hasFocus) {
                    LogUtils.LOGI(TAG, "Lost focus Mode=" + modeName(mode));
                    editText.removeTextChangedListener(searchTextWatcher);
                }
            }
        }
    };
    /**
     * listener handling click event for items in history list
     * handles history items and favourites
     */
    PlacesHistoryFavAdapter.OnFavHistoryAdapterClick historyClickListener = new PlacesHistoryFavAdapter.OnFavHistoryAdapterClick() {

        @Override
        public void onClick(final PlaceAddressModel model, final int pos) {
            // Hides the keyboard first. The selection then runs 500 ms later on a new Handler.
            UiUtils.hideKeyboard(getContext(), mSrcEt);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only a position value of 23 leads to a selection. queryCode 51 is passed,
                    // but because fetchLocation is false, selectPlace never reads it.
                    if (pos == 23) {
                        selectPlace(model, 51, false, mode.get());
                        placesByMode.put(mode.get(), model);
                        finishWithResults();
                    }
                }
            }, 500);
        }
    };


    /**
     * Completion callback handed to the worker thread with each lookup. getData is the resolved
     * model, and getRequestCode is the code given to queuePlaceLookup.
     */
    Request<PlaceAddressModel> placeRequest = new Request<PlaceAddressModel>() {

        @Override
        public void onSuccess() {
            PlaceAddressModel placeAddressModel = getData();
            switch (getRequestCode()) {
                // Code 39 is what onSearchItemClick passes for the source slot. After the source
                // resolves, focus moves to the destination field if that slot is still empty.
                case 39:
                    placeAddressModel.setType(PlaceAddressModel.TYPE_HISTORY);
                    if (getData() != null)
                        destinationItems.add(getData());

                    if (placesByMode.get(DESTINATION_LOCATION) == null) {
                        mDestEt.requestFocus();
                    }
                    break;
                // Code 36 comes from the map picker when its result lacked an address. The field
                // is filled again with the resolved address, using the mode stamped on the model
                // when it was queued.
                case 36:
                    placeAddressModel.setType(PlaceAddressModel.TYPE_HISTORY);
                    destinationItems.add(getData());
                    selectPlace(placeAddressModel, 0, false, getData().getMode());
                    break;
                // Code 40 is what onSearchItemClick passes for the destination slot.
                case 40:
                    placeAddressModel.setType(PlaceAddressModel.TYPE_HISTORY);
                    if (getData() != null)
                        destinationItems.add(getData());
            }

            // Stored under the model's own mode (set in selectPlace before queuing), not the
            // current mode, so a focus change during the lookup does not put the result in the
            // wrong slot.
            placesByMode.put(placeAddressModel.getMode(), getData());
            // The sheet switches to status 4359 before finishWithResults checks whether both slots
            // are filled.
            showStatus(4359, "");

            finishWithResults();
        }

        @Override
        public void onFailure(String message, int requestCode) {
            // Lookup failures show status 4355 with the worker's message in the bottom sheet.
            showStatus(4355, message);
        }
    };


    /**
     * A null source or destination is simply left out of the bundle. The starting slot is stored
     * under the key "mode".
     */
    public static MapsPlacesSearch newInstance(@Nullable PlaceAddressModel source, PlaceAddressModel
            destination, int mode) {
        MapsPlacesSearch mapsPlacesSearch = new MapsPlacesSearch();
        Bundle bundle = new Bundle();
        if(source != null)
            bundle.putParcelable(PRE_FILLED_SOURCE, source);
        if(destination != null)
            bundle.putParcelable(PRE_FILLED_DESTINATION, destination);
        bundle.putInt("mode", mode);
        mapsPlacesSearch.setArguments(bundle);
        return mapsPlacesSearch;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the home component on top of the app component and takes the presenter that
        // getPresenter later returns.
        HomeComponent homeComponent = DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule())
                .build();
        presenter = homeComponent.getHomePresenter();
    }

    @Override
    protected void onPostCreateView(View root, View itself, Bundle savedInstanceState) {
        // Views must be bound before the bottom sheet and initViews touch them.
        ButterKnife.bind(this, root);
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(root.findViewById(R.id.places_bottom_sheet));
        // The sheet starts hidden and can be hidden again by the scroll handler.
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        bottomSheetManager = new PlacesSearchBottomSheetManager(sheetBehavior, mBottomSheetContainer);
        initViews();
        //load history after 1 second
        handler = new Handler();
        // The history loader starts 1000 ms later on the field handler, so onDetach can cancel it
        // if it has not run yet.
        handler.postDelayed(this::startHistoryLoader, 1000);
        new Handler().postDelayed(this::updateHomeWorkVisibility,1000);
    }

    private void startHistoryLoader() {
        // Loader id 35 is the id destroyed in onDetach. onCreateLoader ignores the id.
        getLoaderManager().initLoader(35, null, this);
    }

    private void updateHomeWorkVisibility() {
        // Guest users (user type compared ignoring case) do not see the home/work card.
        boolean isGuestUser =
                ZifyApplication.getInstance().getUserFromCache().getUserType().equalsIgnoreCase("guestUser");
        if(isGuestUser){
            mHomeWorkCard.setVisibility(View.GONE);
        }else{
            mHomeWorkCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement the listener, fragmentListener stays null.
        if (context instanceof MapsPlacesSearchFragmentListener) {
            fragmentListener = (MapsPlacesSearchFragmentListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown runs in one try block. Any exception stops the remaining steps and is ignored.
        try {
            if (googleApiClient != null && googleApiClient.isConnected())
                googleApiClient.disconnect();

            handler.removeCallbacksAndMessages(null);
            getLoaderManager().destroyLoader(35);
            // Clearing the shared static array lets the next instance start with both slots empty.
            placesByMode.clear();
            autoCompleteAdapter.cleanUp();
            placeByIdWorkerThread.quit();
        } catch (Exception e) {
        }
    }

    private void initViews() {
        // If views are rebuilt, the earlier client and worker are stopped first, so only one pair
        // stays active.
        if (googleApiClient != null)
            googleApiClient.disconnect();
        if (placeByIdWorkerThread != null)
            placeByIdWorkerThread.quit();
        googleApiClient = LocationHelper.getInstance().initGoogleApiClient(getContext());
        googleApiClient.connect();
        placeByIdWorkerThread = new PlaceByIdWorkerThread(new Handler(), googleApiClient, getContext().getApplicationContext());
        placeByIdWorkerThread.start();
        // The worker is prepared after start so that queueTask can post to it.
        placeByIdWorkerThread.prepareWorker();

        mSrcEt.setOnFocusChangeListener(focusListener);
        mDestEt.setOnFocusChangeListener(focusListener);

        Bundle args = getArguments();
        int integerExtra = args.getInt("mode");
        PlaceAddressModel destination = args.getParcelable(PRE_FILLED_DESTINATION);
        PlaceAddressModel source = args.getParcelable(PRE_FILLED_SOURCE);

        // In source mode, a resolved destination is shown in its field and stored at once. The
        // source is then handled by its status: DEFAULT_STATE does nothing, UNRESOLVED queues a
        // lookup with code 50 (its slot is filled only when placeRequest succeeds), and any other
        // status is shown and stored directly.
        if(integerExtra == SOURCE_LOCATION) {
            if(destination.getStatus() == PlaceAddressModel.RESOLVED) {
                selectPlace(destination, 40, false, DESTINATION_LOCATION);
                placesByMode.put(DESTINATION_LOCATION, destination);
            }
            if(source.getStatus() == PlaceAddressModel.DEFAULT_STATE) {
                /*no need to do anything if source is a new item*/
            }else if(source.getStatus() == PlaceAddressModel.UNRESOLVED) {
                selectPlace(source, 50 ,true, mode.get());
            }else {
                selectPlace(source, 0, false, mode.get());
                placesByMode.put(SOURCE_LOCATION, source);
            }

            // Requesting focus fires the focus listener, which sets mode and attaches the search
            // watcher.
            mSrcEt.requestFocus();
        }else if(integerExtra == DESTINATION_LOCATION){
            if(source.getStatus() == PlaceAddressModel.RESOLVED) {
                selectPlace(source, 39, false, SOURCE_LOCATION);
                placesByMode.put(SOURCE_LOCATION, source);
            }
            if(destination.getStatus() == PlaceAddressModel.RESOLVED) {
                selectPlace(destination, 40, false, DESTINATION_LOCATION);
                placesByMode.put(DESTINATION_LOCATION, destination);
            }
            mDestEt.requestFocus();
        }

        mScrollView.setSmoothScrollingEnabled(true);
        // Any scroll hides the keyboard and the status sheet.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onContentScroll);

        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_backarrow_white);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The top padding equals the status bar height.
        mToolbar.setPadding(0, UiUtils.getStatusBarHeight(getActivity()), 0, 0);

        // The history adapter is reused if it already exists, so rebuilt views keep their items.
        if (historyFavAdapter == null)
            historyFavAdapter = new PlacesHistoryFavAdapter(getContext(), historyClickListener);

        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHistoryRecyclerView.setHasFixedSize(true);
        mHistoryRecyclerView.setAdapter(historyFavAdapter);

        setupSearchAdapter();
        // If reading the cached user fails, travelPreferences stays null, and both display methods
        // treat that as having no preferences.
        try {
            travelPreferences = ZifyApplication.getInstance().getUserFromCache().getTravelPreferences();
        } catch (Exception e) {
            // do nothing
        }
        displaySourceAddress(travelPreferences);
        displayWorkAddress(travelPreferences);
    }

    private void onContentScroll(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        UiUtils.hideKeyboard(getContext(), mSrcEt);
        bottomSheetManager.hideSheet();
    }

    private void onNavigationClick(View view) {
        UiUtils.hideKeyboard(getActivity(), mSrcEt);
        getActivity().onBackPressed();
    }

    private void displayWorkAddress(TravelPreferences travelPreferences) {
        // Without a work address, only the separator is hidden. Because this runs after
        // displaySourceAddress, a home address with no work address still ends with the separator
        // hidden.
        if(travelPreferences == null || TextUtils.isEmpty(travelPreferences.getDestinationAddress())){
            seperatorHomeWork.setVisibility(View.GONE);
            return;
        }

        workPlace.setUserAddress( travelPreferences.getDestinationAddress());
        workPlace.setGeoAddress( travelPreferences.getDestinationAddress());
        // The coordinates are stored as strings and parsed with Double.valueOf.
        LatLng workLatLng = new LatLng(Double.valueOf(travelPreferences.getDestinationLatitude()),
                Double.valueOf(travelPreferences.getDestinationLongitude()));
        workPlace.setLatLong(workLatLng);
        workPlace.setType(PlaceAddressModel.TYPE_HISTORY);
        // Stamped with the mode current at display time. onWorkSelected stores the model under
        // whatever mode is current when it is tapped.
        workPlace.setMode(mode.get());
        workPlace.setCity(travelPreferences.getCity());
        workPlace.setStatus(PlaceAddressModel.RESOLVED);
        mWorkAddressTv.setText(workPlace.getUserAddress());
        mWorkAddressTv.setTag(workPlace);
        seperatorHomeWork.setVisibility(View.VISIBLE);
        addTravelPref.setVisibility(View.GONE);
        travelPrefDisplay.setVisibility(View.VISIBLE);
        // The preferences are written back to the cached user.
        ZifyApplication.getInstance().getUserFromCache().setTravelPreferences(travelPreferences);
    }

    private void displaySourceAddress(TravelPreferences travelPreferences) {
        // Without a home address, the method returns and leaves home/work visibility to
        // displayWorkAddress.
        if (travelPreferences == null || TextUtils.isEmpty(travelPreferences.getSourceAddress())) {
            seperatorHomeWork.setVisibility(View.GONE);
            return;
        }
        homePlace.setUserAddress(travelPreferences.getSourceAddress());
        homePlace.setGeoAddress(travelPreferences.getSourceAddress());
        LatLng homeLatLng = new LatLng(Double.valueOf(travelPreferences.getSourceLatitude()),
                Double.valueOf(travelPreferences.getSourceLongitude()));
        homePlace.setLatLong(homeLatLng);
        homePlace.setType(PlaceAddressModel.TYPE_HISTORY);
        homePlace.setMode(mode.get());
        homePlace.setCity(travelPreferences.getCity());
        homePlace.setStatus(PlaceAddressModel.RESOLVED);
        mHomeAddressTv.setText(homePlace.getUserAddress());
        mHomeAddressTv.setTag(homePlace);
        ZifyApplication.getInstance().getUserFromCache().setTravelPreferences(travelPreferences);
        seperatorHomeWork.setVisibility(View.VISIBLE);
        addTravelPref.setVisibility(View.GONE);
        travelPrefDisplay.setVisibility(View.VISIBLE);
    }


    private void setupSearchAdapter() {
        // This requires the host to be a HomeActivity. Searches are biased to the map's visible
        // bounds, or to a fixed constant when the map reports none.
        LatLngBounds bounds = ((HomeActivity) getContext()).getVisibleBounds();
        if (bounds == null)
            bounds = ZifyConstants.HYDERABAD_BOUNDS;
        autoCompleteAdapter = new AutoCompleteAdapter(getContext(), googleApiClient, bounds);
        // Item type 23 matches the code used when search history is saved in finishWithResults.
        autoCompleteAdapter.setItemType(23);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchRecyclerView.setHasFixedSize(true);
        mSearchRecyclerView.setAdapter(autoCompleteAdapter);
        autoCompleteAdapter.setOnItemClickListener(this::onSearchItemClick);
        autoCompleteAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            // Any data change ends the loading state. If the results card is hidden, it fades in
            // over 500 ms on Lollipop and later, and simply appears on older versions.
            @Override
            public void onChanged() {
                mSearchLoadingParentRl.setVisibility(View.GONE);
                if(mListItemsCard.getVisibility() == View.GONE) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Transition transition = new Fade(Fade.IN)
                                .setDuration(500)
                                .setInterpolator(new DecelerateInterpolator());
                        TransitionManager.beginDelayedTransition(mScrollDirectChildLL,transition);
                    }
                    mListItemsCard.setVisibility(View.VISIBLE);
                    mListItemsCard.requestLayout();
                }

            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // A change of zero items while the fragment is visible counts as no results: the
                // card is hidden and the message quotes lastSearchText.
                if (itemCount == 0 && isVisible()) {
                    mSearchLoadingParentRl.setVisibility(View.VISIBLE);
                    mSearchNoResultsTv.setText(getString(R.string.no_search_results_title, lastSearchText));
                    mSearchNoResultsTv.setVisibility(View.VISIBLE);
                    searchNoResultLlParent.setVisibility(View.VISIBLE);
                    searchProgressBar.setVisibility(View.GONE);
                    mListItemsCard.setVisibility(View.GONE);
                }
            }
        });
    }


    private void onSearchItemClick(PlaceAddressModel model) {
        model.setMode(mode.get());
        // Search picks always need a lookup. They use code 39 for the source slot and 40 for the
        // destination slot, which placeRequest uses to decide how to file the result.
        selectPlace(model, mode.get() == SOURCE_LOCATION ? 39 : 40,
                true, mode.get());
    }


    /**
     * Fills the source or destination field and, if requested, queues a place lookup
     */
    private void selectPlace(@NonNull PlaceAddressModel id, int queryCode, boolean fetchLocation, int mode) {
        // Focus is cleared before setText so the focus listener removes the search watcher and the
        // new text does not trigger another search.
        UiUtils.hideKeyboard(getContext(), mSrcEt);
        if (mode == SOURCE_LOCATION) {
            mSrcEt.clearFocus();
            mSrcEt.setText(!TextUtils.isEmpty(id.getUserAddress()) ? id.getUserAddress().toString() : "");
        } else {
            mDestEt.clearFocus();
            mDestEt.setText(!TextUtils.isEmpty(id.getUserAddress()) ? id.getUserAddress().toString() : "");
        }
        if (fetchLocation) {
            // Stamping the mode here lets placeRequest file the result under the slot chosen now.
            id.setMode(mode);
            // The lookup is queued 500 ms later on a new Handler.
            new Handler().postDelayed(()-> {
                queuePlaceLookup(id, queryCode);
            }, 500);
        }

    }

    private void queuePlaceLookup(@NonNull PlaceAddressModel id, int queryCode) {
        // The sheet shows status 4357 while the worker resolves the place.
        showStatus(4357, null);
        placeByIdWorkerThread.queueTask(id, queryCode, placeRequest);
    }


    /**
     * Converts an integer containing mode flags to human readable string
     */
    private String modeName(AtomicInteger mode) {

        // Returns null for any value other than 0 or 1.
        String stringVal = null;
        if (mode.get() == SOURCE_LOCATION)
            stringVal = "SOURCE";
        else if (mode.get() == DESTINATION_LOCATION)
            stringVal = "DESTINATION";

        return stringVal;
    }


    @Override
    public Loader<ArrayList<PlaceAddressModel>> onCreateLoader(int id, Bundle args) {
        return new UserSearchDataLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<PlaceAddressModel>> loader, ArrayList<PlaceAddressModel> data) {
        // A null or empty result leaves the history list unchanged. Otherwise only TYPE_HISTORY
        // entries are kept, and the card is shown only if at least one remains.
        if (data != null && !data.isEmpty()) {
            final ArrayList<PlaceAddressModel> items = new ArrayList<>();

            for (PlaceAddressModel searchItem : data) {
                if (searchItem.getType() == PlaceAddressModel.TYPE_HISTORY) {
                    items.add(searchItem);
                }
            }

            historyFavAdapter.setItems(items);
            if (!items.isEmpty()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Transition transition = new Fade(Fade.IN)
                            .setDuration(500)
                            .setInterpolator(new DecelerateInterpolator());
                    TransitionManager.beginDelayedTransition(mScrollDirectChildLL,transition);
                }
                mHistoryCard.setVisibility(View.VISIBLE);
            }
            historyFavAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<PlaceAddressModel>> loader) {
        // Cancels any load still running when the loader is reset.
        loader.cancelLoad();
    }


    @UiThread
    private void showStatus(int status, String errorMsg) {
        LogUtils.LOGI(TAG, "Showing status Current thread=" + Thread.currentThread().toString()
                + "Mode=" + modeName(mode));
        bottomSheetManager.showSheet(status, errorMsg);
    }

    void finishWithResults() {
        // Each path that fills a slot calls this, but it acts only once both source and
        // destination are filled.
        if (placesByMode.get(SOURCE_LOCATION) != null && placesByMode.get(DESTINATION_LOCATION) != null) {

            // The history write runs as a DbTask on a copy of destinationItems, so later changes
            // to the list do not affect the saved batch.
            UserPlacesSearchDao userPlacesSearchDao = new UserPlacesSearchDao(getApplicationContext());
            new BaseDao.DbTask<Object>() {
                @Override
                protected Object performTask() {
                    return runTask();
                }

                protected Void runTask() {
                    userPlacesSearchDao.bulkUpdateInsert(new ArrayList<>(destinationItems),
                            23);
                    return null;
                }
            }.execute();


            LogUtils.LOGI(TAG, "back to activity with items= " + placesByMode.toString());
            // The listener call and back navigation happen only while the fragment is attached.
            // The database write above starts either way.
            if (isAdded()) {
                UiUtils.hideKeyboard(getActivity(), mSrcEt);
                // Passes the shared static array itself, with the source under key 0 and the
                // destination under key 1.
                fragmentListener.onSearchComplete(placesByMode);
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onUserPrefSaved(int requestCode, UserResponse response) {

    }

    @OnClick(R.id.places_search_gmaip)
    void openLocationPicker(View v) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            Intent intent = builder.build(getActivity());
            // Request code 36 is what onActivityResult checks for.
            startActivityForResult(intent, 36);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // A short toast is shown if Play services are missing or need repair.
            Toast.makeText(getContext().getApplicationContext(), "Oops! Unable to load map. Google play services not available!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.swap_src_dest)
    void onSwapBtnPress() {
        Animation rotateAnim = AnimUtils.getClockWiseRotate(getContext());
        mSwapSrcDest.startAnimation(rotateAnim);
        // The field texts are swapped first, and the new mode is chosen from the swapped texts.
        String temp = mSrcEt.getText().toString();
        mSrcEt.setText(mDestEt.getText().toString());
        mDestEt.setText(temp);

        // After the swap, an empty source field gets the slot, then an empty destination field.
        // When both are filled, XOR 1 flips the mode: 0 becomes 1 and 1 becomes 0.
        if (TextUtils.isEmpty(mSrcEt.getText().toString())) {
            mode.set(SOURCE_LOCATION);
        } else if (TextUtils.isEmpty(mDestEt.getText().toString())) {
            mode.set(DESTINATION_LOCATION);
        } else {
            mode.set(mode.get() ^ 1);
        }

        // The stored places are swapped to match the fields. If both were already filled,
        // finishWithResults returns right away.
        PlaceAddressModel source = placesByMode.get(SOURCE_LOCATION);
        placesByMode.put(SOURCE_LOCATION, placesByMode.get(DESTINATION_LOCATION));
        placesByMode.put(DESTINATION_LOCATION, source);
        finishWithResults();
    }


    @OnClick(R.id.places_search_home_address)
    void onHomeSelected() {
        // The saved home place fills the current slot and finishes if the other slot is already
        // filled.
        placesByMode.put(mode.get(), homePlace);
        selectPlace(homePlace, 0, false, mode.get());
        finishWithResults();
    }


    @OnClick(R.id.places_search_work_address)
    void onWorkSelected() {
        // Same as onHomeSelected, using the saved work place.
        placesByMode.put(mode.get(), workPlace);
        selectPlace(workPlace, 0, false, mode.get());
        finishWithResults();
    }

    @OnClick(R.id.add_travel_preferences)
    public void openTravelPreferences() {
        // Opens the preferences screen without expecting a result.
        Intent intent = new Intent(getActivity(), UpdateUserPrefActivity.class);
        startActivity(intent);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The place is read before the request code is checked.
        if (resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(getContext(), data);
            final PlaceAddressModel placeAddressModel = new PlaceAddressModel();
            placeAddressModel.setPlaceId(place.getId());
            List<Integer> placeTypes = place.getPlaceTypes();
            boolean fetchLocation = true;
            // The pick counts as resolved only when the picker returned both coordinates and an
            // address. The name is put in front of the address unless placeTypes is null, empty or
            // starts with 0; for example, name "A" and address "B" give "A, B".
            if (place.getLatLng() != null && !TextUtils.isEmpty(place.getAddress())) {
                String address;
                if (placeTypes == null || placeTypes.isEmpty() || placeTypes.get(0) == 0)
                    address = place.getAddress().toString();
                else
                    address = place.getName() + ", " + place.getAddress().toString();
                placeAddressModel.setUserAddress(address);
                placeAddressModel.setGeoAddress(address);
                placeAddressModel.setStatus(PlaceAddressModel.RESOLVED);
                fetchLocation = false;
            }
            // The coordinates are copied even when the address is missing.
            placeAddressModel.setLatLong(place.getLatLng());
            if (requestCode == 36) {
                // An unresolved pick is queued with code 36 and completes in placeRequest. A
                // resolved pick is stored right away and may finish the search.
                selectPlace(placeAddressModel, 36, fetchLocation, mode.get());

                if(placeAddressModel.getStatus() == PlaceAddressModel.RESOLVED) {
                    placeAddressModel.setType(PlaceAddressModel.TYPE_HISTORY);
                    destinationItems.add(placeAddressModel);
                    placesByMode.put(mode.get(), placeAddressModel);
                    finishWithResults();
                }

            }
        }
    }


    @Override
    public void onFailure(String error) {
        // Called when the presenter fails to add home or work. The server message is logged and a
        // long toast is shown.
        LogUtils.LOGW(TAG, "Failed to add home/work. Server message=" + error);
        Toast.makeText(getApplicationContext(), R.string.add_homework_error,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog("Updating location ...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public Presenter[] getPresenter() {
        // Returns only the presenter built in setupComponent.
        return new Presenter[]{presenter};
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    protected int getResId() {
        return R.layout.activity_maps_places_search;
    }

    /**
     * An interface to publish and synchronize state of search data with parent activity
     */
    public interface MapsPlacesSearchFragmentListener {
        /**
         * Receives placesByMode itself, keyed by SOURCE_LOCATION and DESTINATION_LOCATION.
         */
        void onSearchComplete(SparseArray<PlaceAddressModel> results);
    }

}
