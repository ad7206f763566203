/*
 * Intro screen that asks for location access. The grant button calls the dispatcher, which shows
 * the system prompt; the result comes back through onRequestPermissionsResult, and
 * onLocationPermissionGranted runs once both location permissions are held. That method broadcasts
 * LOCATION_PERMISSION_GRANTED and finishes with RESULT_OK and PermissionDeniedActivity's GRANTED
 * extra, so callers can read both screens the same way.
 */
package com.braraNia.ui.intro.permissions;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.ZifyConstants;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import unnamed.PermissionsIntroDispatcher;

/**
 * Activity that asks the user to grant the location permissions.
 */
@RuntimePermissions
public class PermissionsIntroActivity extends BaseActivity {


    private static final String logTag = "PermissionsIntroActivity";
    private boolean permissionFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perm_intro_scene_3);
        ButterKnife.bind(this);
    }

    /**
     * On click listener for {@link R.id#permintro_grant_access_btn}
     */
    @OnClick(R.id.permintro_grant_access_btn)
    void onPermissionGrantedbtnClick() {
        // With no denied or never-ask-again handlers in this class, a refusal leaves the screen
        // open and the button can be pressed again.
        PermissionsIntroDispatcher.requestLocationPermission(PermissionsIntroActivity.this);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationPermissionGranted() {
        BroadcastNotifier.getInstance(getApplicationContext())
                .broadcast(ZifyConstants.LOCATION_PERMISSION_GRANTED);
        setResult(RESULT_OK, new Intent().putExtra(PermissionDeniedActivity.PERM_RESULT_KEY,
                PermissionDeniedActivity.GRANTED));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        PermissionsIntroDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Back is swallowed, so granting the permission is the only path that finishes this screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }
}
