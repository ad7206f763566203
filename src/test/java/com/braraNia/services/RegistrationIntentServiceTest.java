/*
 * Runs RegistrationIntentService for its two operations, each chosen by an int extra in the start
 * intent. Registering push sends the OneSignal player id to the backend, then marks it as sent and
 * stores it in shared preferences. Registering chat stores a chat user in the app, writes it under
 * Users in Firebase Realtime Database, and saves it with the backend. Each test signs in a user
 * with a unique email so earlier runs do not interfere.
 */
package com.braraNia.services;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.SharedprefClass;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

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
public class RegistrationIntentServiceTest {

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
    public void thePushTokenIsRegisteredWithTheServer() throws Exception {
        User user = TestSupport.signIn("push" + System.nanoTime() + "@example.com", "9800000041");
        // The player id is read before the service runs, so the test can check that the token
        // stored and sent is this same id.
        String playerId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();

        run(RegistrationIntentService.REGISTER_GCM_WITH_SERVER);
        // The service finishes its work asynchronously, so the test waits for the sent flag before
        // checking the stored token and the log.
        idleUntil(() -> SharedprefClass.getIsGCMTokenSentToServer(app()));

        assertTrue(SharedprefClass.getIsGCMTokenSentToServer(app()));
        assertEquals(playerId, SharedprefClass.getPushToken(app()));
        assertTrue(BackendServer.recentLog().stream().anyMatch(
                l -> l.startsWith("PUSH registration of user " + user.getUserId() + ": token " + playerId)));
    }

    @Test
    public void theChatUserIsRegisteredInFirebaseAndWithTheServer() throws Exception {
        User user = TestSupport.signIn("chat" + System.nanoTime() + "@example.com", "9800000042");

        run(RegistrationIntentService.REGISTER_CHAT_WITH_SERVER);
        // The chat user's id is generated during registration, so the test waits for it to be
        // stored before building the expected log line.
        idleUntil(() -> ZifyApplication.getInstance().getFirebaseUser() != null);
        QbUserInfo stored = ZifyApplication.getInstance().getFirebaseUser();
        String saved = "CHAT user " + stored.getQbChatUserId() + " saved for user " + user.getUserId();
        idleUntil(() -> BackendServer.recentLog().contains(saved));
        assertTrue(BackendServer.recentLog().contains(saved));
        // A one-element array holds the listener's result, because the anonymous class can only
        // capture an effectively final variable. If the read is cancelled the value stays null and
        // the wait below does not end.
        String[] firstName = new String[1];
        FirebaseDatabase.getInstance().getReference("Users").child(stored.getQbChatUserId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        firstName[0] = snapshot.getValue(QbUserInfo.class).getQbFirstName();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idleUntil(() -> firstName[0] != null);
        assertEquals("Asha", firstName[0]);
    }

    /**
     * Builds the start intent with the operation extra, then creates the service and delivers one
     * start command with flags 0 and start id 1, as the system would on a first start.
     */
    private static void run(int operation) {
        Intent intent = new Intent(app(), RegistrationIntentService.class)
                .putExtra(RegistrationIntentService.INTENT_OPERATION, operation);
        Robolectric.buildService(RegistrationIntentService.class, intent).create().startCommand(0, 1);
    }
}
