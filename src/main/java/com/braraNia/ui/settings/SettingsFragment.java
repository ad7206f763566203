/*
 * Builds the settings screen from one of two preference XML files, chosen by whether the cached
 * user is global, and reacts to three preferences. Toggling push registers or deregisters the
 * device's push token and enables or disables the sound and vibrate switches. Toggling the 24-hour
 * switch stores an active and a previous time-format pattern. The logout item asks for
 * confirmation, runs LogoutTask, and on success logs the event, logs the user out of MoEngage and
 * opens the login screen in a new task. The host activity is held from onAttach to onDetach for
 * the dialog and the logout task.
 */
package com.braraNia.ui.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.Toast;

import com.moe.pushlibrary.MoEHelper;
import com.braraNia.R;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LogoutTask;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.notification.util.PushRegistrationHelper;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;

public class SettingsFragment extends PreferenceFragment {

    private static final String logTag = "SettingsFragment";

    /**
     * These keys must match the keys in the preference XML, because findPreference looks items up
     * by them.
     */
    public static final String PREF_PUSH_ON_OFF = "push_on_off";
    public static final String PREF_SOUND_ON_OFF = "sound_on_off";
    public static final String PREF_VIBRATE_ON_OFF = "vibrate_on_off";
    public static final String PREF_BANK_ACCOUNTS = "bank_acc_list";
    public static final String PREF_LOGOUT = "logout_pref";
    public static final String PREF_CHANGE_PASS = "change_pass";
    public static final String PREF_USE_24_HOUR = "24_hour_on_off";

    private Activity activity;
    private SwitchPreference soundPreference;
    private SwitchPreference vibratePreference;
    public SettingsFragment() {

    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Both XML resources must define the push, sound, vibrate, logout and 24-hour keys. The
        // lookups below use their results without null checks.
        int resourceId = ZifyApplication.getInstance().getUserFromCache().isGlobal() ? R.xml.settings_temp_global : R.xml.settings_preference;
        addPreferencesFromResource(resourceId);

        SwitchPreference pushOnOff = (SwitchPreference) findPreference(PREF_PUSH_ON_OFF);
        pushOnOff.setOnPreferenceChangeListener(pushChangeListener);

        soundPreference = (SwitchPreference) findPreference(PREF_SOUND_ON_OFF);
        vibratePreference = (SwitchPreference) findPreference(PREF_VIBRATE_ON_OFF);

        // Looks up the logout item, and a click on it opens the confirmation dialog.
        Preference bankPreference = findPreference(PREF_LOGOUT);
        bankPreference.setOnPreferenceClickListener(this::onLogoutClicked);

        SwitchPreference time_Format = (SwitchPreference) findPreference(PREF_USE_24_HOUR);
        time_Format.setOnPreferenceChangeListener(timeFormatChangeListener);
    }

    private boolean onLogoutClicked(Preference preference) {
        showLogoutConfirm();
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * A new progress dialog is created on each toggle and is dismissed by whichever request
     * callback runs.
     */
    Preference.OnPreferenceChangeListener pushChangeListener = (preference, newValue) -> {

        // A SwitchPreference delivers its new state as a Boolean.
        Boolean value = (Boolean) newValue;

        ProgressDialog dialog = UiUtils.createProgressDialog(getActivity(), getResources().getString(R.string.please_wait_progress));

        if (value) { // push registration
            String gcmToken = SharedprefClass.getPushToken(getActivity());

            // Any exception from showing the dialog is ignored, so registration still goes ahead
            // without it.
            try{
                dialog.show();
            } catch (Exception e){

            }
            PushRegistrationHelper.registerAPIAsync(PushRegistrationHelper.getRegistrationParams(getActivity(),
                    ZifyApplication.getInstance().getUserFromCache(), gcmToken),
                    new Request<SuccessFailureResponse>() {
                        @Override
                        public void onSuccess() {
                            dialog.dismiss();
                            soundPreference.setEnabled(true);
                            vibratePreference.setEnabled(true);
                        }

                        @Override
                        public void onFailure(String errorMessage, int errorType) {
                            dialog.dismiss();
                            Toast.makeText(ZifyApplication.getInstance().getApplicationContext(), R.string.toast_notif_action_failed, Toast.LENGTH_SHORT).show();
                        }
                    });

            // Enabled at once, before the request finishes. onSuccess enables them again, and
            // onFailure leaves them enabled.
            soundPreference.setEnabled(true);
            vibratePreference.setEnabled(true);

        } else { // push deregistration
            // The dialog is not shown on this path, though both callbacks dismiss it. Sound and
            // vibrate are disabled only when deregistration succeeds.
            PushRegistrationHelper.deRegister(ZifyApplication.getInstance().getUserFromCache(), SharedprefClass.getPushToken(getActivity()),
                    new Request<SuccessFailureResponse>() {
                        @Override
                        public void onSuccess() {
                            dialog.dismiss();
                            soundPreference.setEnabled(false);
                            vibratePreference.setEnabled(false);
                        }

                        @Override
                        public void onFailure(String errorMessage, int errorType) {
                            dialog.dismiss();
                            Toast.makeText(ZifyApplication.getInstance().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
        }


        // Returning true always lets the switch take the new value, whatever the request later
        // reports.
        return true;
    };
    private Preference.OnPreferenceChangeListener timeFormatChangeListener = (preference, newValue) -> {

        // Switching on stores "HH:mm" as active, so 14:05 shows as 14:05, and stores "hh:mm a" as
        // previous, which shows the same time as 02:05 PM. Switching off swaps the two.
        if((Boolean) newValue){
            SharedprefClass.setPreviousTimeFormat(ZifyApplication.getInstance().getApplicationContext(), "hh:mm a");
            SharedprefClass.setActiveTimeFormat(ZifyApplication.getInstance().getApplicationContext(), "HH:mm");
        } else {
            SharedprefClass.setPreviousTimeFormat(ZifyApplication.getInstance().getApplicationContext(), "HH:mm");
            SharedprefClass.setActiveTimeFormat(ZifyApplication.getInstance().getApplicationContext(), "hh:mm a");
        }

        return true;
    };

    private void showLogoutConfirm() {
        UiUtils.showConfirmDialog(activity, getString(R.string.logout_pref_label),
                getString(R.string.logout_alert_message), this::onLogoutConfirmed);
    }

    private void onLogoutConfirmed(DialogInterface di, int which) {
        // Only the positive button starts logout.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // LogoutTask reports back through onLogoutResult. The dialog is dismissed right away
            // without waiting for that result.
            new LogoutTask(activity, this::onLogoutResult).execute();
            di.dismiss();
        }
    }

    private void onLogoutResult(boolean result) {
        // If logout fails, nothing happens and the user stays on this screen.
        if (result)
            performLogout();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The activity is no longer held after detach. showLogoutConfirm and onLogoutConfirmed use
        // this field.
        activity = null;
    }

    private void performLogout() {
        // Uses the application context, which does not depend on this fragment still being
        // attached.
        Context context = ZifyApplication.getInstance().getApplicationContext();
        AnalyticsHelper.logEvent(context, AnalyticsHelper.Events.LOGOUT, "");
        MoEHelper.getInstance(context).logoutUser();
        Intent intent = new Intent(context, LoginPreferenceActivity.class);
        // Open the login screen in a fresh task, clearing the back stack
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
