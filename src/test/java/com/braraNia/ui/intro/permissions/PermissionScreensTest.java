/*
 * Tests the location permission intro and the screen shown after a permission is refused, and
 * replies to each permission request through Robolectric's record of it instead of a system
 * dialog. In each test a screen is opened and a button is tapped that may request permissions;
 * answer then replies to the last request as if the user allowed or denied everything. result
 * asserts that the screen finished with RESULT_OK and returns the outcome code stored under
 * PERM_RESULT_KEY. open builds the refusal screen for one permission type.
 */
package com.braraNia.ui.intro.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.splash.PreSplashActivity;
import com.braraNia.utils.ZifyConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PermissionScreensTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void firstStartAsksForLocationAndReturnsGranted() {
        // On a first launch the pre-splash screen must start the intro; that started intent is
        // reused to build the intro itself.
        Robolectric.buildActivity(PreSplashActivity.class).setup();
        Intent intro = TestSupport.nextStarted(PermissionsIntroActivity.class);
        PermissionsIntroActivity screen = Robolectric.buildActivity(PermissionsIntroActivity.class, intro).setup().get();

        TestSupport.click(screen, R.id.permintro_grant_access_btn);
        answer(screen, true);

        // Granting must finish the intro with GRANTED as its result; getIntExtra gives 0 when the
        // extra is absent.
        assertTrue(screen.isFinishing());
        assertEquals(PermissionDeniedActivity.GRANTED,
                shadowOf(screen).getResultIntent().getIntExtra(PermissionDeniedActivity.PERM_RESULT_KEY, 0));
    }

    @Test
    public void locationScreenCannotBePostponedAndTurnsToSettingsWhenNeverAskedAgain() {
        PermissionDeniedActivity screen = open(ZifyConstants.PERMISSION_LOCATION);
        assertEquals("Location permission", text(screen, R.id.negative_perm_typetitle));
        // The location variant hides its not-now button entirely.
        assertEquals(View.GONE, screen.findViewById(R.id.negative_perm_not_nowbtn).getVisibility());

        // Back must not close the location screen: the proceed button still works afterwards, and
        // the screen is later asserted not to be finishing.
        screen.onBackPressed();
        TestSupport.click(screen, R.id.negative_perm_proceed_btn);
        answer(screen, false);
        // Denied with no rationale to show: the system will not ask again, so the screen offers settings.
        assertFalse(screen.isFinishing());
        assertEquals("Settings", ((Button) screen.findViewById(R.id.negative_perm_proceed_btn)).getText().toString());
    }

    @Test
    public void storageDeniedAgainReturnsDenied() {
        PermissionDeniedActivity screen = open(ZifyConstants.PERMISSION_STORAGE);
        assertEquals("Storage permission", text(screen, R.id.negative_perm_typetitle));

        TestSupport.click(screen, R.id.negative_perm_proceed_btn);
        answer(screen, false);

        // Refusing storage again finishes the screen with DENIED.
        assertEquals(PermissionDeniedActivity.DENIED, result(screen));
    }

    @Test
    public void smsScreenPostponedReturnsNotNow() {
        PermissionDeniedActivity screen = open(ZifyConstants.PERMISSION_SMS);
        assertEquals("SMS permission", text(screen, R.id.negative_perm_typetitle));

        // Not now finishes the screen with NOT_NOW without any permission request, which is why
        // answer is not called.
        TestSupport.click(screen, R.id.negative_perm_not_nowbtn);

        assertEquals(PermissionDeniedActivity.NOT_NOW, result(screen));
    }

    /**
     * Passes the permission type to the screen inside NegativePermissionParams under
     * PERM_DENIAL_PARAM_KEY. A full setup() means the title and buttons are already bound when the
     * screen is returned.
     */
    private static PermissionDeniedActivity open(int type) {
        PermissionDeniedActivity.NegativePermissionParams params = new PermissionDeniedActivity.NegativePermissionParams();
        params.permissionType = type;
        Intent intent = new Intent(TestSupport.app(), PermissionDeniedActivity.class)
                .putExtra(PermissionDeniedActivity.PERM_DENIAL_PARAM_KEY, params);
        return Robolectric.buildActivity(PermissionDeniedActivity.class, intent).setup().get();
    }

    /** Answers the system permission dialog that the screen opened. */
    private static void answer(Activity screen, boolean allow) {
        // The screen must already have requested permissions when this is called, because the
        // reply goes to its most recent request.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Every requested permission gets the same answer, so mixed grant and deny results are
            // never sent.
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // On allow, the permissions are granted on the application before the callback, so checks
        // made inside it see them as granted; a denial leaves them ungranted.
        if (allow) shadowOf(TestSupport.app()).grantPermissions(request.requestedPermissions);
        // The reply is delivered with the request's own code and permission list, as the system
        // would do after its dialog.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static int result(Activity screen) {
        // Only meaningful once the screen has finished; both checks run before the extra is read.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent().getIntExtra(PermissionDeniedActivity.PERM_RESULT_KEY, 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
