package com.braraNia.phase1.ui.view.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LaunchActivityTest {

    @Test
    public void opensShowingItsLayout() {
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "No upcoming rides", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(screen.isFinishing());
        assertTrue(found.size() == 1 && found.get(0).isShown());
    }
}
