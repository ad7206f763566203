/*
 * Opens LaunchActivity and checks that it stays open and that its content view shows, in this
 * order, the tagline and the Facebook, log-in and sign-up entries.
 */
package com.braraNia.phase1.ui.view.launcher;

import static com.braraNia.testing.TestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LaunchActivityTest {

    @Test
    public void opensShowingItsLayout() {
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertFalse(screen.isFinishing());
        // The list comparison is order-sensitive, so moving a view in the layout changes the
        // expected list.
        assertEquals(Arrays.asList("Share your ride to work", "Continue with Facebook", "Log in", "Sign up"), shownTexts(screen.findViewById(android.R.id.content)));
    }
}
