/*
 * Checks two kinds of first-use help. The first is the rewards tutorial, a showcase on the
 * window's decor view that shows once, steps through its pages on button clicks, and can be
 * brought back from an info icon. The second is tooltips from the shared helper: the notifications
 * one waits for a launch count of five, and each type is shown only once. The showcase, its button
 * and the tooltip are all found through the view tree or the latest popup window, never through
 * the helper's own state.
 */
package com.braraNia.ui.userassistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.extras.lr.LrMainActivity;
import com.braraNia.ui.userassistance.tooltip.ToolTipHelper;
import com.braraNia.utils.SharedprefClass;
import com.github.amlcurran.showcaseview.ShowcaseView;

import it.sephiroth.android.library.tooltip.Tooltip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserAssistanceTest {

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
    public void theRewardsTutorialShowsOnceAndTheInfoIconShowsItAgain() throws Exception {
        User user = TestSupport.signIn("asha@example.com", "9876543210");
        HashMap<String, RequestBody> params = new HashMap<>();
        // The token is sent as a plain text part, the way the upload API expects its form fields.
        params.put("userToken", RequestBody.create(MediaType.parse("text/plain"), user.getUserToken()));
        UserApiManager api = UserApiManager.getInstance();
        // Uploads an id card for the user through the app's own API before the rewards screen is
        // opened.
        api.getUploadIdCardApi().uploadIdCard(MultipartBody.Part.createFormData("idcardFile", "card.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})), params).execute();
        // Logs in again and caches the returned user, so the cached copy reflects the server after
        // the upload.
        ZifyApplication.getInstance().putUserInCache(
                api.getUserAuthApi().loginWithEmail("asha@example.com", TestSupport.PASSWORD).execute().body().getUser());

        LrMainActivity first = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        // On the first launch the tutorial is attached to the decor view.
        ShowcaseView tutorial = showcase(first);
        assertNotNull(tutorial);
        assertTrue(TestSupport.shownTexts(tutorial).contains(first.getString(R.string.SIDE_MENU_NEW_REWARDS)));
        // The first click moves the tutorial to its second page, and the second click closes it.
        button(tutorial).performClick();
        assertTrue(TestSupport.shownTexts(tutorial).contains(first.getString(R.string.tut_lr_main_content)));
        button(tutorial).performClick();
        assertNull(showcase(first));

        LrMainActivity again = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        // A new launch shows no tutorial because it has already been seen.
        assertNull(showcase(again));
        // The info icon brings the tutorial back on request.
        TestSupport.click(again, R.id.imageView3);
        assertNotNull(showcase(again));
    }

    @Test
    public void theNotificationsTooltipWaitsForTheFifthLaunchAndTheFavouritesOneShowsOnce() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(screen);
        screen.setContentView(anchor);
        ToolTipHelper helper = ToolTipHelper.getInstance();
        // Raises the launch count to three.
        for (int i = 0; i < 3; i++) SharedprefClass.incrementApplaunchCount(screen);

        helper.showToolTip(screen, anchor, "Your notifications are here", Tooltip.Gravity.BOTTOM, ToolTipHelper.TYPE.NOTIFICATION);
        // At three launches the notifications tooltip stays hidden.
        assertNull(shownTooltip());
        SharedprefClass.incrementApplaunchCount(screen);
        SharedprefClass.incrementApplaunchCount(screen);
        // Two more launches bring the count to five.
        helper.showToolTip(screen, anchor, "Your notifications are here", Tooltip.Gravity.BOTTOM, ToolTipHelper.TYPE.NOTIFICATION);
        assertEquals("Your notifications are here", shownTooltip());
        helper.getToolTipView().hide();
        helper.showToolTip(screen, anchor, "Your notifications are here", Tooltip.Gravity.BOTTOM, ToolTipHelper.TYPE.NOTIFICATION);
        // Once shown and hidden, the same type is not shown again.
        assertNull(shownTooltip());

        // At this launch count the favourites tooltip shows on its first request.
        helper.showToolTip(screen, anchor, "Your favourites are here", Tooltip.Gravity.BOTTOM, ToolTipHelper.TYPE.FAVOURITES);
        assertEquals("Your favourites are here", shownTooltip());
        helper.getToolTipView().hide();
        helper.showToolTip(screen, anchor, "Your favourites are here", Tooltip.Gravity.BOTTOM, ToolTipHelper.TYPE.FAVOURITES);
        assertNull(shownTooltip());
    }

    /** The text of the tooltip on screen once its show delay has passed, or null. */
    private static String shownTooltip() {
        // Waits 400 ms so the tooltip's show delay has passed.
        TestSupport.idle(400);
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        // Returns null if there is no popup or it is not showing; the popup's content view is read
        // as a TextView.
        return popup == null || !popup.isShowing() ? null : ((TextView) popup.getContentView()).getText().toString();
    }

    private static ShowcaseView showcase(Activity screen) {
        // Only direct children of the decor view are searched, since that is where the showcase is
        // expected.
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShowcaseView) return (ShowcaseView) decor.getChildAt(i);
        }
        return null;
    }

    private static Button button(ViewGroup showcase) {
        for (int i = 0; i < showcase.getChildCount(); i++) {
            View child = showcase.getChildAt(i);
            if (child instanceof Button) return (Button) child;
        }
        // Fails the test when the showcase holds no button to advance it.
        throw new AssertionError("no button on the showcase");
    }
}
