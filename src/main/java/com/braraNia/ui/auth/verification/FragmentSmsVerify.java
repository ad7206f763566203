/*
 * Drives the phone-number verification screen: it reads the cached user, inflates a verified or
 * unverified layout, and for an unverified user with a number requests a one-time code from the
 * server. The code reaches six single-digit boxes from an incoming SMS, a clipboard paste or
 * typing; a text watcher on each box moves focus and submits once all six are filled. Three
 * request callbacks handle the server replies for sending, validating and changing the number;
 * they share the box list, the dialog field, the 30-second countdown and the weak activity
 * reference. The verification listener and SMS broadcast are registered in onResume and released
 * in onPause, and the host activity must implement the profile interaction listener.
 */
package com.braraNia.ui.auth.verification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.moe.pushlibrary.MoEHelper;
import com.braraNia.R;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.database.BaseDao;
import com.braraNia.database.UserDao;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerProfileComponent;
import com.braraNia.mvp.dimodules.ProfileModule;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.login.LogoutTask;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmentSmsVerify extends BaseFragment {
    @Nullable
    @BindView(R.id.top_label)
    TextView mTopLabel;
    /**
     * Holds the add/change mobile number dialog, not a progress spinner; while it is showing, an
     * incoming SMS code is ignored.
     */
    AlertDialog progressDialog2;
    String previousMobile = "";
    String userToken = "";
    /**
     * The six digit boxes in order et1..et6, so a list index is the digit position used by the
     * watchers, the paste and the SMS fill.
     */
    @Nullable
    @BindViews({R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6})
    List<EditText> mobileVerifiNosEt;
    @Nullable
    @BindView(R.id.mob_verify_wait_timer_tv)
    TextView mWaitTimerTextView;
    @Nullable
    @BindView(R.id.mob_verify_isd_tv)
    TextView mIsdCodeTv;
    @Nullable
    @BindView(R.id.mob_verify_ph_number_tv)
    TextView mPhNoTv;
    @Nullable
    @BindView(R.id.resend_otp_btn)
    TextView mResendOtp;
    @Nullable
    @BindView(R.id.ok_otp)
    LinearLayout mOkBtn;
    @Nullable
    @BindView(R.id.update_mobile_number)
    LinearLayout update_mobile_number;
    @Nullable
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @Nullable
    @BindView(R.id.logout_btn)
    LinearLayout logout;
    @Nullable
    @BindView(R.id.sms_verify_container)
    ConstraintLayout container;
    public static final String TAG = "FragmentSmsVerify";
    private final int modeChangeNumber = 2;
    private final int modeAddNumber = 1;
    private WeakReference<Activity> activityRef;
    /**
     * Static, so the count of countdown expiries is shared by every instance and survives the
     * fragment being recreated.
     */
    private static int resendCount;
    private VerificationInteractor verificationInteractor;
    private FragmentIdCardUpload.UpgradeProfInteractionListener interactionListener;
    private String mobileNumber, isdCode, invalidOtpMessage;
    private String waitTextFormat;
    /**
     * Fills only the boxes that are still empty, using the digit at the same position of the
     * parsed code; typed digits are kept.
     */
    private VerificationHelper.IOnOTPParsedListener otpParsedListener = otp -> {
        LogUtils.LOGI(TAG, "Received OTP");
        if (!TextUtils.isEmpty(otp) && (progressDialog2 == null || !progressDialog2.isShowing())){
            boolean filled = false;
            for (int i = 0; i < mobileVerifiNosEt.size(); i++) {
                if (TextUtils.isEmpty(mobileVerifiNosEt.get(i).getText().toString())) {
                    mobileVerifiNosEt.get(i).setText(otp.charAt(i) + "");
                    filled = true;
                }
            }
            onOtpReceived();
            // Filling the last empty box has already submitted through the box's watcher.
            if (!filled)
                submitOtp();
        }
    };

    /**
     * Reply to a code request: success arms the manual OK button and starts the resend countdown,
     * while failure exposes the resend button so the user can retry.
     */
    private Request<SuccessFailureResponse> sendOtpRequest = new Request<SuccessFailureResponse>() {

        @Override
        public void onSuccess() {
            hideProgressDialog();
            mOkBtn.setVisibility(View.VISIBLE);
            mResendOtp.setVisibility(View.GONE);
            // The toast is only shown while the host activity is still alive.
            if (activityRef.get() != null) {
                UiUtils.showToastShort(getActivity(), ZifyApplication.getInstance().getString(R.string.otp_label));
            }
            countDownTimer.start();
        }

        @Override
        public void onFailure(String errMsg, int errCode) {
            hideProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.otp_fetch_failed, Toast.LENGTH_SHORT).show();
            mResendOtp.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Reply to code validation: success persists the verified flag both in the database and in
     * preferences, while failure clears the preference flag.
     */
    private Request<SuccessFailureResponse> verifyOtpRequest = new Request<SuccessFailureResponse>() {

        @Override
        public void onSuccess() {
            hideProgressDialog();
            markMobileVerified();
            LoginUtils.setIsMobileVerified(ZifyApplication.getInstance().getApplicationContext(), true);
            // The host is told to move on only while this fragment is attached and on screen, so a
            // late reply does not drive navigation.
            if (!isDetached() && isVisible()) {
                interactionListener.onFragmentInteraction(FragmentSmsVerify.TAG);
            }
        }

        @Override
        public void onFailure(String errMsg, int errCode) {
            hideProgressDialog();
            LoginUtils.setIsMobileVerified(ZifyApplication.getInstance().getApplicationContext(), false);
            // With a network failure code or no live activity, only an error code of -50 produces
            // a toast and anything else is silent; otherwise the invalid-code dialog is shown on
            // the activity.
            if (errCode == ZifyConstants.NETWORK_FAILURE || activityRef.get() == null) {
                if (errCode == -50)
                    UiUtils.showToastShort(ZifyApplication.getInstance().getApplicationContext(), "" + invalidOtpMessage);
            } else
                UiUtils.showErrorDialog(activityRef.get(), invalidOtpMessage);
        }
    };

    /**
     * Reply to a number change; success stores the returned user and updates the screen, failure
     * puts the old number back on the cached user.
     */
    private Request<UserResponse> updateMobileRequest = new Request<UserResponse>() {

        @Override
        public void onSuccess() {
            hideProgressDialog();
            User user = getData().getUser();
            // Copies the token captured in onMobileNumberSubmitted onto the server's user before
            // it is saved to preferences and the cache.
            user.setUserToken(userToken);
            if (user.getUserToken() != null) {
                SharedprefClass.setUserToken(getActivity(), user.getUserToken());
            }
            ZifyApplication.getInstance().putUserInCache(user);
            mobileNumber = user.getMobile();
            mPhNoTv.setText(user.getMobile());
            Toast.makeText(getApplicationContext(), R.string.success_update_mobile_number, Toast.LENGTH_SHORT).show();
            tv_title2.setVisibility(View.VISIBLE);
            update_mobile_number.setVisibility(View.VISIBLE);
            // The number dialog is only closed on success, so a rejected number leaves it open for
            // another attempt.
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
            Log.e(TAG, user.toString());
        }

        @Override
        public void onFailure(String errMsg, int errCode) {
            hideProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.error_update_mobile_number, Toast.LENGTH_SHORT).show();
            User user = ZifyApplication.getInstance().getUserFromCache();
            user.setMobile(previousMobile);
            Log.e(TAG, ZifyApplication.getInstance().getUserFromCache().toString());
            // When the user had no number at all, the add dialog is reopened so the screen cannot
            // be used without one.
            if (TextUtils.isEmpty(mobileNumber)) {
                update_mobile_number.setVisibility(View.INVISIBLE);
                String title = getResources().getString(R.string.add_mobile_number);
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }
                showMobileNumberDialog(title, modeAddNumber);

            }

        }
    };


    @Override
    protected void onPostCreateView(View view, View parentView, Bundle savedInstanceState) {
        // The cached user's verified flag picks the layout: a value of 1 inflates the verified
        // layout, any other value the code-entry layout.
        isdCode = ZifyApplication.getInstance().getUserFromCache().getIsdCode();
        mobileNumber = ZifyApplication.getInstance().getUserFromCache().getMobile();
        Context context = getActivity();
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.scene_container);
        boolean isVerified = ZifyApplication.getInstance().getUserFromCache().getMobileVerified() == 1;
        FrameLayout fl = isVerified ?
                (FrameLayout) LayoutInflater.from(context).inflate(R.layout.mob_verify_verified, layout, true)
                : (FrameLayout) LayoutInflater.from(context).inflate(R.layout.activity_signup_screen3_mob_verify, layout, true);

        // Binding must happen after inflation, because every view field below comes from the
        // chosen layout.
        ButterKnife.bind(this, fl);
        // Without a number there is nothing to verify, so the non-closable add dialog is shown and
        // no code is requested.
        if (TextUtils.isEmpty(mobileNumber)) {
            tv_title2.setVisibility(View.INVISIBLE);
            update_mobile_number.setVisibility(View.INVISIBLE);
            String title = getResources().getString(R.string.add_mobile_number);
            showMobileNumberDialog(title, modeAddNumber);
        } else {
            tv_title2.setVisibility(View.VISIBLE);
            update_mobile_number.setVisibility(View.VISIBLE);
            mPhNoTv.setText(mobileNumber);
        }
        mIsdCodeTv.setText(isdCode);
        waitTextFormat = ZifyApplication.getInstance().getString(R.string.otp_waiting_txt);
        // Watchers are only added for the entry layout, so a verified screen never submits codes.
        if (!isVerified) {
            addOtpWatchers();
            if (!TextUtils.isEmpty(mobileNumber))
                sendOtp();

        }
        for (int i = 0; i < mobileVerifiNosEt.size(); i++) {
            // Returning false from onCreateActionMode stops the selection menu, so the boxes offer
            // no system cut, copy or paste.
            mobileVerifiNosEt.get(i).setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }

                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });

            // A long press pastes instead; returning false leaves the default long-click handling
            // in place.
            mobileVerifiNosEt.get(i).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    pasteOtpFromClipboard(context);
                    return false;
                }
            });
        }
    }

    /**
     * Accepts the clipboard only when its first item is exactly six digits, e.g. "482913" puts one
     * digit in each box and the sixth box's watcher submits; "48 291" shows the copy error toast.
     */
    private void pasteOtpFromClipboard(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String str = clipboard.getPrimaryClip().toString();
            LogUtils.LOGI("OTPManualPaste", "Clipboard read for OTP paste");
            if (!Utils.isNullOrEmpty(str)) {
                ClipData clipData = clipboard.getPrimaryClip();
                String pasteData = clipData.getItemAt(0).getText().toString();
                if (pasteData.length() == 6 && pasteData.matches("\\d+")) {
                    for (int i = 0; i < mobileVerifiNosEt.size(); i++) {
                        mobileVerifiNosEt.get(i).setText(pasteData.charAt(i) + "");
                    }
                } else
                    UiUtils.showToastShort(context, getResources().getString(R.string.verify_otp_screen_copy_error));
            }
        } catch (Exception e) {
            // An empty clipboard or an item with no text throws here, and this shows the same
            // error toast instead of crashing.
            UiUtils.showToastShort(context, getResources().getString(R.string.verify_otp_screen_copy_error));
        }
    }

    /**
     * Counts down 30 seconds in one-second ticks before resend is offered.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into minutes and leftover seconds, e.g. 29000 ms gives 0
            // minutes and 29 - 0 seconds, shown as "00:29".
            String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            mWaitTimerTextView.setText(String.format(waitTextFormat, hms));
        }

        public void onFinish() {
            // On expiry the shared counter is raised; only when it becomes 3 are the timer text
            // and resend button left unchanged.
            resendCount++;
            if (resendCount != 3) {
                hideWaitTimer();
                mResendOtp.setVisibility(View.VISIBLE);
            }
        }

    };

    @Override
    protected int getResId() {
        return R.layout.generic_scene_replacement_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so an SMS code only fills the boxes while the
        // screen is in front.
        VerificationHelper.getInstance().registerForSmsBroadcast(getContext(), otpParsedListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        VerificationHelper.getInstance().unRegisterForSmsBroadcast(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails fast with a clearer message naming
            // the required interface.
            interactionListener = (FragmentIdCardUpload.UpgradeProfInteractionListener) context;
            if (context instanceof Activity) {
                // A weak reference lets request callbacks check whether the activity still exists
                // without keeping it alive.
                activityRef = new WeakReference<Activity>((Activity) context);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement UpgradeProfInteractionListener");
        }
        // Read here because getString needs an attached context, and the failure callback uses
        // this message later.
        invalidOtpMessage = getString(R.string.invalid_otp_dialog_msg);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the interactor from the app component; it must be set before any code request or
        // validation runs.
        verificationInteractor = DaggerProfileComponent.builder().appComponent(appComponent)
                .profileModule(new ProfileModule()).build().getVerificationInteractor();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.resend_otp_btn, R.id.ok_otp, R.id.update_mobile_number, R.id.logout_btn})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend_otp_btn:
                // Same steps as sendOtp: show progress, then request a fresh code through
                // sendOtpRequest.
                showProgressDialog(ZifyApplication.getInstance().getString(R.string.please_wait_progress));
                verificationInteractor.fetchOtp(sendOtpRequest);
                break;
            case R.id.ok_otp:
                submitOtp();
                break;
            case R.id.update_mobile_number:
                showMobileNumberDialog(getResources().getString(R.string.change_mobile_number), modeChangeNumber);
                break;
            case R.id.logout_btn:
                if (activityRef != null) {
                    UiUtils.showConfirmDialog(activityRef.get(), getString(R.string.logout_pref_label), getString(R.string.logout_alert_message), (dialogInterface, button) -> onLogoutConfirmed(dialogInterface, button));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the logout task when the user confirms the logout dialog.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Only the positive button starts logout; the success flag from the task is passed on but
        // not checked.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            new LogoutTask(getActivity(), (success) -> {
                logoutAndExit(dialog, success);
            }).execute();
        }
    }

    private void logoutAndExit(DialogInterface dialog, boolean status) {
        // Logs the user out of the push helper, opens the login preference screen with a
        // no-history intent and finishes the host so back cannot return here.
        MoEHelper.getInstance(activityRef.get()).logoutUser();
        Intent loginIntent = Utils.createIntentWithNoHistory(activityRef.get(), LoginPreferenceActivity.class);
        dialog.dismiss();
        startActivity(loginIntent);
        if (activityRef.get() != null) {
            activityRef.get().finish();
        }

    }

    /**
     * The dialog cannot be cancelled, and only the change mode gets a working close button, so the
     * add mode can only be left by submitting a number.
     */
    private void showMobileNumberDialog(String title, int updateMode) {
        View customView = getLayoutInflater().inflate(R.layout.dialog_update_mobile_number, null);
        EditText mobileNumberEt = customView.findViewById(R.id.edit_Mobile_No);
        TextView titleTextView = customView.findViewById(R.id.textView3);
        titleTextView.setText(title);
        LinearLayout nextLayout = customView.findViewById(R.id.llayout_Next);
        nextLayout.setOnClickListener(view -> onMobileNumberSubmitted(mobileNumberEt, view));
        if (updateMode == modeChangeNumber) {
            ImageView closeBtn = customView.findViewById(R.id.iv_close_dialog);
            closeBtn.setOnClickListener(view -> onCloseMobileDialog(view));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(customView);
        progressDialog2 = builder.create();
        progressDialog2.setCancelable(false);
        progressDialog2.show();
        // Stretches the dialog window to full screen width once it is shown.
        WindowManager.LayoutParams lp = progressDialog2.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        progressDialog2.getWindow().setAttributes(lp);

    }

    /**
     * Saves the current number and token before overwriting the cached user's number with the
     * normalized input, so updateMobileRequest can restore or reuse them.
     */
    private void onMobileNumberSubmitted(EditText mobileNumberEt, View view) {
        String mNumber = mobileNumberEt.getText().toString();
        if (TextUtils.isEmpty(mNumber))
            UiUtils.showToastShort(getActivity(), ZifyApplication.getInstance().getString(R.string.error_mobile_number));
        else {
            User user = ZifyApplication.getInstance().getUserFromCache();
            previousMobile = user.getMobile();
            userToken = user.getUserToken();
            user.setMobile(Utils.getValidNumber(mNumber));
            updateMobileNumber(user);

        }
    }

    private void onCloseMobileDialog(View view) {
        progressDialog2.cancel();
    }

    /**
     * Each box gets its own watcher bound to its index plus a numeric keyboard transformation.
     */
    private void addOtpWatchers() {
        for (int i = 0; i < mobileVerifiNosEt.size(); i++) {
            mobileVerifiNosEt.get(i).addTextChangedListener(createOtpWatcher(i));
            mobileVerifiNosEt.get(i).setTransformationMethod(new Utils.NumericKeyBoardTransformationMethod());
        }
    }

    /**
     * Cancelling the countdown and hiding its text are posted to the current thread's handler,
     * while the resend button is shown at once.
     */
    private void onOtpReceived() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                countDownTimer.cancel();
                hideWaitTimer();
            }
        });
        mResendOtp.setVisibility(View.VISIBLE);
    }

    /**
     * Scans for the first empty box; i only reaches the list size when all six boxes hold text.
     */
    private void submitOtpIfComplete() {
        int i = 0;
        while (i < mobileVerifiNosEt.size()) {
            if (mobileVerifiNosEt.get(i).getText().length() == 0) {
                break;
            }
            i++;
        }
        if (i == mobileVerifiNosEt.size()) {
            submitOtp();
        }
    }

    /**
     * The index is captured so each watcher knows which box changed and which neighbours to focus.
     */
    private TextWatcher createOtpWatcher(final int index) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                // Inserted text moves focus to the next box with its cursor hidden and placed at
                // the end; the last box keeps focus.
                if (count > 0) {
                    mobileVerifiNosEt.get(index).clearFocus();
                    if (index + 1 < mobileVerifiNosEt.size()) {
                        mobileVerifiNosEt.get(index + 1).requestFocus();
                        mobileVerifiNosEt.get(index + 1).setCursorVisible(false);
                        mobileVerifiNosEt.get(index + 1).setSelection(mobileVerifiNosEt.get(index + 1).getText().length());
                    } else {
                        mobileVerifiNosEt.get(index).requestFocus();
                    }
                } else if (count == 0 && i1 == 1) {
                    mobileVerifiNosEt.get(index).clearFocus();
                    mobileVerifiNosEt.get((index - 1) > 0 ? (index - 1) : 0).requestFocus();
                    mobileVerifiNosEt.get((index - 1) > 0 ? (index - 1) : 0).setSelection(mobileVerifiNosEt.get((index - 1) > 0 ? (index - 1) : 0).getText().length());
                }
                // Runs on every change, so the last digit filled by typing, paste or SMS triggers
                // submission.
                submitOtpIfComplete();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    private void updateMobileNumber(User user) {
        // Stops any running countdown and shows resend before the change request, since a code for
        // the old number no longer applies.
        onOtpReceived();
        showProgressDialog(ZifyApplication.getInstance().getString(R.string.please_wait_progress));
        verificationInteractor.updateMobileNumber(updateMobileRequest, user);
    }

    private void sendOtp() {
        showProgressDialog(ZifyApplication.getInstance().getString(R.string.please_wait_progress));
        verificationInteractor.fetchOtp(sendOtpRequest);
    }

    @Override
    public void onRequestPermissionsResult(int resultId, String[] strArr, int[] resultArr) {
        super.onRequestPermissionsResult(resultId, strArr, resultArr);
    }

    @Override
    public void onActivityResult(int reqResult, int resultCode, Intent intent) {
        // Request code 10 returning the granted result from the permission screen requests the
        // code again, but only when a number is known.
        if (reqResult == 10 && intent != null && intent.getIntExtra("permission_result", 0) == PermissionDeniedActivity.GRANTED) {
            if (!TextUtils.isEmpty(mobileNumber))
                sendOtp();
        }
    }

    /**
     * Runs on a database task: writes mobile_verified = 1 to the user's row and sets the cached
     * flag, so the next onPostCreateView picks the verified layout.
     */
    private void markMobileVerified() {
        new BaseDao.DbTask<Void>() {

            @Override
            protected Void performTask() {
                if (ZifyApplication.getInstance().getUserFromCache() != null) {
                    UserDao dao = new UserDao(getApplicationContext());
                    ContentValues cv = new ContentValues();
                    cv.put("mobile_verified", 1);
                    dao.updateUser(cv, ZifyApplication.getInstance().getUserFromCache().getUserId());
                    ZifyApplication.getInstance().getUserFromCache().setMobileVerified(1);
                }
                return null;
            }
        }.execute();
    }

    private void submitOtp() {
        // Joins the trimmed text of all boxes in order, e.g. boxes 4,8,2,9,1,3 give "482913".
        StringBuilder otpBuffer = new StringBuilder();
        for (EditText otpEt : mobileVerifiNosEt) {
            String otpChar = otpEt.getText().toString().trim();
            otpBuffer.append(otpChar);
        }
        String otpStr = otpBuffer.toString();
        // Needs at least as many characters as boxes; five filled boxes give length 5 and show the
        // enter-valid-code dialog instead of calling the server.
        if (!TextUtils.isEmpty(otpStr) && otpBuffer.length() >= mobileVerifiNosEt.size()) {
            showProgressDialog(getString(R.string.validating_otp));
            verificationInteractor.validateOtpWithServer(verifyOtpRequest, otpStr);
        } else {
            UiUtils.showErrorDialog(getActivity(), getString(R.string.enter_valid_otp));
        }
    }

    private void hideWaitTimer() {
        // Fades the timer text from opaque to transparent over 300 ms, keeping the final state,
        // and marks it gone.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        mWaitTimerTextView.startAnimation(animation);
        mWaitTimerTextView.setVisibility(View.GONE);
    }

}
