// Stand-in for the phone's status bar: tells which notifications the app has posted since the last
// look, lists those on show, and opens one or taps one of its actions as a finger on the
// notification shade would, sending the app's own PendingIntent.
package standin.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StatusBar {

    private final NotificationManager manager;
    /** What was last reported under each id; one posted again under its id with other texts is new. */
    private final Map<Integer, String> reported = new HashMap<>();

    StatusBar(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    /** One line for each notification posted since the last look. */
    List<String> newlyPosted() {
        List<String> lines = new ArrayList<>();
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            String line = describe(shown);
            if (!line.equals(reported.put(shown.getId(), line))) {
                lines.add("notification " + line);
            }
        }
        return lines;
    }

    String list() {
        StringBuilder text = new StringBuilder();
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            text.append(describe(shown)).append('\n');
        }
        return text.length() == 0 ? "no notifications\n" : text.toString();
    }

    private static String describe(StatusBarNotification shown) {
        Notification notification = shown.getNotification();
        StringBuilder text = new StringBuilder().append(shown.getId()).append(": ")
                .append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" - ")
                .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        if (notification.actions != null) {
            List<String> titles = new ArrayList<>();
            for (Notification.Action action : notification.actions) {
                titles.add(String.valueOf(action.title));
            }
            text.append(" [actions: ").append(String.join(", ", titles)).append(']');
        }
        return text.toString();
    }

    /**
     * Opens the notification with that id, or taps its action with that title. An opened
     * notification that cancels itself on a tap leaves the shade.
     */
    String open(int id, String actionTitle) throws PendingIntent.CanceledException {
        StatusBarNotification shown = null;
        for (StatusBarNotification candidate : manager.getActiveNotifications()) {
            if (candidate.getId() == id) {
                shown = candidate;
            }
        }
        if (shown == null) {
            throw new Device.Refused("no notification " + id);
        }
        Notification notification = shown.getNotification();
        PendingIntent target = notification.contentIntent;
        if (!actionTitle.isEmpty()) {
            target = null;
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (String.valueOf(action.title).equalsIgnoreCase(actionTitle)) {
                    target = action.actionIntent;
                }
            }
            if (target == null) {
                throw new Device.Refused("notification " + id + " has no action '" + actionTitle + "'");
            }
        } else if (target == null) {
            throw new Device.Refused("notification " + id + " opens nothing");
        }
        target.send();
        if (actionTitle.isEmpty() && (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(shown.getTag(), id);
        }
        return actionTitle.isEmpty() ? "opened notification " + id : "tapped " + actionTitle + " on notification " + id;
    }
}
