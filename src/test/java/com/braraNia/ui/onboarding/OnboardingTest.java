/*
 * Tests onboarding: the intro leading to the ID card step that can be postponed, and ID card
 * uploads from the read-only ID card screen and from the onboarding page. setUp starts the
 * backend, takes a log mark and then signs in; the upload tests pass that mark to logSince when
 * they look for the backend's review line. Each upload test grants storage permissions, picks a
 * photo with choosePhoto and confirms. It then checks the screen state, the stored flags and that
 * the backend reviewed the card.
 */
package com.braraNia.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.utils.SharedprefClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnboardingTest {

    private BackendServer backend;
    /**
     * Taken in setUp before sign-in; read back through logSince in the upload tests.
     */
    private String mark;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        mark = TestSupport.logMark();
        TestSupport.signIn("asha@example.com", "9876543210");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void introLeadsToTheIdCardStepWhichCanBePostponed() {
        ActivityController<OnboardingIntroActivity> intro = Robolectric.buildActivity(OnboardingIntroActivity.class).setup();
        // Building the intro already marks it as shown, before any tap.
        assertTrue(LoginUtils.hasOnboardingIntroShown(TestSupport.app()));
        TestSupport.click(intro.get(), R.id.onboard_getstarted);
        Intent process = TestSupport.nextStarted(OnBoardingProcessActivity.class);
        // Leaving the intro stops its slide timer.
        intro.pause().stop().destroy();

        // Built from the intent the intro started, so the process screen gets any extras the intro
        // put in it.
        OnBoardingProcessActivity screen = Robolectric.buildActivity(OnBoardingProcessActivity.class, process).setup().get();
        TestSupport.idle(300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.i_card_type_spinner).getVisibility());
        // Next is INVISIBLE, not GONE, before a card is uploaded; the last test expects it to turn
        // VISIBLE after an upload.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.onboard_next).getVisibility());
        // Remind later must finish the screen, set the delayed-onboarding flag and start
        // RemindAgainService.
        TestSupport.click(screen, R.id.onboard_remind_later);

        assertTrue(screen.isFinishing());
        assertTrue(LoginUtils.hasUserDelayedOnBoarding(TestSupport.app()));
        Intent service;
        // Started services are taken in start order; others are skipped until one targeting
        // RemindAgainService is found.
        do {
            service = shadowOf(TestSupport.app()).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(RemindAgainService.class.getName()));
        assertEquals("seOnboardingReminder", service.getAction());
    }

    @Test
    public void idCardIsUploadedAndShownAfterwards() throws Exception {
        // Storage permissions are granted up front so that picking a photo does not open a
        // permission request.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReadonlyIdCardActivity screen = Robolectric.buildActivity(ReadonlyIdCardActivity.class).setup().get();
        ListView types = screen.findViewById(R.id.id_card_list);
        // A ListView creates rows only when it is laid out, so it is measured and laid out by hand
        // before getChildAt(0).
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        // The first type is selected, and its label is kept to compare with the screen shown after
        // the upload.
        types.getChildAt(0).findViewById(R.id.radio_id_card).performClick();
        String type = ((TextView) types.getChildAt(0).findViewById(R.id.radio_id_card)).getText().toString();
        TestSupport.click(screen, R.id.llayout_Next);

        TestSupport.choosePhoto(screen, R.id.flayout_Image);
        TestSupport.click(screen, R.id.llayout_Confirm);
        TestSupport.idle(1500);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The backend must have logged, after the mark, a VERIFIED review of the card for user 1.
        assertTrue(TestSupport.logSince(mark).contains("ID CARD of user 1 reviewed: VERIFIED"));
        assertTrue("Withdraw reads the flag", SharedprefClass.isUserVerified(TestSupport.app()));
        // A fresh instance must show the uploaded-card block with the type chosen above.
        ReadonlyIdCardActivity again = Robolectric.buildActivity(ReadonlyIdCardActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.clayout_post).getVisibility());
        assertEquals(type, ((TextView) again.findViewById(R.id.tv_type_id_card_uploaded)).getText().toString());
    }

    @Test
    public void idCardUploadedOnTheOnboardingPageShowsNext() throws Exception {
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OnBoardingProcessActivity screen = Robolectric.buildActivity(OnBoardingProcessActivity.class).setup().get();
        TestSupport.idle(300);
        Spinner types = screen.findViewById(R.id.i_card_type_spinner);
        // Index 1 selects the second entry, and its text is kept for the label shown after the
        // upload.
        types.setSelection(1);
        TestSupport.idle(100);
        String type = types.getSelectedItem().toString();

        TestSupport.choosePhoto(screen, R.id.tap_to_upload);
        TestSupport.click(screen, R.id.upload_idcard_btn);
        // Next becoming visible marks the end of the upload, so the test waits for it before
        // checking.
        TestSupport.idleUntil(() -> screen.findViewById(R.id.onboard_next).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.onboard_next).getVisibility());
        assertTrue(LoginUtils.hasUploadedIdCard(TestSupport.app()));
        assertTrue(TestSupport.logSince(mark).contains("ID CARD of user 1 reviewed: VERIFIED"));
        assertEquals(type, ((TextView) screen.findViewById(R.id.type_of_idcard_postupload)).getText().toString());
        // Logs in again through the API with a blocking execute() call; the card type stored on
        // the backend must read PAN_CARD.
        assertEquals("PAN_CARD", UserApiManager.getInstance().getUserAuthApi().loginWithEmail("asha@example.com",
                TestSupport.PASSWORD).execute().body().getUser().getUserDocs().getIdCardType());
    }
}
