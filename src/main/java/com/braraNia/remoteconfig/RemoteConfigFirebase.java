/*
 * Wraps Firebase Remote Config as a process-wide singleton: creation applies settings and XML
 * defaults and starts a fetch, and the getters read named keys from whatever values are active.
 * checkAppVersionUpdate compares the remote app version with the installed one and may show an
 * update dialog, showOfferwallIfExist picks a per-country image URL from a JSON array and shows it
 * in a dialog, and getCountryJson returns a JSON country list. All of them use the static activity
 * stored by the most recent getInstance call, so that call must come first.
 */
package com.braraNia.remoteconfig;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfigFirebase {

    /**
     * Static accessor so the anonymous fetch listener can log with the class tag.
     */
    static String getTag() {
        return tag;
    }

    private final static String tag = "RemoteConfigFirebase";
    private static RemoteConfigFirebase instance;
    /**
     * Overwritten on each getInstance call and shared by every instance method, so dialogs and
     * listeners attach to the latest caller's activity.
     */
    private static Activity activity;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Cache lifetime in seconds passed to fetch; fetched values younger than this are served from
     * cache instead of the service.
     */
    long cacheExpiration = 3600; // One hour in seconds.
    // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
    // retrieve values from the service.

    Dialog offerwallDialog;

    /**
     * The argument is unused here; getInstance stores it in the static field before construction,
     * which the fetch started by initRemoteConfig relies on.
     */
    private RemoteConfigFirebase(Activity mActivity) {
        initRemoteConfig();
    }

    /**
     * Only the first call creates the instance; later calls just replace the stored activity.
     */
    public static RemoteConfigFirebase getInstance(Activity mActivity) {
        activity = mActivity;
        if (instance == null)
            instance = new RemoteConfigFirebase(mActivity);
        return instance;
    }

    //All the Remote config initialization here
    private void initRemoteConfig() {

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        // Settings and defaults are applied before the first fetch so the getters return the XML
        // resource values until a fetch is activated.
        remoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        //Here we set the default values
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will retrieve values from the service.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        //Lets fetch the latest data
        fetchConfiguration();

    }

    /**
     * Lets fetch the latest configuration
     */
    public void fetchConfiguration() {

        // Asynchronous: returns at once and the listener runs later; registering with the activity
        // scopes the listener to it, so it is removed when that activity stops and a result
        // arriving afterwards is not handled.
        remoteConfig.fetch(cacheExpiration) //There fetch Start
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() { //Adding a OnCompleteListener to the fetch
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {  //Is successfully fetch ?
                            LogUtils.LOGE(getTag(), "Remote Config : Fetch Success");
                            // Fetched values become visible to the getters only after activation;
                            // on failure the previously active values or defaults stay in use.
                            remoteConfig.activateFetched(); //Select the fetched data
                            LogUtils.LOGE(getTag(), "Remote Config : Fetch Success");
                        } else {
                            LogUtils.LOGE(getTag(), "Remote Config : Fetch Failed");
                        }
                        // Logged after either outcome, showing the app_version value now active.
                        LogUtils.LOGE(getTag(), getAppVersion() + "...");
                    }
                });
    }

    public boolean isVersionUpdateAvailable() {
        return remoteConfig.getBoolean("is_version_update_available"); //Get the boolean value from Firebase Remote Config that means : if the value is true there is an update
    }

    public boolean isForceUpdateRequire() {
        return remoteConfig.getBoolean("is_force_update_require");
    }

    public String getVersionUpdateDialogTitle() {
        return remoteConfig.getString("version_update_dialog_title");
    }

    public String getVersionUpdateDialogMessage() {
        return remoteConfig.getString("version_update_dialog_message_android");
    }

    public long getAppVersion() {
        return remoteConfig.getLong("app_version");
    }

    public String getLREnabledCountries() {
        return remoteConfig.getString("lr_enabled_countries");
    }

    public String getLaunchOfferwalls() {
        return remoteConfig.getString("app_launch_offerwalls");
    }

    public String getCountryList() {
        return remoteConfig.getString("country_list");
    }

    public void checkAppVersionUpdate() {
        // fetchConfiguration only starts the fetch, so the reads below see the values active
        // before this call, not its result.
        instance.fetchConfiguration();
        boolean isVersionUpdateAvaiable = instance.isVersionUpdateAvailable();
        boolean isForceUpdateAvaiable = instance.isForceUpdateRequire();
        long appCodeVersion = instance.getAppVersion();
        // The dialog shows only when the flag is set and the remote version is higher; for example
        // app_version 42 against an installed 40 shows it, while 40 against 40 does not.
        if (isVersionUpdateAvaiable && appCodeVersion > com.braraNia.utils.Utils.getAppVersion(activity)) {
            String title = instance.getVersionUpdateDialogTitle();
            String msg = instance.getVersionUpdateDialogMessage();
            String positiveTxt = activity.getResources().getString(R.string.open_play_store);
            String negativeTxt = null;
            // A forced update passes null instead of a cancel label; otherwise the cancel string
            // is passed as the negative button text.
            if (!isForceUpdateAvaiable)
                negativeTxt = activity.getResources().getString(R.string.cancel);
            UiUtils.showUpdateDialog(activity, title, msg, false, positiveTxt, negativeTxt);
        }
    }

    //Shows the offerwall dialog when one is configured for the user's country
    public void showOfferwallIfExist(User user) {

        // An empty string from getOfferwallUrl means no offer, and nothing is shown.
        String url = getOfferwallUrl(user);

        if (!com.braraNia.utils.Utils.isNullOrEmpty(url)) {

            ViewGroup viewGroup = null;
            LayoutInflater mInflater = (LayoutInflater) RemoteConfigFirebase.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the dialog receives the view later through
            // setContentView.
            View offerwallDialogView = mInflater.inflate(R.layout.dialog_offerwall, viewGroup);

            ImageView closeOfferwall = (ImageView) offerwallDialogView.findViewById(R.id.iv_close);
            ImageView offerwall = (ImageView) offerwallDialogView.findViewById(R.id.iv_offer);
            ProgressBar progressBar = (ProgressBar) offerwallDialogView.findViewById(R.id.progressBarLoadCar);

            // Loads the image as a bitmap without disk caching, so each showing downloads it
            // again; the listener hides the progress bar whether the load succeeds or fails.
            Glide.with(RemoteConfigFirebase.activity)
                    .asBitmap()
                    .load(url)
                    .listener((RequestListener<Bitmap>) new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false; // important to return false so the error placeholder can be placed
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
                            // Casts the untyped callback arguments and forwards them; returning
                            // false lets Glide put the bitmap into the ImageView itself.
                            return onReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                        }

                        public boolean onReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(offerwall);

            // Created before the click listener so the close button dismisses this particular
            // dialog.
            final Dialog dialog = new Dialog(RemoteConfigFirebase.activity);
            closeOfferwall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog that holds this close button.
                    dialog.dismiss();
                }
            });

            // Only the most recently shown dialog is kept in the field.
            offerwallDialog = dialog;
            // The no-title feature has to be requested before setContentView, or Android throws;
            // the transparent background lets the layout's own shape show.
            offerwallDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            offerwallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            offerwallDialog.setContentView(offerwallDialogView);
            offerwallDialog.show();

        }
    }

    /**
     * Returns the wall_url of the first entry whose country equals the user's country ignoring
     * case, and only if that entry's status is "1"; otherwise an empty string, including for a
     * null user.
     */
    private String getOfferwallUrl(User user) {
        String url = "";
        if (user != null) {
            try {
                // Unparseable JSON or a malformed array element is caught below, logged, and
                // leaves url empty.
                JSONArray offerArray = new JSONArray(getLaunchOfferwalls());
                LogUtils.LOGI(RemoteConfigFirebase.tag, "getOfferwallLink : " + offerArray.toString());

                for (int i = 0; i < offerArray.length(); i++) {
                    JSONObject jsonObject = offerArray.getJSONObject(i);
                    if (jsonObject.optString("country").equalsIgnoreCase(user.getCountry())) {
                        if (jsonObject.optString("status").equalsIgnoreCase("1"))
                            url = jsonObject.optString("wall_url");
                        // The loop stops at the first country match even when its status is not
                        // "1": with entries country IN status 0, then country IN status 1 with a
                        // wall_url, and user country "in", the result is empty.
                        break;
                    }
                }
            } catch (Exception e) {
                LogUtils.LOGI(RemoteConfigFirebase.tag, "getOfferwallLink : Error : " + e.toString());
            }
        }

        LogUtils.LOGI(RemoteConfigFirebase.tag, "getOfferwallLink : ");
        return url;
    }
    
    /**
     * Like checkAppVersionUpdate, returns the country_list value active before the fetch it starts
     * has completed.
     */
    public String getCountryJson(){
       instance.fetchConfiguration();
       return instance.getCountryList();
    }
}
