// Stand-in for AppVirality's install referrer receiver: reports the referrer nowhere.
package com.appvirality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppViralityInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
