/*
 * Sends ride accept and decline requests for the user stored in UserDao, either blocking for the
 * result or asynchronously with a caller's Request. All four methods build the same string
 * parameter map, and only the accept variants add a seat count. The blocking variants run the call
 * through executeRequest, which turns HTTP and I/O failures into a response object instead of
 * throwing. The asynchronous variants store the Request in a field and enqueue the call with this
 * object as the response handler, so the callback methods at the end use whichever Request was
 * stored most recently.
 */
package com.braraNia.ui.notification;

import com.braraNia.R;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.database.UserDao;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.ZifyConstants;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description : RideRequestInteractorImpl implementation of RideRequestInteractor interface. RideRequestInteractorImpl handle accept or decline ride request
 * and communicates with network layer in order to make API call and fetch response.
 */

public class RideRequestInteractorImpl extends AbsResponseHandler<SuccessFailureResponse> implements RideRequestInteractor {

    private static final String TAG = "RideRequestInteractorImpl";
    /**
     * Static, so every instance of this class shares one manager.
     */
    private static final DriveRideApiManager driveRideApiManager = new DriveRideApiManager();


    private final UserDao userDao;

    /**
     * Set by the asynchronous methods just before enqueueing; the callbacks dereference it, so
     * they depend on one of those methods having run first.
     */
    private Request<SuccessFailureResponse> request;


    @Inject
    public RideRequestInteractorImpl(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public SuccessFailureResponse acceptRide(int rideId, int driveId, int numOfSeats) {
        // Stays null and is returned as null when UserDao has no user; no request is sent in that
        // case.
        SuccessFailureResponse response = null;
        User user = userDao.getUser();
        if (user != null) {
            String token = userDao.getUser().getUserToken();
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("userToken", token);
            requestParams.put("sessionId", "4461108");
            requestParams.put("driveId", "" + rideId);
            requestParams.put("rideId", "" + driveId);
            requestParams.put("numOfSeats", "" + numOfSeats);
            requestParams.put("isGlobal", String.valueOf(((user.isGlobal()) ? 1 : 0)));
            requestParams.put("isGlobalPayment", String.valueOf(((user.isGlobalPayment()) ? 1 : 0)));
            Call<SuccessFailureResponse> call = driveRideApiManager.getSearchDriveApi().acceptRideRequest(requestParams);
            // Blocks the calling thread until the call completes.
            response = executeRequest(call);
        }

        return response;
    }


    @Override
    public SuccessFailureResponse declineRide(final int rideId, final int driveId) {

        User user = userDao.getUser();
        String token = user.getUserToken();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userToken", token);
        requestParams.put("sessionId", "4461108");
        requestParams.put("driveId", "" + rideId);
        requestParams.put("rideId", "" + driveId);
        requestParams.put("isGlobal", String.valueOf(((user.isGlobal()) ? 1 : 0)));
        requestParams.put("isGlobalPayment", String.valueOf(((user.isGlobalPayment()) ? 1 : 0)));
        Call<SuccessFailureResponse> call = driveRideApiManager.getSearchDriveApi().declineRideRequest(requestParams);

        return executeRequest(call);
    }

    @Override
    public void acceptRide(final int rideId, final int driveId, final int numOfSeats, Request<SuccessFailureResponse> push) {
        User user = userDao.getUser();
        String token = user.getUserToken();
        // Stored before enqueue so it is in place when a callback arrives; a second asynchronous
        // call made before the first completes replaces it.
        this.request = push;
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userToken", token);
        requestParams.put("sessionId", "4461108");
        requestParams.put("driveId", "" + rideId);
        requestParams.put("rideId", "" + driveId);
        requestParams.put("numOfSeats", "" + numOfSeats);
        requestParams.put("isGlobal", String.valueOf(((user.isGlobal()) ? 1 : 0)));
        requestParams.put("isGlobalPayment", String.valueOf(((user.isGlobalPayment()) ? 1 : 0)));
        Call<SuccessFailureResponse> call = driveRideApiManager.getSearchDriveApi().acceptRideRequest(requestParams);

        call.enqueue(RideRequestInteractorImpl.this);
    }


    @Override
    public void declineRide(final int rideId, final int driveId, Request<SuccessFailureResponse> push) {
        User user = userDao.getUser();
        String token = user.getUserToken();
        this.request = push;
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userToken", token);
        requestParams.put("sessionId", "4461108");
        requestParams.put("driveId", "" + rideId);
        requestParams.put("rideId", "" + driveId);
        requestParams.put("isGlobal", String.valueOf(((user.isGlobal()) ? 1 : 0)));
        requestParams.put("isGlobalPayment", String.valueOf(((user.isGlobalPayment()) ? 1 : 0)));
        Call<SuccessFailureResponse> call = driveRideApiManager.getSearchDriveApi().declineRideRequest(requestParams);
        call.enqueue(RideRequestInteractorImpl.this);
    }

    /**
     * Maps the synchronous outcome to a single object. A 2xx status returns the parsed body, any
     * other status yields a new response with message code 0, and an IOException yields code 0
     * plus the localized action-failed message. For example, a 500 status returns code 0 with no
     * message set.
     */
    private SuccessFailureResponse executeRequest(Call<SuccessFailureResponse> call) {
        SuccessFailureResponse response;
        try {
            Response<SuccessFailureResponse> resp = call.execute();
            if (resp.isSuccessful()) {
                response = resp.body();
            } else {
                response = new SuccessFailureResponse();
                response.setMessageCode(0);
            }
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "acceptRide Exception ", e);
            response = new SuccessFailureResponse();
            response.setMessageCode(0);
            response.setMessage(ZifyApplication.getInstance().getString(R.string.toast_notif_action_failed));
        }
        return response;
    }

    @Override
    public void onResponseSuccess(SuccessFailureResponse response) {
        // setData comes before onSuccess so that the Request's callback can read the response with
        // getData.
        request.setData(response);
        request.onSuccess();
    }

    @Override
    public void onHttpError(String message, int code) {
        // HTTP errors drop their status code and report ZifyConstants.NETWORK_FAILURE instead,
        // while server response errors keep the server's code.
        request.onFailure(message, ZifyConstants.NETWORK_FAILURE);
    }

    @Override
    public void onServerResponseError(int code, String message) {
        request.onFailure(message, code);
    }
}
