/*
 * Runs the chat feature against the live QuickBlox service and a local backend. Fresh chat
 * accounts are signed up, their ids are linked to app users, and one app user's phone is played:
 * the chat account is registered, the chat service is started, and then the test watches what
 * arrives. One shared QBChatService connection plays both phones, logging in as the sender to
 * write and as the receiver to listen. That means logins and logouts must happen in order. Results
 * are checked on screen, in the local conversation table, and in the dialog history kept by the
 * chat service.
 */
package com.braraNia.xmpp;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static com.braraNia.testing.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.database.ChatDao;
import com.braraNia.services.RegistrationIntentService;
import com.braraNia.services.ZifyChatService;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.chat.AllChatsActivity;
import com.braraNia.utils.QuickBoxChatHelper;
import com.braraNia.utils.bannerpopup.PopupWindowManager;
import com.quickblox.auth.QBAuth;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.utils.DialogUtils;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QuickBloxChatTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Destroys the shared chat connection so the next test logs in from a fresh state.
        QBChatService.getInstance().destroy();
        backend.stop();
    }

    @Test
    public void anIncomingMessageIsStoredListedAndAnswered() throws Exception {
        // The nanosecond tag keeps chat logins and emails unique, since chat accounts remain on
        // the service after a test.
        String tag = String.valueOf(System.nanoTime());
        QBUser qbDriver = qbUser("driver-" + tag);
        QBUser qbRider = qbUser("rider-" + tag);
        chatUser("driver" + tag + "@example.com", "9800000011", qbDriver);
        User rider = chatUser("rider" + tag + "@example.com", "9800000012", qbRider);

        startChatAs(rider);
        QBChatService chat = QuickBoxChatHelper.getInstance().getChatService();
        // Waits until the rider's chat login has completed.
        idleUntil(chat::isLoggedIn);
        idle(300);
        AllChatsActivity chats = Robolectric.buildActivity(AllChatsActivity.class).setup().get();
        idle(300);
        // No conversation exists yet, so the empty view is shown.
        assertEquals(View.VISIBLE, chats.findViewById(R.id.no_chats).getVisibility());

        // The driver's phone sends a message to the rider.
        chat.logout();
        // The driver needs both a chat login to send and a REST session to create the dialog.
        chat.login(qbDriver);
        QBAuth.createSession(qbDriver).perform();
        // Creates a private dialog with the rider, found by the rider's chat id.
        QBChatDialog dialog = QBRestChatService.createChatDialog(DialogUtils.buildPrivateDialog(qbRider.getId())).perform();
        dialog.initForChat(chat);
        QBChatMessage message = new QBChatMessage();
        message.setBody("Running 5 minutes late");
        // save_to_history set to 1 keeps the message in the dialog's history, so it can be loaded
        // later.
        message.setProperty("save_to_history", "1");
        dialog.sendMessage(message);
        chat.logout();
        // Logs back in as the rider so the message arrives live and raises the banner.
        chat.login(qbRider);
        idleUntil(() -> PopupWindowManager.getInstance().isPopUpShowing());

        assertTrue(PopupWindowManager.getInstance().isPopUpShowing());
        View banner = PopupWindowManager.getInstance().getPopupWindow().getContentView();
        assertEquals("Running 5 minutes late", ((TextView) banner.findViewById(R.id.chat_popup_message)).getText().toString());
        RecyclerView list = chats.findViewById(R.id.chat_list);
        // The incoming message has created exactly one conversation in the list.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        // Clicking the row starts the conversation screen, which is built from that intent.
        ChatActivity conversation = Robolectric.buildActivity(ChatActivity.class, nextStarted(ChatActivity.class)).setup().get();
        idle(300);
        RecyclerView messages = conversation.findViewById(R.id.messagesContainer);
        // The conversation opens holding the one received message.
        assertEquals(1, messages.getAdapter().getItemCount());
        ((EditText) conversation.findViewById(R.id.messageEdit)).setText("No problem");
        conversation.findViewById(R.id.chatSendButton).performClick();
        idle(300);

        // The sent reply is added to the list as the second item.
        assertEquals(2, messages.getAdapter().getItemCount());
        List<QBChatMessage> history = QBRestChatService.getDialogMessages(dialog, new QBRequestGetBuilder()).perform();
        // The last message in the service's history for this dialog is the reply, so the reply
        // reached the service and not just the screen.
        assertEquals("No problem", history.get(history.size() - 1).getBody());
    }

    @Test
    public void conversationsWithAChatUserTheServerDoesNotKnowAreStillLoaded() throws Exception {
        String tag = String.valueOf(System.nanoTime());
        QBUser qbDriver = qbUser("driver-" + tag);
        QBUser qbStranger = qbUser("stranger-" + tag);
        QBUser qbRider = qbUser("rider-" + tag);
        chatUser("driver" + tag + "@example.com", "9800000013", qbDriver);
        User rider = chatUser("rider" + tag + "@example.com", "9800000014", qbRider);
        // Both write to the rider before the rider's phone has any conversation stored; only the
        // driver has a profile on the server.
        send(qbDriver, qbRider, "At the gate");
        // This sender has a chat account but was never linked to an app user.
        send(qbStranger, qbRider, "Hello");

        startChatAs(rider);
        ChatDao chatDao = new ChatDao(app());
        // Conversations are loaded from the service on start; both are expected, including the one
        // from the chat user the server does not know.
        idleUntil(() -> chatDao.getAllConversations().size() == 2);

        assertEquals(2, chatDao.getAllConversations().size());
    }

    /** The sender's phone writes one message to the receiver. */
    /** The phone's user: registration stores the chat account, the chat service logs in with it. */
    private static void startChatAs(User user) {
        // The user is cached first so the registration service works for this user.
        ZifyApplication.getInstance().putUserInCache(user);
        Robolectric.buildService(RegistrationIntentService.class, new Intent(app(), RegistrationIntentService.class)
                .putExtra(RegistrationIntentService.INTENT_OPERATION, RegistrationIntentService.REGISTER_CHAT_WITH_SERVER))
                .create().startCommand(0, 1);
        // Lets registration finish before the chat service is created.
        idle(500);
        Robolectric.buildService(ZifyChatService.class).create();
    }

    private static void send(QBUser sender, QBUser receiver, String text) throws Exception {
        QBChatService chat = QuickBoxChatHelper.getInstance().getChatService();
        // Logs in as the sender on the shared connection; the logout at the end leaves the
        // connection logged out for the next login.
        chat.login(sender);
        QBAuth.createSession(sender).perform();
        QBChatDialog dialog = QBRestChatService.createChatDialog(DialogUtils.buildPrivateDialog(receiver.getId())).perform();
        dialog.initForChat(chat);
        QBChatMessage message = new QBChatMessage();
        message.setBody(text);
        message.setProperty("save_to_history", "1");
        dialog.sendMessage(message);
        chat.logout();
    }

    private static QBUser qbUser(String login) throws Exception {
        QBUser user = new QBUser();
        user.setLogin(login);
        user.setPassword("chat-password-1");
        // Signup returns the created account, whose id is copied onto the local object because
        // that object keeps the password that login needs.
        QBUser made = QBUsers.signUp(user).perform();
        user.setId(made.getId());
        return user;
    }

    /** A user whose chat account the server knows from an earlier QuickBlox sign-up. */
    private static User chatUser(String email, String mobile, QBUser qbUser) throws Exception {
        User user = TestSupport.signIn(email, mobile);
        // Links the chat account to the app user on the server; logging in again then returns the
        // user as the server now holds it.
        QuickBoxChatHelper.getInstance().sendQbUserToZifyServer(qbUser, user);
        return UserApiManager.getInstance().getUserAuthApi().loginWithEmail(email, TestSupport.PASSWORD)
                .execute().body().getUser();
    }
}
