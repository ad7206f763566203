// Stand-in for the phone's system side: starts the backend stand-in and the app's launcher, follows
// the activities and services the app starts (back stack, results, task flags), runs the main
// looper until the app's work settles, and carries out the commands a person types. Of the apps
// outside this one it plays the place picker and a mail app (see Backend); others answer cancelled.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.Places;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Device {

    private static final String PUSH_SERVICE = "com.braraNia.gcm.ZifyFirebaseMessagingService";
    private static final String ONESIGNAL_SERVICE = "com.braraNia.gcm.ZifyGcmListenerService";
    private static final String HELP = "commands: show | tap <id> | type <id> <text> | choose <id> <index|text> | back"
            + " | allow | deny | place <text> | photo <file.png> | account <id> | gps <lat> <lng> | link [<uri>] | open <activity> | push <json>"
            + " | notifications | notification <id> [<action>] | wait <minutes> | network on|off | broadcast <action> [<json>]"
            + " | config <key> <value> | revoke <permission> | shot <file.png>"
            + " | signin-facebook <json> | signin-profile <json> | quit";

    /** One activity on the back stack. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Entry requester;
        final int requestCode;
        boolean created;
        boolean started;
        boolean resumed;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Entry requester, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requester = requester;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final BufferedReader in;
    private final PrintStream out;
    private final Application app;
    private final ShadowApplication shadowApp;
    private final ShadowLooper mainLooper;
    private final List<Entry> stack = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<ComponentName, Integer> lastStartIds = new HashMap<>();
    private Intent permissionRequest;
    private Entry permissionRequester;
    /**
     * The app outside this one that is open for a result: the place picker, the gallery, the camera
     * or Smart Lock's account chooser; what it was asked, by which screen under which request code.
     */
    private Intent pickerTarget;
    private Entry pickerRequester;
    private int pickerCode;
    private final StatusBar statusBar;
    private final Set<String> deniedOnce = new HashSet<>();
    /** How far the phone's clock is ahead of the computer's, after wait. */
    private long clockOffset;
    private int toastCount;
    private boolean open;

    Device(InputStream in, PrintStream out) {
        this.in = new BufferedReader(new InputStreamReader(in));
        this.out = out;
        this.app = RuntimeEnvironment.getApplication();
        this.shadowApp = shadowOf(app);
        this.mainLooper = shadowOf(Looper.getMainLooper());
        this.statusBar = new StatusBar(app);
    }

    void run() throws Exception {
        setUpPhone();
        Backend.start();
        out.println("phone: backend stand-in on 127.0.0.1:" + Backend.PORT);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(launcher()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        step(() -> launch(launch, -1, null, true));
        out.println(HELP);
        // Commands piped from a file are echoed, so the output reads like a typed session.
        boolean echo = System.console() == null;
        String line;
        while (true) {
            out.print("> ");
            out.flush();
            line = in.readLine();
            if (line == null) {
                break;
            }
            line = line.trim();
            if (echo) {
                out.println(line);
            }
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            final String command = line;
            step(() -> command(command));
        }
        out.println("phone: off");
    }

    private interface Action {
        void run() throws Exception;
    }

    /** Runs one action and then lets the app settle, reporting what went wrong instead of stopping. */
    private void step(Action action) {
        try {
            action.run();
        } catch (Throwable e) {
            report(e);
        }
        settle();
    }

    /** A command that cannot be carried out as typed; only its message is shown. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private void report(Throwable e) {
        if (e instanceof Refused) {
            out.println(e.getMessage());
            return;
        }
        out.println("error: " + e);
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < Math.min(trace.length, 12); i++) {
            out.println("    at " + trace[i]);
        }
        Throwable cause = e.getCause();
        if (cause != null && cause != e) {
            out.println("caused by: " + cause);
            StackTraceElement[] causeTrace = cause.getStackTrace();
            for (int i = 0; i < Math.min(causeTrace.length, 8); i++) {
                out.println("    at " + causeTrace[i]);
            }
        }
    }

    // region ------------- commands -------------

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String name = parts[0];
        String rest = parts.length > 1 ? parts[1].trim() : "";
        switch (name) {
            case "show":
                out.print(Screen.describe(top() == null ? null : top().activity()));
                break;
            case "tap":
                tap(rest);
                break;
            case "type": {
                String[] args = rest.split("\\s+", 2);
                View view = Screen.find(requireTop(), args[0]);
                if (view == null) {
                    out.println("no visible view '" + args[0] + "'");
                } else {
                    Screen.type(view, args.length > 1 ? args[1] : "");
                    out.println("typed into " + args[0]);
                }
                break;
            }
            case "choose": {
                String[] args = rest.split("\\s+", 2);
                View view = Screen.find(requireTop(), args[0]);
                if (view == null) {
                    out.println("no visible view '" + args[0] + "'");
                } else {
                    out.println(Screen.choose(view, args.length > 1 ? args[1] : "0"));
                }
                break;
            }
            case "back":
                back();
                break;
            case "allow":
            case "deny":
                answerPermissions(name.equals("allow"));
                break;
            case "place":
                answerPlace(rest);
                break;
            case "photo":
                answerPhoto(rest);
                break;
            case "account":
                answerAccount(rest);
                break;
            case "gps": {
                String[] args = rest.split("[\\s,]+");
                gps(Double.parseDouble(args[0]), Double.parseDouble(args[1]));
                break;
            }
            case "link": {
                Intent intent = rest.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(rest));
                launch(intent.setComponent(launcher()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, null, true);
                break;
            }
            case "notifications":
                out.print(statusBar.list());
                break;
            case "notification": {
                String[] args = rest.split("\\s+", 2);
                out.println(statusBar.open(Integer.parseInt(args[0]), args.length > 1 ? args[1] : ""));
                break;
            }
            case "wait":
                passTime(Double.parseDouble(rest));
                break;
            case "network":
                network(rest.equals("on"));
                break;
            case "broadcast":
                broadcast(rest);
                break;
            case "config": {
                String[] args = rest.split("\\s+", 2);
                String value = args.length > 1 ? args[1] : "";
                FirebaseRemoteConfig.publish(args[0], value);
                out.println("published on the remote config console: " + args[0] + " = " + value);
                break;
            }
            case "revoke":
                revoke(rest.contains(".") ? rest : "android.permission." + rest);
                break;
            case "open":
                launch(new Intent(Intent.ACTION_MAIN).setComponent(activityNamed(rest))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, null, true);
                break;
            case "push":
                push(new JSONObject(rest));
                break;
            case "shot": {
                File file = new File(rest.isEmpty() ? "screen.png" : rest);
                Screen.shot(requireTop(), file);
                out.println("saved " + file.getPath());
                break;
            }
            case "signin-facebook":
                LoginManager.setSignInProfile(new JSONObject(rest));
                out.println("Facebook sign-in will answer with that profile");
                break;
            case "signin-profile": {
                JSONObject json = new JSONObject(rest);
                TrueProfile profile = new TrueProfile();
                profile.firstName = json.optString("firstName", null);
                profile.lastName = json.optString("lastName", null);
                profile.countryCode = json.optString("countryCode", null);
                profile.email = json.optString("email", null);
                profile.phoneNumber = json.optString("phoneNumber", null);
                profile.avatarUrl = json.optString("avatarUrl", null);
                TrueSDK.setSignInProfile(profile);
                out.println("profile sign-in will answer with that profile");
                break;
            }
            default:
                out.println(HELP);
        }
    }

    private Activity requireTop() {
        if (top() == null) {
            throw new Refused("no screen is open");
        }
        return top().activity();
    }

    private void tap(String idName) {
        Activity activity = requireTop();
        View view = Screen.find(activity, idName);
        if (view != null) {
            Screen.touch(view);
            out.println("tapped " + idName + (view.isEnabled() ? "" : " (disabled: nothing happens)"));
        } else if (Screen.clickMenuItem(activity, idName)) {
            out.println("tapped menu item " + idName);
        } else {
            out.println("no visible view or menu item '" + idName + "'");
        }
    }

    private void back() {
        if (pickerTarget != null) {
            answerPicker(null);
            return;
        }
        Activity activity = requireTop();
        View window = Screen.topWindow(activity);
        if (window == activity.getWindow().getDecorView()) {
            activity.onBackPressed();
            out.println("back on " + activity.getClass().getSimpleName());
            return;
        }
        Dialog dialog = Screen.dialogOf(activity, window);
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        out.println("back on the window on top");
    }

    /**
     * The place picker: searches the place list of the Places stand-in as the picker's search box
     * does and answers the app with the first match.
     */
    private void answerPlace(String text) {
        if (pickerTarget == null || !PlacePicker.ACTION_PICK_PLACE.equals(pickerTarget.getAction())) {
            out.println("no place picker is open");
            return;
        }
        GeoDataClient places = Places.getGeoDataClient(app);
        Iterator<AutocompletePrediction> found = places.getAutocompletePredictions(text, null, null).getResult().iterator();
        if (!found.hasNext()) {
            out.println("no place matches '" + text + "'");
            return;
        }
        Place place = places.getPlaceById(found.next().getPlaceId()).getResult().get(0);
        Intent answer = new Intent().putExtra(PlacePicker.EXTRA_PLACE_ID, place.getId())
                .putExtra(PlacePicker.EXTRA_PLACE_NAME, place.getName().toString())
                .putExtra(PlacePicker.EXTRA_PLACE_ADDRESS, place.getAddress().toString())
                .putExtra(PlacePicker.EXTRA_PLACE_LATITUDE, place.getLatLng().latitude)
                .putExtra(PlacePicker.EXTRA_PLACE_LONGITUDE, place.getLatLng().longitude);
        out.println("picked " + answer.getStringExtra(PlacePicker.EXTRA_PLACE_NAME)
                + ", " + answer.getStringExtra(PlacePicker.EXTRA_PLACE_ADDRESS));
        answerPicker(answer);
    }

    /**
     * The gallery answers with the picture file, the camera writes it where the app asked it to;
     * the picture must be one the phone can decode.
     */
    private void answerPhoto(String path) throws Exception {
        String action = pickerTarget == null ? null : pickerTarget.getAction();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(action) && !Intent.ACTION_GET_CONTENT.equals(action)
                && !Intent.ACTION_PICK.equals(action)) {
            out.println("no gallery or camera is open");
            return;
        }
        File picture = new File(path).getAbsoluteFile();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), bounds);
        if (bounds.outWidth <= 0) {
            out.println("no picture at " + picture);
            return;
        }
        Intent answer = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = pickerTarget.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            out.println("the camera took " + picture.getName());
        } else {
            answer.setData(Uri.fromFile(picture));
            out.println("picked " + picture.getName() + " in the gallery");
        }
        answerPicker(answer);
    }

    /** The ids of the accounts that Smart Lock's chooser offers. */
    private static String accounts(Intent chooser) {
        List<String> ids = new ArrayList<>();
        for (Credential credential : chooser.<Credential>getParcelableArrayListExtra(CredentialsApi.EXTRA_CREDENTIALS)) {
            ids.add(credential.getId());
        }
        return String.join(", ", ids);
    }

    /** Smart Lock's account chooser: answers with the saved credential of that id. */
    private void answerAccount(String id) {
        if (pickerTarget == null || !CredentialsApi.ACTION_CREDENTIAL_PICKER.equals(pickerTarget.getAction())) {
            out.println("no account chooser is open");
            return;
        }
        for (Credential credential : pickerTarget.<Credential>getParcelableArrayListExtra(CredentialsApi.EXTRA_CREDENTIALS)) {
            if (credential.getId().equalsIgnoreCase(id)) {
                out.println("chose the account " + credential.getId());
                answerPicker(new Intent().putExtra(Credential.EXTRA_KEY, credential));
                return;
            }
        }
        out.println("no account '" + id + "' is offered");
    }

    /** Closes the open picker and hands the app its answer, or cancelled for null. */
    private void answerPicker(Intent answer) {
        Entry requester = pickerRequester;
        pickerTarget = null;
        pickerRequester = null;
        if (answer == null) {
            out.println("closed without an answer");
        }
        if (stack.contains(requester)) {
            shadowOf(requester.activity()).callOnActivityResult(pickerCode, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        }
    }

    /** The system's permission dialog: grants or denies what the app asked for, and answers it. */
    private void answerPermissions(boolean allow) {
        if (permissionRequest == null) {
            out.println("no permission request is open");
            return;
        }
        Intent request = permissionRequest;
        Entry requester = permissionRequester;
        permissionRequest = null;
        permissionRequester = null;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowApp.grantPermissions(names);
        } else {
            shadowApp.denyPermissions(names);
            // After a first denial the app may explain and ask again; after the next it is to send
            // the user to Settings ("don't ask again").
            for (String name : names) {
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, deniedOnce.add(name));
            }
        }
        out.println((allow ? "allowed " : "denied ") + String.join(", ", names));
        if (requester != null && stack.contains(requester)) {
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(requester.activity()).receiveResult(request, Activity.RESULT_OK, answer);
        }
    }

    private void gps(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        FusedLocationProviderApi.setDeviceLocation(location);
        out.println("position " + lat + ", " + lng);
    }

    /**
     * Moves the phone's clock on: the main looper runs the timers and delayed tasks that fall due,
     * then the alarms that fall due go off. The app's own reading of the date (Calendar, Date,
     * System.currentTimeMillis) stays with the computer's clock.
     */
    private void passTime(double minutes) throws Exception {
        long millis = Math.round(minutes * 60_000);
        clockOffset += millis;
        mainLooper.idleFor(Duration.ofMillis(millis));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm due;
        do {
            // The alarm most overdue goes off first.
            due = null;
            long dueFor = -1;
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
                long now = wallClock ? System.currentTimeMillis() + clockOffset : SystemClock.elapsedRealtime();
                if (now - alarm.getTriggerAtMs() > dueFor) {
                    due = alarm;
                    dueFor = now - alarm.getTriggerAtMs();
                }
            }
            if (due != null) {
                out.println("alarm goes off: " + (due.operation != null ? shadowOf(due.operation).getSavedIntent() : due.getTag()));
                alarms.fireAlarm(due);
            }
        } while (due != null);
        out.println("the phone's clock is " + clockOffset / 60_000.0 + " min ahead of the computer's");
    }

    /** Wi-Fi on or off: the connectivity the app reads, and the system's broadcast of the change. */
    private void network(boolean on) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? wifi : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
        out.println("network " + (on ? "on" : "off"));
    }

    /** A broadcast as another app or the system sends it (am broadcast): an action, then text extras as JSON. */
    private void broadcast(String args) throws Exception {
        String[] parts = args.split("\\s+", 2);
        Intent intent = new Intent(parts[0]);
        JSONObject extras = new JSONObject(parts.length > 1 ? parts[1] : "{}");
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, extras.getString(key));
        }
        app.sendBroadcast(intent);
        out.println("broadcast " + intent);
    }

    /**
     * The Settings app takes a permission back: the user leaves the app for Settings and comes back
     * to the screen that was open.
     */
    private void revoke(String permission) {
        Entry entry = top();
        if (entry != null) {
            stop(entry);
        }
        shadowApp.denyPermissions(permission);
        out.println("revoked " + permission + " in Settings");
        if (entry != null) {
            resume(entry);
            out.println("-> back to " + entry.activity().getClass().getName());
        }
    }

    /**
     * A push with "additionalData" comes the OneSignal way, as that JSON text in the Intent of the
     * app's extender service; any other object is an FCM data map for the app's messaging service.
     */
    private void push(JSONObject payload) throws Exception {
        if (payload.has("additionalData")) {
            Intent intent = new Intent().setClassName(app, ONESIGNAL_SERVICE)
                    .putExtra("additionalData", payload.get("additionalData").toString());
            startService(intent);
            out.println("push handed to " + ONESIGNAL_SERVICE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, String.valueOf(payload.get(key)));
        }
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                .setupService(Class.forName(PUSH_SERVICE).asSubclass(Service.class));
        service.onMessageReceived(new RemoteMessage("device", data));
        out.println("push handed to " + PUSH_SERVICE);
    }

    /**
     * What a phone has from the start: its storage mounted, its media store, and a share sheet and a
     * gallery, so that the app finds an app to pick a picture with.
     */
    private void setUpPhone() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Frames come every frame delay as the clock runs; left to itself, Robolectric moves the
        // clock on for each frame asked for, so a drawable that animates for ever never lets it rest.
        ShadowChoreographer.setPaused(true);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT);
        gallery.addDataType("image/*");
        installApp(new ComponentName("android", "com.android.internal.app.ChooserActivity"), new IntentFilter(Intent.ACTION_CHOOSER));
        installApp(new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity"), gallery);
    }

    private void installApp(ComponentName component, IntentFilter filter) throws Exception {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    // endregion

    // region ------------- activities -------------

    private ComponentName launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    /** The app's activity with that class name, given in full or from a dot on (AccountActivity, summary.AccountActivity). */
    private ComponentName activityNamed(String name) throws Exception {
        List<String> found = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                found.add(info.name);
            }
        }
        if (found.size() != 1) {
            throw new Refused(found.isEmpty() ? "the app has no activity '" + name + "'" : "which one: " + String.join(", ", found));
        }
        return new ComponentName(app, found.get(0));
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }


    /**
     * Starts an activity of the app. One that is not shown (all but the last of a batch started
     * together, as TaskStackBuilder does) waits in the back stack and is created when it comes to
     * the top, as on a phone.
     */
    private void launch(Intent intent, int requestCode, Entry requester, boolean show) throws Exception {
        if (CredentialsApi.ACTION_CREDENTIAL_PICKER.equals(intent.getAction()) && top() != null) {
            // Started through an IntentSender, for the sender's request code.
            requester = top();
            requestCode = shadowOf(requester.activity()).getLastIntentSenderRequest().requestCode;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            permissionRequest = intent;
            permissionRequester = requester;
            out.println("-> the app asks for " + String.join(", ",
                    intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                    + " (answer: allow | deny)");
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // What a chooser offers is asked of the app the user picks in it.
        Intent target = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        String picker = target == null || requestCode < 0 || requester == null ? null
                : PlacePicker.ACTION_PICK_PLACE.equals(target.getAction()) ? "the place picker opens (answer: place <text> | back)"
                : MediaStore.ACTION_IMAGE_CAPTURE.equals(target.getAction()) ? "the camera opens (answer: photo <file.png> | back)"
                : (Intent.ACTION_GET_CONTENT.equals(target.getAction()) || Intent.ACTION_PICK.equals(target.getAction()))
                && target.getType() != null && target.getType().startsWith("image/") ? "the gallery opens (answer: photo <file.png> | back)"
                : CredentialsApi.ACTION_CREDENTIAL_PICKER.equals(target.getAction()) ? "Smart Lock asks which account to sign in with: "
                + accounts(target) + " (answer: account <id> | back)"
                : null;
        if (picker != null) {
            pickerTarget = target;
            pickerRequester = requester;
            pickerCode = requestCode;
            out.println("-> " + picker);
            return;
        }
        Intent mail = target;
        if (mail != null && Intent.ACTION_SENDTO.equals(mail.getAction()) && mail.getData() != null
                && "mailto".equals(mail.getData().getScheme())) {
            Backend.mail(mail.getData().getSchemeSpecificPart(), mail.getStringExtra(Intent.EXTRA_SUBJECT),
                    mail.getStringExtra(Intent.EXTRA_TEXT));
            out.println("-> the phone's mail app sent it to " + mail.getData().getSchemeSpecificPart());
            return;
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            out.println("-> started outside the app: " + intent);
            if (requestCode >= 0 && requester != null && stack.contains(requester)) {
                shadowOf(requester.activity()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int index = -1;
            for (int i = stack.size() - 1; i >= 0 && index < 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    index = i;
                }
            }
            if (index >= 0) {
                while (stack.size() > index + 1) {
                    destroy(stack.remove(stack.size() - 1));
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top().created) {
                    newIntent(top(), intent);
                    return;
                }
                destroy(stack.remove(index));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top() != null && top().created
                && top().activity().getClass() == cls) {
            newIntent(top(), intent);
            return;
        }

        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), intent, requester, requestCode);
        if (!show) {
            stack.add(entry);
            out.println("-> in the back stack: " + cls.getName());
            return;
        }
        Entry below = null;
        for (Entry earlier : stack) {
            if (earlier.created) {
                below = earlier;
            }
        }
        if (below != null) {
            pause(below);
        }
        stack.add(entry);
        create(entry);
        if (below != null && stack.contains(below) && below.started) {
            below.controller.saveInstanceState(new Bundle()).stop();
            below.started = false;
            if ((below.intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
                below.activity().finish();
            }
        }
        out.println("-> now showing " + cls.getName());
    }

    /** Creates, starts and resumes the activity, unless it finishes on the way. */
    private void create(Entry entry) {
        entry.controller.create();
        entry.created = true;
        // The system runs the services the activity started before it binds to them in onStart.
        runServicesOrReport();
        if (!entry.activity().isFinishing()) {
            entry.controller.start().postCreate(null);
            entry.started = true;
            runServicesOrReport();
        }
        if (!entry.activity().isFinishing()) {
            entry.controller.resume().postResume().visible();
            // The window is laid out and attached at the next frame.
            mainLooper.idleFor(ShadowChoreographer.getFrameDelay());
            entry.controller.topActivityResumed(true).windowFocusChanged(true);
            entry.resumed = true;
        }
    }

    private void runServicesOrReport() {
        try {
            runServices();
        } catch (Exception e) {
            report(e);
        }
    }

    private void newIntent(Entry entry, Intent intent) {
        pause(entry);
        entry.controller.newIntent(intent);
        resume(entry);
        out.println("-> new intent for " + entry.activity().getClass().getName());
    }

    private void resume(Entry entry) {
        if (!entry.started) {
            entry.controller.restart();
            entry.started = true;
        }
        entry.controller.resume().postResume().topActivityResumed(true).windowFocusChanged(true);
        entry.resumed = true;
    }

    private void destroy(Entry entry) {
        if (!entry.created) {
            return;
        }
        stop(entry);
        entry.controller.destroy();
    }

    /** Pauses the activity, if it is resumed. */
    private void pause(Entry entry) {
        if (entry.resumed) {
            entry.controller.pause();
            entry.resumed = false;
        }
    }

    /** Pauses and stops the activity, as far as it has not been already. */
    private void stop(Entry entry) {
        pause(entry);
        if (entry.started) {
            entry.controller.stop();
            entry.started = false;
        }
    }

    /**
     * Takes what the app asked of the system since the last look: services, started activities,
     * then the top-most finishing activity, again until nothing is left. Returns whether anything
     * changed.
     */
    private boolean follow() throws Exception {
        boolean changed = false;
        while (true) {
            boolean step = runServices();
            // Robolectric hands the started activities out last first.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
                shadowApp.getNextStartedActivity();
                started.add(0, next);
            }
            for (int i = 0; i < started.size(); i++) {
                ShadowActivity.IntentForResult start = started.get(i);
                Entry requester = start.requestCode >= 0 ? top() : null;
                launch(start.intent, start.requestCode, requester, i == started.size() - 1);
            }
            if (!started.isEmpty()) {
                // Starting may have run the looper and started more: take those first.
                changed = true;
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().isFinishing()) {
                    finished(stack.get(i));
                    step = true;
                    break;
                }
            }
            if (!step) {
                return changed;
            }
            changed = true;
        }
    }

    /**
     * Destroys a finished activity; the one below comes back and gets the result it waited for. As
     * on a phone, the finished one pauses, the one below comes back, and only then does the
     * finished one stop.
     */
    private void finished(Entry entry) {
        // finishAffinity closes those beneath in the task too (the app's activities share one affinity).
        while (((FinishAffinityShadow) shadowOf(entry.activity())).affinityFinished && stack.get(0) != entry) {
            Entry beneath = stack.remove(0);
            destroy(beneath);
            out.println("-> closed " + beneath.activity().getClass().getName());
        }
        boolean wasTop = entry == top();
        stack.remove(entry);
        ShadowActivity shadow = shadowOf(entry.activity());
        int resultCode = shadow.getResultCode();
        Intent resultData = shadow.getResultIntent();
        pause(entry);
        Entry requester = entry.requester != null && stack.contains(entry.requester) ? entry.requester : null;
        Entry next = wasTop ? top() : null;
        boolean fresh = next != null && !next.created;
        if (fresh) {
            create(next);
        } else if (next != null) {
            if (!next.started) {
                next.controller.restart();
                next.started = true;
            }
            if (requester != null) {
                shadowOf(requester.activity()).receiveResult(entry.intent, resultCode, resultData);
            }
            resume(next);
        } else if (requester != null) {
            shadowOf(requester.activity()).receiveResult(entry.intent, resultCode, resultData);
        }
        destroy(entry);
        out.println("-> closed " + entry.activity().getClass().getName());
        if (next != null) {
            out.println((fresh ? "-> now showing " : "-> back to ") + next.activity().getClass().getName());
        }
    }

    // endregion

    // region ------------- services -------------

    private boolean runServices() throws Exception {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent());
            if (controller != null) {
                destroyService(controller);
                changed = true;
            }
        }
        while ((intent = shadowApp.getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        for (Iterator<Map.Entry<ComponentName, ServiceController<? extends Service>>> it =
             services.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<ComponentName, ServiceController<? extends Service>> running = it.next();
            ShadowService shadow = shadowOf(running.getValue().get());
            Integer lastStartId = lastStartIds.get(running.getKey());
            if (shadow.isStoppedBySelf() && (shadow.getStopSelfId() == 0 || lastStartId == null
                    || shadow.getStopSelfId() == lastStartId)) {
                it.remove();
                destroyService(running.getValue());
                changed = true;
            }
        }
        return changed;
    }

    /**
     * On a phone the main looper cannot be quit (Looper.quit throws there, and a service that
     * tries it in onDestroy goes on); Robolectric's looper shadow shuts the main looper down
     * instead, so its state is put back. The service's own onDestroy is called, as the
     * controller's destroy would run the main looper's queue, in the middle of an activity's launch.
     */
    private void destroyService(ServiceController<? extends Service> controller) throws Exception {
        Object control = field(mainLooper, "looperControlService");
        Field state = control.getClass().getDeclaredField("state");
        state.setAccessible(true);
        Object before = state.get(control);
        controller.get().onDestroy();
        state.set(control, before);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Creates the app's service on its first start and delivers the start command; a running
     * service is what the app's bindService calls connect to.
     */
    private void startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info != null && info.serviceInfo != null) {
                component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            out.println("-> service outside the app: " + intent);
            return;
        }
        ServiceController<? extends Service> controller = services.get(component);
        if (controller == null) {
            Class<? extends Service> cls = Class.forName(component.getClassName()).asSubclass(Service.class);
            // The service's own onCreate: the controller's create would run the main looper's queued
            // messages, which on a phone wait until the launch that asked for the service is done.
            controller = Robolectric.buildService(cls, intent);
            controller.get().onCreate();
            services.put(component, controller);
            IBinder binder = controller.get().onBind(intent);
            if (binder != null) {
                shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                        new Intent().setComponent(component), component, binder);
            }
        }
        int startId = lastStartIds.getOrDefault(component, 0) + 1;
        lastStartIds.put(component, startId);
        controller.get().onStartCommand(intent, 0, startId);
    }

    // endregion

    // region ------------- settling -------------

    /**
     * Runs the main looper, with its clock keeping pace with the wall clock (at most 100 ms a step,
     * so that frames that take longer to run than to show let it fall behind rather than chase it),
     * until nothing has happened for 300 ms, by the wall clock and by the phone's (so that frames
     * run and a window that came is laid out even when the computer is slow): no activity or service
     * change, no animation that ends or task due within a second, no request at the backend
     * stand-in and no busy worker thread of the app. Gives up after 10 s.
     */
    private void settle() {
        long begin = System.currentTimeMillis();
        long lastBusy = begin;
        long lastBusyOnPhone = SystemClock.uptimeMillis();
        long lastTick = begin;
        String reason = null;
        String lastReason = null;
        while (true) {
            try {
                mainLooper.idle();
                if (follow()) {
                    reason = "screens and services";
                }
                if (top() != null && top().resumed) {
                    Screen.drawFrame(top().activity());
                }
            } catch (Throwable e) {
                report(e);
                reason = "an error";
            }
            String worker = Workers.busyThread();
            if (Backend.busy()) {
                reason = "the backend";
            } else if (worker != null) {
                reason = "thread " + worker;
            } else if (looperBusy()) {
                reason = "the main looper";
            }
            long now = System.currentTimeMillis();
            if (reason != null) {
                lastBusy = now;
                lastBusyOnPhone = SystemClock.uptimeMillis();
                lastReason = reason;
            }
            if (now - lastBusy >= 300 && SystemClock.uptimeMillis() - lastBusyOnPhone >= 300) {
                break;
            }
            if (now - begin > 10_000) {
                out.println("(the app is still busy after 10 s: " + lastReason + ")");
                break;
            }
            reason = null;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            long tick = System.currentTimeMillis();
            try {
                mainLooper.idleFor(Duration.ofMillis(Math.min(100, Math.max(16, tick - lastTick))));
            } catch (Throwable e) {
                report(e);
            }
            lastTick = tick;
        }
        try {
            reportSystemUi();
        } catch (Exception e) {
            report(e);
        }
    }

    private boolean looperBusy() {
        try {
            return dueSoon();
        } catch (Exception e) {
            report(e);
            return false;
        }
    }

    /**
     * An animation that ends is running, or a task other than a frame, the text cursor's blink or a
     * countdown's tick is due within a second.
     */
    private boolean dueSoon() throws Exception {
        for (Object callback : (List<?>) field(AnimationHandler.getInstance(), "mAnimationCallbacks")) {
            if (callback instanceof Animator && ((Animator) callback).getTotalDuration() != Animator.DURATION_INFINITE) {
                return true;
            }
        }
        long now = SystemClock.uptimeMillis();
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        for (Message message = (Message) field(Looper.getMainLooper().getQueue(), "mMessages");
             message != null && message.getWhen() - now <= 1000; message = (Message) next.get(message)) {
            boolean frame = message.getTarget() == null || message.isAsynchronous();
            boolean blink = message.getCallback() != null
                    && message.getCallback().getClass().getName().equals("android.widget.Editor$Blink");
            boolean ticker = message.getTarget() != null && message.getTarget().getClass().getName().startsWith("android.os.CountDownTimer");
            if (!frame && !blink && !ticker) {
                return true;
            }
        }
        return false;
    }

    /** What the system shows over the app: notifications, toasts, and that no screen is left. */
    private void reportSystemUi() throws Exception {
        for (String line : statusBar.newlyPosted()) {
            out.println(line);
        }
        List<Toast> toasts = shadowApp.getShownToasts();
        for (; toastCount < toasts.size(); toastCount++) {
            out.println("toast: " + field(shadowOf(toasts.get(toastCount)), "text"));
        }
        if (open && stack.isEmpty()) {
            out.println("-> the app has no screen open (link [<uri>] opens it again)");
        }
        open = !stack.isEmpty();
    }

    // endregion
}
