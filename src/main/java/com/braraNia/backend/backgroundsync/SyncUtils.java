/*
 * Manages the account that drives ZifySyncAdapter. setupSync creates the account from a logged-in
 * User and schedules syncs. syncNow and turnOnSync act on that account, isSyncOn reports its
 * state, and removeSyncAdapter cancels syncing and deletes it. Every method reaches AccountManager
 * through the given Context. All methods except setupSync find the account by type rather than by
 * name, so they do nothing, or return false, until setupSync has added one.
 */
package com.braraNia.backend.backgroundsync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.braraNia.backend.model.User;
import com.braraNia.utils.LogUtils;

/**
 * Helpers for the single sync account of type "com.brarania.syncadapter.auth". Every lookup uses
 * the first account of that type and does nothing when there is none.
 */
public final class SyncUtils
{

    private static final String logTag = SyncUtils.class.getSimpleName();

    /**
     * Creates the account named after the user's email id and stores the user token twice: as
     * account user data and as the auth token that ZifySyncAdapter reads with peekAuthToken. Sync
     * setup runs only when addAccountExplicitly returns true. If it returns false, for example
     * because an account with that name and type already exists, only a warning is logged and
     * nothing is scheduled.
     */
    public static void setupSync( User user, Context context )
    {
        Account newAccount = new Account( user.getEmailId(), "com.brarania.syncadapter.auth" );
        AccountManager accountManager =
                ( AccountManager ) context.getSystemService( Context.ACCOUNT_SERVICE );

        Bundle userData = new Bundle();
        userData.putString( AccountManager.KEY_ACCOUNT_NAME, newAccount.name );
        userData.putString( AccountManager.KEY_ACCOUNT_TYPE, newAccount.type );
        userData.putString( AccountManager.KEY_AUTHTOKEN, user.getUserToken() );

        if ( accountManager.addAccountExplicitly( newAccount, null, userData ) ) {
            accountManager.setAuthToken( newAccount, "com.brarania.syncadapter.auth", user.getUserToken() );

            // Marks the account syncable for the adapter authority, then lets the framework sync
            // it on its own; isSyncOn later reads this second setting.
            ContentResolver.setIsSyncable(
                    newAccount, ZifySyncAdapter.CONTENT_AUTHORITY, 1 );

            ContentResolver.setSyncAutomatically(
                    newAccount, ZifySyncAdapter.CONTENT_AUTHORITY, true );

            // once a day
            ContentResolver.addPeriodicSync(
                    newAccount, ZifySyncAdapter.CONTENT_AUTHORITY, new Bundle(),
                    86400L );

            // Asks for one immediate first sync. From KitKat on this uses a SyncRequest built with
            // syncOnce; older versions use the three-argument requestSync. Both pass empty extras.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                ContentResolver.requestSync( new SyncRequest.Builder()
                        .setSyncAdapter( newAccount, ZifySyncAdapter.CONTENT_AUTHORITY )
                        .setExtras( new Bundle() )
                        .syncOnce()
                        .build() );
            }
            else {
                ContentResolver.requestSync(newAccount,ZifySyncAdapter.CONTENT_AUTHORITY,new Bundle());
            }

        }
        else {
            LogUtils.LOGW( logTag, "Unable to add account .. " );
        }
    }

    /**
     * Requests a one-off sync for the first account of the sync type, with the same version split
     * as setupSync; with no account it returns without doing anything.
     */
    public static void syncNow( @NonNull Context context ) {

        AccountManager accountManager = ( AccountManager ) context.getSystemService( Context.ACCOUNT_SERVICE );
        Account account[] = accountManager.getAccountsByType( "com.brarania.syncadapter.auth" );

        if ( account.length > 0 ) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                ContentResolver.requestSync( new SyncRequest.Builder()
                        .setSyncAdapter( account[ 0 ], ZifySyncAdapter.CONTENT_AUTHORITY )
                        .setExtras( new Bundle() )
                        .syncOnce()
                        .build() );
            }
            else {
                ContentResolver.requestSync( account[ 0 ], ZifySyncAdapter.CONTENT_AUTHORITY, new Bundle() );
            }

        }
    }

    public static void removeSyncAdapter( Context context ) {

        AccountManager accountManager = ( AccountManager ) context.getSystemService( Context.ACCOUNT_SERVICE );
        Account accounts[] = accountManager.getAccountsByType( "com.brarania.syncadapter.auth" );

        if ( accounts.length > 0 ) {

            ContentResolver.cancelSync( accounts[ 0 ], ZifySyncAdapter.CONTENT_AUTHORITY );

            // removeAccountExplicitly exists from LOLLIPOP_MR1 on. Older versions use
            // removeAccount with no callback or handler, so the removal result is never observed.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ) {
                accountManager.removeAccountExplicitly( accounts[ 0 ] );
            }
            else {
                accountManager.removeAccount( accounts[ 0 ], null, null );
            }
        }

    }

    /**
     * Returns true only when the global master sync switch is on and the first account has
     * automatic sync enabled for the authority.
     */
    public static boolean isSyncOn( Context context ) {

        Context applicationContext = context.getApplicationContext();
        AccountManager accountManager = ( AccountManager ) applicationContext.getSystemService( Context.ACCOUNT_SERVICE );
        Account[] accounts = accountManager.getAccountsByType( "com.brarania.syncadapter.auth" );

        if ( accounts.length > 0 ) {
            boolean enabled = ContentResolver.getSyncAutomatically( accounts[ 0 ], ZifySyncAdapter.CONTENT_AUTHORITY );
            return ContentResolver.getMasterSyncAutomatically() && enabled;
        }
        else {
            return false;
        }
    }

    /**
     * Enables automatic sync for the first account but leaves the master sync switch alone, so
     * isSyncOn can still return false afterwards.
     */
    public static void turnOnSync( Context context ) {

        Context applicationContext = context.getApplicationContext();
        AccountManager accountManager = ( AccountManager ) applicationContext.getSystemService( Context.ACCOUNT_SERVICE );
        Account[] accounts = accountManager.getAccountsByType( "com.brarania.syncadapter.auth" );

        if ( accounts.length > 0 ) {
            ContentResolver.setSyncAutomatically( accounts[ 0 ], ZifySyncAdapter.CONTENT_AUTHORITY, true );
        }
    }
}
