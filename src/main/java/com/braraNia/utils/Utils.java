/*
 * Static helpers that the rest of the app calls directly, with no instance state; the class holds
 * only a request-code constant and a log tag. The largest path is reverse geocoding: a coordinate
 * goes to a Retrofit geocode call, and the JSON results are folded into one PlaceAddressModel. If
 * that call fails, the platform Geocoder is tried instead. Other groups cover country and ISD
 * lookup from the SIM or a stored location, file and stream copying, date conversion, Parcel byte
 * round-trips, and Intent builders for sharing, store, settings and email. There are also small
 * int-to-label mappings.
 */
package com.braraNia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.geo.AddressComponent;
import com.braraNia.backend.model.geo.GeoAddress;
import com.braraNia.backend.model.geo.Result;
import com.braraNia.backend.webserviceapi.GCMApiManager;
import com.braraNia.bean.CarName;
import com.braraNia.ui.ZifyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class Utils {

    /**
     * Passed to startActivityForResult by openAppSettings, so the calling activity's
     * onActivityResult can recognise the return from the settings screen by this value.
     */
    public static final int APPLICATION_SETTINGS_REQUEST_CODE = 95;
    private static final String logTag = Utils.class.getSimpleName();

    /**
     * Centres the map first with moveCamera, which is instant. Then the zoom level is animated, so
     * the animation scales around the new centre.
     */
    public static void applyZoom(GoogleMap googleMap, LatLng currLatlng, int zoom) {
        CameraUpdate center = CameraUpdateFactory.newLatLng(currLatlng);
        CameraUpdate zoomCam = CameraUpdateFactory.zoomTo(zoom);
        googleMap.moveCamera(center);
        googleMap.animateCamera(zoomCam);
    }

    /**
     * Resolves the address for the given location. If the geocoding web API returns success,
     * the address built from its response is returned; if the call fails, the Geocoder is used
     * as a fallback to fetch the address for the given location.
     */
    @WorkerThread
    public static PlaceAddressModel getAddressFromGeo(Context activity, Location location) {
        // Stays null unless one of the two lookups produces an address, so callers must handle a
        // null return.
        PlaceAddressModel hWUAddress = null;
        GCMApiManager apiManager = new GCMApiManager();
        GCMApiManager.GCMGeoReverseApi geoReverseApi = apiManager.getGeoReverseApi();
        // The locale of the cached globalization settings is sent with the request. When no
        // settings are cached, an empty locale string is sent instead.
        CountryCodes globalizationModel = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        String locale = "";
        if (globalizationModel != null) {
            locale = globalizationModel.getLocale();
        }
        // The coordinate goes as a single "lat,lng" string, built by plain double concatenation,
        // together with the maps key string resource.
        Call<GeoAddress> geoAddress = geoReverseApi.getAddressFromLatLng(location.getLatitude() + "," +
                location.getLongitude(), activity.getString(R.string.google_maps_key), locale);
        try {
            // execute() runs the call synchronously on the current thread, hence the WorkerThread
            // annotation.
            Response<GeoAddress> response = geoAddress.execute();
            if (response.isSuccessful()) {
                List<Result> list = response.body().getResults();
                // A successful response with an empty results list leaves the result null and does
                // not reach the Geocoder fallback. Only failures go there.
                if (!list.isEmpty()) {
                    //sending only if not empty
                    hWUAddress = buildPlaceAddress(location, response);
                    hWUAddress.setStatus(PlaceAddressModel.RESOLVED);
                }
            } else {
                LogUtils.LOGW(logTag, "Web API call failed..");
                // An unsuccessful HTTP status is turned into an IOException on purpose. This
                // routes it into the same catch block as network errors, so both trigger the
                // Geocoder fallback.
                throw new IOException("Web API call failed with status " + response.code());
            }
        } catch (IOException e) {
            LogUtils.LOGE(logTag,
                    "Unable to fetch address from latlng from WEb api");
            // fall back to the Geocoder
            try {
                // The fallback uses the device default locale, not the globalization locale that
                // was sent to the web call.
                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(),
                        // get just a single address.
                        1);

                // Only when an address was found.
                if (addresses != null && !addresses.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Address address = addresses.get(0);
                    // The bound is inclusive because getMaxAddressLineIndex returns the last valid
                    // index, not a count. Each line is followed by a space, so the joined text
                    // ends with a trailing space.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        stringBuilder.append(addresses.get(0).getAddressLine(i)).append(" ");
                    }
                    hWUAddress = new PlaceAddressModel();
                    hWUAddress.setUserAddress(stringBuilder.toString());
                    hWUAddress.setGeoAddress(stringBuilder.toString());
                    hWUAddress.setCity(address.getLocality());
                    hWUAddress.setCountry(address.getCountryName());
                    hWUAddress.setCountryCode(address.getCountryCode());
                    hWUAddress.setPremise(address.getPremises());
                    hWUAddress.setFeaturedName(address.getFeatureName());
                    // Unlike the web path, the fallback stores the coordinate the Geocoder
                    // returned rather than the requested one.
                    hWUAddress.setLatLong(new LatLng(address.getLatitude(), address.getLongitude()));
                    hWUAddress.setStatus(PlaceAddressModel.RESOLVED);
                }
            } catch (Throwable t) {
                // Any Geocoder failure is only reported to Crashlytics, so the method then returns
                // null.
                Crashlytics.logException(t);
            }
        }
        return hWUAddress;
    }

    @WorkerThread
    public static PlaceAddressModel getAddressFromGeo(Context activity, double lat, double lang) {
        Location location = LocationHelper.createLocation(new LatLng(lat, lang));
        return getAddressFromGeo(activity, location);
    }

    @NonNull
    private static PlaceAddressModel buildPlaceAddress(Location location, Response<GeoAddress> response) {
        PlaceAddressModel hWUAddress;
        hWUAddress = new PlaceAddressModel();
        //find the city using address components
        for (Result result : response.body().getResults()) {
            for (AddressComponent addressComponent : result.getAddressComponents()) {
                for (String str : addressComponent.getTypes()) {
                    if (str.equals("locality")) {
                        hWUAddress.setCity(addressComponent.getLongName());
                    }
                    if (str.equals("premise")) {
                        hWUAddress.setPremise(addressComponent.getLongName());
                    }
                    if (str.equals("administrative_area_level_1")) {
                        // The first-level administrative area, such as a state, is stored in the
                        // locality field. The city comes from the "locality" type above.
                        hWUAddress.setLocality(addressComponent.getLongName());
                    }
                    if (str.equals("country")) {
                        hWUAddress.setCountry(addressComponent.getLongName());
                        // Country gets the long name and country code the short name.
                        // getIsdCodeFromLocation later uses that code.
                        hWUAddress.setCountryCode(addressComponent.getShortName());
                    }
                }
            }
            hWUAddress.setGeoAddress(result.getFormattedAddress());
            hWUAddress.setUserAddress(result.getFormattedAddress());
            // The requested coordinate is kept, not the geometry of the result.
            hWUAddress.setLatLong(new LatLng(location.getLatitude(), location.getLongitude()));
            hWUAddress.setPlaceId(result.getPlaceId());

            if (!TextUtils.isEmpty(hWUAddress.getCity())) {
                if (!TextUtils.isEmpty(hWUAddress.getUserAddress())) {
                    break;
                }
            }
        }
        return hWUAddress;
    }

    /**
     * Compares the running versionCode with the one stored in the "appupdatestatus" preferences,
     * then stores the current one. The first call finds no stored value (-1) and returns true.
     * After that it returns true whenever the code is equal or higher, and false only after a
     * downgrade. For example, stored 12 and running 12 gives true, while running 11 gives false.
     */
    public static boolean isAppUpdated(Context context) throws PackageManager.NameNotFoundException {
        boolean status = false;
        PackageManager manager = context.getApplicationContext().getPackageManager();
        String name = context.getPackageName();
        PackageInfo info = manager.getPackageInfo(name, 0);
        int versionCode = info.versionCode;
        SharedPreferences sharedPreferences = context.getSharedPreferences("appupdatestatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int cachedVersionCode = sharedPreferences.getInt("versioncode", -1);

        if (cachedVersionCode >= 0) {
            editor.putInt("versioncode", versionCode);
            editor.apply();
            //**Numerically higher version codes correspond to more recent versions.**
            status = versionCode >= cachedVersionCode;
        } else {
            editor.putInt("versioncode", versionCode);
            // The first write uses commit, which is synchronous. Later writes use apply, which
            // saves asynchronously.
            editor.commit();
            status = true;
        }
        return status;
    }

    /**
     * Formats epoch milliseconds with the given pattern. The formatter uses the default locale and
     * time zone; the English locale applies only to the Calendar.
     */
    public static String parseDateTimeStamp(long createdOnTs, String dateFormat) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(createdOnTs);
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(cal.getTime());

    }


    /**
     * Converts using the current display density. For example, at density 2.0, 16 dip becomes 32
     * px.
     */
    public static float dipToPixels(Context context, float dipValue) {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws ClassCastException. Scaling uses
     * no filtering and ignores aspect ratio.
     */
    public static BitmapDrawable resize(@NonNull Context context, Drawable image, int width, int height) {
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, width, height, false);
        return new BitmapDrawable(context.getResources(), bitmapResized);
    }

    public static Intent createIntentWithNoHistory(@NonNull Context context, @NonNull Class<?> clazz) {
        Intent i = new Intent(context, clazz);
        // CLEAR_TASK together with NEW_TASK removes every activity in the target task before
        // starting this one, so Back cannot return to earlier screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    /**
     * Maps a server ID-card type to its display label, ignoring case. Null or any unknown value
     * falls through to the generic "Government ID" label.
     */
    public static String getDisplayedIdCardVal(String idCardType) {
        String idCardVal = "";
        if ("PAN_CARD".equalsIgnoreCase(idCardType)) {
            idCardVal = "PAN Card";
        } else if ("VOTER_ID_CARD".equalsIgnoreCase(idCardType)) {
            idCardVal = "Voter ID Card";
        } else if ("PASSPORT".equalsIgnoreCase(idCardType)) {
            idCardVal = "Passport";
        } else if ("DRIVING_LICENSE".equalsIgnoreCase(idCardType)) {
            idCardVal = "Driving License";
        } else if ("AADHAR_CARD".equalsIgnoreCase(idCardType)) {
            idCardVal = "Aadhar Card";
        } else {
            idCardVal = "Government ID";
        }
        return idCardVal;
    }


    /**
     * If no app can handle the store URI, startActivity throws. The exception is caught and a
     * toast is shown instead of crashing.
     */
    public static void launchPlayStore(@NonNull Context context) {
        Uri uri = Uri.parse("market://details?id=com.braraNia");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (Exception e) {
            Toast.makeText(context, R.string.unable_to_open_play_store, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of that package to debug output. It
     * flag 0 is Base64.DEFAULT, which appends a newline. A missing package or algorithm produces
     * no output.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo("com.braraNia.dev", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = Base64.encodeToString(md.digest(), 0);
                Log.d("KeyHash:", hashKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Returns the source text unchanged, so characters show as typed instead of being masked like
     * the parent password method.
     */
    public static class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }
    }

    /**
     * Copies src to dst through file channels and returns true only when transferFrom finished
     * without an IOException. A null argument, a missing source or an empty source returns false
     * before any I/O.
     */
    public static boolean copyFile(File src, File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        boolean success = false;
        if (dst == null || src == null || (!src.exists() || src.length() == 0)) {
            LogUtils.LOGW(logTag, "file either does not exist or is of 0 size. ");
            return success;
        }

        // A non-empty existing destination is deleted first. If the delete fails, the method
        // returns false instead of writing over it.
        if (dst.exists() && dst.length() > 0) {
            boolean deleted = dst.delete();
            if (!deleted) {
                LogUtils.LOGW(logTag, "file either does not exist or is of 0 size. ");
                return success;
            }
        }

        try {
            LogUtils.LOGI(logTag, "Trying to copy from " + src.getAbsolutePath() + " to " +
                    dst.getAbsolutePath());

            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();

            if (inChannel != null) {
                // Copies the whole source in one transferFrom call, starting at position 0 of the
                // destination.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            }
            success = true;

        } catch (IOException e) {
            LogUtils.LOGE(logTag, "copyFile threw an exception", e);
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException ex) {
                    //Ignore
                }
            }

            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException ex) {
                    //Ignore
                }
            }
        }
        return success;

    }

    /**
     * Copies between two already-open streams and always closes them, whatever the outcome. It
     * returns true only if more than zero bytes were transferred, so an empty source also returns
     * false. A null stream returns false and leaves the other stream open.
     */
    public static boolean copyFileStreams(FileInputStream inputStream, FileOutputStream outputStream) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        long size = -1;

        if (inputStream == null || outputStream == null) {
            return false;
        }

        try {
            inChannel = inputStream.getChannel();
            outChannel = outputStream.getChannel();
            if (inChannel != null) {
                LogUtils.LOGI(logTag, "Copying stream from source of size" + inChannel.size(), false);
                size = outChannel.transferFrom(inChannel, 0, inChannel.size());
            }
        } catch (IOException e) {
            LogUtils.LOGE(logTag, "Stream FILE COPY failed ");
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
            } catch (IOException ex) {
                //do nothing
            }

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException ex) {

                //do nothing
            }
        }
        return (size > 0);
    }


    /**
     * Parses a "MMM d, yyyy" date with US month names and returns its epoch milliseconds as a
     * decimal string. If parsing fails, the input string is returned unchanged, so callers cannot
     * tell the two cases apart by type.
     */
    public static String getDateInMillFromTimeStamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        try {
            time = Long.toString(sdf.parse(time).getTime());
        } catch (ParseException e) {
            LogUtils.LOGE(logTag, "Unparsable time=" + time, e, false);
        }
        return time;
    }

    /**
     * Parses an ISO-like timestamp with a numeric zone offset, converts it and the reference
     * milliseconds to whole minutes, and subtracts. It returns true when the timestamp is less
     * than delta minutes after the reference. For example, a timestamp 30 minutes after the
     * reference with delta 45 gives true. Timestamps before the reference give a negative
     * difference and also return true. An unparsable string returns false.
     */
    public static boolean isDateInDelta(String dateString, long deltaMillis, long delta) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        try {
            long differenceInMillis = (sdf.parse(dateString).getTime()) / 60000 - deltaMillis / 60000;
            if (differenceInMillis < delta) {
                return true;
            }
        } catch (ParseException e) {
            LogUtils.LOGE(logTag, "Unparsable time=" + dateString, e);
        }
        return false;
    }


    @NonNull
    public static RequestBody createMultipartTextParam(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Returns null when there is no file, so callers must skip the part. The filename is trimmed
     * and CR or LF are replaced with spaces, because a raw line break would break the part's
     * header line.
     */
    public static MultipartBody.Part createMultipartFileParam(String fileParamName,
                                                              File file) {
        MultipartBody.Part part = null;
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData(fileParamName, file.getName()
                    .trim().replace("\n", " ").replace("\r", " "), requestBody);
        }
        return part;
    }


    public static String getCountryNameForIsdCode(String isdCountryCode) {
        return ZifyConstants.getCountryNames(isdCountryCode);
    }


    /**
     * The ISD map is keyed by ISD code with country codes as values, so this is a reverse lookup
     * by value, ignoring case. The first match wins, and no match keeps the default. The code must
     * be non-null, because equalsIgnoreCase is called on it.
     */
    public static String getIsdFromCountryCode(String code) {
        String isdCode = "+91"; //by default isd code is INDIA
        Map<String, String> globalizationMap = ZifyConstants.getIsdCountryMap();
        for (Map.Entry<String, String> isdModelEntry : globalizationMap.entrySet()) {
            if (code.equalsIgnoreCase(isdModelEntry.getValue())) {
                isdCode = isdModelEntry.getKey();
                break;
            }
        }
        return isdCode;
    }

    /**
     * Returns null when the model or its country code is missing. Otherwise it uses the same
     * lookup as above, so an unknown code still gives the default.
     */
    public static String getIsdCodeFromLocation(PlaceAddressModel locationModel) {
        String isdCode = null;
        if (locationModel != null && !TextUtils.isEmpty(locationModel.getCountryCode())) {
            isdCode = getIsdFromCountryCode(locationModel.getCountryCode());
        }
        return isdCode;
    }

    /**
     * Returns the large app icon
     */
    public static Bitmap getAppLogoLargeIcon(Context context) {
        Drawable d = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        // Converts the launcher mipmap to a Bitmap through UiUtils, so a bitmap can be used where
        // only a drawable resource exists.
        Bitmap bitmap = UiUtils.drawableToBitmap(d);
        return bitmap;
    }


    /**
     * Opens the application settings screen; an Activity is needed to receive the result.
     *
     * @param activity the parent activity reference
     */
    public static void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent applicationSettingsIntent = new Intent();
        applicationSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        applicationSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        applicationSettingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
        // EXCLUDE_FROM_RECENTS keeps the settings screen out of the recent-apps list.
        applicationSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivityForResult(applicationSettingsIntent, APPLICATION_SETTINGS_REQUEST_CODE);

    }

    public static Intent createIntentForAppStore() {
        Uri uri = Uri.parse("market://details?id=com.braraNia");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is added so the intent can also be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Only the exact string "1" is true; null, "true" and any other value give false.
     */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            return false;
        }
        return "1".equals(value) ? Boolean.TRUE : Boolean.FALSE;
    }


    /**
     * Namespaces an extra key with the package name. For example, key "user" becomes
     * "<package>.user".
     */
    public static String createIntentExtraKey(String key) {
        return ZifyApplication.getInstance().getPackageName() + '.' + key;
    }


    /**
     * The view's top and bottom, taken from getY (relative to its parent), are compared with the
     * scroll view's visible drawing rect. The comparisons are strict, so a view only partly on
     * screen, or touching an edge, returns false.
     */
    public static boolean isViewVisibleInScrollView(View view, NestedScrollView scrollView) {
        boolean isVisible = false;
        Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);
        float top = view.getY();
        float bottom = top + view.getHeight();
        if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
            isVisible = true;
        }
        return isVisible;
    }


    /**
     * Returns null when the map holds no symbol for the code.
     */
    public static String getSymbolForCountryCode(String countryCode) {
        String symbol = ZifyConstants.currencyUnicode.get(countryCode);
        return symbol;
    }


    /**
     * Returns the ISD code for the SIM's country, taken from the empty region when no SIM is present.
     */
    public static String getCountryISDCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String countryId = "";
        if (manager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            countryId = manager.getSimCountryIso().toUpperCase(Locale.getDefault());
        }
        // PhoneNumberUtil gives 0 for a region it does not know, which this formats as "+0".
        return String.format("+%d", PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryId));
    }

    public static String getCountryISOCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String countryISOCode = "";
        // Only a SIM reported as absent is skipped. Other SIM states still read the SIM country
        // ISO, upper-cased in the default locale.
        if (manager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            countryISOCode = manager.getSimCountryIso().toUpperCase(Locale.getDefault());
        }
        return countryISOCode;
    }


    /**
     * Builds the country parameters for the server. The SIM ISO code is sent as "isoCode" when
     * present. Otherwise the stored current location is used: its country name is sent as
     * "country", or failing that its coordinates as "userLat" and "userLong". With no SIM and no
     * stored coordinate, the map is empty.
     */
    public static HashMap<String, String> getGlobalizationParams(Context context) {
        HashMap<String, String> paramsMap = new HashMap<>();
        String isoCode = getCountryISOCode(context);
        if (!TextUtils.isEmpty(isoCode)) {
            paramsMap.put("isoCode", isoCode);
        } else {
            PlaceAddressModel address = SharedprefClass.getStoredCurrLocation(context);
            if (address != null) {
                if (address.getLatLong() != null) {
                    String countryCode = address.getCountry();
                    String lat = String.valueOf(address.getLat());
                    String lng = String.valueOf(address.getLng());
                    if (!TextUtils.isEmpty(countryCode)) {
                        paramsMap.put("country", countryCode);
                    } else if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                        paramsMap.put("userLat", lat);
                        paramsMap.put("userLong", lng);
                    }
                }
            }
        }
        return paramsMap;
    }

    /**
     * Parses the bundled car list into CarName objects with Gson. It returns null if the asset
     * cannot be read.
     */
    public static List<CarName> getCarNamesList(Context context) {
        List<CarName> carNameList = null;
        try {
            String carNameJsonContent = readJsonFileFromAsset(context, "cars_list.json");
            Type listType = new TypeToken<List<CarName>>() {
            }.getType();
            carNameList = new Gson().fromJson(carNameJsonContent, listType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return carNameList;
    }

    /**
     * Reads the whole asset with a single read() into a buffer sized by available(), then decodes
     * it as UTF-8. The caller receives any IOException from open or read.
     */
    public static String readJsonFileFromAsset(Context context, String filename) throws IOException {
        String json = null;
        InputStream is = context.getAssets().open(filename);
        InputStreamReader inputStreamReader = new InputStreamReader(is);
        StringBuilder buf = new StringBuilder();
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        json = new String(buffer, "UTF-8");
        return json;
    }

    /**
     * Builds an id of the form "<userId>:<flag>", where the flag is 1 for global users and 0
     * otherwise. For example, user 42 marked global gives "42:1".
     */
    public static String getUserIdForAppVirality(User user) {
        String virUserId = "";
        virUserId = String.valueOf(user.getUserId());
        if (user.isGlobal()) {
            return virUserId.concat(":1");
        } else {
            return virUserId.concat(":0");
        }
    }

    /**
     * Flattens a Parcelable to raw bytes through a pooled Parcel, which is recycled before
     * returning. Such bytes should only be read back by unmarshall on the same platform.
     */
    public static byte[] marshall(Parcelable parceable) {
        Parcel parcel = Parcel.obtain();
        parceable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static Parcel unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        // After unmarshall the data position sits at the end, so it is reset to 0 before any read.
        // The returned Parcel is owned by the caller, who must recycle it.
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Rebuilds an object from bytes made by marshall through the given Creator, then recycles the
     * temporary Parcel itself.
     */
    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = unmarshall(bytes);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }


    public static boolean isDev() {
        // build flavor compared with the development flavor
        return "production".equals("development");
    }


    public static void shareMyDrive(Context context, String subjectLine, String dialogTitle) {
        Intent dynamicLinkShareIntent = new Intent(android.content.Intent.ACTION_SEND);
        dynamicLinkShareIntent.setType("text/plain");
        dynamicLinkShareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        dynamicLinkShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectLine);
        // The shared text is the invite string resource, a newline, then dialogTitle. The chooser
        // title is the share-drive string followed by "!".
        String inviteRidersMessage = context.getResources().getString(R.string.ride_with_me_share_text) +
                "\n" + dialogTitle;
        dynamicLinkShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, inviteRidersMessage);
        context.startActivity(Intent.createChooser(dynamicLinkShareIntent, context.getResources().getString(R.string.share_drive) + "!"));
    }

    public static void shareReferralLink(Context context, String subjectLine, String dialogTitle) {
        Intent dynamicLinkShareIntent = new Intent(android.content.Intent.ACTION_SEND);
        dynamicLinkShareIntent.setType("text/plain");
        dynamicLinkShareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        dynamicLinkShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectLine);
        // Here dialogTitle becomes the message body, and the chooser title is the subject plus
        // "!".
        dynamicLinkShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogTitle);
        context.startActivity(Intent.createChooser(dynamicLinkShareIntent, subjectLine + "!"));
    }

    public static boolean isNullOrEmpty(String val) {
        if (val == null || TextUtils.isEmpty(val)) {
            return true;
        }
        return false;
    }

    /**
     * Produces "<prefix>, <time>", where both parts come from DateTimeUtils using the user's
     * active time format preference.
     */
    public static String parseISODateForDayTime(Context context, String isoDate) {
        return String.format("%s, %s",
                DateTimeUtils.getHumanReadablePrefixForISOInput(isoDate, SharedprefClass.getActiveTimeFormat(context)),
                DateTimeUtils.convertServerUtcStringToLocalWithFormat(isoDate, SharedprefClass.getActiveTimeFormat(context)));
    }

    /**
     * Returns the amount formatted in the currency of the user's isoCode, or null for an unsupported isoCode.
     */
    public static String getLocaleCurrency(CountryCodes countryCode, double amount) {
        String localCurrency = null;
        try {
            NumberFormat numberFormat;

            if (countryCode.getIsoCode().equalsIgnoreCase("IN")) {
                numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
            } else if (countryCode.getIsoCode().equalsIgnoreCase("FR")) {
                numberFormat = NumberFormat.getCurrencyInstance(new Locale("fr", "FR"));
            } else if (countryCode.getIsoCode().equalsIgnoreCase("DE")) {
                numberFormat = NumberFormat.getCurrencyInstance(new Locale("de", "DE"));
            } else if (countryCode.getIsoCode().equalsIgnoreCase("DK")) {
                numberFormat = NumberFormat.getCurrencyInstance(new Locale("da", "DK"));
            } else if (countryCode.getIsoCode().equalsIgnoreCase("CH")) {
                numberFormat = NumberFormat.getCurrencyInstance(new Locale("de", "CH"));
            } else {
                throw new Exception();
            }
            numberFormat.setMinimumFractionDigits(2);
            localCurrency = numberFormat.format(amount);
            LogUtils.LOGI("getLocaleCurrency: ", localCurrency);
        } catch (Exception ex) {
            LogUtils.LOGE("getLocaleCurrency: ", ex.toString());
        }
        return localCurrency;
    }

    public static void setFreshChatUser(Context context, User user) {
        // The current chat user is fetched, its name, email and phone are overwritten, and it is
        // set back.
        FreshchatUser freshChatuser = Freshchat.getInstance(context).getUser();
        freshChatuser.setFirstName(user.getFirstName());
        freshChatuser.setLastName(user.getLastName());
        freshChatuser.setEmail(user.getEmailId());
        freshChatuser.setPhone(user.getIsdCode(), user.getMobile());
        Freshchat.getInstance(context).setUser(freshChatuser);
    }

    public static void sendEmail(Context ctx, String email, String subject, String body) {
        // SENDTO with a mailto URI restricts the chooser to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        ctx.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    /**
     * Returns 0 if the package info cannot be read.
     */
    public static int getAppVersion(final Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.LOGE(logTag, "Unexpected exception - About Screen", e);
        }
        return 0;
    }


    /**
     * Utility function to handle exception and return valid number which can be sent in email
     *
     * @param phoneNumberStr the number to clean up
     * @return phoneNumberStr which is send in email
     */
    public static String getValidNumber(String phoneNumberStr) {
        if (!Utils.isNullOrEmpty(phoneNumberStr)) {
            try {
                // Parsing as a long drops surrounding zeros of a purely numeric value, so " 0042 "
                // becomes "42". Anything that does not parse, such as digits with spaces inside,
                // is only trimmed. Null or empty input is returned as is.
                phoneNumberStr = "" + Long.parseLong(phoneNumberStr.trim());
            } catch (Exception ex) {
                phoneNumberStr = phoneNumberStr.trim();
            }
        }
        return phoneNumberStr;
    }

    public static String getHumanReadableDateFromMillis(Context context, long dateInMillis) {
        String strDateCreated;
        try {
            // The millis are first turned into an ISO-style string in the device zone, so the same
            // DateTimeUtils helpers as parseISODateForDayTime can read it. Any failure returns
            // null.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
            formatter.setTimeZone(TimeZone.getDefault());
            String strDate = formatter.format(new Date(dateInMillis));
            strDateCreated = String.format("%s, %s",
                    DateTimeUtils.getHumanReadablePrefixForISOInput(strDate, SharedprefClass.getActiveTimeFormat(context)),
                    DateTimeUtils.convertServerUtcStringToLocalWithFormat(strDate, SharedprefClass.getActiveTimeFormat(context)));
        } catch (Exception ex) {
            strDateCreated = null;
        }
        return strDateCreated;
    }

    public static void initFreshChat(Context context) {
        try {
            // The app id and key come from string resources. Camera capture and gallery selection
            // are enabled before init, and any exception is only logged.
            FreshchatConfig freshConfig = new FreshchatConfig(context.getResources().getString(R.string.fresh_chat_app_id),
                    context.getResources().getString(R.string.fresh_chat_app_key));
            freshConfig.setCameraCaptureEnabled(true);
            freshConfig.setGallerySelectionEnabled(true);
            Freshchat.getInstance(context).init(freshConfig);
        } catch (Exception e) {
            Log.e(logTag + "Fresh chat init error", e.toString());
        }
    }

    public static String getMyLocationUrl(Location currentLocation) {
        StringBuffer locationUrl = new StringBuffer();
        locationUrl.append("https://www.google.com/maps?q=");
        // A null location returns just the map query prefix with no coordinates.
        if (currentLocation != null) {
            locationUrl.append(currentLocation.getLatitude() + "," + currentLocation.getLongitude());
        }
        return locationUrl.toString();
    }

    /**
     * Scales, rounds half up to a whole number, and scales back. For example, 3.14159 with 2
     * places becomes 314.159, then 314, then 3.14.
     */
    public static double roundAvoid(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    /**
     * A weighted mean: newRating is weighted by reviewsCount and averageRating by tripsCount. For
     * example, 5 with weight 1 and 4 with weight 3 gives (5 + 12) / 4 = 4.25. If both weights are
     * zero, the float result is NaN.
     */
    public static float getAverageRating(float newRating, float averageRating, float reviewsCount, float tripsCount) {
        return (newRating * reviewsCount + averageRating * tripsCount) / (reviewsCount + tripsCount);
    }

    public static String getBankAccountForInt(int value) {
        // 0 maps to SAVINGS and 1 to CURRENT; any other value gives null.
        switch (value) {
            case 0:
                return "SAVINGS";
            case 1:
                return "CURRENT";
            default:
                return null;
        }
    }

    public static String getGenderForInt(int value) {
        // 0, 1 and 2 map to MALE, FEMALE and OTHER; any other value gives null.
        switch (value) {
            case 0:
                return "MALE";
            case 1:
                return "FEMALE";
            case 2:
                return "OTHER";
            default:
                return null;
        }
    }

    public static String getUserTypeForInt(int value) {
        // 0 maps to RIDER and 1 to CAR OWNER; any other value gives null.
        switch (value) {
            case 0:
                return "RIDER";
            case 1:
                return "CAR OWNER";
            default:
                return null;
        }
    }
}
