/*
 * Single shared receiver that watches incoming SMS for a one-time password.
 * registerForSmsBroadcast stores the listener and registers on the application context. onReceive
 * keeps only messages whose sender contains mobileNumberFilter, takes the first six-digit run from
 * the body and passes it to the listener. The two getIntentsForVerification methods add screens
 * for the steps the user has not finished, in a fixed order: onboarding or travel preferences,
 * then profile picture, then mobile verification. The listener and filter live on the one
 * instance, so a later registration replaces an earlier listener.
 */
package com.braraNia.ui.auth.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.braraNia.phase1.ui.view.userprofile.ProfilePictureActivity;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.onboarding.OnBoardingProcessActivity;
import com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivity;
import com.braraNia.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This singleton class does 3 helper functions ::
 * - To Determine what kind of verification does the user require (profile pic / token etc)
 * - To receive Sms broadcasts and parse the OTP if user is supposed to be verified using OTP on his/her mobile phone.
 * - Create Appropriate Activity back-stack if needed so that the user lands properly.
 * <p>
 */
public class VerificationHelper extends BroadcastReceiver {
    private static final String logTag = VerificationHelper.class.getSimpleName();

    /**
     * Only one listener at a time; the last registration wins, and it is null after unregistering.
     */
    private IOnOTPParsedListener otpListener;
    private static final VerificationHelper sharedInstance = new VerificationHelper();
    /**
     * The default sender filter, matched as a case-insensitive literal substring of the
     * originating address.
     */
    private String mobileNumberFilter = "ZIFY";

    public synchronized static VerificationHelper getInstance() {
        return sharedInstance;
    }

    /**
     * Hands each OTP parsed from an incoming SMS to the listener until unRegisterForSmsBroadcast.
     */
    public void registerForSmsBroadcast(@NonNull Context context, @NonNull IOnOTPParsedListener listener) {
        otpListener = listener;
        // Registered on the application context, so the registration does not depend on the
        // calling activity; any context can unregister it.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    public void unRegisterForSmsBroadcast(@NonNull Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught and logged so repeated calls are harmless.
            context.getApplicationContext().unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(logTag, "Sms Broadcast receiver Unregister crashed and caught");
        }
        otpListener = null;
    }

    public void setMobileNumberFilter(@NonNull String mobileNumberFilter) {
        this.mobileNumberFilter = mobileNumberFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = extractOtpFromIntent(intent);

        // Skips both null (no part from a matching sender) and "" (no six-digit run in the body).
        if (otpListener != null && !TextUtils.isEmpty(message)) {
            otpListener.onOtpParsed(message);
        }
    }

    private String extractOtpFromIntent(Intent intent) {
        String otp = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Each PDU is one raw part of the incoming message.
            Object[] pdus = (Object[]) bundle.get("pdus");
            String messageBody;
            for (int i = 0; i < pdus.length; i++) {
                SmsMessage sms;
                // From API 23 on, parsing uses the "format" extra sent with the broadcast; older
                // versions use the single-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String format = bundle.getString("format");
                    sms = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                } else {
                    sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                messageBody = sms.getDisplayMessageBody();
                // Pattern.quote makes the filter literal, so regex characters in it are not
                // interpreted.
                Pattern p = Pattern.compile(Pattern.quote(mobileNumberFilter), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                Matcher regexMatcher = p.matcher(sms.getDisplayOriginatingAddress());
                // The first part from a matching sender decides the result; the loop stops there.
                if (regexMatcher.find()) {
                    otp = extractDigits(messageBody);
                    break;
                }
            }
        }

        return otp;
    }

    /**
     * Returns the first run of six digits or "". For example, "code 482913 valid" gives "482913".
     * Because the pattern is not anchored, "1234567" gives "123456", and "12345" gives "".
     */
    public static String extractDigits(final String in) {

        Pattern p = Pattern.compile("(\\d{6})");
        Matcher m = p.matcher(in);
        if (m.find()) {
            return m.group(0);

        }
        return "";
    }

    /**
     * Appends the intents for the verification steps the user still has to complete.
     *
     * @param fromActivity - activity from which the builder was constructed
     * @param builder      - The builder which was initialised with another first-Intent. This method appends more intents if required
     */
    @NonNull
    public void getIntentsForVerification(@NonNull AppCompatActivity fromActivity, TaskStackBuilder builder) {
        // The intent variable is reused: the travel preference screen overwrites the onboarding
        // choice, so this block adds at most one intent.
        Intent intent = null;
        if (!LoginUtils.hasUploadedIdCard(fromActivity.getApplicationContext())
                || !LoginUtils.hasSetUserPreferences(fromActivity.getApplicationContext())) {

            // Onboarding is offered only if the user has not postponed it and the intro has
            // already been shown.
            if ((!LoginUtils.hasUserDelayedOnBoarding(fromActivity.getApplicationContext()) && LoginUtils.hasOnboardingIntroShown(fromActivity.getApplicationContext()))) {
                intent = new Intent(fromActivity, OnBoardingProcessActivity.class);
            }
            if (!LoginUtils.hasSetUserPreferences(fromActivity.getApplicationContext())) {
                intent = new Intent(fromActivity, TravelPreferenceActivity.class);
            }
            if (intent != null) {
                builder.addNextIntent(intent);
            }
        }
        // Intents added later sit above earlier ones on the built stack, so the mobile
        // verification screen, when needed, is shown first and back leads to the profile picture.
        if (!LoginUtils.hasProfilePictureUploaded(fromActivity.getApplicationContext())) {
            intent = new Intent(fromActivity, ProfilePictureActivity.class);
            builder.addNextIntent(intent);
        }
        if (!LoginUtils.hasMobileVerified(fromActivity.getApplicationContext())) {
            intent = new Intent(fromActivity, ProfileVerification.class);
            builder.addNextIntent(intent);
        }
    }

    @NonNull
    public ArrayList<Intent> getIntentsForVerificationKitKat(@NonNull AppCompatActivity fromActivity) {
        // Keys 1 to 3 tag the steps in the same order as the builder method; the returned list
        // follows the map's key iteration.
        HashMap<Integer, Intent> listHashMap = new HashMap<>();
        ArrayList<Intent> listIntents = new ArrayList<>();
        Intent intent = null;

        // The same condition as in getIntentsForVerification, written as a negated conjunction.
        if (!(LoginUtils.hasUploadedIdCard(fromActivity.getApplicationContext())
                && LoginUtils.hasSetUserPreferences(fromActivity.getApplicationContext()))) {

            if ((!LoginUtils.hasUserDelayedOnBoarding(fromActivity.getApplicationContext()) && LoginUtils.hasOnboardingIntroShown(fromActivity.getApplicationContext()))) {
                intent = new Intent(fromActivity, OnBoardingProcessActivity.class);
            }

            if (!LoginUtils.hasSetUserPreferences(fromActivity.getApplicationContext())) {
                intent = new Intent(fromActivity, TravelPreferenceActivity.class);
            }
            if (null != intent) {
                listHashMap.put(1, intent);
            }
        }

        if (!LoginUtils.hasProfilePictureUploaded(fromActivity.getApplicationContext())) {
            intent = new Intent(fromActivity, ProfilePictureActivity.class);
            listHashMap.put(2, intent);
        }

        if (!LoginUtils.hasMobileVerified(fromActivity.getApplicationContext())) {
            intent = new Intent(fromActivity, ProfileVerification.class);
            listHashMap.put(3, intent);
        }
        Set<Integer> keys = listHashMap.keySet();
        for (Integer index : keys) {
            listIntents.add(listHashMap.get(index));
        }

        return listIntents;
    }

    /**
     * Called from onReceive, which runs on the main thread for receivers registered without a
     * handler.
     */
    public interface IOnOTPParsedListener {
        void onOtpParsed(String otp);
    }
}
