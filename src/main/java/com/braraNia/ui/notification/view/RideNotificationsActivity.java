/*
 * Loads the user's ride notifications through an injected presenter and shows them in a list,
 * falling back to a no-data layout. onCreate binds the views, prepares the layout manager and
 * adapter, then asks the presenter to fetch. The presenter replies through the NotificationsView
 * callbacks, which store the result and call updateNotificationList. setupComponent supplies the
 * presenter and interactor, and these must be set before onCreate creates the adapter and starts
 * the fetch.
 */
package com.braraNia.ui.notification.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.Notification;
import com.braraNia.backend.model.NotificationsModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerNotificationComponent;
import com.braraNia.mvp.dimodules.NotificationComponent;
import com.braraNia.mvp.dimodules.NotificationsModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.NoDataLayout;
import com.braraNia.ui.notification.INotificationInteractor;
import com.braraNia.ui.notification.INotificationPresenter;
import com.braraNia.ui.notification.NotificationsView;

import java.util.List;

public class RideNotificationsActivity extends BaseActivity implements NotificationsView {

    private static final String TAG = "RideNotificationsActivity";

    @BindView(R.id.notifications_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_notifs_layout)
    NoDataLayout mNodataTv;

    private RideRequestsNotificationAdapter adapter;

    INotificationPresenter presenter;
    INotificationInteractor interactor;

    /**
     * Null until a fetch returns at least one item; updateNotificationList treats null and empty
     * alike.
     */
    List<Notification> notifications = null;

    @Override
    protected void setupComponent(AppComponent component) {
        // The NotificationsModule is given this activity, which then receives the presenter's
        // callbacks as the NotificationsView.
        NotificationComponent notificationComponent = DaggerNotificationComponent.builder()
                .appComponent(component)
                .notificationsModule(new NotificationsModule(this)).build();

        presenter = notificationComponent.getNotificationPresenter();
        interactor = notificationComponent.getNotificationInteractor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        setupRecyclerView();
        fetchNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, the "pending_notifications" entry is removed
        // from the application's bundle cache.
        ZifyApplication.getInstance().getBundleCache().remove("pending_notifications");
    }

    private void fetchNotifications() {
        presenter.fetchNotifcations();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here but only attached to the list once there is data to show.
        adapter = new RideRequestsNotificationAdapter(this, interactor);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.ride_notifications);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    private void updateNotificationList() {
        if (notifications == null || notifications.isEmpty()) {
            mNodataTv.setVisibility(View.VISIBLE);
        } else {
            mNodataTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setData(notifications);
            // Attaching the same adapter again on every update is harmless; notifyDataSetChanged
            // then redraws it with the new list.
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAcceptSuccess(SuccessFailureResponse successFailureResponse) {
    }

    @Override
    public void onAcceptFailure(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeclineSuccess(SuccessFailureResponse successFailureResponse) {
        // A successful decline shows the response message and closes the screen.
        Toast.makeText(getApplicationContext(), successFailureResponse.getMessage(), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onDeclineFailure(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public Presenter[] getPresenter() {
        // Returns the single presenter wrapped in a one-element array.
        return new Presenter[]{presenter};
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    public void onNotificationSuccess(NotificationsModel notificationsModel) {
        // An empty response keeps the previously stored list; e.g. if an earlier fetch returned 3
        // items and this one returns 0, the 3 remain on screen.
        if (notificationsModel.getNotifications().size() > 0) {
            notifications = notificationsModel.getNotifications();
        }
        updateNotificationList();
    }

    @Override
    public void onNotificationFailure(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        // The list is refreshed even on failure, which shows the no-data layout when nothing was
        // loaded before.
        updateNotificationList();
    }
}
