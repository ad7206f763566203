/*
 * Onboarding step in which the user picks a departure time and a return time. It is a blocking
 * step of a stepper. Each choice from a time picker shows the time in the label using the user's
 * active display pattern. It also stores a fixed HH:mm:ss string in the TravelPreferences that the
 * host activity supplies through OnIntroInteractionListener, and swaps the prompt panel for the
 * chosen-time panel. verifyStep lets the user move on only once both labels hold text. onSelected
 * parses both labels back and writes the two times again. The host activity must implement the
 * listener, or onAttach throws.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.app.TimePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;
import com.braraNia.R;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * In this step, the user is presented with a prompt to set the start
 * and return times.
 */
public class FragmentTPIntroStartEndTime extends BaseFragment implements BlockingStep {
  private static final String TAG = FragmentTPIntroStartEndTime.class.getSimpleName();
  /**
   * This is the host activity that owns the shared TravelPreferences. It is assigned in onAttach
   * and nulled in onDetach, so the click and step callbacks assume the fragment is attached.
   */
  private FragmentTPIntroUserMode.OnIntroInteractionListener listener;
  @BindView(R.id.intro_tp_starttimetv)
  TextView startTimeTv;
  @BindView(R.id.intro_tp_returntimetv)
  TextView returnTimeTv;
  @BindView(R.id.tp_intro_startendtime_container)
  ConstraintLayout container;
  @BindView(R.id.constraint_home_to_work)
  ConstraintLayout constraint_home_to_work;
  @BindView(R.id.constraint_home_to_work_time)
  ConstraintLayout constraint_home_to_work_time;
  @BindView(R.id.constraint_work_to_home)
  ConstraintLayout constraint_work_to_home;
  @BindView(R.id.constraint_work_to_home_time)
  ConstraintLayout constraint_work_to_home_time;

  /**
   * These hold the last times written to the preferences, in HH:mm:ss form, and stay empty until a
   * time is picked or onSelected parses the labels.
   */
  private String startTime = "", returnTime = "";
  private SimpleDateFormat timeFormat;
  /**
   * This flag is read once in onPostCreateView and passed to both time pickers to choose a 12- or
   * 24-hour clock.
   */
  private boolean    is24HourFormat;

  public FragmentTPIntroStartEndTime() {
  }

  public static FragmentTPIntroStartEndTime newInstance() {
    return new FragmentTPIntroStartEndTime();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement the listener fails here at once instead of failing later on
    // the first pick.
    if (context instanceof FragmentTPIntroUserMode.OnIntroInteractionListener) {
      listener = (FragmentTPIntroUserMode.OnIntroInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement " +
          "OnFragmentInteractionListener");
    }
  }

  @Override
  protected void onPostCreateView(View rootView, View convertView, Bundle savedInstanceState) {
    // The binding must come first, because every bound view field is null until it runs.
    ButterKnife.bind(this, rootView);
    SimpleDateFormat timeStringFormater = new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(getContext()), Locale.US);

    Calendar today = Calendar.getInstance();
    today.set(Calendar.HOUR_OF_DAY, 9);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.HOUR_OF_DAY, 18);
    today.set(Calendar.MINUTE, 0);

    // Check for the 24 hour preference and use that as needed.
    is24HourFormat = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("24_hour_on_off", true);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick(R.id.intro_tp_start_time)
  void setStartTime() {
    Calendar c = Calendar.getInstance();
    // The picker opens at the current hour and minute, and the chosen values reach onStartTimeSet
    // only when the user confirms.
    TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), (timePicker, selectedHour, selectedMinute) -> {
      onStartTimeSet(timePicker, selectedHour, selectedMinute);
    }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), is24HourFormat);

    mTimePicker.show();
  }

  /**
   * This builds today's date at the chosen hour and minute with seconds zeroed, then formats it
   * twice: once with the active display pattern for the label, and once as fixed HH:mm:ss for
   * storage. For example, hour 7 and minute 30 store "07:30:00".
   */
  private void onStartTimeSet(TimePicker view, int hour, int minute) {
    Calendar cal = Calendar.getInstance(Locale.US);
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);
    cal.set(Calendar.SECOND, 0);
    long when = cal.getTimeInMillis();
    Date date = new Date(when);
    SimpleDateFormat timeStringFormater = new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(getContext()), Locale.US);

    String day = timeStringFormater.format(date);
    startTimeTv.setText(day);
    startTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(cal.getTime());
    listener.getUserPreferences().setStartTime(startTime);
    // The prompt panel is hidden with INVISIBLE rather than GONE, so it keeps its space while the
    // time panel shows.
    constraint_home_to_work.setVisibility(View.INVISIBLE);
    constraint_home_to_work_time.setVisibility(View.VISIBLE);

  }


  @OnClick(R.id.intro_tp_return_time)
  void setReturnTime() {
    Calendar c = Calendar.getInstance();
    TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), (timePicker, selectedHour, selectedMinute) -> {
      onReturnTimeSet(timePicker, selectedHour, selectedMinute);
    }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), is24HourFormat);

    mTimePicker.show();
  }

  /**
   * This mirrors onStartTimeSet for the return leg: it updates the return label, the returnTime
   * field, the preferences and the work-to-home panels.
   */
  private void onReturnTimeSet(TimePicker view, int hour, int minute) {
    Calendar cal = Calendar.getInstance(Locale.US);
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);
    cal.set(Calendar.SECOND, 0);
    long when = cal.getTimeInMillis();
    Date date = new Date(when);
    SimpleDateFormat timeStringFormater = new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(getContext()), Locale.US);

    String day = timeStringFormater.format(date);

    returnTimeTv.setText(day);
    returnTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(cal.getTime());
    listener.getUserPreferences().setReturnTime(returnTime);

    constraint_work_to_home.setVisibility(View.INVISIBLE);
    constraint_work_to_home_time.setVisibility(View.VISIBLE);


  }

  @Nullable
  @Override
  public VerificationError verifyStep() {
    // Validation reads the labels rather than the string fields, so a label that has been filled
    // counts as picked.
    String startTv = startTimeTv.getText().toString();
    String returnTv = returnTimeTv.getText().toString();
    if (!TextUtils.isEmpty(startTv) && !TextUtils.isEmpty(returnTv)) {
      return null;
    }
    return new VerificationError(getString(R.string.user_pref_time_title));
  }

  @Override
  public void onSelected() {
    // The labels are parsed back with the same display pattern that wrote them and are re-emitted
    // as HH:mm:ss.
    timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    SimpleDateFormat timeStringFormater = new SimpleDateFormat(SharedprefClass.getActiveTimeFormat(getContext()), Locale.US);
    Date start = null, returnTime;
    try {
      start = timeStringFormater.parse(startTimeTv.getText().toString());
      // The local returnTime shadows the field, which is why the field is reached through
      // this.returnTime below.
      returnTime = timeStringFormater.parse(returnTimeTv.getText().toString());
      startTime = timeFormat.format(start);
      this.returnTime = timeFormat.format(returnTime);

      // Both writes come after both parses, so if either label is empty or unparseable, the
      // ParseException skips both writes and the preferences keep their earlier values.
      listener.getUserPreferences().setStartTime(startTime);
      listener.getUserPreferences().setReturnTime(this.returnTime);
    } catch (ParseException e) {
      Log.e(TAG, "Exception ", e);
    }

  }

  @Override
  public void onError(@NonNull VerificationError verificationError) {
    // The verification message appears as a short snackbar anchored to the step's root container.
    UiUtils.showShortSnackBar(container, verificationError.getErrorMessage());
  }

  @Override
  public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {

  }

  @Override
  public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {
    // Pressing Complete on this step finishes the stepper immediately.
    callback.complete();
  }

  @Override
  public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {
    // Back does not return to the previous step; it hands control to the host's onSkip.
    listener.onSkip();
  }


  @Override
  protected int getResId() {
    return R.layout.fragment_tp_set_time;
  }

  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }
}
