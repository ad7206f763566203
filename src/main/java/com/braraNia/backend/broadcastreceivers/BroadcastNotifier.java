/*
 * Wraps LocalBroadcastManager in a process-wide singleton so components exchange in-process events
 * on one action string. Each event carries an int type and, optionally, a Bundle of extras.
 * Senders call broadcast. Receivers are registered with register, which filters on that same
 * action, and are removed with unRegister. LocalBroadCastReceiver reads the type and extras back
 * under the same keys.
 */
package com.braraNia.backend.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.braraNia.utils.LogUtils;

public class BroadcastNotifier
{

    private static BroadcastNotifier instance = null;
    private static final String logTag = BroadcastNotifier.class.getSimpleName();
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Creates the instance lazily under the class lock. Only the context from the first call
     * reaches LocalBroadcastManager; contexts from later calls are ignored.
     */
    public synchronized static BroadcastNotifier getInstance( Context context ) {
        if ( null == instance ) {
            instance = new BroadcastNotifier( context );
        }
        return instance;
    }

    private BroadcastNotifier( Context context ) {
        localBroadcastManager = LocalBroadcastManager.getInstance( context );
    }

    /**
     * Broadcasts a broadcast to all registered listeners
     */
    public void broadcast( int broadcastType ) {
        Intent intentAction = new Intent( "com.braraNia.BROADCAST_ACTION" );
        intentAction.putExtra( "com.braraNia.BROADCAST_ACTION_TYPE", broadcastType );
        localBroadcastManager.sendBroadcast( intentAction );
    }

    /**
     * Broadcast an event to all listeners
     */
    public void broadcast( int broadcastType, @NonNull Bundle extras ) {
        Intent intentAction = new Intent( "com.braraNia.BROADCAST_ACTION" );
        intentAction.putExtra( "com.braraNia.BROADCAST_EXTRA_DATA", extras );
        intentAction.putExtra( "com.braraNia.BROADCAST_ACTION_TYPE", broadcastType );
        localBroadcastManager.sendBroadcast( intentAction );
    }

    /**
     * Register a broadcast receiver
     */
    public void register( @NonNull BroadcastReceiver broadcastReceiver ) {
        LogUtils.LOGI( logTag, "Registered receiver: " + broadcastReceiver.toString() );
        // The filter matches only the shared action, so every registered receiver gets every event
        // type and must branch on the type extra.
        IntentFilter intentFilter = new IntentFilter( "com.braraNia.BROADCAST_ACTION" );
        localBroadcastManager.registerReceiver( broadcastReceiver, intentFilter );
    }


    /**
     * Unregister a broadcast receiver
     */

    public void unRegister( @NonNull BroadcastReceiver broadcastReceiver ) {
        localBroadcastManager.unregisterReceiver( broadcastReceiver );
    }

}
