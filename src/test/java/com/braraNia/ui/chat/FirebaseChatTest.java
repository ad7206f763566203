/*
 * Two chat users are created, and the app's cached user is switched to decide which side is
 * acting. moveToChat, called from a plain activity, starts ConversationActivity for the other
 * user. The rider sends a message, the driver's screen shows it and answers, and the rider's list,
 * once rebound, holds both messages in order, as "mine" and "their". The backend logs an FCM
 * message carrying the answer, and the rider's chat room list shows one room whose preview is the
 * answer.
 */
package com.braraNia.ui.chat;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.FirebaseChatHelper;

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
public class FirebaseChatTest {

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
    public void aMessageAndItsAnswerReachBothScreens() throws Exception {
        // nanoTime makes the emails distinct on every run.
        User driver = TestSupport.chatUser("driver" + System.nanoTime() + "@example.com", "9800000001");
        User rider = TestSupport.chatUser("rider" + System.nanoTime() + "@example.com", "9800000002");

        // A ride screen's chat button hands the co-traveller's chat profile over from an activity.
        Activity rideScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // The cached user is the side the conversation screen acts as, so it is set to the rider
        // before the rider's screen opens.
        ZifyApplication.getInstance().putUserInCache(rider);
        FirebaseChatHelper.getInstance().moveToChat(driver.getQbUserInfo(), rideScreen);
        ConversationActivity riderScreen = Robolectric.buildActivity(ConversationActivity.class,
                nextStarted(ConversationActivity.class)).setup().get();
        // The idle lets the conversation screen load before the message is sent.
        idle(300);
        send(riderScreen, "Is there a seat at 9?");

        ZifyApplication.getInstance().putUserInCache(driver);
        FirebaseChatHelper.getInstance().moveToChat(rider.getQbUserInfo(), rideScreen);
        Intent toRider = nextStarted(ConversationActivity.class);
        ConversationActivity driverScreen = Robolectric.buildActivity(ConversationActivity.class, toRider).setup().get();
        idle(300);
        // The driver's screen shows exactly the one message the rider sent.
        assertEquals(1, list(driverScreen).getAdapter().getItemCount());
        send(driverScreen, "Yes, see you there");

        // Switching back to the rider before the rebind makes each row bind from the rider's side,
        // so the rider's message is "mine" and the driver's is "their".
        ZifyApplication.getInstance().putUserInCache(rider);
        RecyclerView riderList = list(riderScreen);
        // notifyDataSetChanged forces the rider's rows to bind again, picking up the driver's
        // answer.
        riderList.getAdapter().notifyDataSetChanged();
        idle(100);
        assertEquals(2, riderList.getAdapter().getItemCount());
        assertEquals("Is there a seat at 9?", text(riderList.getChildAt(0), R.id.txtMessage_mine));
        assertEquals("Yes, see you there", text(riderList.getChildAt(1), R.id.txtMessage_their));
        // The backend's recent log must hold an FCM line that carries the answer.
        assertTrue(BackendServer.recentLog().stream().anyMatch(l -> l.startsWith("FCM to ") && l.contains("Yes, see you there")));

        // The rider's chat list has the driver's room with the answer.
        ChatRoomActivity rooms = Robolectric.buildActivity(ChatRoomActivity.class).setup().get();
        idle(300);
        RecyclerView roomList = rooms.findViewById(R.id.chat_list);
        assertEquals(1, roomList.getAdapter().getItemCount());
        assertEquals("Yes, see you there", text(roomList.getChildAt(0), R.id.chat_popup_message));
    }

    private static RecyclerView list(ConversationActivity screen) {
        return screen.findViewById(R.id.messagesContainer);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns null when the view is hidden, so reading the "mine" view of the other side's row
        // gives null rather than stale text.
        return view.isShown() ? view.getText().toString() : null;
    }

    private static void send(ConversationActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.messageEdit)).setText(text);
        screen.findViewById(R.id.chatSendButton).performClick();
        // The idle lets the sent message be stored and shown before the caller continues.
        idle(500);
    }
}
