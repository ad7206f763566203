/*
 * Shows the user's upcoming drives in a list, or an empty layout with a search button when there
 * are none, and acts as the view that the drives presenter reports to. onAttach binds a location
 * service, and the instance it yields reaches the list adapter once connected. onPostCreateView
 * binds views, builds the adapter and observes share-link results from a view model. onResume asks
 * the presenter for the list each time the screen returns. Presenter callbacks switch between the
 * progress layout, list and empty layout, show toasts, schedule alarm notifications and log an
 * analytics event when a drive is cancelled.
 */
package com.braraNia.ui.trips;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.CurrentDrive;
import com.braraNia.backend.model.UpcomingDrive;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerDrivesComponent;
import com.braraNia.mvp.dimodules.DrivesModule;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.viewmodel.RideWithMeViewModel;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.driveride.CurrentDriveActivity;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Passed into DrivesModule as the DrivesView, so every presenter callback lands on this instance;
 * onClick is wired only to the search button.
 */
public class DrivesFragment extends TripsFragment implements View.OnClickListener, GoogleApiClient
      .ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, DrivesView {

    @BindView(R.id.drives_list)
    RecyclerView mDrivesRecyclerView;

    @BindView(R.id.no_drives_rl)
    RelativeLayout mNoDrivesLayout;

    @BindView(R.id.btnSearch)
    LinearLayout mSearchBtn;

    @BindView(R.id.progressLayout)
    LoadingLayout progressBar;

    /**
     * Kept from onAttach, which runs before the view is created, and used for service binding, the
     * adapter, network checks and dialogs.
     */
    private Activity activity;

    private DrivesAdapter adapter;

    /**
     * Null until setupComponent runs; onPostCreateView hands it to the adapter and onResume calls
     * it, so both rely on it being set first.
     */
    IDrivesPresenter presenter;
    RideWithMeViewModel viewModel;

    /**
     * Set by the connection callback and cleared in onDetach, so it is null before the service
     * connects and after detach.
     */
    private ZifyLocationService locationService;
    private ServiceConnection serviceConnection;

    public static DrivesFragment newInstance() {
        DrivesFragment fragment = new DrivesFragment();

        return fragment;
    }

    @Override
    protected void onPostCreateView(View mainView, View v, Bundle savedInstanceState) {
        // Fields are bound from mainView, not v, so the bound ids must sit in mainView's
        // hierarchy.
        ButterKnife.bind(this, mainView);

        init(mDrivesRecyclerView, savedInstanceState);

        // locationService is set only once the service connection callback runs, so it may still
        // be null here; the callback then hands it to the adapter.
        adapter = new DrivesAdapter(activity, new ArrayList<>(), presenter, locationService, this);
        // Stable ids let RecyclerView keep rows matched across notifyDataSetChanged, which this
        // fragment uses for every refresh, so the adapter must give each drive a distinct id.
        adapter.setHasStableIds(true);
        mDrivesRecyclerView.setAdapter(adapter);

        viewModel = ViewModelProviders.of(this).get(RideWithMeViewModel.class);
        // The fragment is the lifecycle owner, so results arrive only while it is started and
        // observation ends when it is destroyed.
        viewModel.getSharableLinkResponse().observe(this, this::handleSharableLinkResponse);
    }

    private void handleSharableLinkResponse(GenericAPIResponseV2 genericAPIResponseV2) {
        dispatchSharableLinkResponse(genericAPIResponseV2);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_drives;
    }

    @Override
    protected int getScreenType() {
        return 4;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The component is built with this fragment as the DrivesView, so the presenter it returns
        // calls back into this instance.
        presenter = DaggerDrivesComponent.builder()
              .appComponent(appComponent)
              .drivesModule(new DrivesModule(this))
              .build()
              .getDrivesPresenter();
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity = act;
        // The connection object is kept in a field so onDetach can unbind the same one.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ZifyLocationService.LocationServicBinder serviceBinder
                      = (ZifyLocationService.LocationServicBinder) service;
                locationService = serviceBinder.getService();
                // If the service connects before the view exists, the adapter is still null;
                // onPostCreateView then passes the stored locationService itself.
                if (adapter != null) {
                    adapter.setLocationService(locationService);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        // BIND_AUTO_CREATE starts the service if it is not running, and BIND_ADJUST_WITH_ACTIVITY
        // ties its priority to the activity's visibility; each attach binds once and onDetach
        // undoes it.
        activity.bindService(
              new Intent(activity, ZifyLocationService.class), serviceConnection, Context
                    .BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so it is current whenever the user returns to
        // this screen.
        presenter.fetchDrivesList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unbindService throws if the connection is not registered; the catch lets detach finish,
        // and the fields are cleared only when unbinding succeeds.
        try {
            activity.unbindService(serviceConnection);
            serviceConnection = null;
            locationService = null;
        } catch (Throwable t) {
        }
    }

    /**
     * The search button is hidden here and shown only in the empty state.
     */
    private void showDrives(List<UpcomingDrive> drives) {
        mNoDrivesLayout.setVisibility(View.GONE);
        mDrivesRecyclerView.setVisibility(View.VISIBLE);

        adapter.setData(drives);
        adapter.notifyDataSetChanged();

        mSearchBtn.setVisibility(View.GONE);
    }

    private void showNoDrives() {
        mNoDrivesLayout.setVisibility(View.VISIBLE);
        mDrivesRecyclerView.setVisibility(View.GONE);

        mSearchBtn.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        // Search closes the host activity rather than opening a new screen.
        getActivity().finish();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onDrivesList(List<UpcomingDrive> drives) {
        if (drives.size() > 0) {
            showDrives(drives);
            // Alarms are scheduled only while the fragment is visible, so a fetch that finishes in
            // the background shows the list but sets no notifications.
            if (isVisible()) {
                // A failure while scheduling is logged and leaves the list that is already shown
                // unchanged.
                try {

                    DriveNotifier driveNotifier = new DriveNotifier();
                    driveNotifier.setMultipleAlarmNotifications(getApplicationContext(), drives);
                } catch (Exception e) {
                    LogUtils.LOGE("Drives Fragment", "Unexpected exception while setting alarm ", e);
                }
            }
        } else {
            showNoDrives();
        }
    }

    @Override
    public void onDriveCancelled(UpcomingDrive drive) {
        if (adapter != null) {
            adapter.deleteItem(drive);
        }
        // The application context keeps the toast valid even if the fragment has detached by the
        // time the callback runs.
        Context context = ZifyApplication.getInstance().getApplicationContext();
        Toast.makeText(context, R.string.drive_cancel_successfully, Toast.LENGTH_SHORT).show();

        // Analytics logging sits in its own try, so an error there cannot undo the row removal or
        // toast already done.
        try {
            PayloadBuilder payloadBuilder = new PayloadBuilder();
            payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, drive.getDepartureTime());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, drive.getSrcAddress());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, drive.getDestAddress());

            AnalyticsHelper.logMoengageEvent(getActivity(), AnalyticsHelper.MoengageCustomEvents.DRIVE_DELETED, payloadBuilder);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartDrive(CNRideResponse cnRideResponse) {
        // Nothing happens unless the response carries a current drive. Message codes 1 to 3 all
        // open CurrentDriveActivity with it: code 2 adds a short toast of the server message and
        // code 3 a long one. Any other code opens nothing.
        if(cnRideResponse.getCurrentOrNextRide().getCurrentDrive() != null) {
            Intent startDriveIntent = new Intent(getContext(), CurrentDriveActivity.class);
            switch (cnRideResponse.getMessageCode()) {
                case 1: {
                    startDriveIntent.putExtra("currentDrive", cnRideResponse.getCurrentOrNextRide().getCurrentDrive());
                    startActivity(startDriveIntent);
                }
                break;
                case 2: {
                    startDriveIntent.putExtra("currentDrive", cnRideResponse.getCurrentOrNextRide().getCurrentDrive());
                    startActivity(startDriveIntent);
                    Toast.makeText(getContext(), cnRideResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
                case 3: {
                    startDriveIntent.putExtra("currentDrive", cnRideResponse.getCurrentOrNextRide().getCurrentDrive());
                    startActivity(startDriveIntent);
                    Toast.makeText(getContext(), cnRideResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * Rebinding the rows hides the start spinner and shows the start button again.
     */
    @Override
    public void onStartDriveFailed(String message) {
        Context context = ZifyApplication.getInstance().getApplicationContext();
        // TextUtils.isEmpty is true for null as well as "", so both fall back to the generic error
        // text.
        String text = TextUtils.isEmpty(message) ? context.getString(R.string.oops_unknown_error) : message;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String message, UpcomingDrive drive) {
        Context context = ZifyApplication.getInstance().getApplicationContext();
        // The server message is not shown; a fixed cancel-failure text is used, and the drive is
        // put back in the list.
        Toast.makeText(context, R.string.drive_cancel_fail, Toast.LENGTH_SHORT).show();

        if (adapter != null) {
            adapter.restoreItem(drive);
        }
    }

    /**
     * Hides every content view. hideProgress brings back the list or the empty layout, and
     * onDrivesList then decides which content stays visible.
     */
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        mNoDrivesLayout.setVisibility(View.GONE);
        mDrivesRecyclerView.setVisibility(View.GONE);
        mSearchBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // A failed fetch only hides progress, so the list or the empty layout comes back as it was.
        if (progressBar.getVisibility() == View.VISIBLE) {
            // For example, with 3 items in the adapter the list reappears; with 0 the empty layout
            // and search button are shown.
            if (adapter != null && adapter.getItemCount() > 0) {
                mDrivesRecyclerView.setVisibility(View.VISIBLE);
            } else {
                showNoDrives();
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    public void shareIt(CurrentDrive currentDrive) {
        // Without a network no request is made and an error dialog appears; otherwise the result
        // arrives later through the observed handleSharableLinkResponse.
        if (NetworkAvailablity.isConnectedToNetwork(activity)) {
            viewModel.getSharableLink(currentDrive.getDriverId(), currentDrive.getDriveId());
        } else {
            UiUtils.showErrorDialog(activity, getString(R.string.network_error_connectivity));
        }
    }

    private void dispatchSharableLinkResponse(GenericAPIResponseV2 genericAPIResponseV2) {
        // LOADING shows a dialog, and SUCCESS and ERROR both hide it before acting on the result.
        switch (genericAPIResponseV2.status) {
            case LOADING:
                showProgressDialog("");
                break;
            case SUCCESS:
                hideProgressDialog();
                // Only status code 1 in the body counts as success; any other code shows the
                // generic error even though the request itself completed.
                if (genericAPIResponseV2.genericResponseV2.getStatusInfo().getStatusCode()
                        == 1) {
                    shareMyDrive(genericAPIResponseV2.genericResponseV2);
                } else {
                    showShareError(genericAPIResponseV2.genericResponseV2);
                }
                break;
            case ERROR:
                hideProgressDialog();
                String error = getResources().getString(R.string.oops_unknown_error);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void shareMyDrive(GenericResponseV2 response) {
        // A null or empty link skips sharing, with no message to the user.
        if(response.getResponseText() != null &&
                !TextUtils.isEmpty(response.getResponseText())) {
            String title = getResources().getString(R.string.ride_with_me);
            String url = response.responseText;
            Utils.shareMyDrive(activity, title, url);
        }
    }

    private void showShareError(GenericResponseV2 genericResponseV2) {
        // The response is not read, so every failed share shows the same generic text.
        String errorMessage = getResources().getString(R.string.oops_unknown_error);
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
