/*
 * Opens a URL in a Custom Tab styled with the app's toolbar colors, slide animations, a white
 * back-arrow close icon, the page title and a default share item.
 */
package com.braraNia.ui.faq;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.braraNia.R;

public final class ChromeCustomTabsHelper {

    /**
     * Convenience method for starting a Custom Tabs Intent
     *
     * @param path URL to launch
     */
    public static void openCustomTab(Activity activity, String path) {
        // Uri.parse does not check the path, so a malformed URL shows up only when the tab tries
        // to load it.
        Uri uri = Uri.parse(path);
        CustomTabsIntent.Builder tabsIntent = new CustomTabsIntent.Builder();

        tabsIntent.setToolbarColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.zifycolor));
        tabsIntent.setSecondaryToolbarColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.zifycolorDarker));
        // On opening, the tab slides in from the right while the activity slides out to the left.
        // Closing reverses this using the platform's own slide animations.
        tabsIntent.setStartAnimations(activity.getApplicationContext(), R.anim.slide_in_right, R.anim.slide_out_left);
        tabsIntent.setExitAnimations(activity.getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // The icon bitmap is decoded again on every call.
        tabsIntent.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_action_navigation_backarrow_white));
        tabsIntent.setShowTitle(true);
        tabsIntent.addDefaultShareMenuItem();

        CustomTabsIntent intent = tabsIntent.build();
        // The activity is the launch context, so the tab opens from the caller's task.
        intent.launchUrl(activity, uri);
    }
}
