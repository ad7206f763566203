/*
 * Runs the launch screen: it fades in a logo and a white-tinted location animation, binds the
 * location service, connects a Google API client, checks location settings and asks the login
 * presenter to auto-login. A location broadcast returns the service to normal mode and starts a
 * one-off background reverse-geocode into shared preferences. Meanwhile a 30-second timer swaps
 * help messages and retries auto-login if no location arrives. Login success caches the user and
 * posts a runnable that launches Home with verification, push and deep-link intents. Login failure
 * logs out to the login preference screen or shows a network dialog.
 */
package com.braraNia.ui.splash;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerLoginComponent;
import com.braraNia.mvp.dimodules.LoginModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.services.RegistrationIntentService;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.NetworkLostDialog;
import com.braraNia.ui.auth.login.ILoginPresenter;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.login.LoginView;
import com.braraNia.ui.auth.login.LogoutTask;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.util.ArrayList;
import java.util.Date;

public class SplashScreen extends BaseActivity 
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LoginView, LocationHelper.LocationReceivedCallBack {

    private static final String logTag = SplashScreen.class.getSimpleName();

    //region----------------Fields--------------------------
    private Handler handler                     = null;
    /**
     * Built in setupComponent; the settings callback, the timer's finish and onActivityResult all
     * call autoLogin on it.
     */
    private ILoginPresenter loginPresenter;
    /**
     * Null until onServiceConnected runs; onBroadcastReceived skips its work while it is still
     * null.
     */
    private ZifyLocationService locationService;
    /**
     * Recreated on every onStart and handed to unbindService in onStop.
     */
    private ServiceConnection locationServiceConnection;
    private GoogleApiClient googleApiClient;

    @BindView(R.id.location_helpmsgs_flipper)
    TextSwitcher mAdapterViewFlipper;

    @BindView(R.id.splash_loc_anim)
    LottieAnimationView mLottieAnimationView;

    @BindView(R.id.splash_container)
            RelativeLayout splashRoot;

    @BindView(R.id.logo_center_img)
            ImageView logo;

    /**
     * Set true just before the geocoding thread starts and not cleared anywhere in this class, so
     * each activity instance starts at most one lookup.
     */
    private volatile boolean locationThreadRunning = false;
    /**
     * 30 s countdown ticking every second, started once location settings are accepted and
     * cancelled when a location arrives or the screen stops.
     */
    private CountDownTimer locationTimeoutTimer = new CountDownTimer(30000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each check is an exclusive one-second window, so with 1000 ms ticks normally one
            // tick lands in it; e.g. a tick at 20400 ms remaining shows the still-waiting text,
            // one at 15400 ms the check-location text.
            if(millisUntilFinished>20000 && millisUntilFinished<21000) {
                //20 Seconds to go off
                mAdapterViewFlipper.setText(getString(R.string.still_waiting_forloc));
            }

            if(millisUntilFinished>15000 && millisUntilFinished<16000) {
                //15 seconds to go off
                mAdapterViewFlipper.setText(getString(R.string.check_loc_on));
            }
        }

        @Override
        public void onFinish() {
            // If no location has cancelled the timer within 30 s, auto-login is requested again.
            loginPresenter.autoLogin();
        }
    };
    // endregion

    public SplashScreen() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        ButterKnife.bind(this);

        // The switcher calls the factory for the child views it alternates between; the empty text
        // leaves it blank until the timer supplies a message.
        mAdapterViewFlipper.setFactory(()-> createTextView());
        mAdapterViewFlipper.setText("");
    }

    private View createTextView() {
        // Inflated without a parent, so layout params from the template's root are not applied and
        // the switcher sets its own.
        TextView textView = (TextView)View.inflate(this, R.layout.medium_tv_template, null);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected int getToolbarId() {
        // -1 and a null title mean this screen gives the base class no toolbar id or title.
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Dagger component built from the app component with a LoginModule holding this activity;
        // only the presenter is taken from it.
        loginPresenter = DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().getLoginPresenter();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Counts every start, including returns to this screen, not just cold launches.
        SharedprefClass.incrementApplaunchCount(this);
        locationServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                locationService = ((ZifyLocationService.LocationServicBinder)service).getService();
                // The API client is connected here, once the service reference is set, unless it
                // is already connected, so onConnected's later mode switch normally has a service
                // to talk to.
                if(googleApiClient!=null && !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        // BIND_ADJUST_WITH_ACTIVITY ties the service process's priority to how visible this
        // activity is.
        bindService(new Intent(this, ZifyLocationService.class),locationServiceConnection, BIND_ADJUST_WITH_ACTIVITY);

        //Setting the animation paramters for splash loading anim.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // The '**' wildcard matches every layer under 'location Outlines', so all of them get the
        // white SRC_ATOP filter.
        KeyPath keyPath = new KeyPath("location Outlines", "**");
        mLottieAnimationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, new LottieValueCallback<>(colorFilter));

        // Assigned after bindService returns; the binding callback that connects it is delivered
        // later on the main thread, so the field is set by then.
        googleApiClient = LocationHelper.getInstance().initGoogleApiClient(this);


        //Fade in the logo and the loading animation.
        AlphaAnimation fadeInlogo = new AlphaAnimation(0.0f, 1.0f);
        // The logo fades in from 100 ms to 600 ms and the animation view from 300 ms to 800 ms.
        fadeInlogo.setStartOffset(100);
        fadeInlogo.setDuration(500);

        logo.setAnimation(fadeInlogo);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setStartOffset(300);
        animation.setDuration(500);

        mLottieAnimationView.setAnimation(animation);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(fadeInlogo);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        //Show the logo and the loading animation after a short delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logo.setVisibility(View.VISIBLE);
                mLottieAnimationView.setVisibility(View.VISIBLE);
            }
        },500);

        animationSet.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cancelled here and restarted only by the settings callback or onActivityResult.
        locationTimeoutTimer.cancel();
        unbindService(locationServiceConnection);
        // Disconnected on every stop; the next onStart builds a new client.
        googleApiClient.disconnect();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    // region ---------Google api client callbacks -------------

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The balanced-power request is what the settings check validates, under request code 23,
        // which onActivityResult matches later.
        LocationRequest locationRequest = LocationHelper.getInstance().getLocationRequest(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationHelper.getInstance().checkLocationSettings(this,
                googleApiClient, locationRequest, 23,
                new LocationHelper.OnLocationSettingsCheck() {
            @Override
            public void onSettingsOk(int requestCode) {
                // A reported code of 0 switches the service to HIGH_PERFORMANCE; any other code
                // leaves its mode as it is. In both cases the timeout starts and auto-login runs.
                if(requestCode == 0) {
                    locationService.setMode(ZifyLocationService.Mode.HIGH_PERFORMANCE);
                }
                locationTimeoutTimer.start();
                loginPresenter.autoLogin();
            }
        });

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Shows the Play services error dialog under request code 9000; a result with that code
        // would take onActivityResult's non-23 branch.
        Dialog dialog = googleAPI.getErrorDialog(this, connectionResult.getErrorCode(),
                9000);
        dialog.show();

    }

    //endregion

    // region -----------Location Callbacks-------------

    @Override
    public void onLocationReceived(Location location, int reqCode) {
        Log.i(logTag, "onLocation received...."+location.toString());
        // A location ends the wait, so the timer's help messages and retry login are cancelled.
        locationTimeoutTimer.cancel();
        // Only the first location starts a lookup; later ones only cancel the timer.
        if(!locationThreadRunning) {
            locationThreadRunning = true;
            LogUtils.LOGI(logTag, "Thread already running",false);
            Thread locationAddressThread = new LocationAddressThread(location);
            locationAddressThread.start();
        }
    }
    //endregion


    static class LocationAddressThread extends Thread {
        private final Location location;

        LocationAddressThread(Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            // A null location stores nothing.
            if(location!=null) {
                PlaceAddressModel addressFromGeo = Utils.getAddressFromGeo(ZifyApplication.getInstance().getApplicationContext(), location);
                SharedprefClass.storeCurrentLocationObject(ZifyApplication.getInstance().getApplicationContext(),addressFromGeo);
            }
        }
    }

    @Override
    public void onBroadcastReceived(int opCode, Bundle resultData) {
        // Acts only on a LOCATION_OBJECT broadcast with data while the service is bound; removing
        // the listener makes this screen ignore later broadcasts.
        if(resultData !=null && opCode == ZifyConstants.LOCATION_OBJECT && locationService != null) {
            locationService.setMode(ZifyLocationService.Mode.NORMAL);
            LocalBroadCastReceiver.getInstance().removeListener(SplashScreen.this);
            // The broadcast carries the fix under "location" and its code under "request_code".
            Location location = resultData.getParcelable("location");
            onLocationReceived(location,resultData.getInt("request_code"));
        }
    }

    @Override
    public void onLoginFailed(String reason,int errcode) {
        LogUtils.LOGE(logTag,"unable to login user. Reason="+reason);
        // Any error other than NETWORK_FAILURE logs the user out and sends them to the login
        // preference screen.
        if(errcode != ZifyConstants.NETWORK_FAILURE) {
            Toast.makeText(getApplicationContext(), R.string.logout_splash, Toast.LENGTH_LONG).show();
            new LogoutTask(this, new LogoutTask.OnPostLogoutListener() {
                @Override
                public void onPostLogout(boolean success) {
                    // Runs whatever the logout result, so the screen always moves on.
                    MoEHelper.getInstance(getApplication()).logoutUser();
                    Intent intent = Utils.createIntentWithNoHistory(SplashScreen.this,LoginPreferenceActivity.class);
                    startActivity(intent);
                    finish();
                }
            }).execute();

        } else {
            try {
                // Dismissing the network dialog closes the splash.
                NetworkLostDialog dialog = NetworkLostDialog.newInstance(new BaseDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                }, true);
                // commitAllowingStateLoss lets the dialog be added even after the activity's state
                // was saved; any failure while building or adding it just finishes the activity.
                if(!dialog.isAdded()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(dialog,null);
                    ft.commitAllowingStateLoss();
                }
            } catch (Throwable e) {
                finish();
            }
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        // A null token leaves any previously stored token in place.
        if(user.getUserToken()!=null) {
            SharedprefClass.setUserToken(this,user.getUserToken());
        }
        ZifyApplication.getInstance().putUserInCache(user);
        Utils.setFreshChatUser(getApplicationContext(), user);
        // Analytics failures are swallowed so they cannot block navigation.
        try {
            AnalyticsHelper.initializeMoEngageWithUserLogin(user, getApplicationContext());
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.USER_AUTO_LOGIN, builder);
        } catch (Exception e) {
            //Ignore custom events if there is exception
        }

        if(handler==null) {
            handler = new Handler();
        }
        // post queues navigation behind the current message, so the chat login or registration
        // below starts first; onStop removes it if the screen stops before it runs.
        handler.post(new PostLoginNavigationRunnable());
        // Users with chat info log straight into Firebase; others are sent to
        // RegistrationIntentService to register chat, with the user parcelled under
        // "com.braraNia.userData".
        if(user!=null && user.getQbUserInfo()!=null) {
            FirebaseChatHelper.getInstance().loginUserToFirebase(user);
        } else {
            Bundle userBundle = new Bundle();
            userBundle.putParcelable("com.braraNia.userData", user);
            Intent registerIntent = new Intent(this,RegistrationIntentService.class);
            registerIntent.putExtra("operation", RegistrationIntentService.REGISTER_CHAT_WITH_SERVER);
            registerIntent.putExtras(userBundle);
            startService(registerIntent);
        }

    }

    public void redirectForLoginPreference() {
        Intent loginIntent = Utils.createIntentWithNoHistory(this,LoginPreferenceActivity.class);
        startActivity(loginIntent);
        finish();

    }

    public void startGuestMode() {
        // Reads the address stored by LocationAddressThread; if no lookup has finished, the ISD
        // code comes from whatever was stored earlier.
        PlaceAddressModel storedCurrLocation = SharedprefClass.getStoredCurrLocation(getApplicationContext());
        String isdCode = Utils.getIsdCodeFromLocation(storedCurrLocation);
        ZifyApplication.getInstance().getUserFromCache().setIsdCode(isdCode);
        if(handler==null) {
            handler = new Handler();
        }
        // Home opens after a 1 s delay; onStop cancels it if the screen stops first.
        handler.postDelayed(new HomeNavigationRunnable(),1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 23 is the location-settings resolution started from onConnected. On RESULT_OK the
        // onSettingsOk steps run, plus a LOCATION_SERVICES_UP broadcast and an unconditional
        // HIGH_PERFORMANCE mode; any other result under 23 does nothing here.
        if(requestCode == 23) {
            if(Activity.RESULT_OK == resultCode) {
                BroadcastNotifier.getInstance(getApplicationContext()).broadcast(ZifyConstants.LOCATION_SERVICES_UP);
                locationService.setMode(ZifyLocationService.Mode.HIGH_PERFORMANCE);
                locationTimeoutTimer.start();
                loginPresenter.autoLogin();
            }
        } else {
            // Every other request code is handled as a denied, mandatory location permission.
            PermissionDeniedActivity.NegativePermissionParams negativePermissionParams = new PermissionDeniedActivity.NegativePermissionParams();
            negativePermissionParams.permissionType = ZifyConstants.PERMISSION_LOCATION;
            negativePermissionParams.isMandatory    = true;
            negativePermissionParams.requestCode    = requestCode;
            handlePermissionDenied(negativePermissionParams,requestCode);
        }
    }

    @Override
    public Presenter[] getPresenter() {
        // The single presenter built in setupComponent.
        return new Presenter[]{loginPresenter};
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    class PostLoginNavigationRunnable implements Runnable {
        @Override
        public void run() {
            // Home is the root of the stack; each intent added later sits above it.
            Intent startIntent = Utils.createIntentWithNoHistory(SplashScreen.this,HomeActivity.class);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(SplashScreen.this);
            ArrayList<Intent> activityIntentCollection = new ArrayList<>();
            startIntent.putExtras(new Bundle());
            taskStackBuilder.addNextIntent(startIntent);
            activityIntentCollection.add(startIntent);

            Intent pushTargetIntent = LoginUtils.checkForPushClicks(SplashScreen.this);
            Intent deepLinkIntent = LoginUtils.checkForDeepLinks(SplashScreen.this, ZifyApplication.getInstance().getBundleCache());

            // Only API 19 exactly takes the PendingIntent route. Verification, push and deep-link
            // intents go only into the collection, so the fallback builder launches Home alone.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                 activityIntentCollection.addAll(VerificationHelper.getInstance().getIntentsForVerificationKitKat(SplashScreen.this));
                //If there is push/deep link navigation, not in task backstack.
                if(pushTargetIntent!=null) {
                    activityIntentCollection.add(pushTargetIntent);
                }
                if(deepLinkIntent!=null) {
                    activityIntentCollection.add(deepLinkIntent);
                }
                // Request code 88 with FLAG_ONE_SHOT; the array order sets the back stack, with
                // the last intent on top.
                PendingIntent pendingIntent = PendingIntent.getActivities(getApplicationContext(),88, activityIntentCollection.toArray(new Intent[activityIntentCollection.size()]), PendingIntent.FLAG_ONE_SHOT);

                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    fadeOutAndStart(taskStackBuilder);
                }
            } else {
                // On other versions the verification helper adds its intents to the builder
                // directly, and push then deep link follow, so a deep link ends up on top.
                VerificationHelper.getInstance().getIntentsForVerification(SplashScreen.this,taskStackBuilder);
                if(pushTargetIntent!=null) {
                    taskStackBuilder.addNextIntent(pushTargetIntent);
                }
                if(deepLinkIntent != null) {
                    taskStackBuilder.addNextIntent(deepLinkIntent);
                }
                fadeOutAndStart(taskStackBuilder);
            }

        }
    }

    private void fadeOutAndStart(final TaskStackBuilder taskStackBuilder) {
        // 500 ms fade-out of the animation view; only the end callback acts.
        mLottieAnimationView.animate().alpha(0.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLottieAnimationView.setVisibility(View.GONE);
                // A null builder means the activities were already launched, so only the splash is
                // finished.
                if(taskStackBuilder !=null) {
                    taskStackBuilder.startActivities();
                }
                finish();
                // Zero animation ids suppress the transition as the splash closes.
                overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Guest navigation goes to Home plus any deep link. On KitKat the pending intent is sent and
     * the builder is started after the fade only if sending fails.
     */
    class HomeNavigationRunnable implements Runnable {
        @Override
        public void run() {
            // Same Home-rooted stack as post-login navigation, but without verification or push
            // intents.
            Intent intent = Utils.createIntentWithNoHistory(SplashScreen.this, HomeActivity.class);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(SplashScreen.this);
            ArrayList<Intent> intentCollection = new ArrayList<>();
            intent.putExtras(new Bundle());
            taskStackBuilder.addNextIntent(intent);
            intentCollection.add(intent);
            Intent deepLinkIntent = LoginUtils.checkForDeepLinks(SplashScreen.this, ZifyApplication.getInstance().getBundleCache());
            if(deepLinkIntent!=null) {
                taskStackBuilder.addNextIntent(deepLinkIntent);
                intentCollection.add(deepLinkIntent);
            }
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                PendingIntent pendingIntent = PendingIntent.getActivities(getApplicationContext(),88, intentCollection.toArray(new Intent[intentCollection.size()]), PendingIntent.FLAG_ONE_SHOT);

                try {
                    pendingIntent.send();
                    // Cleared so fadeOutAndStart only finishes the splash and does not launch Home
                    // a second time.
                    taskStackBuilder = null;
                } catch (PendingIntent.CanceledException e) {

                }
            }
            fadeOutAndStart(taskStackBuilder);
        }
    }


}
