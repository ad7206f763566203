/*
 * Turns connectivity broadcasts into app events through BroadcastNotifier. A restored connection
 * is announced at once as NETWORK_CONNECTED. A lost connection starts a ten-second timer, and
 * NETWORK_LOST goes out when it finishes, but only if the disconnected flag is still set. The
 * flag, the timer and the application context the timer uses all live on this receiver instance.
 * The delay therefore only works while the same instance receives successive broadcasts.
 */
package com.braraNia.backend.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;

import com.braraNia.utils.LogUtils;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.ZifyConstants;

public class NetworkBroadcastListener extends BroadcastReceiver {

  public static final String TAG = NetworkBroadcastListener.class.getSimpleName();
  /**
   * Set on each loss and cleared on each reconnect. The timer checks it in onFinish, so a
   * reconnect within the ten seconds suppresses the loss event alongside the timer cancel.
   */
  private volatile boolean disconnected = false;
  private Context appContext;

  // reports the lost connection only if it is still lost after ten seconds
  private CountDownTimer disconnectTimer = new CountDownTimer(10000, 1000) {

    @Override public void onTick(long millisUntilFinished) {

    }

    @Override public void onFinish() {
      if (disconnected) {

        try {

          BroadcastNotifier.getInstance(appContext).broadcast(ZifyConstants.NETWORK_LOST);
        } catch (Throwable e) {
          
        }

      }
    }
  };

  @Override public void onReceive(Context context, Intent intent) {

    try {
      appContext = context.getApplicationContext();
      // Acts only on CONNECTIVITY_ACTION intents that carry a NetworkInfo extra. Whether the
      // device is connected is decided by NetworkAvailablity.isConnectedToNetwork, not by the
      // intent.
      if (intent != null && intent.getExtras() != null) {
        if (intent.getAction()
            .equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
          if (intent.getExtras()
               .get(ConnectivityManager.EXTRA_NETWORK_INFO) != null) {

            LogUtils.LOGI(TAG, "Nwtowk change BROADCAST=" + intent.toString());
            NetworkInfo currentNetworkInfo = (NetworkInfo) intent.getExtras()
                .get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (!NetworkAvailablity.isConnectedToNetwork(context)) {

              disconnected = true;
              LogUtils.LOGI(TAG, "DISCONNECTED , start=" + disconnected);
              disconnectTimer.start();
            } else {
              disconnected = false;
              LogUtils.LOGI(TAG, "CONNECTED , start=" + disconnected);
              disconnectTimer.cancel();
              BroadcastNotifier.getInstance(appContext).broadcast(ZifyConstants.NETWORK_CONNECTED);

            }
          }
        }
      }

    } catch (Throwable e) {
      // On any failure the listener falls back to the connected state: it stops a pending loss
      // report, clears the flag and broadcasts NETWORK_CONNECTED.
      disconnectTimer.cancel();
      disconnected = false;
      BroadcastNotifier.getInstance(appContext).broadcast(ZifyConstants.NETWORK_CONNECTED);
    }

  }

  public void register() {

  
  }

}
