/*
 * First onboarding step of the travel-preference stepper, where the user chooses to be a driver or
 * a rider. Either choice highlights its card and writes a mode string into the TravelPreferences
 * that the host activity supplies. It also sets the flag that verifyStep requires before Next can
 * succeed. The file also declares OnIntroInteractionListener, the contract the host activity must
 * implement; the time step shown here depends on it too.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;
import com.braraNia.R;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.utils.UiUtils;

/**
 * Provide options for choosing the user mode. If the user is Carowner or Rider.
 */
public class FragmentTPIntroUserMode extends BaseFragment implements BlockingStep {
  @BindView(R.id.tp_intro_car_own)
  FrameLayout chooseCarOwnerContainer;
  @BindView(R.id.tp_intro_rider)
  FrameLayout chooseRiderContainer;
  @BindView(R.id.tp_intro_usermode_container)
  CoordinatorLayout container;
  @BindView(R.id.car_owner_ok)
  ImageView carOwnerOk;
  @BindView(R.id.rider_ok)
  ImageView riderOK;
  /**
   * This is the host that owns the shared preferences. It is set in onAttach and cleared in
   * onDetach.
   */
  private OnIntroInteractionListener listener;
  
  /**
   * Value to set when either of userMode is selected.
   */
  private boolean userModeSelected = false;

  public FragmentTPIntroUserMode() {
  }

  public static FragmentTPIntroUserMode newInstance() {
    return new FragmentTPIntroUserMode();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a host without the listener interface throws immediately.
    if (context instanceof OnIntroInteractionListener) {
      listener = (OnIntroInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement " +
          "DataManager");
    }
  }

  @Override
  protected void onPostCreateView(View rootView, View convertView, Bundle savedInstanceState) {
    ButterKnife.bind(this, rootView);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick(R.id.tp_intro_car_own)
  void chooseCarOwner() {
    // The visuals are updated first, then the mode string is stored, then the step is marked
    // valid.
    updateModeSelection(R.id.tp_intro_car_own);
    // The mode is stored as a plain string, "DRIVER" here and "RIDER" for the other card.
    listener.getUserPreferences().setUserMode("DRIVER");
    userModeSelected = true;
  }

  @OnClick(R.id.tp_intro_rider)
  void chooseRiderOk() {
    updateModeSelection(R.id.tp_intro_rider);
    listener.getUserPreferences().setUserMode("RIDER");
    userModeSelected = true;
  }

  /**
   * The chosen card gets the inset background and a visible checkmark, and the other card gets the
   * plain background with its checkmark GONE. Any id other than these two changes nothing.
   */
  private void updateModeSelection(int viewId) {
    switch (viewId) {
      case R.id.tp_intro_car_own:
        riderOK.setVisibility(View.GONE);
        carOwnerOk.setVisibility(View.VISIBLE);
        chooseRiderContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edged_button_grey));
        chooseCarOwnerContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edged_button_inset_grey));
        break;

      case R.id.tp_intro_rider:
        riderOK.setVisibility(View.VISIBLE);
        carOwnerOk.setVisibility(View.GONE);
        chooseRiderContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edged_button_inset_grey));
        chooseCarOwnerContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edged_button_grey));
        break;
    }
  }

  @Nullable
  @Override
  public VerificationError verifyStep() {
    // The step stays blocked until either card has been tapped, and it then stays valid even if
    // the user taps the other card afterwards.
    return userModeSelected ? null : new VerificationError(getString(R.string.carowner_or_rider));
  }

  @Override
  public void onSelected() {

  }

  @Override
  public void onError(@NonNull VerificationError verificationError) {
    UiUtils.showShortSnackBar(container, verificationError.getErrorMessage());
  }

  @Override
  public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {
    // Next always advances, because the stepper calls verifyStep before it reaches this method.
    callback.goToNextStep();
  }

  @Override
  public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

  }

  @Override
  public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {
    // Back skips the onboarding through the host's onSkip instead of leaving the step silently.
    listener.onSkip();
  }

  @Override
  protected int getResId() {
    return R.layout.fragment_introtp_choose_usermode;
  }
  
  /**
   * Host contract: it exposes the single TravelPreferences object that every step writes into, and
   * an exit through onSkip.
   */
  interface OnIntroInteractionListener {
    TravelPreferences getUserPreferences();

    void onSkip();
  }
}
