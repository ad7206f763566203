/*
 * Decides where the app goes on launch. onCreate records any push-notification bundle and the
 * launch URI. onStart checks Play services, then either opens the location permission intro or,
 * once a network is available, starts a Branch session. The session result reaches onInitFinished,
 * which caches any deep-link data in the application's bundle cache and moves on to SplashScreen.
 * With no URI and no cached deep link, the activity goes to SplashScreen directly.
 */
package com.braraNia.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.NetworkLostDialog;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.intro.permissions.PermissionsIntroActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

/**
 * Entry activity: asks for location permissions, initialises the Branch deep link session
 * and then forwards to the splash screen.
 */

public class PreSplashActivity extends BaseActivity implements Branch.BranchReferralInitListener {
    private static final String TAG = PreSplashActivity.class.getSimpleName();
    private Uri savedUri;
    private Branch branch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // To remove the activity title from system.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features have to be requested before any content view exists, so these calls come
        // ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent().hasExtra("notificationData")) {
            Bundle notificationData = getIntent().getBundleExtra("notificationData");
            // Parked in the application-wide cache; onInitFinished evicts that whole cache when a
            // deep link arrives, which removes this entry too.
            ZifyApplication.getInstance().getBundleCache().put("notificationData", notificationData);
            AnalyticsHelper.logEvent(PreSplashActivity.this, AnalyticsHelper.Events.PUSH_OPENED);
        }

        // A URI restored from state wins over the intent's data, so a recreated activity keeps its
        // launch link; onNewIntent replaces the intent but does not update savedUri.
        if (savedInstanceState != null && savedInstanceState.getParcelable("saveUri") != null) {
            savedUri = savedInstanceState.getParcelable("saveUri");
        } else
            savedUri = getIntent().getData();

        branch = Branch.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (savedUri != null) {
            outState.putParcelable("saveUri", savedUri);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getParcelable("saveUri") != null) {
            savedUri = savedInstanceState.getParcelable("saveUri");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {

        // A missing or outdated Play services only produces a dialog or a log line and does not
        // stop the flow below.
        checkPlayServices();
        // The intro opens only on API 23+, when the intro flag is unset and at least one of the
        // coarse and fine location permissions is missing; its result comes back to
        // onActivityResult under request code 67.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !SharedprefClass.isMarshIntroDone(getApplicationContext()) &&
                !PermissionUtils.hasSelfPermissions(PreSplashActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // open permission screen
            Intent data = new Intent(PreSplashActivity.this, PermissionsIntroActivity.class);
            startActivityForResult(data, 67);

        } else {

            // Without a network, the Branch session waits until the network-lost dialog is
            // dismissed; its listener then calls initBranchSession without checking the connection
            // again.
            if (NetworkAvailablity.isConnectedToNetwork(getApplicationContext())) {
                initBranchSession();

            } else {
                try {
                    // The dialog is created only while the field is null, so repeated onStart
                    // calls do not stack dialogs; commitAllowingStateLoss lets it be added even
                    // after state is saved.
                    if (mNetworkLostDialog == null) {
                        mNetworkLostDialog = NetworkLostDialog.newInstance(new
                                BaseDialogFragment.DismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        initBranchSession();
                                    }
                                }, false);
                        if (!mNetworkLostDialog.isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(mNetworkLostDialog, null);
                            transaction.commitAllowingStateLoss();

                        }
                    }
                } catch (Exception e) {
                    // errors while showing the dialog are ignored
                }
            }
        }
        super.onStart();
    }

    /**
     * Three outcomes: a known URI starts a session that reports to onInitFinished; with no URI,
     * earlier Branch params holding deepLinkType are passed straight to onInitFinished; otherwise
     * the splash screen opens with no deep link.
     */
    private void initBranchSession() {
        if (savedUri != null) {
            branch.initSession(PreSplashActivity.this, savedUri, PreSplashActivity.this);

        } else if (savedUri == null && branch.getLatestReferringParams() != null && branch.getLatestReferringParams().has("deepLinkType")) {
            branch.initSession();
            onInitFinished(branch.getLatestReferringParams(), null);

        } else {
            startActivity(Utils.createIntentWithNoHistory(PreSplashActivity.this, SplashScreen.class));
            finish();
            overridePendingTransition(0, 0);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        this.setIntent(intent);
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    private void checkPlayServices() {

        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(this.getApplicationContext());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        9000).show();
            } else {
                Log.i("Gcm", "This device is not supported.");


            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // The intro flag is set only for request 67 with RESULT_OK and a permission_result
            // equal to GRANTED, a missing extra reading as 0; otherwise the next onStart reopens
            // the intro while location permission is still missing.
            if (data.getIntExtra("permission_result", 0) == PermissionDeniedActivity.GRANTED && requestCode == 67) {
                SharedprefClass.setMarshIntroDone(PreSplashActivity.this);
            }
        }

    }


    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        if (error == null) {


            // The org.json result is re-parsed through its string form so its fields can be read
            // with Gson accessors.
            JsonObject params = new JsonParser().parse(referringParams.toString()).getAsJsonObject();
            LogUtils.LOGI(TAG, "PARAMS RECEIVED in APp from BRANCH DEEP LINK: " + params.toString());
            if (params.get("deepLinkType") != null) {
                // The numeric type and the full params text go into one bundle, stored in the
                // cache under com.braraNia.deepLinkData.Bundle.
                int deepLinkType = params.get("deepLinkType").getAsInt();
                Bundle data = new Bundle();
                data.putInt("com.braraNia.deepLinkData.type", deepLinkType);
                data.putString("com.braraNia.deepLinkData.payLoad", params.toString());
                AnalyticsHelper.logEvent(PreSplashActivity.this, AnalyticsHelper.Events.DEEP_LINK_HIT, ZifyConstants.translateDeepLinkTypes(deepLinkType));
                // Clearing the cache first leaves the deep-link bundle as its only entry.
                ZifyApplication.getInstance().getBundleCache().evictAll();
                ZifyApplication.getInstance().getBundleCache().put("com.braraNia.deepLinkData.Bundle", data);
            }

            // Unlike the other hand-offs, this intent is not built with no history.
            startActivity(new Intent(PreSplashActivity.this, SplashScreen.class));
            finish();
            overridePendingTransition(0, 0);
        } else {
            // On a Branch error the message is logged and the app continues to the splash screen
            // without deep-link data.
            Log.i("MyApp", error.getMessage());
            startActivity(Utils.createIntentWithNoHistory(PreSplashActivity.this, SplashScreen.class));
            finish();
            overridePendingTransition(0, 0);
        }


    }
}
