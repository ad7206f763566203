/*
 * Checks the two ways the rewards screen can start, against a freshly started backend and a newly
 * signed-in user. With an ID card already uploaded, the screen fetches the coin details and shows
 * the points. Without a card, it shows an upload prompt that opens the ID card screen, and once
 * that screen returns a successful result the points are fetched and shown. uploadIdCard talks to
 * the API directly, then logs in again and re-caches the user, so the screens see the verified
 * state.
 */
package com.braraNia.ui.extras.lr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.onboarding.ReadonlyIdCardActivity;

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
public class LrMainTest {

    private BackendServer backend;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The user is kept so that uploadIdCard can send its token and log in again as the same
        // account.
        user = TestSupport.signIn("asha@example.com", "9876543210");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aVerifiedUserSeesTheServersPoints() throws Exception {
        // The upload runs before the screen is built, so the screen opens for a user who already
        // has a card.
        uploadIdCard();

        LrMainActivity rewards = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        TestSupport.idle(1500);
        assertTrue(TestSupport.backendLog().contains("extras/getZifyCoinsDetails"));
        // A new user has earned no coins, so the server's count is 0.
        assertEquals("0", ((TextView) rewards.findViewById(R.id.zifyCoinsTv)).getText().toString());
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.lr_container_main).getVisibility());
    }

    @Test
    public void aUserWithoutAnIdCardIsAskedToUploadOneAndSeesThePointsOnceBack() throws Exception {
        LrMainActivity rewards = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        TestSupport.idle(500);
        // Without a card, the upload prompt is visible in place of the points.
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.llayout_lr_id_card_upload).getVisibility());

        TestSupport.click(rewards, R.id.llayout_lr_id_card_upload);
        Intent upload = TestSupport.nextStarted(ReadonlyIdCardActivity.class);
        uploadIdCard();
        // The card is uploaded and the cache refreshed before RESULT_OK is delivered. That way,
        // when the screen handles the result, it finds a user with a card.
        shadowOf(rewards).receiveResult(upload, Activity.RESULT_OK, null);
        TestSupport.idle(1500);
        assertTrue(TestSupport.backendLog().contains("extras/getZifyCoinsDetails"));
        assertEquals("0", ((TextView) rewards.findViewById(R.id.zifyCoinsTv)).getText().toString());
    }

    /** The card sent to the server and the answered user cached, as the upload screen does. */
    private void uploadIdCard() throws Exception {
        UserApiManager api = UserApiManager.getInstance();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("userToken", RequestBody.create(MediaType.parse("text/plain"), user.getUserToken()));
        // The token travels as a plain-text part next to a tiny JPEG part named idcardFile.
        api.getUploadIdCardApi().uploadIdCard(MultipartBody.Part.createFormData("idcardFile", "card.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})), params).execute();
        user = api.getUserAuthApi().loginWithEmail("asha@example.com", TestSupport.PASSWORD).execute().body().getUser();
        ZifyApplication.getInstance().putUserInCache(user);
    }
}
