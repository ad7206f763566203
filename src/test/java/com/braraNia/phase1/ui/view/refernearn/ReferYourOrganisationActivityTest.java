/*
 * Drives the form for referring an organisation, with a signed-in user and the screen built fresh
 * in setUp. On submit, the filled fields and the referrer's own details become the body of a mail
 * to the support address. The presentation link starts a view intent, and the terms link starts
 * ReferTermsActivity. A form with required fields left empty marks the field that failed and
 * starts nothing.
 */
package com.braraNia.phase1.ui.view.refernearn;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.shownTexts;
import static com.braraNia.testing.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReferYourOrganisationActivityTest {

    private BackendServer backend;
    private ReferYourOrganisationActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        signIn("asha@example.com", "9876543210");
        screen = Robolectric.buildActivity(ReferYourOrganisationActivity.class).setup().get();
        // The pause lets the screen finish its startup work before the tests type into it.
        idle(200);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void filledFormIsMailedToSupportAndLinksOpen() {
        type(R.id.edit_refer_org_name, "Acme Pvt Ltd");
        type(R.id.edit_refer_org_strength, "250");
        type(R.id.edit_refer_org_spoc_name, "Meera");
        type(R.id.edit_refer_org_spoc_contact, "9123456789");
        type(R.id.edit_refer_org_city, "Pune");
        screen.findViewById(R.id.btn_refer_org_submit_form).performClick();

        // The mail intent is wrapped in a chooser, so the SENDTO intent is read from EXTRA_INTENT
        // of the started activity.
        Intent mail = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The scheme-specific part of a mailto URI is the recipient, so this checks that the mail
        // goes only to the support address resource.
        assertEquals(app().getString(R.string.zify_support_emailid), mail.getData().getSchemeSpecificPart());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body lists the form fields in a fixed order that differs from the order they were
        // typed: organisation, city, strength, contact person, contact number. A blank line and
        // the referrer's name, email and mobile follow. The check uses startsWith, so anything
        // after the mobile number is allowed.
        assertTrue(body, body.startsWith("Organisation: Acme Pvt Ltd\nCity: Pune\nStrength: 250\nContact person: Meera\n"
                + "Contact number: 9123456789\n\nReferred by Asha Rao\nEmail: asha@example.com\nMobile: 9876543210"));

        screen.findViewById(R.id.tv_refer_org_presentation_link).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app()).getNextStartedActivity().getAction());
        screen.findViewById(R.id.tv_refer_org_terms).performClick();
        Intent terms = shadowOf(app()).getNextStartedActivity();
        assertEquals(ReferTermsActivity.class.getName(), terms.getComponent().getClassName());
        // The terms screen is built from the captured intent, and the test looks for its heading
        // among every text shown in its window.
        assertTrue(shownTexts(Robolectric.buildActivity(ReferTermsActivity.class, terms).setup().get().getWindow()
                .getDecorView()).contains("Referral terms and conditions"));
    }

    @Test
    public void theFirstEmptyRequiredFieldIsMarkedAndNothingIsSent() {
        type(R.id.edit_refer_org_name, "Acme Pvt Ltd");
        type(R.id.edit_refer_org_spoc_contact, "9123456789");
        screen.findViewById(R.id.btn_refer_org_submit_form).performClick();

        assertEquals(app().getString(R.string.refer_refer_organisation_error_company_spoc_name),
                String.valueOf(((EditText) screen.findViewById(R.id.edit_refer_org_spoc_name)).getError()));
        // The city is also empty yet has no error, so validation marks only one field per submit.
        assertNull(((EditText) screen.findViewById(R.id.edit_refer_org_city)).getError());
        // A null next activity means neither a chooser nor a mail intent was started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Sets the text directly on the EditText, so no key events or focus changes take place.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
