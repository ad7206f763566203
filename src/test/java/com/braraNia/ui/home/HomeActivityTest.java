/*
 * Drives the home screen under Robolectric against a backend that each test starts for itself.
 * Each test signs in, sets the device position, builds HomeActivity, then taps views and calls
 * idle between steps so background work and posted UI updates can run. The first test walks the
 * whole search path: the source address shown for the device position, a place search for the
 * destination, a time dialog, and the DriverSearchForm handed to ChooseCarActivity. The other
 * tests check that a destination typed one letter at a time still gets results, and that drawer
 * and toolbar entries start their screens.
 */
package com.braraNia.ui.home;

import static com.braraNia.testing.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;

import com.braraNia.R;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.search.ChooseCarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeActivityTest {

    /**
     * Assigned at the start of each test rather than in setUp, and stopped in tearDown, so any new
     * test here must start it as well.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void placesAndTimePickedThenDrivesSearched() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
        // The position is set before the activity is built; the source field is then expected to
        // show the address for this point once the 1500 ms idle has passed.
        TestSupport.placeDevice(12.9550, 77.6400);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1500);
        // trim() makes the comparison ignore spaces around the shown source address.
        assertEquals("Green Valley Apartments, 4th Cross, East Layout, Bengaluru, Karnataka, India",
                home.autoCompleteSource.getText().toString().trim());

        // Tapping the destination field opens a place search; the query set here is searched
        // during the idle, and the first result row is then tapped.
        home.findViewById(R.id.editTextDestination).performClick();
        idle(1000);
        EditText dest = home.findViewById(R.id.places_search_dest);
        dest.setText("Lakeview");
        idle(1000);
        RecyclerView results = home.findViewById(R.id.places_items_list);
        // A RecyclerView creates its child rows only during a layout pass, so it is measured and
        // laid out by hand; otherwise getChildAt(0) would be null.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        results.getChildAt(0).performClick();
        idle(2000);
        assertEquals("Lakeview Tech Park, Outer Ring Road, Bengaluru, Karnataka, India",
                home.autoCompleteDestination.getText().toString());

        // The date-time box opens an AlertDialog containing a TimePicker. find locates the picker
        // inside the dialog's decor view, which is set to 23:30 and confirmed with the positive
        // button.
        home.findViewById(R.id.date_time_box).performClick();
        idle(300);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setCurrentHour(23);
        time.setCurrentMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        assertEquals("23:30", home.timeTv.getText().toString());

        home.findViewById(R.id.home_screen_search_btn).performClick();
        // Search must start ChooseCarActivity. Its intent carries the DriverSearchForm under this
        // key, and the delta of 1e-6 is needed because assertEquals on doubles compares within a
        // tolerance.
        Intent search = TestSupport.nextStarted(ChooseCarActivity.class);
        DriverSearchForm form = search.getParcelableExtra("com.braraNia.driverSearchForm");
        assertEquals(12.9352, form.getDestLat(), 1e-6);
        assertEquals("Bengaluru", form.getDestCity());
        // The departure time is also the failure message, so a mismatch shows the actual text;
        // "T23:30" expects the picked time to follow a T after the date.
        assertTrue(form.getDepartureTime(), form.getDepartureTime().contains("T23:30"));
    }

    @Test
    public void placeTypedOneLetterAtATimeIsSearched() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
        TestSupport.placeDevice(12.9550, 77.6400);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1500);
        home.findViewById(R.id.editTextDestination).performClick();
        idle(1000);
        EditText dest = home.findViewById(R.id.places_search_dest);
        // One character is appended per 100 ms idle, so the search sees eight separate text
        // changes instead of a single full query, and it must still produce results after a final
        // second.
        for (char letter : "Lakeview".toCharArray()) {
            dest.append(String.valueOf(letter));
            idle(100);
        }
        idle(1000);
        RecyclerView results = home.findViewById(R.id.places_items_list);
        assertTrue(results.getAdapter().getItemCount() > 0);
    }

    @Test
    public void drawerAndToolbarOpenTheirScreens() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
        TestSupport.placeDevice(12.9550, 77.6400);
        // visible() attaches and shows the window, so the drawer's navigation view and the toolbar
        // views respond as they would on screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        idle(500);

        ((android.support.design.widget.NavigationView) home.findViewById(R.id.navigationview))
                .getMenu().performIdentifierAction(R.id.menu_trips, 0);
        // Each action is followed by nextStarted for the screen that action should open.
        TestSupport.nextStarted(com.braraNia.ui.trips.TripsActivity.class);

        home.findViewById(R.id.riderequest).performClick();
        TestSupport.nextStarted(com.braraNia.ui.notification.view.RideNotificationsActivity.class);

        home.findViewById(R.id.menu_profile_box).performClick();
        TestSupport.nextStarted(com.braraNia.ui.profile.ProfileActivity.class);
    }

    /**
     * Depth-first search that returns the view itself if it is of the given type, and otherwise
     * the first match among its children in child order. It returns null when neither the view nor
     * any of its descendants matches, or when the view has no children.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
