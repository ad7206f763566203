package com.braraNia.ui.extras.lr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;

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
        user = TestSupport.signIn("asha@example.com", "9876543210");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aVerifiedUserSeesTheServersPoints() throws Exception {
        UserApiManager api = UserApiManager.getInstance();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("userToken", RequestBody.create(MediaType.parse("text/plain"), user.getUserToken()));
        api.getUploadIdCardApi().uploadIdCard(MultipartBody.Part.createFormData("idcardFile", "card.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})), params).execute();
        user = api.getUserAuthApi().loginWithEmail("asha@example.com", TestSupport.PASSWORD).execute().body().getUser();
        ZifyApplication.getInstance().putUserInCache(user);

        LrMainActivity rewards = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        TestSupport.idle(1500);
        assertTrue(TestSupport.backendLog().contains("extras/getZifyCoinsDetails"));
        assertEquals("0", ((TextView) rewards.findViewById(R.id.zifyCoinsTv)).getText().toString());
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.lr_container_main).getVisibility());
    }

    @Test
    public void aUserWithoutAnIdCardIsAskedToUploadOne() {
        LrMainActivity rewards = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        TestSupport.idle(500);
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.llayout_lr_id_card_upload).getVisibility());
    }
}
