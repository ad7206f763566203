// Stand-in for the QuickBlox server: users, the REST session, dialogs and message history, kept in
// memory for the life of the process. Nothing leaves this machine.
package com.quickblox.core.server;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBackend {

    private static final Map<Integer, QBUser> users = new LinkedHashMap<>();
    private static final Map<String, QBChatDialog> dialogs = new LinkedHashMap<>();
    private static final Map<String, List<QBChatMessage>> history = new HashMap<>();
    /** dialog id -> (user id -> unread messages) */
    private static final Map<String, Map<Integer, Integer>> unread = new HashMap<>();
    private static int nextUserId = 1;
    private static final java.util.Random random = new java.util.Random();
    private static int nextDialogCounter = random.nextInt(0x1000000);
    /** The user of the REST session, or null when none is open or it has no user. */
    private static Integer sessionUserId;

    private LocalBackend() {
    }

    // ---- users ----

    /**
     * Registers a user. The id the caller set is kept when it is free, so a test can match the id
     * the app's own server hands out; otherwise the next free id is given.
     */
    public static synchronized QBUser signUp(QBUser user) throws QBResponseException {
        if (user.getLogin() == null || user.getLogin().isEmpty()) {
            throw new QBResponseException("login can't be blank");
        }
        if (user.getPassword() == null || user.getPassword().length() < 8) {
            throw new QBResponseException("password is too short (minimum is 8 characters)");
        }
        if (findByLogin(user.getLogin()) != null) {
            throw new QBResponseException("login has already been taken");
        }
        int id;
        if (user.getId() != null && !users.containsKey(user.getId())) {
            id = user.getId();
        } else {
            while (users.containsKey(nextUserId)) {
                nextUserId++;
            }
            id = nextUserId++;
        }
        QBUser stored = copyOf(user);
        stored.setId(id);
        stored.setUpdatedAt(new Date());
        users.put(id, stored);
        return copyOf(stored);
    }

    /**
     * Returns the stored user whose login (or, without a login, whose id) and password match, with
     * the password left in.
     */
    public static synchronized QBUser authenticate(QBUser user) throws QBResponseException {
        QBUser stored = user.getLogin() != null ? findByLogin(user.getLogin())
                : user.getId() != null ? users.get(user.getId()) : null;
        if (stored == null || stored.getPassword() == null
                || !stored.getPassword().equals(user.getPassword())) {
            throw new QBResponseException("Unauthorized");
        }
        return copyOf(stored);
    }

    /**
     * Like authenticate, but looks the user up by id first, as the chat login does.
     */
    public static synchronized QBUser authenticateById(QBUser user) throws QBResponseException {
        QBUser stored = user.getId() != null ? users.get(user.getId()) : null;
        if (stored == null) {
            return authenticate(user);
        }
        if (!stored.getPassword().equals(user.getPassword())) {
            throw new QBResponseException("Unauthorized");
        }
        return copyOf(stored);
    }

    /**
     * The stored user, without the password.
     */
    public static synchronized QBUser getUserByLogin(String login) throws QBResponseException {
        QBUser stored = findByLogin(login);
        if (stored == null) {
            throw new QBResponseException("Entity you are looking for was not found.");
        }
        QBUser copy = copyOf(stored);
        copy.setPassword(null);
        return copy;
    }

    public static synchronized void setSessionUserId(Integer userId) {
        sessionUserId = userId;
    }

    public static synchronized Integer getSessionUserId() {
        return sessionUserId;
    }

    private static QBUser findByLogin(String login) {
        for (QBUser stored : users.values()) {
            if (stored.getLogin().equals(login)) {
                return stored;
            }
        }
        return null;
    }

    private static QBUser copyOf(QBUser user) {
        QBUser copy = new QBUser();
        if (user.getId() != null) {
            copy.setId(user.getId());
        }
        copy.setLogin(user.getLogin());
        copy.setPassword(user.getPassword());
        copy.setEmail(user.getEmail());
        copy.setFullName(user.getFullName());
        copy.setCustomData(user.getCustomData());
        copy.setUpdatedAt(user.getUpdatedAt());
        return copy;
    }

    // ---- dialogs and messages ----

    /**
     * Creates a dialog of the given user with the occupants of the one passed in. A private dialog
     * between two users who already have one returns that one, as the server does.
     */
    public static synchronized QBChatDialog createDialog(QBChatDialog dialog, int userId)
            throws QBResponseException {
        ArrayList<Integer> occupants = new ArrayList<>();
        occupants.add(userId);
        for (Integer occupant : dialog.getOccupants()) {
            if (occupant != null && !occupants.contains(occupant)) {
                occupants.add(occupant);
            }
        }
        if (dialog.getType() == QBDialogType.PRIVATE) {
            if (occupants.size() != 2) {
                throw new QBResponseException("Private dialog needs exactly one other occupant");
            }
            for (QBChatDialog existing : dialogs.values()) {
                if (existing.getType() == QBDialogType.PRIVATE
                        && existing.getOccupants().containsAll(occupants)) {
                    return viewOf(existing, userId);
                }
            }
        }
        QBChatDialog stored = new QBChatDialog();
        stored.setDialogId(newObjectId());
        stored.setType(dialog.getType());
        stored.setName(dialog.getName());
        stored.setPhoto(dialog.getPhoto());
        stored.setOccupantsIds(occupants);
        stored.setUserId(userId);
        dialogs.put(stored.getDialogId(), stored);
        unread.put(stored.getDialogId(), new HashMap<>());
        return viewOf(stored, userId);
    }

    /**
     * An id in the server's form, a 24-digit hex object id: seconds, 5 random bytes and a counter.
     */
    private static String newObjectId() {
        nextDialogCounter = (nextDialogCounter + 1) & 0xffffff;
        return String.format("%08x%010x%06x", System.currentTimeMillis() / 1000,
                random.nextLong() & 0xffffffffffL, nextDialogCounter);
    }

    /**
     * The dialogs of this type the user takes part in, filtered, sorted and paged by the builder
     * (field "last_message_date_sent").
     */
    public static synchronized ArrayList<QBChatDialog> getDialogs(int userId, QBDialogType type,
                                                                  QBRequestGetBuilder builder) {
        ArrayList<QBChatDialog> found = new ArrayList<>();
        for (QBChatDialog stored : dialogs.values()) {
            if (stored.getType() == type && stored.getOccupants().contains(userId)
                    && passes(builder, "last_message_date_sent", stored.getLastMessageDateSent())) {
                found.add(viewOf(stored, userId));
            }
        }
        if ("last_message_date_sent".equals(builder.getSortField())) {
            sort(found, new Comparator<QBChatDialog>() {
                @Override
                public int compare(QBChatDialog a, QBChatDialog b) {
                    return Long.compare(a.getLastMessageDateSent(), b.getLastMessageDateSent());
                }
            }, builder.isSortDesc());
        }
        return page(found, builder);
    }

    /**
     * The saved messages of a dialog, filtered, sorted and paged by the builder (field
     * "date_sent"); oldest first unless sorted otherwise.
     */
    public static synchronized ArrayList<QBChatMessage> getMessages(String dialogId,
                                                                    QBRequestGetBuilder builder)
            throws QBResponseException {
        if (!dialogs.containsKey(dialogId)) {
            throw new QBResponseException("Entity you are looking for was not found.");
        }
        ArrayList<QBChatMessage> found = new ArrayList<>();
        List<QBChatMessage> saved = history.get(dialogId);
        if (saved != null) {
            for (QBChatMessage message : saved) {
                if (passes(builder, "date_sent", message.getDateSent())) {
                    found.add(copyOf(message));
                }
            }
        }
        if ("date_sent".equals(builder.getSortField())) {
            sort(found, new Comparator<QBChatMessage>() {
                @Override
                public int compare(QBChatMessage a, QBChatMessage b) {
                    return Long.compare(a.getDateSent(), b.getDateSent());
                }
            }, builder.isSortDesc());
        }
        return page(found, builder);
    }

    public static synchronized void markRead(String dialogId, int userId) throws QBResponseException {
        if (!dialogs.containsKey(dialogId)) {
            throw new QBResponseException("Entity you are looking for was not found.");
        }
        unread.get(dialogId).put(userId, 0);
    }

    /**
     * Records a message sent by message.getSenderId() to a dialog and returns the dialog's
     * occupants. A dialog this store has not seen (one created in an earlier run) is taken in with
     * the occupants of the sender's copy. Only messages with save_to_history "1" are kept in the
     * history and become the dialog's last message.
     */
    public static synchronized List<Integer> recordMessage(QBChatDialog dialog, QBChatMessage message) {
        QBChatDialog stored = dialogs.get(dialog.getDialogId());
        if (stored == null) {
            stored = new QBChatDialog();
            stored.setDialogId(dialog.getDialogId());
            stored.setType(dialog.getType());
            stored.setName(dialog.getName());
            stored.setPhoto(dialog.getPhoto());
            ArrayList<Integer> occupants = new ArrayList<>(dialog.getOccupants());
            if (!occupants.contains(message.getSenderId())) {
                occupants.add(message.getSenderId());
            }
            stored.setOccupantsIds(occupants);
            stored.setUserId(message.getSenderId());
            dialogs.put(stored.getDialogId(), stored);
            unread.put(stored.getDialogId(), new HashMap<>());
        }
        if ("1".equals(message.getProperty("save_to_history"))) {
            List<QBChatMessage> saved = history.get(stored.getDialogId());
            if (saved == null) {
                saved = new ArrayList<>();
                history.put(stored.getDialogId(), saved);
            }
            saved.add(copyOf(message));
            stored.setLastMessage(message.getBody());
            stored.setLastMessageDateSent(message.getDateSent());
            Map<Integer, Integer> counts = unread.get(stored.getDialogId());
            for (Integer occupant : stored.getOccupants()) {
                if (!occupant.equals(message.getSenderId())) {
                    Integer count = counts.get(occupant);
                    counts.put(occupant, count == null ? 1 : count + 1);
                }
            }
        }
        return new ArrayList<>(stored.getOccupants());
    }

    public static QBChatMessage copyOf(QBChatMessage message) {
        QBChatMessage copy = new QBChatMessage();
        copy.setId(message.getId());
        copy.setBody(message.getBody());
        copy.setDialogId(message.getDialogId());
        copy.setSenderId(message.getSenderId());
        copy.setDateSent(message.getDateSent());
        copy.setMarkable(message.isMarkable());
        for (Map.Entry<String, String> property : message.getProperties().entrySet()) {
            copy.setProperty(property.getKey(), property.getValue());
        }
        return copy;
    }

    /** A copy of a stored dialog with the unread count of the given user. */
    private static QBChatDialog viewOf(QBChatDialog stored, int userId) {
        QBChatDialog copy = new QBChatDialog();
        copy.setDialogId(stored.getDialogId());
        copy.setType(stored.getType());
        copy.setName(stored.getName());
        copy.setPhoto(stored.getPhoto());
        copy.setOccupantsIds(stored.getOccupants());
        copy.setUserId(stored.getUserId());
        copy.setLastMessage(stored.getLastMessage());
        copy.setLastMessageDateSent(stored.getLastMessageDateSent());
        Integer count = unread.get(stored.getDialogId()).get(userId);
        copy.setUnreadMessageCount(count == null ? 0 : count);
        return copy;
    }

    private static boolean passes(QBRequestGetBuilder builder, String field, long value) {
        Object bound = builder.getGreaterThan().get(field);
        return !(bound instanceof Number) || value > ((Number) bound).longValue();
    }

    private static <T> void sort(List<T> list, Comparator<T> ascending, boolean descending) {
        Collections.sort(list, descending ? Collections.reverseOrder(ascending) : ascending);
    }

    private static <T> ArrayList<T> page(List<T> list, QBRequestGetBuilder builder) {
        int from = Math.min(builder.getSkip(), list.size());
        int to = Math.min(from + builder.getLimit(), list.size());
        return new ArrayList<>(list.subList(from, to));
    }
}
