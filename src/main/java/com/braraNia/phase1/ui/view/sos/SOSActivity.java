/*
 * Emergency screen that shows the cached user's emergency contact and offers dialing it or opening
 * a live chat. It also sends the SOS details passed in the intent and starts a 60-second countdown
 * once the send finishes. onCreate binds the views, fills in the contact and restores the
 * countdown's end time. It then subscribes to the send result and sends only on a fresh start.
 * handleEmailResponse shows or hides progress and starts the timer, and onDestroy cancels it.
 */
package com.braraNia.phase1.ui.view.sos;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.extra.SOSRequest;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.viewmodel.EmailViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

public class SOSActivity extends BaseActivity {

  private final String tag = this.getClass().getSimpleName();

  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.iv_emergency_call)
  ImageView ivEmergencyCall;
  @BindView(R.id.tv_counter)
  TextView tvCounter;
  @BindView(R.id.tv_emergency_contact_no)
  TextView tvEmergencyContactNo;
  @BindView(R.id.cardView1)
  CardView cvEmergencyCall;
  @BindView(R.id.cardView2)
  CardView cvLiveChat;

  /**
   * Only one timer runs at a time; startCountdown replaces it and onDestroy cancels it.
   */
  private CountDownTimer countDownTimer;
  /**
   * Time on the elapsedRealtime clock when the countdown ends; 0 means no countdown has started
   * yet.
   */
  private long countdownEnd;

  @Override
  protected int getToolbarId() {
    return 0;
  }

  @Override
  protected String getToolbarTitle() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sos);
    // Must follow setContentView and come before populateEmergencyContact, which writes into the
    // bound views.
    ButterKnife.bind(this);

    populateEmergencyContact();
    // Restoring the end time lets a recreated screen resume the same countdown instead of
    // restarting at 60.
    if (savedInstanceState != null)
      countdownEnd = savedInstanceState.getLong("countdownEnd");
    try {
      SOSRequest sosRequest = (SOSRequest) getIntent().getSerializableExtra("sosInfo");
      if (sosRequest != null) {
        // The second argument is true only on first creation, so recreating the screen does not
        // send the SOS info again.
        sendSosInfo(sosRequest, savedInstanceState == null);
      }
    } catch (Throwable t) {
    }
  }

  private void populateEmergencyContact() {
    User user = ZifyApplication.getInstance().getUserFromCache();
    if (user != null && !Utils.isNullOrEmpty(user.getEmergencyContact())) {
      tvEmergencyContactNo.setText(user.getEmergencyContact());
      ivEmergencyCall.setVisibility(View.VISIBLE);
    } else {
      tvEmergencyContactNo.setText(getResources().getString(R.string.not_available));
      // INVISIBLE hides the call icon but keeps its space in the layout.
      ivEmergencyCall.setVisibility(View.INVISIBLE);
    }
    // Chat is set up here so that it is ready before the live chat card can be tapped.
    Utils.initFreshChat(this);
  }

  @Override
  public void onBackPressed() {
    // back navigation is disabled on this screen
  }

  private void startCountdown() {
    // 60 seconds from the first start, kept when the screen is recreated, in 1-second ticks
    // showing whole seconds left, e.g. 59400 ms shows "59". onFinish writes "0" because the last
    // tick may not reach zero.
    if (countDownTimer != null) {
      // Cancelling first stops an older timer from writing the counter alongside the new one.
      countDownTimer.cancel();
    }
    if (countdownEnd == 0)
      countdownEnd = SystemClock.elapsedRealtime() + 60000;
    // Example: a screen recreated 20 s after the first start gets 40000 ms remaining. If the end
    // has passed, the duration is zero or negative and CountDownTimer finishes at once.
    countDownTimer = new CountDownTimer(countdownEnd - SystemClock.elapsedRealtime(), 1000) {
      public void onTick(long millisUntilFinished) {
        tvCounter.setText(String.valueOf(millisUntilFinished / 1000));
      }

      public void onFinish() {
        tvCounter.setText("0");
      }
    }.start();
  }


  @OnClick(R.id.cardView1)
  public void initEmergencyCall() {
    // Nothing happens when there is no cached user or the number is empty.
    String number = null;
    User user = ZifyApplication.getInstance().getUserFromCache();
    if (user != null) {
      number = user.getEmergencyContact();
      if (!Utils.isNullOrEmpty(number)) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
      }
    }
  }

  @OnClick(R.id.cardView2)
  public void initLiveChat() {
    try {
      Freshchat.showConversations(getApplicationContext());
    } catch (Throwable t) {
      // Any failure to open the conversation list becomes a short toast instead of crashing.
      UiUtils.showToastShort(this, getResources()
        .getString(R.string.unable_to_init_chat));
    }
  }

  @OnClick(R.id.iv_close)
  public void closeSOS() {
    finish();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the end time that onCreate reads back after recreation.
    outState.putLong("countdownEnd", countdownEnd);
  }

  @Override
  protected void onDestroy() {
    // Stops ticks from updating the counter after the screen is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  private void sendSosInfo(SOSRequest sosRequest, boolean send) {
    EmailViewModel viewModel = ViewModelProviders.of(this).get(EmailViewModel.class);
    // The observer is bound to this activity's lifecycle. A recreated screen only observes the
    // request that is already sent.
    viewModel.onSendEmailResponse().observe(this, this::onEmailResponse);
    // A recreated screen gets the latest result again from the LiveData, which restarts the timer
    // from the restored end time.
    if (send)
      viewModel.sendSOSInfo(sosRequest);
  }

  private void onEmailResponse(GenericAPIResponseV2 response) {
    handleEmailResponse(response);
  }

  private void handleEmailResponse(GenericAPIResponseV2 response) {
    // SUCCESS and ERROR are handled alike, so the countdown starts whether or not the send
    // succeeded. Any other status is ignored.
    switch (response.status) {
      case LOADING:
        showProgressDialog();
        break;
      case SUCCESS:
      case ERROR:
        hideProgressDialog();
        try {
          startCountdown();
        } catch (Throwable t) {
        }
        break;
    }
  }
}
