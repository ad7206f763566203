/*
 * Resolves a place id into coordinates and address details on its own HandlerThread and reports
 * back through a Request callback. The thread must be started before queueTask, which runs on the
 * main thread and sends one message to a fresh PlaceResolveHandler on this thread's looper, so
 * tasks run one at a time in queue order. The handler blocks on the Places lookup and fills the
 * same PlaceAddressModel in place through resolvePlace and updateStatus. It then posts onSuccess
 * or onFailure through the handler given to the constructor.
 */
package com.braraNia.ui.search.placesearch;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.util.Util;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.Utils;

import java.util.Random;

/**
 * This worker thread is used to fetch address details such as lat, lng(or decode place id)
 * from a given place id. This is an asynchronous operation.
 *
 * Usage: queueTask(placeAddress, requestCode, request)
 * request.onSuccess would be called if address was successfully decoded else failure would be called.
 */
public class PlaceByIdWorkerThread extends HandlerThread {
    private static final String TAG = "PlaceByIdWorkerThread";

    /**
     * Delivers results; the callbacks run on the thread that owns this handler's looper.
     */
    private Handler handler;
    private GoogleApiClient apiClient;
    private Context context;

    static String getTag() {
        return TAG;
    }

    @UiThread
    public PlaceByIdWorkerThread(String name) {
        super(name);
    }

    @UiThread
    public PlaceByIdWorkerThread(Handler handler, GoogleApiClient apiClient, Context context) {
        // A random suffix keeps thread names apart when several workers exist.
        this("PlaceByIdWorkerThread thread " + new Random().nextInt());
        this.handler = handler;
        this.apiClient = apiClient;
        this.context = context;
    }

    @UiThread
    public void queueTask(PlaceAddressModel place, int requestCode, Request<PlaceAddressModel> callbackRequest) {
        // Throws when called off the main thread.
        Util.assertMainThread();
        callbackRequest.setRequestCode(requestCode);
        try{
            // isAlive is false both before start and after the thread has ended; either case only
            // shows a toast, and the callback is never called.
            if(isAlive()) {
                // Each task gets its own handler carrying its place and request, so the message
                // needs no payload; getLooper waits until the started thread's looper exists.
                Message msg = Message.obtain(new PlaceResolveHandler(getLooper(), callbackRequest, place));
                msg.sendToTarget();
            }else {
                Toast.makeText(ZifyApplication.getInstance(),
                        R.string.oops_unknown_error, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {
          Toast.makeText(ZifyApplication.getInstance(),
                  R.string.oops_unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void prepareWorker() {

    }


    /**
     * Bound to the worker looper; queueTask creates one instance for each task.
     */
    class PlaceResolveHandler extends Handler {
        private final Request<PlaceAddressModel> request;
        private PlaceAddressModel place;

        PlaceResolveHandler(Looper looper, Request<PlaceAddressModel> request, PlaceAddressModel place) {
            super(looper);
            this.request = request;
            this.place = place;
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.LOGI(PlaceByIdWorkerThread.getTag(), "Obtained message. Working ...." + PlaceByIdWorkerThread.this.getName());

            // Runs on the worker thread, where Tasks.await may block; a failed or interrupted
            // lookup throws and lands in the catch below.
            GeoDataClient client = Places.getGeoDataClient(context);
            Task<PlaceBufferResponse> buffer = client.getPlaceById(place.getPlaceId());
            try {
                PlaceBufferResponse placeBufferResponse = Tasks.await(buffer);
                // resolvePlace changes place directly before the runnable is posted, so the
                // callback sees the finished status and fields.
                resolvePlace(placeBufferResponse, place);
                placeBufferResponse.release();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // status 100 means the place could not be resolved
                        if(place.getStatus() == PlaceAddressModel.UNRESOLVED) {
                            request.onFailure(place.getGeoAddress(), 100);
                        }else {
                            // Success passes the same updated model back as the request's data.
                            request.setData(place);
                            request.onSuccess();
                        }
                    }
                });
            } catch (Exception e) {
                // After an exception the request is told of the failure.
                LogUtils.LOGE(PlaceByIdWorkerThread.getTag(), e.toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reports whatever geo address the model holds at this moment.
                        request.onFailure(place.getGeoAddress(), 100);
                    }
                });
            }
        }

        @NonNull
        @WorkerThread
        private void resolvePlace(PlaceBufferResponse placeBufferResponse, PlaceAddressModel place) {
            // Set first, so a place that fails to resolve still carries the time of the attempt.
            place.setTimeStamp(System.currentTimeMillis() + "");
            // With no results the place is marked as failed.
            if(!(placeBufferResponse.getCount() > 0)) {
                place.setStatus(PlaceAddressModel.UNRESOLVED);
                return;
            }

            LogUtils.LOGI(PlaceByIdWorkerThread.getTag(), "places.getStatus().isSuccess()=(Count)"+placeBufferResponse.getCount());
            Place resPlace;
            try {
                // Only the first place in the buffer is used.
                resPlace = placeBufferResponse.get(0);
            }catch (IllegalStateException exception) {
                place.setStatus(PlaceAddressModel.UNRESOLVED);
                LogUtils.LOGE(PlaceByIdWorkerThread.getTag(), "Unexcepted exception while fetching places.", exception);
                Crashlytics.logException(exception);
                placeBufferResponse.release();
                return;
            }
            place.setLatLong(resPlace.getLatLng());

            // Reverse-geocodes the new coordinates; a null result marks the place unresolved.
            PlaceAddressModel placeAddressModel = Utils.getAddressFromGeo(context, place.getLat(), place.getLng());
            if(placeAddressModel != null) {
                place.setCity(placeAddressModel.getCity());
                place.setCountry(placeAddressModel.getCountry());
                place.setFeaturedName(placeAddressModel.getFeaturedName());
                place.setLocality(placeAddressModel.getLocality());
                place.setCountryCode(placeAddressModel.getCountryCode());
                // An address already on the model is kept; only an empty one is filled from the
                // geocoder.
                if(TextUtils.isEmpty(place.getUserAddress())) {
                    place.setUserAddress(placeAddressModel.getUserAddress());
                }
                place.setGeoAddress(placeAddressModel.getGeoAddress());
                updateStatus(place);
                LogUtils.LOGI(PlaceByIdWorkerThread.getTag(), "Place resolved=" + place.toString());
            }else {
                place.setStatus(PlaceAddressModel.UNRESOLVED);
                Crashlytics.log(Log.ERROR, PlaceByIdWorkerThread.getTag(), "Unable to translate latlng to geo address");
            }

        }

        // 99 marks a fully resolved place, 100 a failed one
        private void updateStatus(PlaceAddressModel place) {
            // A coordinate of exactly 0 counts as missing: lat 12.9 and lng 0.0, with a city and
            // geo address present, still gives UNRESOLVED.
            if(TextUtils.isEmpty(place.getGeoAddress())
                || place.getLat() == 0
                || place.getLng() == 0
                || TextUtils.isEmpty(place.getCity())) {
                place.setStatus(PlaceAddressModel.UNRESOLVED);
            }else {
                place.setStatus(PlaceAddressModel.RESOLVED);
            }
        }
    }

}
