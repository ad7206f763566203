/*
 * Base activity for screens that use the MVP helpers. On creation it asks the subclass to inject
 * dependencies from the application component, starts the location and chat services and builds an
 * MVP delegate. Each onStart starts those services again, sets up the toolbar from the subclass
 * hooks, registers for local broadcasts and attaches the presenters' view. onStop removes the
 * listener, hides any progress dialog and detaches the view, so attach and detach stay paired
 * across every start and stop. Broadcasts drive the network-lost dialog, open the chat room or
 * show an incoming-chat popup anchored to the content view.
 */
package com.braraNia.ui.common;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.moe.pushlibrary.MoEHelper;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.braraNia.backend.model.AllChatDbModel;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.presenter.MvpDelegate;
import com.braraNia.mvp.presenter.MvpDelegateHandle;
import com.braraNia.mvp.presenter.MvpDelegateImpl;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.services.ZifyChatService;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.NetworkLostDialog;
import com.braraNia.ui.chat.ChatRoomActivity;
import com.braraNia.ui.chat.pojo.ChatData;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.ui.widgets.ProgressDialogFragment;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.bannerpopup.IncomingChatPopUp;
import com.braraNia.utils.bannerpopup.IncomingChatPopUpFirebase;
import com.braraNia.utils.bannerpopup.PopupWindowManager;
import com.braraNia.utils.ZifyConstants;

public abstract class BaseActivity<V extends UIView, P extends Presenter<V>> extends AppCompatActivity
        implements Toolbar.OnMenuItemClickListener, LocalBroadCastReceiver.OnBroadCastEventReceived,
        MvpDelegateHandle {

    /**
     * Sentinel a subclass returns from getToolbarId when its layout has no toolbar; onStart then
     * skips all toolbar setup.
     */
    public static final int NO_TOOLBAR = -1;
    private static final String LOG_TAG = BaseActivity.class.getSimpleName();
    /**
     * Non-null only while a dialog created by showProgressDialog is tracked; hideProgressDialog
     * always resets it to null.
     */
    protected ProgressDialogFragment mProgressDialog;
    /**
     * Non-null while the network-lost dialog is tracked, which keeps showNetworkLostDialog from
     * adding a second copy.
     */
    protected NetworkLostDialog mNetworkLostDialog;
    /**
     * Assigned in onStart from getToolbarId; stays null when the id is NO_TOOLBAR or no view has
     * that id.
     */
    private Toolbar toolbar;
    /**
     * Created in onCreate and used by onStart and onStop, so it exists before the first onStart
     * runs.
     */
    private MvpDelegate mvpDelegate;
    private static ServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so that a subclass's own onCreate can use injected fields after
        // calling super.
        setupComponent(ZifyApplication.getInstance().component());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Any failure to start the services is swallowed so the screen still opens.
        try {
            // From API 26 on (SDK_INT above 25) the location service is started as a foreground
            // service, because the platform limits plain service starts from the background there.
            if (Build.VERSION.SDK_INT > 25) {
                startForegroundService(new Intent(this, ZifyLocationService.class));
            } else {
                Intent locationIntent = new Intent(this, ZifyLocationService.class);
                startService(locationIntent);
            }
            Intent chatIntent = new Intent(this, ZifyChatService.class);
            startService(chatIntent);
        } catch (Throwable ignore) {

        }

        // The delegate gets this activity as its MvpDelegateHandle; getMvpView and getPresenter
        // return null here unless a subclass overrides them.
        mvpDelegate = new MvpDelegateImpl<>(this);
    }

    /**
     * Dependency-injection hook; the default does nothing.
     */
    protected void setupComponent(AppComponent component) {
    }

    @Override
    protected void onStart() {
        // The services are started again on every start because LifeCycleListener stops both once
        // no activity is left started, so coming back from the background restarts them.
        try {
            if (Build.VERSION.SDK_INT > 25) {
                startForegroundService(new Intent(this, ZifyLocationService.class));
            } else {
                Intent locationIntent = new Intent(this, ZifyLocationService.class);
                startService(locationIntent);
            }
            Intent chatIntent = new Intent(this, ZifyChatService.class);
            startService(chatIntent);
        } catch (Throwable ignore) {

        }

        // getToolbarId is called twice, so a subclass should return the same constant each time.
        if (getToolbarId() != NO_TOOLBAR) {
            toolbar = findViewById(getToolbarId());
            if (toolbar != null) {
                toolbar.setTitle(getToolbarTitle());
                // onStart runs on every return to the screen, so the menu is cleared first;
                // otherwise a second inflate would duplicate the items.
                toolbar.getMenu().clear();
                // Menu inflation is opt-in through shouldInflateMenu, and only then are item
                // clicks routed to onMenuItemClick.
                if (shouldInflateMenu()) {
                    toolbar.inflateMenu(getMenuToInflate());
                    toolbar.setOnMenuItemClickListener(this);
                }

                // The back arrow is shown by default; a click calls onToolbarBackClicked, which
                // finishes the activity unless a subclass overrides it.
                if (showBackArrow()) {
                    toolbar.setNavigationIcon(getBackNavIcon());
                    toolbar.setNavigationOnClickListener(this::onToolbarNavigationClicked);
                }
            }
        }
        // Registered here and removed in onStop, so broadcasts reach the screen only while it is
        // started.
        LocalBroadCastReceiver.getInstance().addListener(this);
        // Dismisses a network-lost dialog left over from before the stop if the connection has
        // come back in the meantime.
        if (NetworkAvailablity.isConnectedToNetwork(this)) {
            dismissNetworkDialog();
        }
        // Presenters are attached after the toolbar and listener setup and before the superclass
        // start.
        mvpDelegate.attachView();

        super.onStart();
    }

    /**
     * Needs the toolbar found in onStart; with NO_TOOLBAR, or before the first onStart, the field
     * is null.
     */
    protected void setToolbarTitle(@Nullable String title) {
        toolbar.setTitle(title);
    }

    @Nullable
    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Makes the given toolbar the support action bar with the up affordance; when handleBackButton
     * is true, the up indicator becomes the white back-arrow drawable.
     */
    protected void setToolbarAsActionBar(@NonNull Toolbar toolbar, boolean handleBackButton) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (handleBackButton) {
            getSupportActionBar().setHomeAsUpIndicator(
                    ContextCompat.getDrawable(BaseActivity.this, R.drawable.ic_action_navigation_backarrow_white));
        }
    }

    /**
     * Opens the permission-denied screen for a result, passing the params as an extra; the request
     * code comes back in onActivityResult so the caller can tell which permission flow ended.
     */
    protected void handlePermissionDenied(@NonNull PermissionDeniedActivity.NegativePermissionParams params,
                                          int requestCode) {
        Intent intent = new Intent(BaseActivity.this, PermissionDeniedActivity.class);
        intent.putExtra("com.braraNia.permission_type", params);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Return NO_TOOLBAR when the layout has no toolbar.
     */
    protected abstract int getToolbarId();

    /**
     * Adapter with the View parameter, so a method reference can serve as the navigation click
     * listener while subclasses override the argument-less onToolbarBackClicked.
     */
    private void onToolbarNavigationClicked(View view) {
        onToolbarBackClicked();
    }

    /**
     * Can be overridden to modify the handling on back arrow click.
     */
    protected void onToolbarBackClicked() {
        finish();
    }

    protected abstract String getToolbarTitle();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false, meaning the click is not handled; subclasses that inflate a menu override
        // this.
        return false;
    }

    @Override
    public void onBroadcastReceived(int type, Bundle extras) {
        // Only these four broadcast types are handled; any other type is ignored.
        switch (type) {
            case ZifyConstants.NETWORK_LOST:
                showNetworkLostDialog();
                break;
            case ZifyConstants.NETWORK_CONNECTED:
                dismissNetworkDialog();
                break;
            case ZifyConstants.ACTION_OPEN_CHAT_POPUPWINDOW:
                // Opens the chat room with no extras.
                Intent intent = new Intent(BaseActivity.this, ChatRoomActivity.class);
                startActivity(intent);
                break;
            case ZifyConstants.ACTION_INCOMING_CHAT:
                // The popup needs both the extras and the parcelled chat; if either is missing, no
                // popup is shown.
                if (extras != null) {
                    AllChatDbModel chat = extras.getParcelable("incomingallchat");
                    if (chat != null) {
                        try {
                            PopupWindowManager popupWindowManager = PopupWindowManager.getInstance();
                            // The shared popup manager is set up again with the plain chat popup
                            // each time, because the same manager also serves the Firebase chat
                            // popup below.
                            popupWindowManager.init(new IncomingChatPopUp());
                            // A popup that is already showing is reused and only its data is
                            // replaced by bindData, so a burst of messages shows one banner
                            // holding the latest chat.
                            if (!popupWindowManager.isPopUpShowing()) {
                                popupWindowManager.showPopUp(getWindow().getDecorView().findViewById(android.R.id.content),
                                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            }
                            popupWindowManager.bindData(chat);
                        } catch (Throwable error) {
                            // Popup failures are logged and not rethrown, so a broadcast never
                            // crashes the screen.
                            LogUtils.LOGE(LOG_TAG, "Popup failed", error, false);
                        }
                    }
                }
                break;
            // Same flow as the case above, but for Firebase chat data under its own extras key and
            // popup type.
            case ZifyConstants.ACTION_INCOMING_FIRECHAT:
                if (extras != null) {
                    ChatData chat = extras.getParcelable("firechatdata");
                    if (chat != null) {
                        try {
                            PopupWindowManager popupWindowManager = PopupWindowManager.getInstance();
                            popupWindowManager.init(new IncomingChatPopUpFirebase());
                            if (!popupWindowManager.isPopUpShowing()) {
                                popupWindowManager.showPopUp(getWindow().getDecorView().findViewById(android.R.id.content),
                                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            }
                            popupWindowManager.bindData(chat);
                        } catch (Throwable error) {
                            LogUtils.LOGE(LOG_TAG, "Popup failed", error, false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds the dialog only when none is tracked, so repeated NETWORK_LOST broadcasts show it once.
     */
    protected void showNetworkLostDialog() {
        try {
            if (mNetworkLostDialog == null) {
                mNetworkLostDialog = new NetworkLostDialog();
                if (!mNetworkLostDialog.isAdded()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(mNetworkLostDialog, null);
                    // State loss is allowed because a broadcast can arrive after
                    // onSaveInstanceState; executePendingTransactions then adds the fragment at
                    // once, so a quick dismiss finds it added.
                    ft.commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses the tracked dialog and forgets it, so a later NETWORK_LOST can show a fresh one.
     */
    protected void dismissNetworkDialog() {
        try {
            if ((mNetworkLostDialog != null)) {
                mNetworkLostDialog.dismissAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                mNetworkLostDialog = null;
            }
        } catch (Throwable ignore) {

        }
    }

    /**
     * The finally block clears the field even when the dismiss throws, so the next
     * showProgressDialog creates a new dialog.
     */
    protected void hideProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismissAllowingStateLoss();
            }
        } catch (Throwable error) {
            LogUtils.LOGE(LOG_TAG, "PD CRASH", error, false);
        } finally {
            mProgressDialog = null;
        }
    }

    /**
     * A call while a dialog is tracked does nothing until hideProgressDialog runs.
     */
    protected void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = UiUtils.showProgressDialogFragment(this);
            }
        } catch (Throwable ignored) {

        }

    }

    /**
     * Subclasses return true to have getMenuToInflate inflated into the toolbar on each start.
     */
    protected boolean shouldInflateMenu() {
        return false;
    }

    @MenuRes
    protected int getMenuToInflate() {
        return R.menu.menu_white_on_orange;
    }

    protected boolean showBackArrow() {
        return true;
    }


    @DrawableRes
    protected int getBackNavIcon() {
        return R.drawable.ic_action_navigation_backarrow_white;
    }

    /**
     * Defaults to null.
     */
    protected Class getParentActivity() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards each resume to MoEHelper.
        MoEHelper.getInstance(this).onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart: removes the broadcast listener, drops the progress dialog and detaches
        // the presenters.
        LocalBroadCastReceiver.getInstance().removeListener(this);
        hideProgressDialog();
        mvpDelegate.detachView();
    }

    @Override
    public V getMvpView() {
        return null;
    }

    @Override
    public P[] getPresenter() {
        return null;
    }


}
