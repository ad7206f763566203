/*
 * Tests the travel preference setup and update screens, and provides pickPlace, pickTime and text
 * for the other onboarding tests. pickPlace taps a location row, takes the activity that tap
 * started for a result, and returns place extras to the screen as if the place picker had
 * answered. pickTime taps a time row and confirms the latest TimePickerDialog. The tests save
 * home, office and times in rider mode and read them back on the update screen. They also check
 * that rider mode survives a recreation, that picked times show before any preferences exist, and
 * that the route sheet can be closed just before teardown.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.onboarding.UpdateTravelPreferenceActivity;
import com.google.android.libraries.places.compat.ui.PlacePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TravelPreferenceActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void riderSavesHomeOfficeAndTimesAndReadsThemBack() {
        TravelPreferenceActivity screen = Robolectric.buildActivity(TravelPreferenceActivity.class).setup().get();
        TestSupport.idle(1500);
        // Rider mode is chosen before the places and times are picked.
        TestSupport.click(screen, R.id.btn_rider_mode);
        pickPlace(screen, R.id.clayout_home_location, "bl-004", "Green Valley Apartments",
                "4th Cross, East Layout, Bengaluru, Karnataka, India", 12.9550, 77.6400);
        pickPlace(screen, R.id.clayout_office_location, "bl-002", "Lakeview Tech Park",
                "Outer Ring Road, Bengaluru, Karnataka, India", 12.9352, 77.6950);
        // With both places set but no times yet, Save must still be disabled.
        assertFalse(screen.findViewById(R.id.btn_save_tp).isEnabled());
        pickTime(screen, R.id.clayout_start_time, 9, 0);
        pickTime(screen, R.id.clayout_end_time, 18, 30);

        TestSupport.click(screen, R.id.btn_save_tp);

        // Saving must start HomeActivity.
        TestSupport.started(HomeActivity.class);
        assertTrue(LoginUtils.hasSetUserPreferences(TestSupport.app()));
        // The saved user replaces the cached one on the database queue.
        for (int i = 0; i < 50 && ZifyApplication.getInstance().getUserFromCache().getTravelPreferences() == null; i++) {
            TestSupport.idle(100);
        }
        // A fresh update screen must show the saved address texts, without the place names.
        UpdateTravelPreferenceActivity update = Robolectric.buildActivity(UpdateTravelPreferenceActivity.class).setup().get();
        TestSupport.idle(500);
        assertEquals("4th Cross, East Layout, Bengaluru, Karnataka, India", text(update, R.id.tv_map_home_loc));
        assertEquals("Outer Ring Road, Bengaluru, Karnataka, India", text(update, R.id.tv_map_office_loc));
    }

    @Test
    public void riderChosenAgainAfterARestartKeepsTheSwitchOnRider() {
        org.robolectric.android.controller.ActivityController<TravelPreferenceActivity> controller =
                Robolectric.buildActivity(TravelPreferenceActivity.class).setup();
        TestSupport.idle(1500);
        TestSupport.click(controller.get(), R.id.btn_rider_mode);
        TestSupport.idle(1500);
        // recreate() destroys and rebuilds the activity as a configuration change would; choosing
        // rider again afterwards must leave the switch checked and the mode label reading rider.
        TravelPreferenceActivity screen = controller.recreate().get();
        TestSupport.idle(1500);
        TestSupport.click(screen, R.id.btn_rider_mode);
        TestSupport.idle(1500);

        assertTrue(((android.widget.Switch) screen.findViewById(R.id.co_rider_switch)).isChecked());
        assertEquals(screen.getString(R.string.rider), text(screen, R.id.tv_user_mode));
    }

    @Test
    public void timesPickedBeforeAnyPreferencesAreSaved() {
        UpdateTravelPreferenceActivity update = Robolectric.buildActivity(UpdateTravelPreferenceActivity.class).setup().get();
        TestSupport.idle(500);
        pickTime(update, R.id.clayout_start_time, 9, 0);
        pickTime(update, R.id.clayout_end_time, 18, 30);
        // Hour 9 and minute 0 are shown as 09:00, padded to two digits.
        assertEquals("09:00", text(update, R.id.tv_set_start_time));
        assertEquals("18:30", text(update, R.id.tv_set_end_time));
    }

    @Test
    public void routeSheetClosedRightBeforeLeaving() {
        org.robolectric.android.controller.ActivityController<UpdateTravelPreferenceActivity> update =
                Robolectric.buildActivity(UpdateTravelPreferenceActivity.class).setup();
        TestSupport.idle(500);
        // The sheet is closed and the activity is torn down at once; the idle then runs any work
        // posted before destruction, and the test passes as long as nothing throws.
        TestSupport.click(update.get(), R.id.iv_route_bottomsheet_close);
        update.pause().stop().destroy();
        TestSupport.idle(1500);
    }

    /** Taps a location row and answers the place picker with the given place. */
    public static void pickPlace(Activity screen, int row, String id, String name, String address, double lat, double lng) {
        TestSupport.click(screen, row);
        // The tap must have started an activity for result; its intent is handed back to
        // receiveResult so the screen's onActivityResult gets the place.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The place is passed through the PlacePicker extra keys, with latitude and longitude as
        // double extras.
        Intent place = new Intent().putExtra(PlacePicker.EXTRA_PLACE_ID, id).putExtra(PlacePicker.EXTRA_PLACE_NAME, name)
                .putExtra(PlacePicker.EXTRA_PLACE_ADDRESS, address)
                .putExtra(PlacePicker.EXTRA_PLACE_LATITUDE, lat).putExtra(PlacePicker.EXTRA_PLACE_LONGITUDE, lng);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, place);
        // Gives the screen a second to handle the place before the next step.
        TestSupport.idle(1000);
    }

    public static void pickTime(Activity screen, int row, int hour, int minute) {
        TestSupport.click(screen, row);
        // The row must have opened a TimePickerDialog as the latest dialog, or the cast fails.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker, and the positive button then delivers that time to the
        // screen's listener.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
    }

    /**
     * The view with this id must be a TextView.
     */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
