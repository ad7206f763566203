/*
 * Builds Android notifications through a nested fluent Builder, can register a notification
 * channel, and posts or cancels notifications through the system NotificationManager. A caller
 * sets Builder fields and, on Android O and later, calls buildChannel or buildChannels if a
 * channel is needed. It then calls create, which assembles a NotificationCompat notification,
 * applies any custom layout, registers the channel and returns a helper holding the notification
 * and manager. postNotification shows it under either a caller-supplied id or one taken from
 * SharedprefClass. Static helpers fetch a push image with Glide and scale a large icon by screen
 * density.
 */
package com.braraNia.ui.notification.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

@SuppressWarnings("unused")
public final class NotificationCompatHelper extends ContextWrapper {

    private static final String logTag = NotificationCompatHelper.class.getSimpleName();
    /**
     * These intent extra keys and action strings are not read anywhere in this class. Their values
     * are a contract with the code that builds or handles notification intents, so a change must
     * be matched there.
     */
    public static final String NOTIF_ID_EXTRA = "com.braraNia.notification_id";
    public static final String NOTIF_TYPE_EXTRA = "com.braraNia.notification_type";
    public static final String NOTIF_DATA_EXTRA = "com.braraNia.pushModel";
    public static final String NOTIF_PUSH_DATA = "notificationData";
    public static final String NOTIF_ACCEPT_ACTION = "com.braraNia.accpetRide";
    public static final String NOTIF_REJECT_ACTION = "com.braraNia.rejectRide";
    public static final String DEEP_LINK_DATA_TYPE = "com.braraNia.deepLinkData.type";
    public static final String DEEP_LINK_PAYLOAD = "com.braraNia.deepLinkData.payLoad";
    public static final String DEEP_LINK_BUNDLE = "com.braraNia.deepLinkData.Bundle";

    /**
     * Only the private constructor used by create sets this field. A helper made with the public
     * constructor keeps it null, so both postNotification overloads skip notify.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * The no-argument postNotification skips posting once this reference has been cleared.
     */
    private WeakReference<Context> contextRef;

    /**
     * For callers that only cancel notifications: the manager is looked up from base, but no
     * notification is attached.
     */
    public NotificationCompatHelper(@NonNull Context base) {
        super(base);
        notificationManager = (NotificationManager) base.getSystemService(NOTIFICATION_SERVICE);
        contextRef = new WeakReference<>(base);
    }

    /**
     * Used only by Builder.create, which passes in the finished notification and the manager it
     * used to register the channel.
     */
    private NotificationCompatHelper(Notification notification,
                                     NotificationManager notificationManager,
                                     Context context) {
        super(context);
        this.notification = notification;
        this.notificationManager = notificationManager;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * The id is taken from SharedprefClass before any check. Each call therefore consumes a new id
     * and returns it even when nothing was posted, because a field was null or notify threw.
     * Exceptions are only logged to Crashlytics. Keep the returned id to dismiss this notification
     * later.
     */
    public int postNotification() {
        int notificationID = SharedprefClass.getNextNotificationId(contextRef
                .get());
        try {
            if (notification != null && notificationManager != null && contextRef.get() != null) {
                notificationManager.notify(notificationID, notification);
            }
        } catch (SecurityException se) {
            Crashlytics.logException(se);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return notificationID;
    }

    /**
     * Takes the id returned by postNotification() or the one passed to postNotification(int).
     */
    public void dismissNotification(int id) {
        this.notificationManager.cancel(id);
    }

    public void dismissAllNotifications(){
        this.notificationManager.cancelAll();
    }

    /**
     * Posting again with the same id replaces the notification already shown under it, which suits
     * updating progress. Unlike the no-argument overload, this one does not check the context
     * reference.
     */
    public void postNotification(int notId) {
        try {
            if (notification != null && notificationManager != null) {
                notificationManager.notify(notId, notification);
            }
        } catch (SecurityException se) {
            Crashlytics.logException(se);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public Notification getNotification() {
        return notification;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Scales the icon to a density-relative size and, on Lollipop and later, passes it through
     * UiUtils.getCircularBitmap. It then recycles the input, so callers must not draw or reuse
     * largeIcon after this returns.
     */
    public static Bitmap scaleLargeicon(@NonNull Bitmap largeIcon, @NonNull Context context) {
        Bitmap bmp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bmp = UiUtils.getCircularBitmap(scaleBitmap(largeIcon, context));
        } else {
            bmp = scaleBitmap(largeIcon, context);
        }
        largeIcon.recycle();
        return bmp;

    }

    /**
     * Both sides become UiUtils.dpToPx(64) times the density scale, with filtering off, so a
     * non-square source is stretched square. For example, if dpToPx(64) gave 128 on a density 2.0
     * screen, the scale is 2.0/3 and the int cast truncates 85.33 to an 85 by 85 icon.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, Context context) {
        float scale = getDensityScale(context.getResources());
        bitmap = (Bitmap.createScaledBitmap(bitmap,
                (int) ((float) UiUtils.dpToPx(64) * scale),
                (int) ((float) UiUtils.dpToPx(64) * scale), false));
        return (bitmap != null) ? bitmap : null;
    }

    /**
     * Density is divided by 3. A 3.0-density screen gives 1.0, a 2.0 screen about 0.67 and a 4.0
     * screen about 1.33.
     */
    private static float getDensityScale(@NonNull Resources res) {
        return res.getDisplayMetrics().density / 3.0f;
    }

    /**
     * Returns null unless hasImage() is true and a non-empty URL is found; the push's own image
     * URL wins over the rider profile image. Glide's get() blocks until the full-size bitmap
     * loads, so call this off the main thread. Interruption or a load failure is logged and yields
     * null.
     */
    public static Bitmap downloadBitmap(PushDataModel pushDataModel, Context context) {
        if (pushDataModel.hasImage()) {
            String url = null;
            if (!TextUtils.isEmpty(pushDataModel.getImageUrl())) {
                url = pushDataModel.getImageUrl();
            } else if (pushDataModel.getRiderProfile() != null
                    && !TextUtils.isEmpty(pushDataModel.getRiderProfile().getProfileImageURL())) {
                url = pushDataModel.getRiderProfile().getProfileImageURL();
            }
            if (url != null) {
                try {
                    return Glide.with(context)
                            .asBitmap().load(url)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                }
                catch (InterruptedException e) {
                    LogUtils.LOGE(logTag, "downloadBitmap ", e);
                } catch (ExecutionException e) {
                    LogUtils.LOGE(logTag, "downloadBitmap ", e);
                }
            }
        }
        return null;
    }

    /**
     * Collects options through chained setters; nothing reaches the system until create(). Fields
     * left at their defaults are skipped there, so a zero smallIconRes or colorRes sets no icon or
     * color.
     */
    @SuppressWarnings({"unused", "UnusedReturnValue"})
    public static class Builder {

        private final Context context;
        private int progressMax;
        private int progress;
        private boolean sticky = false;
        private boolean vibrate = false;
        private boolean autoCancel = false;
        private boolean sound = false;
        private boolean indeterminate = false;
        private boolean showProgress = false;
        // Priority travels with the notification itself. Importance is used only when buildChannel
        // or buildChannels makes a channel.
        private int priority = Notification.PRIORITY_DEFAULT;
        private int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Sets the notification's own lock-screen visibility. Channels built here always use
        // VISIBILITY_PUBLIC regardless.
        private int visibility = Notification.VISIBILITY_PRIVATE;
        private Bitmap largeIcon;
        @DrawableRes
        private int smallIconRes;
        private boolean disableOnTap;
        private CharSequence contentText;
        private String titleText;
        private String tickerText;
        private PendingIntent contentIntent;
        private String channelId;
        private String channelName;
        private String channelDescription;
        private String category;
        private String subText;
        private NotificationCompat.BigTextStyle bigTextStyle;
        private NotificationCompat.InboxStyle inboxStyle;
        private NotificationCompat.BigPictureStyle bigPictureStyle;
        private int soundResId;
        private boolean showBadge;
        // Stays null until buildChannel or buildChannels runs on Android O or later. create
        // registers it only when non-null.
        private NotificationChannel channel;
        // create adds up to three actions in first, second, third order. Calling an add method
        // twice replaces that slot rather than adding another action.
        private NotificationCompat.Action firstAction;
        private NotificationCompat.Action secondAction;
        private NotificationCompat.Action thirdAction;
        private int colorRes;
        // In create, bigContentLayout takes precedence over customLayout.
        private RemoteViews bigContentLayout;
        private RemoteViews customLayout;

        @NonNull
        public Context getContext() {
            return context;
        }

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setIsSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public Builder setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        // resId must be a raw resource. create turns it into an android.resource URI only when
        // sound is true.
        public Builder playSound(boolean sound, @RawRes int resId) {
            this.sound = sound;
            this.soundResId = resId;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.O)
        public Builder showNotificationBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        @NonNull
        public Builder setContentText(@NonNull CharSequence text) {
            this.contentText = text;
            return this;
        }

        @NonNull
        public Builder setTitleText(@NonNull String text) {
            this.titleText = text;
            return this;
        }

        @NonNull
        public Builder setTickerText(@NonNull String text) {
            this.tickerText = text;
            return this;
        }

        @NonNull
        public Builder setSubText(@NonNull String text) {
            this.subText = text;
            return this;
        }

        @NonNull
        public Builder setLargeIcon(@NonNull Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        @NonNull
        public Builder setSmallIcon(@DrawableRes int resId) {
            this.smallIconRes = resId;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @NonNull
        public Builder setSmallIcon(@DrawableRes int resId,@ColorRes int color) {
            this.smallIconRes = resId;
            this.colorRes = color;
            return this;
        }

        @NonNull
        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        @NonNull
        public Builder addFirstAction(NotificationCompat.Action action) {
            this.firstAction = action;
            return this;
        }

        @NonNull
        public Builder addSecondAction(NotificationCompat.Action action) {
            this.secondAction = action;
            return this;
        }

        @NonNull
        public Builder addThirdAction(NotificationCompat.Action action) {
            this.thirdAction = action;
            return this;
        }

        @NonNull
        public Builder setBigText(NotificationCompat.BigTextStyle bigTextStyle) {
            this.bigTextStyle = bigTextStyle;
            return this;
        }

        @NonNull
        public Builder setInboxStyleList(NotificationCompat.InboxStyle inboxStyle) {
            this.inboxStyle = inboxStyle;
            return this;
        }

        @NonNull
        public Builder disableActionOnTap(boolean disable) {
            this.disableOnTap = disable;
            return this;
        }

        @NonNull
        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        @NonNull
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @NonNull
        public Builder setProgress(boolean showProgress, int max, int progress, boolean ind) {
            this.showProgress = showProgress;
            this.progressMax = max;
            this.progress = progress;
            this.indeterminate = ind;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @NonNull
        public Builder setBigCustomLayout(RemoteViews layout) {
            this.bigContentLayout = layout;
            return this;
        }

        @NonNull
        public Builder setCustomLayout(RemoteViews layout) {
            this.customLayout = layout;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @NonNull
        public Builder setBigPictureStyle(NotificationCompat.BigPictureStyle bigPicture) {
            this.bigPictureStyle = bigPicture;
            return this;
        }

        // The intent fires when the notification body is tapped. Pair it with setAutoCancel(true)
        // to also remove the notification on tap.
        @NonNull
        public Builder setAutoCancelIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @NonNull
        public Builder category(String category) {
            this.category = category;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.O)
        @NonNull
        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.O)
        @NonNull
        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.O)
        @NonNull
        public Builder channelIDesc(String channelDesc) {
            this.channelDescription = channelDesc;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.O)
        @NonNull
        public Builder channelImportantance(int imp) {
            this.importance = imp;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.O)
        @NonNull
        public Builder buildChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = null;
                if (this.importance != NotificationManager.IMPORTANCE_HIGH) {
                    channel = new NotificationChannel(channelId, this.titleText, this.importance);
                    channel.enableVibration(vibrate);
                    channel.enableLights(true);
                    channel.setShowBadge(showBadge);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                } else {
                    channel = new NotificationChannel(channelId, this.titleText, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableVibration(vibrate);
                    channel.enableLights(true);
                    channel.setShowBadge(true);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                }
            }
            return this;
        }

        @TargetApi(Build.VERSION_CODES.O)
        @NonNull
        public Builder buildChannels() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = null;
                if (this.importance != NotificationManager.IMPORTANCE_HIGH) {
                    channel = new NotificationChannel(channelId, this.channelName, this.importance);
                    channel.setDescription(this.channelDescription);
                    channel.enableVibration(vibrate);
                    channel.enableLights(true);
                    channel.setShowBadge(showBadge);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                } else {
                    channel = new NotificationChannel(channelId, this.channelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription(this.channelDescription);
                    channel.enableVibration(vibrate);
                    channel.enableLights(true);
                    channel.setShowBadge(true);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                }
            }
            return this;
        }

        @NonNull
        public NotificationCompatHelper create() {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(titleText)
                    .setTicker(tickerText)
                    .setPriority(priority)
                    .setShowWhen(true)
                    .setVisibility(visibility)
                    .setContentText(contentText);

            // Resource ids are positive, so the default zero means no icon was chosen. The system
            // rejects posting a notification without a small icon, and postNotification catches
            // that and logs it to Crashlytics.
            if (smallIconRes>0){
                builder.setSmallIcon(smallIconRes);
            }

            if (!TextUtils.isEmpty(category)) {
                builder.setCategory(category);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && colorRes>0)
                builder.setColor(ContextCompat.getColor(context, colorRes));

            if (this.sound) {
                Uri soundUri = Uri.parse("android.resource://"
                        + context.getPackageName() + "/raw/"
                        + soundResId);
                builder.setSound(soundUri);
            }
            if (subText != null) {
                builder.setSubText(subText);
            }
            // Checked before any style is set, so the conflict fails before the notification is
            // built.
            if (bigTextStyle != null && inboxStyle != null) {
                throw new IllegalArgumentException("Cannot set both Inbox and BigText styles simultaneiously. Only 1 is permitted");
            }
            if (bigTextStyle != null) {
                builder.setStyle(bigTextStyle);
            }
            if (inboxStyle != null) {
                builder.setStyle(inboxStyle);
            }
            // Applied last, so a big picture style replaces a BigText or Inbox style set above.
            if (bigPictureStyle!= null) {
                builder.setStyle(bigPictureStyle);
            }
            if (this.vibrate) {
                // The pattern waits 1000 ms, then vibrates for 1000 ms.
                builder.setVibrate(new long[]{1000, 1000});
            }
            // Progress is skipped when no small icon is set, even if showProgress is true.
            if (this.showProgress && smallIconRes > 0) {
                builder.setProgress(progressMax, progress, indeterminate);
            }
            if (firstAction != null) {
                builder.addAction(firstAction);
            }
            if (secondAction != null) {
                builder.addAction(secondAction);
            }
            if (thirdAction != null) {
                builder.addAction(thirdAction);
            }
            // The user cannot swipe away an ongoing notification, so dismissNotification is the
            // way to remove it.
            if (this.sticky) {
                builder.setOngoing(true);
            }
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }
            if (autoCancel) {
                builder.setAutoCancel(true);
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Custom views are assigned to the built Notification, so they override the content
            // views the compat builder produced.
            Notification notification = builder.build();

            // Only one custom layout is applied. On Jelly Bean or later a set bigContentLayout
            // wins and customLayout is ignored; below Jelly Bean the code falls through to
            // customLayout.
            if (bigContentLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.bigContentView = bigContentLayout;
            } else if (customLayout != null) {
                notification.contentView = customLayout;
            }

            // Creating a channel whose id already exists does not change its importance, so a
            // different importance needs a new channelId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
                notificationManager.createNotificationChannel(channel);
            }
            return new NotificationCompatHelper(notification, notificationManager, context);
        }
    }
}
