/*
 * Runs the vehicle details screen's logic between VehicleDetailView and IProfileInteractor. Each
 * network method first calls view.showProgress, takes the user token from the application's cached
 * user, and sends the request through the interactor. In each Request callback, progress is hidden
 * before success or failure is reported to the view. validateDetails runs locally with no network
 * call and reports each missing field separately.
 */
package com.braraNia.ui.vehicledetails;

import android.text.TextUtils;

import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.model.VehicleDetail;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.profile.IProfileInteractor;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VehicleDetailPresenter extends BasePresenter<VehicleDetailView> implements IVehicleDetailPresenter {


    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = "VehicleDetailPresenter";
    /**
     * The view is held directly here and used by every callback.
     */
    private final VehicleDetailView view;
    private final IProfileInteractor profileInteractor;


    @Inject
    public VehicleDetailPresenter(VehicleDetailView view, IProfileInteractor profileInteractor) {
        super();
        this.view = view;
        this.profileInteractor = profileInteractor;
    }


    @Override
    public boolean validateDetails(final VehicleDetail vehicleDetail) {
        // All three checks run even after one fails, so several errors can show at once. For
        // example, an empty registration number and an empty brand trigger two error callbacks and
        // return false. Insurance and licence numbers are not checked here.
        boolean isInputDataValid = true;
        if (TextUtils.isEmpty(vehicleDetail.getVehicleRegistrationNum())) {
            isInputDataValid = false;
            view.onVehRegNoValidationError();
        }

        if (TextUtils.isEmpty(vehicleDetail.getVehicleModel())) {
            isInputDataValid = false;
            view.onVehModelValidationError();
        }

        if (TextUtils.isEmpty(vehicleDetail.getVehicleBrand())) {
            isInputDataValid = false;
            view.onVehBrandValidationError();
        }
        return isInputDataValid;
    }
    @Override
    public void updateVehicleDetails(final VehicleDetail vehicleDetail) {
        view.showProgress();
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        // The session id is the fixed default constant.
        String sessionId = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        // This part stays null when no image path is set, and the upload is then sent without a
        // file part.
        MultipartBody.Part vehicleImgBody = null;
        if (!TextUtils.isEmpty(vehicleDetail.getVehicleImg())) {
            vehicleImgBody = Utils.createMultipartFileParam("vehicleImgFile", new File(vehicleDetail.getVehicleImg()));

        }

        // Text fields are sent as multipart parts keyed by field name; each value is wrapped by
        // Utils.createMultipartTextParam.
        HashMap<String, RequestBody> vehicleDetailParams = new HashMap<String, RequestBody>();
        vehicleDetailParams.put("userToken", Utils.createMultipartTextParam(userToken));
        vehicleDetailParams.put("sessionId",Utils.createMultipartTextParam(sessionId));
        vehicleDetailParams.put("vehicleRegistrationNum", Utils.createMultipartTextParam(vehicleDetail.getVehicleRegistrationNum()));
        vehicleDetailParams.put("vehicleInsuranceNum", Utils.createMultipartTextParam(vehicleDetail.getVehicleInsuranceNum()));
        vehicleDetailParams.put("drivingLicenceNum", Utils.createMultipartTextParam(vehicleDetail.getDrivingLicenceNum()));
        vehicleDetailParams.put("vehicleModel", Utils.createMultipartTextParam(vehicleDetail.getVehicleModel()));
        // Boolean flags from the cached user are sent as "1" or "0".
        vehicleDetailParams.put("isGlobal",Utils.createMultipartTextParam(String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal()?1:0)));
        vehicleDetailParams.put("isGlobalPayment",Utils.createMultipartTextParam(String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobalPayment()?1:0)));
        profileInteractor.uploadVehicleDetails(vehicleImgBody, vehicleDetailParams, new Request<UserResponse>() {

            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onVehicleDetailUpdated();
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                view.hideProgress();
                view.onVehicleDetailUpdateFailed(errorMessage);
            }
        });
    }

    @Override
    public void updateVehicleDetails(final User user) {

        view.showProgress();
        // The cached token overwrites the token on the caller's User object before it is sent, so
        // the caller's object is changed.
        user.setUserToken(ZifyApplication.getInstance().getUserFromCache().getUserToken());
        profileInteractor.updateProfileLatest(new Request<UserResponse>() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                // The view receives the user from the response, not the one that was sent, so it
                // gets the server's copy.
                view.onVehicleDetailUpdated(getData().getUser());
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                view.hideProgress();
                view.onVehicleDetailUpdateFailed(errorMessage);
            }
        }, user);


    }

    @Override
    public void uploadVehicleImage(final String vehicleImgPath) {
        view.showProgress();
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        // The country code also comes from the cached user and is sent with the token alongside
        // the image.
        String countryCode = ZifyApplication.getInstance().getUserFromCache().getCountry();
        MultipartBody.Part body = null;
        if (!TextUtils.isEmpty(vehicleImgPath)) {
            body = Utils.createMultipartFileParam("vehicleImgFile", new File(vehicleImgPath));
        }
        final HashMap<String, RequestBody> profileImgMap = new HashMap<String, RequestBody>();
        profileImgMap.put("userToken", Utils.createMultipartTextParam(userToken));
        profileImgMap.put("countryCode", Utils.createMultipartTextParam(countryCode));
        profileInteractor.doUploadVehicleImage(new Request<GenericResponseV2>() {

            @Override
            public void onSuccess() {
                view.hideProgress();
                // The whole response goes to the view, which reads what it needs from it.
                view.onVehicleImageUploaded(getData());
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                view.hideProgress();
                view.onVehicleImageUploadFailed(errorMessage);
            }
        }, body, profileImgMap);

    }

}
