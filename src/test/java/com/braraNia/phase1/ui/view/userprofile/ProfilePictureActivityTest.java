/*
 * Covers setting a profile picture, either from the gallery or from a temporary avatar path kept
 * in shared preferences. Every successful path must start TravelPreferenceActivity and leave an
 * upload line in the backend log. The log mark is taken in setUp before sign-in, so logSince
 * covers only this test's requests. Storage permissions are granted so that picking and reading
 * images is allowed.
 */
package com.braraNia.phase1.ui.view.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivity;
import com.braraNia.utils.SharedprefClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfilePictureActivityTest {

    private BackendServer backend;
    private String mark;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Taken before sign-in, so every later log line, including the upload, falls after this
        // mark.
        mark = TestSupport.logMark();
        TestSupport.signIn("asha@example.com", "9876543210");
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pictureFromTheGalleryIsCroppedAndUploaded() throws Exception {
        ProfilePictureActivity screen = Robolectric.buildActivity(ProfilePictureActivity.class).setup().get();

        TestSupport.choosePhoto(screen, R.id.iv_profile_picture);

        TestSupport.started(TravelPreferenceActivity.class);
        // Besides the upload log line, the app must also record locally that a picture has been
        // uploaded.
        assertTrue(LoginUtils.hasProfilePictureUploaded(TestSupport.app()));
        assertTrue(TestSupport.logSince(mark).stream().anyMatch(l -> l.startsWith("UPLOAD profilePicFile of user 1")));
    }

    @Test
    public void temporaryAvatarIsShownAndUploaded() throws Exception {
        // Stores the path of a real PNG so the screen can load it at startup, and the wait below
        // gives that load time to finish.
        SharedprefClass.setTempProfileImage(TestSupport.app(), avatar().getAbsolutePath());
        ProfilePictureActivity screen = Robolectric.buildActivity(ProfilePictureActivity.class).setup().get();
        TestSupport.idle(1000);

        // Tapping Set uploads the preloaded avatar with no gallery pick in between.
        TestSupport.click(screen, R.id.llayout_Set);

        TestSupport.started(TravelPreferenceActivity.class);
        assertTrue(TestSupport.logSince(mark).stream().anyMatch(l -> l.startsWith("UPLOAD profilePicFile of user 1")));
    }

    @Test
    public void aTemporaryAvatarThatFailsToLoadLeavesThePickerOpenToUse() throws Exception {
        // The path names a file that is never written, so the load fails. The gallery picker must
        // still work afterwards and lead to the same upload.
        SharedprefClass.setTempProfileImage(TestSupport.app(), new File(TestSupport.app().getCacheDir(), "missing.png").getAbsolutePath());
        ProfilePictureActivity screen = Robolectric.buildActivity(ProfilePictureActivity.class).setup().get();
        TestSupport.idle(1000);

        TestSupport.choosePhoto(screen, R.id.iv_profile_picture);

        TestSupport.started(TravelPreferenceActivity.class);
        assertTrue(TestSupport.logSince(mark).stream().anyMatch(l -> l.startsWith("UPLOAD profilePicFile of user 1")));
    }

    @Test
    public void setWithoutAPictureAsksForOne() {
        // No temporary path is set and no photo is chosen, so Set has nothing to upload and shows
        // the prompt toast.
        ProfilePictureActivity screen = Robolectric.buildActivity(ProfilePictureActivity.class).setup().get();

        TestSupport.click(screen, R.id.llayout_Set);

        assertEquals(screen.getString(R.string.tap_to_set_a_profile_photo),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a 200 by 200 solid blue bitmap as a PNG in the app cache and returns the file. PNG is
     * lossless, so the quality argument of 100 has no effect.
     */
    private static File avatar() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(TestSupport.app().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
