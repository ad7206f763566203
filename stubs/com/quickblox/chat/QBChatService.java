// Stand-in for QuickBlox's QBChatService: the chat connection of this process to the local
// QuickBlox store. Logging in checks the user's id (or login) and password; messages sent while
// logged in reach the incoming-message listeners of the other occupants and, when one of them is
// listening, the sender's delivery listeners. Listeners are called on the main looper.
package com.quickblox.chat;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.LocalBackend;
import com.quickblox.users.model.QBUser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public class QBChatService {

    private static final QBChatService instance = new QBChatService();

    private volatile QBUser user;
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final QBIncomingMessagesManager incomingMessagesManager = new QBIncomingMessagesManager(this);
    private final QBMessageStatusesManager messageStatusesManager = new QBMessageStatusesManager(this);

    /**
     * Connection settings. There is no socket, so they are not kept.
     */
    public static class ConfigurationBuilder {
        public ConfigurationBuilder setSocketTimeout(int socketTimeout) {
            return this;
        }

        public ConfigurationBuilder setKeepAlive(boolean keepAlive) {
            return this;
        }

        public ConfigurationBuilder setAutojoinEnabled(boolean autojoinEnabled) {
            return this;
        }

        public ConfigurationBuilder setUseStreamManagementResumption(boolean use) {
            return this;
        }

        public ConfigurationBuilder setReconnectionAllowed(boolean reconnectionAllowed) {
            return this;
        }
    }

    private QBChatService() {
    }

    /**
     * There is no socket to configure.
     */
    public static void setConfigurationBuilder(ConfigurationBuilder builder) {
    }

    public static QBChatService getInstance() {
        return instance;
    }

    /**
     * Presence is not modelled.
     */
    public static void setDefaultAutoSendPresenceInterval(int seconds) {
    }

    /**
     * Fails with SmackException.AlreadyLoggedInException when a user is logged in already, and with
     * QBResponseException "Unauthorized" when the id (or login) and password do not match.
     */
    public void login(QBUser qbUser) throws XMPPException, IOException, SmackException {
        if (user != null) {
            throw new SmackException.AlreadyLoggedInException();
        }
        loggedIn(LocalBackend.authenticateById(qbUser));
    }

    /**
     * Like login(QBUser), with the answer on the main looper; a user logged in already is
     * reported as the error "You have already logged in chat".
     */
    public void login(QBUser qbUser, final QBEntityCallback<Void> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (user != null) {
            main.post(() -> callback.onError(new QBResponseException("You have already logged in chat")));
            return;
        }
        try {
            loggedIn(LocalBackend.authenticateById(qbUser));
            main.post(() -> callback.onSuccess(null, null));
        } catch (final QBResponseException e) {
            main.post(() -> callback.onError(e));
        }
    }

    private void loggedIn(QBUser qbUser) {
        user = qbUser;
        Handler main = new Handler(Looper.getMainLooper());
        for (final ConnectionListener listener : connectionListeners) {
            main.post(() -> {
                listener.connected(null);
                listener.authenticated(null, false);
            });
        }
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Does nothing when nobody is logged in. Registered listeners stay until destroy().
     */
    public void logout() throws SmackException.NotConnectedException {
        if (user == null) {
            return;
        }
        user = null;
        Handler main = new Handler(Looper.getMainLooper());
        for (final ConnectionListener listener : connectionListeners) {
            main.post(listener::connectionClosed);
        }
    }

    /**
     * Logs out and drops every listener. The service can be logged in to again.
     */
    public void destroy() {
        user = null;
        connectionListeners.clear();
        incomingMessagesManager.clear();
        messageStatusesManager.clear();
    }

    /**
     * The user logged in to chat, or null.
     */
    public QBUser getUser() {
        return user;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public QBIncomingMessagesManager getIncomingMessagesManager() {
        return incomingMessagesManager;
    }

    public QBMessageStatusesManager getMessageStatusesManager() {
        return messageStatusesManager;
    }

    /**
     * Presence is not modelled.
     */
    public void startAutoSendPresence(long intervalSeconds) {
    }

    /**
     * Presence is not modelled.
     */
    public void stopAutoSendPresence() {
    }

    /**
     * Presence is not modelled.
     */
    public void enterActiveState() {
    }

    /**
     * Presence is not modelled.
     */
    public void enterInactiveState() {
    }

    /**
     * Sends a message to a dialog as the logged-in user (called by QBChatDialog.sendMessage). The
     * sender id, dialog id and, when unset, the send time are filled in on the message passed.
     */
    public void deliver(QBChatDialog dialog, QBChatMessage message)
            throws SmackException.NotConnectedException {
        QBUser sender = user;
        if (sender == null) {
            throw new SmackException.NotConnectedException();
        }
        message.setSenderId(sender.getId());
        message.setDialogId(dialog.getDialogId());
        if (message.getDateSent() == 0) {
            message.setDateSent(System.currentTimeMillis() / 1000);
        }
        List<Integer> occupants = LocalBackend.recordMessage(dialog, message);
        for (Integer occupant : occupants) {
            if (occupant.equals(sender.getId())) {
                continue;
            }
            boolean listening = incomingMessagesManager.dispatch(occupant, dialog.getDialogId(),
                    message, sender.getId());
            if (listening && message.isMarkable()) {
                messageStatusesManager.dispatchDelivered(sender.getId(), message.getId(),
                        dialog.getDialogId(), occupant);
            }
        }
    }
}
