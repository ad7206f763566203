/*
 * The first test opens AboutActivity, checks the version text and the three list rows, and clicks
 * each row to read the intent it starts. The Facebook row opens a fixed page URL and the terms row
 * opens a URL from resources. The FAQ row opens a view intent with the custom tabs session extra.
 * The second test shows a progress dialog fragment, takes the screen through pause, state save,
 * stop, restart and resume, and checks that the fragment is no longer added.
 */
package com.braraNia.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.widgets.ProgressDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AboutActivityTest {

    @Test
    public void theVersionIsShownAndEachRowOpensItsPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 6.0.195", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
        ListView rows = about.findViewById(R.id.aboutlist);
        // The list must have exactly three rows, one for each intent checked below.
        assertEquals(3, rows.getAdapter().getCount());

        assertEquals("https://www.facebook.com/example.page", opened(rows, 0).getDataString());
        Intent terms = opened(rows, 1);
        // The expected URL is read from the app's resources, so the test follows any change to it.
        assertEquals(about.getString(R.string.zify_tnc_url), terms.getDataString());
        // The FAQ opens in a custom tab: a view intent carrying the custom tabs session extra.
        Intent faq = opened(rows, 2);
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(about.getString(R.string.faqurl), faq.getDataString());
        assertTrue(faq.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void aProgressDialogShownWhenTheScreenStopsIsGoneWhenItReturns() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        // The short idle lets the dialog fragment transaction commit, so isAdded() is true before
        // the screen stops.
        about.showProgressDialog();
        TestSupport.idle(100);
        ProgressDialogFragment progress = about.mProgressDialog;
        assertTrue(progress.isAdded());

        // State is saved before stop, as the system does when an activity goes to the background;
        // the dialog must still be gone after the return.
        controller.pause().saveInstanceState(new Bundle()).stop();
        controller.restart().resume();
        TestSupport.idle(100);

        assertFalse(progress.isAdded());
    }

    private static Intent opened(ListView rows, int position) {
        // The row view comes from the adapter and its position doubles as the id; the row's
        // listener then starts the activity under test.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // getNextStartedActivity removes the intent it returns, so successive calls give each
        // row's own intent.
        return shadowOf(TestSupport.app()).getNextStartedActivity();
    }
}
