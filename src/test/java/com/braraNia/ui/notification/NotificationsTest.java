/*
 * Tests the ride and general notification screens and the onboarding reminder service against a
 * backend that is started before every test and stopped after it. The ride test creates a rider, a
 * driver and a requested ride between them. It then waits for the driver's request list to fill,
 * checks the row, accepts the request and confirms the acceptance through the backend log. The
 * other tests check that a new user sees a non-empty list of profile steps, and that the reminder
 * alarm is set about two days ahead and clears the delayed-onboarding flag when it fires.
 */
package com.braraNia.ui.notification;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.notification.view.GeneralNotificationsActivity;
import com.braraNia.ui.notification.view.RideNotificationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationsTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theDriversRideRequestsAreListedAndOneIsAccepted() throws Exception {
        // System.nanoTime() in the address makes each run create a fresh account, so sign-up does
        // not meet one left by an earlier run on the same backend.
        User rider = TestSupport.signUp("rider" + System.nanoTime() + "@example.com", "+91", "9800000031", "IN");
        User driver = TestSupport.signIn("driver" + System.nanoTime() + "@example.com", "9800000032");
        // Element 1 of the returned array is the ride number that the backend log line below is
        // matched against.
        int[] ride = TestSupport.requestedRide(driver, rider);

        RideNotificationsActivity screen = Robolectric.buildActivity(RideNotificationsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notifications_recycler_view);
        // The list is filled after a backend call, so the test waits until an adapter is set and
        // at least one row has been laid out.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // The row must be as wide as the list.
        assertEquals(list.getWidth(), row.getWidth());
        assertEquals("MG Road", ((TextView) row.findViewById(R.id.src_secondary_address)).getText().toString());

        row.findViewById(R.id.notif_acceptBtn).performClick();
        // Waits for the backend log line that names this ride and this driver; the assertion
        // repeats the check, so the test fails if the wait ended without that line.
        idleUntil(() -> BackendServer.recentLog().contains("RIDE " + ride[1] + " accepted by user " + driver.getUserId()));
        assertTrue(BackendServer.recentLog().contains("RIDE " + ride[1] + " accepted by user " + driver.getUserId()));
    }

    @Test
    public void aNewUserIsShownTheProfileStepsLeft() throws Exception {
        TestSupport.signIn("new" + System.nanoTime() + "@example.com", "9800000033");

        GeneralNotificationsActivity screen = Robolectric.buildActivity(GeneralNotificationsActivity.class).setup().get();
        idle(200);
        RecyclerView list = screen.findViewById(R.id.notificationsList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theOnboardingReminderFiresTwoDaysLater() throws Exception {
        Intent later = new Intent(app(), RemindAgainService.class).setAction(RemindAgainService.SET_ONBOARDING_REMINDER);
        // Starts the service with the reminder action, using flags 0 and start id 1.
        Robolectric.buildService(RemindAgainService.class, later).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Waits until an alarm is scheduled; by then the delayed-onboarding flag must already be
        // set.
        idleUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertTrue(LoginUtils.hasUserDelayedOnBoarding(app()));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // 47 * 3600_000L is 47 hours in milliseconds. Requiring the trigger to be more than that
        // far ahead accepts a two-day delay, 48 hours, after time spent since scheduling.
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() > 47 * 3600_000L);
        // Sends the alarm's PendingIntent by hand as if the alarm had fired; after a short idle
        // the delayed-onboarding flag must be cleared.
        alarm.operation.send();
        idle(100);
        assertFalse(LoginUtils.hasUserDelayedOnBoarding(app()));
    }
}
