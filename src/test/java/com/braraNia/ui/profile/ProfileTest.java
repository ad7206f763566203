/*
 * Robolectric tests of the profile, edit-profile and vehicle-details screens against a backend
 * started for each test. setUp starts the backend, records a log mark and signs Asha in. Saved
 * values are checked on the server side by logging in again through UserApiManager and reading the
 * returned User. The photo upload is checked among the log lines written after the mark.
 */
package com.braraNia.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.onboarding.ReadonlyIdCardActivity;
import com.braraNia.ui.vehicledetails.CarModelNameSearch;
import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;


import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileTest {

    private BackendServer backend;
    /**
     * Taken in setUp before any test step, so logSince(mark) returns only lines this test caused.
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
    public void profileShowsTheUserAndEditedDetailsAreSaved() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The phone number is shown with a "+91 " prefix, although sign-in was given only the ten
        // digits.
        assertEquals("+91 9876543210", ((TextView) profile.findViewById(R.id.profile_info_ph_no)).getText().toString());
        assertEquals("asha@example.com", ((TextView) profile.findViewById(R.id.profile_info_email_addres)).getText().toString());
        TestSupport.click(profile, R.id.id_card_row);
        // The id card row starts the read-only id card screen before the edit button is tried.
        TestSupport.nextStarted(ReadonlyIdCardActivity.class);
        TestSupport.click(profile, R.id.edit_profile_btn);
        Intent edit = TestSupport.nextStarted(EditProfileActivity.class);

        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        ((EditText) screen.findViewById(R.id.editProfileCompanyName)).setText("Acme Logistics");
        TestSupport.click(screen, R.id.btn_saveProfile);
        TestSupport.idle(1500);

        // The edit screen finishes once the save is done. The value is then read back from the
        // server, not from the screen.
        assertTrue(screen.isFinishing());
        assertEquals("Acme Logistics", serverUser().getCompanyName());
    }

    @Test
    public void vehicleIsSavedWithItsModelAndPhoto() throws Exception {
        // Storage permissions are granted on the application before the vehicle screen starts,
        // ahead of the photo chosen below.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VehicleDetailsActivity screen = Robolectric.buildActivity(VehicleDetailsActivity.class).setup().get();

        TestSupport.click(screen, R.id.veh_model);
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        CarModelNameSearch models = Robolectric.buildActivity(CarModelNameSearch.class, search.intent).setup().get();
        ListView list = models.findViewById(R.id.recyclerView);
        // Reading the first entry from the adapter keeps the test independent of which brands the
        // list holds.
        String brand = list.getAdapter().getItem(0).toString();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Hands the search screen's result back so the vehicle screen takes the chosen brand.
        shadowOf(screen).receiveResult(search.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        ((EditText) screen.findViewById(R.id.veh_model_name)).setText("Swift");
        ((EditText) screen.findViewById(R.id.veh_reg_number)).setText("KA01AB1234");
        // The save runs in two steps: SaveNext sends the details, then a photo is chosen and Next
        // finishes.
        TestSupport.click(screen, R.id.llayout_SaveNext);
        TestSupport.idle(1500);

        TestSupport.choosePhoto(screen, R.id.iv_id_card);
        TestSupport.click(screen, R.id.llayout_Next);
        TestSupport.idle(2000);

        assertTrue(screen.isFinishing());
        User saved = serverUser();
        // The server stores brand and model joined by " - ", e.g. a brand X gives "X - Swift".
        assertEquals(brand + " - Swift", saved.getUserDocs().getVehicleModel());
        assertEquals("KA01AB1234", saved.getUserDocs().getVehicleRegistrationNum());
        assertTrue(TestSupport.logSince(mark).stream().anyMatch(l -> l.startsWith("UPLOAD vehicleImgFile of user 1")));
    }

    /**
     * Logs in again with the shared test PASSWORD and returns the server's copy of the user. The
     * call is synchronous, and a response with no body would throw here.
     */
    private static User serverUser() throws Exception {
        return UserApiManager.getInstance().getUserAuthApi().loginWithEmail("asha@example.com", TestSupport.PASSWORD)
                .execute().body().getUser();
    }
}
