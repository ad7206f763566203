/*
 * Fans out in-process broadcasts to listeners. A single static instance, once registered as a
 * receiver, unpacks the type and extras from each intent in onReceive. It then calls
 * onBroadcastReceived on each subscribed OnBroadCastEventReceived. The listener list is
 * copy-on-write, so a listener can add or remove itself during a dispatch without disturbing the
 * loop in progress.
 */
package com.braraNia.backend.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;

import com.braraNia.utils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocalBroadCastReceiver extends BroadcastReceiver
{

    private static final String logTag = LocalBroadCastReceiver.class.getSimpleName();
    private static final LocalBroadCastReceiver instance;

    static {
        instance = new LocalBroadCastReceiver();
    }

    // Subscribers to this broadcast

    private final CopyOnWriteArrayList<OnBroadCastEventReceived> listeners =
            new CopyOnWriteArrayList<OnBroadCastEventReceived>();

    @Override
    public void onReceive( Context context, Intent intent ) {

        Bundle extras = intent.getBundleExtra( "com.braraNia.BROADCAST_EXTRA_DATA" );
        // An intent without the type extra dispatches type 0; one sent without extras dispatches a
        // null bundle.
        int action = intent.getIntExtra( "com.braraNia.BROADCAST_ACTION_TYPE", 0 );
        dispatchBroadcast( action, extras );
    }

    /**
     * Dispatches a broadcast event to all receivers
     */
    @UiThread
    private void dispatchBroadcast( int broadcastType, Bundle extras ) {

        if ( listeners != null ) {

            // Iterates a snapshot of the list, so a listener removed while this loop runs still
            // gets the current event.
            for ( OnBroadCastEventReceived l : listeners ) {
                LogUtils.LOGI( logTag, "Sending broadcast to=" + l.getClass()
                        .getSimpleName() + " for action=" + broadcastType );
                l.onBroadcastReceived( broadcastType, extras );
            }

        }
    }

    /**
     * Add a listener to our application's broadcast
     */
    @UiThread
    public void addListener( OnBroadCastEventReceived listener ) {
        LogUtils.LOGI( logTag, "Added listener=" + listener.getClass().getSimpleName() );
        // A listener already present by equals is not added again, so it is not called twice per
        // event.
        if ( !listeners.contains( listener ) ) {
            listeners.add( listener );
        }
    }

    /**
     * Removes a broadcast listener
     */
    @UiThread
    public void removeListener( OnBroadCastEventReceived listener ) {
        LogUtils.LOGI( logTag, "Removed listener=" + listener.getClass().getSimpleName() );
        if ( listeners.contains( listener ) ) {
            listeners.remove( listener );
        }
    }

    public interface OnBroadCastEventReceived
    {

        /**
         * As soon as we receive a broadcast , this method is called
         */
        @UiThread
        void onBroadcastReceived( int broadcastType, Bundle extras );
    }

    /**
     * Returns the eagerly created instance; pass this same object both when registering and when
     * unregistering it as a receiver.
     */
    public static LocalBroadCastReceiver getInstance() {
        return instance;
    }

    @Override
    public String toString() {
        return "LocalBroadCastReceiver->listeners" + listeners;
    }
}
