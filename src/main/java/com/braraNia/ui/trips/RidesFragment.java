/*
 * Shows the rider's upcoming rides in a TripsFragment, with Dagger building a rides presenter and
 * a contact presenter that both call back into this fragment. Each resume triggers a fetch; the
 * presenter's showProgress, onRidesList and hideProgress calls move the screen between a progress
 * view, the list, and a no-rides layout with a search button. Every row's buttons call back with
 * the ride it currently shows. Cancel goes through a confirm dialog to the presenter, and a
 * successful cancel removes the row locally. Call sends both users' call ids through the contact
 * presenter, and its answer opens the dialer.
 */
package com.braraNia.ui.trips;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braraNia.R;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.DriverDetail;
import com.braraNia.backend.model.UpcomingRide;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.ContactModule;
import com.braraNia.mvp.dimodules.DaggerRidesComponent;
import com.braraNia.mvp.dimodules.RidesComponent;
import com.braraNia.mvp.dimodules.RidesModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.contact.ContactView;
import com.braraNia.ui.contact.IContactPresenter;
import com.braraNia.ui.driveride.ViewRoute;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the rider's upcoming rides. It shows the list, an empty layout or a progress
 * view; each ride can be cancelled, shown on the map, and its driver called.
 */
public class RidesFragment extends TripsFragment implements RidesView, ContactView {

    private RecyclerView mRidesRecyclerView;
    private RelativeLayout mNoRidesLayout;
    private View mSearchBtn;
    private LoadingLayout progressBar;

    /**
     * Created once the views are found; the presenter callbacks that read it first check it
     * against null.
     */
    private RidesAdapter adapter;

    /**
     * Both presenters are assigned in setupComponent, from one Dagger component.
     */
    IRidesPresenter presenter;
    IContactPresenter contactPresenter;

    public static RidesFragment newInstance() {
        return new RidesFragment();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_rides;
    }

    @Override
    protected int getScreenType() {
        return RIDES_TYPE;
    }

    /**
     * Both presenters report back to this fragment, as its RidesView and its ContactView.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Both modules receive this fragment, once as RidesView and once as ContactView.
        RidesComponent component = DaggerRidesComponent.builder()
                .appComponent(appComponent)
                .ridesModule(new RidesModule(this))
                .contactModule(new ContactModule(this))
                .build();
        presenter = component.getRidesPresenter();
        contactPresenter = component.getContactPresenter();
    }

    @Override
    protected void onPostCreateView(View mainView, View v, Bundle savedInstanceState) {
        // Views are looked up in mainView, the inflated layout passed in by the base class.
        mRidesRecyclerView = mainView.findViewById(R.id.rides_list);
        mNoRidesLayout = mainView.findViewById(R.id.no_rides_rl);
        mSearchBtn = mainView.findViewById(R.id.btnSearch);
        progressBar = mainView.findViewById(R.id.progressLayout);

        init(mRidesRecyclerView, savedInstanceState);
        adapter = new RidesAdapter();
        mRidesRecyclerView.setAdapter(adapter);

        // The search button closes the trips screen, which goes back to the search on home.
        mSearchBtn.setOnClickListener(view -> getActivity().finish());
    }

    /**
     * Refetches on every resume, so the list is current after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first.
        presenter.fetchRidesList();
    }

    /**
     * The contact presenter sends its request only while a view is attached.
     */
    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    public Presenter[] getPresenter() {
        // Only the contact presenter is returned here; the rides presenter is not in the array.
        return new Presenter[]{contactPresenter};
    }

    @Override
    public void onRidesList(List<UpcomingRide> upcomingRides) {
        // A null list is treated the same as an empty one.
        if (upcomingRides != null && !upcomingRides.isEmpty()) {
            mNoRidesLayout.setVisibility(View.GONE);
            mRidesRecyclerView.setVisibility(View.VISIBLE);
            // The search button is shown only when there are no rides.
            mSearchBtn.setVisibility(View.GONE);
            // The adapter keeps its own copy, so later removals don't touch the presenter's list.
            adapter.setData(upcomingRides);
        } else {
            showNoRides();
        }
    }

    private void showNoRides() {
        // Shared by an empty fetch, a failed fetch with nothing to show, and the removal of the
        // last ride.
        mNoRidesLayout.setVisibility(View.VISIBLE);
        mRidesRecyclerView.setVisibility(View.GONE);
        mSearchBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRideCancelSucess() {
        presenter.fetchRidesList();
    }

    @Override
    public void onRideCancelSucess(UpcomingRide ride) {
        // The application context is used for toasts, so they work even when the fragment is
        // detached.
        Context context = ZifyApplication.getInstance().getApplicationContext();
        Toast.makeText(context, R.string.ride_cancel_successfully, Toast.LENGTH_SHORT).show();
        if (adapter != null) {
            adapter.removeItem(ride);
            // Removing the last row switches to the no-rides layout without another fetch.
            if (adapter.getItemCount() == 0) {
                showNoRides();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        Context context = ZifyApplication.getInstance().getApplicationContext();
        // A null or empty message falls back to the generic error string.
        String text = TextUtils.isEmpty(message) ? context.getString(R.string.oops_unknown_error) : message;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the content views while loading; onRidesList decides what shows again.
     */
    @Override
    public void showProgress() {
        // The progress view covers only loading; every content view is hidden until hideProgress
        // or onRidesList shows one.
        progressBar.setVisibility(View.VISIBLE);
        mNoRidesLayout.setVisibility(View.GONE);
        mRidesRecyclerView.setVisibility(View.GONE);
        mSearchBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        // A failed fetch only hides progress, so the list comes back as it was.
        if (adapter != null && adapter.getItemCount() > 0) {
            mRidesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            showNoRides();
        }
    }

    /**
     * The server answers with a masked number that reaches the driver.
     */
    @Override
    public void contactResponseSuccess(String contactNumber) {
        // ACTION_DIAL only fills in the number in the dialer, so the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + contactNumber));
        startActivity(intent);
    }

    @Override
    public void contactResponseFailed(String s) {
        Context context = ZifyApplication.getInstance().getApplicationContext();
        String text = TextUtils.isEmpty(s) ? context.getString(R.string.oops_unknown_error) : s;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private void callDriver(UpcomingRide ride) {
        User user = ZifyApplication.getInstance().getUserFromCache();
        DriverDetail driver = ride.getDriverDetail();
        // The call needs the cached user and the driver's call id; the user's own id is sent
        // without an emptiness check.
        if (user != null && driver != null && !TextUtils.isEmpty(driver.getCallId())) {
            contactPresenter.triggerZifyCall(user.getCallId(), driver.getCallId());
        } else {
            // With no driver the toast is formatted with an empty name.
            String name = driver != null ? driver.getFirstName() : "";
            UiUtils.showToastShort(getActivity(), getString(R.string.contact_driver_failed, name));
        }
    }

    private void confirmCancel(UpcomingRide ride) {
        // Cancelling happens only on the positive button; any other choice just closes the dialog.
        UiUtils.showConfirmDialog(getActivity(), getString(R.string.default_are_you_sure),
                getString(R.string.cancel_ride_alert),
                getString(R.string.yes_sure_confirm),
                getString(R.string.negative_btn_never_mind),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        presenter.cancelRide(ride);
                    } else {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Copies the fields ViewRoute needs into a Drive, as the drives list does.
     */
    private void viewRoute(UpcomingRide ride) {
        // A new Drive is built for each tap; the polyline is copied only when route details exist,
        // and the destination city is always set to an empty string.
        Drive route = new Drive();
        route.setSrcLat(ride.getSrcLat());
        route.setSrcLong(ride.getSrcLong());
        route.setDestLat(ride.getDestLat());
        route.setDestLong(ride.getDestLong());
        route.setSrcAdd(ride.getSrcAddress());
        route.setDestAdd(ride.getDestAddress());
        route.setCity(ride.getCity());
        if (ride.getRouteDetail() != null) {
            route.setOverviewPolylinePoints(ride.getRouteDetail().getOverviewPolylinePoints());
        }
        route.setDestCity("");
        Intent intent = new Intent(getActivity(), ViewRoute.class);
        // Passing a Drive as an extra requires it to be Serializable or Parcelable.
        intent.putExtra("route", route);
        startActivity(intent);
    }

    /**
     * One row per upcoming ride.
     */
    class RidesAdapter extends RecyclerView.Adapter<RideViewHolder> {
        /**
         * Starts empty, so the count is 0 until the first setData.
         */
        private List<UpcomingRide> rides = new ArrayList<>();

        void setData(List<UpcomingRide> newRides) {
            // The copy keeps removeItem from changing the list the caller passed in.
            rides = new ArrayList<>(newRides);
            notifyDataSetChanged();
        }

        void removeItem(UpcomingRide ride) {
            // indexOf matches with equals; a ride that isn't found gives -1 and nothing changes.
            int position = rides.indexOf(ride);
            if (position >= 0) {
                rides.remove(position);
                // Only the removed row is notified, so the others animate into place instead of
                // redrawing the whole list.
                notifyItemRemoved(position);
            }
        }

        @Override
        public RideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false, because the RecyclerView attaches it
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rides_list_item, parent, false);
            return new RideViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RideViewHolder holder, int position) {
            holder.bind(rides.get(position));
        }

        @Override
        public int getItemCount() {
            return rides.size();
        }
    }

    /**
     * Click listeners are set once, when the holder is created, and read the ride field at click
     * time, so a recycled holder acts on whatever ride it currently shows.
     */
    class RideViewHolder extends RecyclerView.ViewHolder {
        private final TextView srcText;
        private final TextView destText;
        private final TextView dateTime;
        private final TextView rideId;
        private final TextView driverName;
        private final TextView runningText;
        private final View cancelButton;
        private final View viewMap;
        private final View call;
        /**
         * Replaced on every bind; null until the first bind.
         */
        private UpcomingRide ride;

        RideViewHolder(View itemView) {
            super(itemView);
            srcText = itemView.findViewById(R.id.src_secondary_address);
            destText = itemView.findViewById(R.id.dest_secondary_address);
            dateTime = itemView.findViewById(R.id.dateTime);
            rideId = itemView.findViewById(R.id.ride_id);
            driverName = itemView.findViewById(R.id.driverList_driverName);
            runningText = itemView.findViewById(R.id.running_text);
            cancelButton = itemView.findViewById(R.id.cancel_button);
            viewMap = itemView.findViewById(R.id.viewmap);
            call = itemView.findViewById(R.id.call);
            // Each button passes the currently bound ride to the fragment's handler.
            cancelButton.setOnClickListener(v -> confirmCancel(ride));
            viewMap.setOnClickListener(v -> viewRoute(ride));
            call.setOnClickListener(v -> callDriver(ride));
        }

        void bind(UpcomingRide ride) {
            this.ride = ride;
            Activity activity = getActivity();
            srcText.setText(ride.getSrcAddress());
            destText.setText(ride.getDestAddress());
            rideId.setText(getString(R.string.ride_id, String.valueOf(ride.getRideId())));
            // Two parts are joined with a comma and a space, both using the user's active time
            // format; parts A and B give "A, B".
            dateTime.setText(String.format("%s, %s",
                    DateTimeUtils.getHumanReadablePrefixForISOInput(ride.getDepartureTime(), SharedprefClass.getActiveTimeFormat(activity)),
                    DateTimeUtils.convertServerUtcStringToLocalWithFormat(ride.getDepartureTime(), SharedprefClass.getActiveTimeFormat(activity))));
            DriverDetail driver = ride.getDriverDetail();
            // With no driver details the name is blank rather than "null null".
            driverName.setText(driver != null ? driver.getFirstName() + " " + driver.getLastName() : "");
            // A running ride can't be cancelled any more.
            boolean running = "RUNNING".equalsIgnoreCase(ride.getStatus());
            // Only the exact status RUNNING, in any letter case, shows the label and hides cancel.
            runningText.setVisibility(running ? View.VISIBLE : View.GONE);
            cancelButton.setVisibility(running ? View.GONE : View.VISIBLE);
        }
    }
}
