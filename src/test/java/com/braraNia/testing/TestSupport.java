package com.braraNia.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.location.Location;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.gcm.ZifyInstanceIDListenerService;
import com.braraNia.services.RegistrationIntentService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.signup.CountriesAutoComplete;
import com.braraNia.utils.ImageCropActivity;

import org.robolectric.Robolectric;
import com.google.android.gms.location.FusedLocationProviderApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer;

/**
 * Shared test plumbing: the backend stand-in, the main looper, and a user signed up, verified and
 * signed in through the app's own API and login code.
 */
public final class TestSupport {

    public static final String PASSWORD = "secret123";
    private static final Pattern CODE = Pattern.compile("code is (\\d+)");

    private TestSupport() {
    }

    public static BackendServer startBackend() {
        freshDatabase();
        try {
            appInBackground();
            enableClicks();
            // Screens that earlier tests left alive would still take the app's broadcasts.
            java.lang.reflect.Field listeners = LocalBroadCastReceiver.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(LocalBroadCastReceiver.getInstance())).clear();
            // Smart Lock keeps what earlier tests saved.
            java.lang.reflect.Field saved = com.google.android.gms.auth.api.credentials.CredentialsApi.class.getDeclaredField("saved");
            saved.setAccessible(true);
            ((java.util.Map<?, ?>) saved.get(null)).clear();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A fresh server each time, even where an earlier test left one running.
        BackendServer.start(8080).stop();
        return BackendServer.start(8080);
    }

    /**
     * Drops the app's database helper singleton. It outlives each test under Robolectric, so the
     * users stored by earlier tests (with tokens of an earlier backend) would otherwise be read.
     */
    public static void freshDatabase() {
        try {
            java.lang.reflect.Field instance = com.braraNia.database.DBHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for about the given time, letting network threads answer meanwhile. */
    public static void idle(long millis) {
        for (long spent = 0; spent < millis; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Clicks a view of the screen and runs the main looper. ButterKnife's click listeners ignore
     * every click until the one before has been followed by a looper pass, and Robolectric drops
     * queued work between tests, so a click not followed by one would block the clicks of later
     * tests.
     */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app starts an activity, and checks which one. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(100);
            intent = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Runs the main looper until the app has started the given activity, passing over the ones it
     * started before (a task stack is started at once; the picker a screen opened may still be
     * listed).
     */
    public static Intent started(Class<? extends Activity> expected) {
        for (int i = 0; i < 100; i++) {
            idle(100);
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) return intent;
            }
        }
        throw new AssertionError("nothing started, expected " + expected.getSimpleName());
    }

    /** Answers the country picker (CountriesAutoComplete) that a sign-up screen opened with its first country. */
    public static void pickFirstCountry(Activity screen) {
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CountriesAutoComplete.class.getName(), chooser.intent.getComponent().getClassName());
        CountriesAutoComplete picker = Robolectric.buildActivity(CountriesAutoComplete.class, chooser.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.countries_items_list_search);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(chooser.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Taps the view that offers a photo, picks the gallery in the source dialog and answers the
     * gallery (an app the phone has) with a made-up picture, then crops it in the app's
     * ImageCropActivity and hands the crop back to the screen.
     */
    public static void choosePhoto(Activity screen, int id) throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), gallery);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File picture = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        idle(300);
        click(cropper, R.id.done);
        idle(1000);
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The latest line of the backend stand-in's log, to pass to logSince later. */
    public static String logMark() {
        List<String> log = BackendServer.recentLog();
        return log.isEmpty() ? null : log.get(log.size() - 1);
    }

    /**
     * The backend log lines written after the mark (the log is shared by every test in the run
     * and keeps only its latest lines, so counting them does not tell).
     */
    public static List<String> logSince(String mark) {
        List<String> log = BackendServer.recentLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i) == mark) return log.subList(i + 1, log.size());
        }
        return log;
    }

    /** Runs the main looper until the backend has logged a line containing the text after the mark. */
    public static void awaitLog(String mark, String text) {
        for (int i = 0; i < 100; i++) {
            if (logSince(mark).stream().anyMatch(l -> l.contains(text))) return;
            idle(100);
        }
        throw new AssertionError("the backend logged no \"" + text + "\"");
    }

    /** The last code the backend stand-in sent by text message. */
    public static String lastCode() {
        List<String> log = BackendServer.recentLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher m = CODE.matcher(log.get(i));
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no code in the backend log");
    }

    /**
     * Signs a new user up with the backend stand-in, verifies the mobile number with the texted code
     * and stores the user as the app's login does.
     */
    public static User signIn(String email, String mobile) throws Exception {
        return signIn(email, "+91", mobile, "IN");
    }

    /**
     * A user signed up with the backend stand-in, mobile-verified and logged in, as another phone
     * would have it; nothing is stored on this phone.
     */
    public static User signUp(String email, String isdCode, String mobile, String country) throws Exception {
        UserApiManager api = UserApiManager.getInstance();
        User user = api.getUserAuthApi().userSignUp(email, PASSWORD, "Asha", "Rao", isdCode, mobile,
                country, "female", "", null).blockingFirst().getUser();
        api.getUserVerificationApi().requestOTP(user.getUserToken(), "0", "0").execute();
        api.getUserVerificationApi().validateOTP(user.getUserToken(), lastCode(), "0", "0", "4461108").execute();
        return api.getUserAuthApi().loginWithEmail(email, PASSWORD).execute().body().getUser();
    }

    /** As signIn(email, mobile), for a user of another country (e.g. "+49", "DE"). */
    public static User signIn(String email, String isdCode, String mobile, String country) throws Exception {
        User user = signUp(email, isdCode, mobile, country);
        // As LoginInteractorImpl does: the server's user (with its country) is what the app caches.
        com.braraNia.ui.ZifyApplication.getInstance().putUserInCache(user);
        new LoginUtils.PostLoginOperationsTask(user, app()).execute();
        idle(500);
        return user;
    }

    /**
     * A signed-in user (see signIn) whose chat account the app's registration service has made, as
     * the server hands it back on the next login (with qbUserInfo).
     */
    public static User chatUser(String email, String mobile) throws Exception {
        User user = signIn(email, mobile);
        ZifyApplication.getInstance().putUserInCache(user);
        // The push token that Firebase announces on its token event goes with the chat profile.
        Robolectric.buildService(ZifyInstanceIDListenerService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        Intent register = new Intent(app(), RegistrationIntentService.class)
                .putExtra(RegistrationIntentService.INTENT_OPERATION, RegistrationIntentService.REGISTER_CHAT_WITH_SERVER);
        Robolectric.buildService(RegistrationIntentService.class, register).create().startCommand(0, 1);
        for (int i = 0; i < 50 && user.getQbUserInfo() == null; i++) {
            idle(100);
            user = UserApiManager.getInstance().getUserAuthApi().loginWithEmail(email, PASSWORD).execute().body().getUser();
        }
        assertNotNull("no chat user registered for " + email, user.getQbUserInfo());
        return user;
    }

    /** A drive of the driver from Green Valley to Lakeview with two seats, published through the app's API. */
    public static void publishDrive(User driver, java.time.Instant departure) throws Exception {
        publishDrive(driver, "12.9550", "77.6400", "Green Valley Apartments", "12.9352", "77.6950",
                "Lakeview Tech Park", "Bengaluru", "2", departure.toEpochMilli());
    }

    /** Asks the app's route call for the driver's routes between two points and publishes the first. */
    private static void publishDrive(User driver, String srcLat, String srcLong, String srcAdd, String destLat,
                                     String destLong, String destAdd, String destCity, String seats, long departure)
            throws Exception {
        com.braraNia.backend.webserviceapi.DriveRideApiManager api = new com.braraNia.backend.webserviceapi.DriveRideApiManager();
        java.util.HashMap<String, String> route = new java.util.HashMap<>();
        route.put("userToken", driver.getUserToken());
        route.put("srcLat", srcLat);
        route.put("srcLong", srcLong);
        route.put("destLat", destLat);
        route.put("destLong", destLong);
        route.put("srcAdd", srcAdd);
        route.put("destAdd", destAdd);
        route.put("srcCity", "Bengaluru");
        route.put("destCity", destCity);
        String routeId = api.getPublishRouteApi().getRoutes(route).execute().body().getZifyRoutes().get(0).getRouteId();
        java.util.HashMap<String, String> publish = new java.util.HashMap<>();
        publish.put("userToken", driver.getUserToken());
        publish.put("routeId", routeId);
        publish.put("numOfSeats", seats);
        publish.put("departureTime", String.valueOf(departure));
        publish.put("countryCode", "IN");
        api.getPublishRouteApi().publishRoutes(publish).execute();
    }

    /**
     * A drive of the driver, published through the app's route and publish calls two hours ahead,
     * and one seat in it requested by the rider. Returns {driveId, rideId}.
     */
    public static int[] requestedRide(User driver, User rider) throws Exception {
        publishDrive(driver, "12.9716", "77.5946", "MG Road", "12.9352", "77.6245", "Koramangala", "Bengaluru", "3",
                System.currentTimeMillis() + 2 * 3600_000L);
        com.braraNia.backend.webserviceapi.DriveRideApiManager api = new com.braraNia.backend.webserviceapi.DriveRideApiManager();
        int driveId = lastLogNumber("DRIVE (\\d+) published");
        java.util.HashMap<String, Object> request = new java.util.HashMap<>();
        request.put("userToken", rider.getUserToken());
        request.put("driveId", driveId);
        request.put("numOfSeats", 1);
        request.put("srcActualLat", 12.9716);
        request.put("srcActualLng", 77.5946);
        request.put("destActualLat", 12.9352);
        request.put("destActualLng", 77.6245);
        api.getSearchDriveApi().requestRide(request).execute();
        return new int[]{driveId, lastLogNumber("RIDE (\\d+) requested")};
    }

    /**
     * A drive of the user from Bengaluru to Mumbai (about 840 km), published, started and completed
     * through the app's own route, publish and trip calls: the server credits a coin per km.
     */
    public static void completedLongDrive(User driver) throws Exception {
        publishDrive(driver, "12.9716", "77.5946", "MG Road", "19.0760", "72.8777", "Marine Drive", "Mumbai", "3",
                System.currentTimeMillis() + 600_000L);
        com.braraNia.backend.webserviceapi.DriveRideApiManager api = new com.braraNia.backend.webserviceapi.DriveRideApiManager();
        java.util.HashMap<String, String> trip = new java.util.HashMap<>();
        trip.put("userToken", driver.getUserToken());
        trip.put("driveId", String.valueOf(lastLogNumber("DRIVE (\\d+) published")));
        new com.braraNia.backend.webserviceapi.TripApiManager().getTripsApi().startDrive(trip).execute();
        api.getCurrentDriveApi().completeRealTimeDrive(trip).execute();
    }

    private static int lastLogNumber(String regex) {
        Pattern pattern = Pattern.compile(regex);
        List<String> log = BackendServer.recentLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher m = pattern.matcher(log.get(i));
            if (m.find()) return Integer.parseInt(m.group(1));
        }
        throw new AssertionError("not in the backend log: " + regex);
    }

    /**
     * Puts the app in the background as the app's LifeCycleListener sees it. Its singleton outlives
     * each test under Robolectric, so activities that earlier tests left started would otherwise
     * still count as shown.
     */
    public static void appInBackground() throws Exception {
        java.lang.reflect.Field started = com.braraNia.ui.common.LifeCycleListener.class.getDeclaredField("startedActivities");
        started.setAccessible(true);
        ((List<?>) started.get(com.braraNia.ui.common.LifeCycleListener.getInstance())).clear();
    }

    /** Runs the main looper until the condition holds (a network answer has been shown), for at most 10 s. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(100);
        }
    }

    /** The texts of the shown TextViews under a view, in tree order. */
    public static List<String> shownTexts(android.view.View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != android.view.View.VISIBLE) return out;
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(shownTexts(group.getChildAt(i)));
        }
        return out;
    }

    /** The backend stand-in's log since it was last started, one line each. */
    public static String backendLog() {
        List<String> log = BackendServer.recentLog();
        int start = 0;
        for (int i = 0; i < log.size(); i++) {
            if (log.get(i).startsWith("listening on")) start = i;
        }
        return String.join("\n", log.subList(start, log.size()));
    }

    /**
     * Grants location permission, runs the app's location service for screens that bind to it, and
     * puts the device at the given position.
     */
    public static void placeDevice(double lat, double lng) {
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ZifyLocationService service = Robolectric.buildService(ZifyLocationService.class).create().get();
        Intent intent = new Intent(app, ZifyLocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ZifyLocationService.class), service.onBind(intent));
        Location here = new Location("gps");
        here.setLatitude(lat);
        here.setLongitude(lng);
        FusedLocationProviderApi.setDeviceLocation(here);
    }

    /**
     * Lets ButterKnife's click listeners take clicks again. They share one static flag that a
     * click clears and the main looper sets again afterwards; when a test ends before that runs,
     * every click of the next test would be ignored.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
