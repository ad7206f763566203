/*
 * Opens TermsActivity, checks that its web view was loaded from an HTML string holding the terms
 * heading, then checks that the close icon finishes the screen.
 */
package com.braraNia.phase1.ui.view.authentication.registration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.braraNia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TermsActivityTest {

    @Test
    public void showsTheTermsAndClosesOnTheCross() {
        TermsActivity screen = Robolectric.buildActivity(TermsActivity.class).setup().get();
        WebView terms = screen.findViewById(R.id.wv_terms);
        // Reading .data from the last loadDataWithBaseURL call shows that the page was passed in
        // as a string rather than loaded from a URL.
        String page = shadowOf(terms).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h2>Our Terms Of Use</h2>"));

        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
