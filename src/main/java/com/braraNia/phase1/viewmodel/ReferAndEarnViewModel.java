/*
 * Drives four referral requests: fetching a referral link, saving a parent-child referral
 * relation, loading the user's referral detail and processing a referral event. Each request has
 * its own LiveData, so observers of one never see another's states. Each public method subscribes
 * to a request from the ReferAndEarnRepository singleton on an IO thread and delivers results on
 * the main thread. It publishes a loading state first, then either success wrapping the response
 * or error wrapping the throwable. The two nested classes are the request bodies for saving and
 * processing, with Gson annotations that name their JSON keys. All subscriptions share one
 * CompositeDisposable that onCleared empties.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.ReferralDetailAPIResponse;
import com.braraNia.phase1.model.ReferralDetailResponse;
import com.braraNia.phase1.repository.ReferAndEarnRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ReferAndEarnViewModel extends AndroidViewModel {

    private String tag = getClass().getSimpleName();
    /**
     * Holds the states of getReferralLink.
     */
    private MutableLiveData<GenericAPIResponseV2> referralLinkResponse;
    /**
     * Holds the states of saveReferralData.
     */
    private MutableLiveData<GenericAPIResponseV2> saveReferralDataResponse;
    /**
     * Uses ReferralDetailAPIResponse rather than the generic wrapper because the detail call
     * returns a ReferralDetailResponse.
     */
    private MutableLiveData<ReferralDetailAPIResponse> referralDetailResponse;
    /**
     * Holds the states of processReferralData.
     */
    private MutableLiveData<GenericAPIResponseV2> processReferralDataResponse;

    /**
     * Shared by all four requests, so onCleared cancels any of them that are still running.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ReferAndEarnViewModel(@NonNull Application application) {
        super(application);
        referralLinkResponse = new MutableLiveData<>();
        saveReferralDataResponse = new MutableLiveData<>();
        referralDetailResponse = new MutableLiveData<>();
        // All four LiveData objects start without a value, so an observer gets nothing until its
        // request starts.
        processReferralDataResponse = new MutableLiveData<>();
    }

    /**
     * The accessors return the mutable LiveData objects themselves, not read-only views.
     */
    public MutableLiveData<GenericAPIResponseV2> onReferralLinkResponse() {
        return referralLinkResponse;
    }

    public MutableLiveData<GenericAPIResponseV2> onSaveReferralDataResponse() {
        return saveReferralDataResponse;
    }

    public MutableLiveData<ReferralDetailAPIResponse> onReferralDetailResponse() {
        return referralDetailResponse;
    }

    public MutableLiveData<GenericAPIResponseV2> onProcessReferralDataResponse() {
        return processReferralDataResponse;
    }

    //region API to Get Link
    public void getReferralLink(@NonNull String id, @NonNull String countryCode, @NonNull String type) {
        // The loading state is set during subscription with setValue, which needs the main thread,
        // so callers should call this from the main thread. Repeated calls run in parallel, and
        // the last result to arrive is the one the LiveData keeps.
        disposables.add(ReferAndEarnRepository.getInstance()
                .executeGetReferralLink(id, countryCode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onReferralLinkLoading(disposable))
                .subscribe(profileResponse -> onReferralLinkSuccess(profileResponse),
                        throwable -> onReferralLinkError(throwable)));
    }

    private void onReferralLinkLoading(Disposable disposable) throws Exception {
        referralLinkResponse.setValue(GenericAPIResponseV2.loading());
    }

    private void onReferralLinkSuccess(GenericResponseV2 profileResponse) throws Exception {
        referralLinkResponse.setValue(GenericAPIResponseV2.success(profileResponse));
    }

    private void onReferralLinkError(Throwable t) throws Exception {
        referralLinkResponse.setValue(GenericAPIResponseV2.error(t));
    }
    //endregion API to Get Link

    //region API to Save Referral Data
    public void saveReferralData(ReferralRelation referralRelation) {
        // referralRelation carries no null check here and goes straight to the repository as the
        // request body. The loading, success and error path is the same as getReferralLink's.
        disposables.add(ReferAndEarnRepository.getInstance()
                .executeSaveReferralData(referralRelation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSaveReferralDataLoading(disposable))
                .subscribe(profileResponse -> onSaveReferralDataSuccess(profileResponse),
                        throwable -> onSaveReferralDataError(throwable)));
    }

    private void onSaveReferralDataLoading(Disposable disposable) throws Exception {
        saveReferralDataResponse.setValue(GenericAPIResponseV2.loading());
    }

    private void onSaveReferralDataSuccess(GenericResponseV2 profileResponse) throws Exception {
        saveReferralDataResponse.setValue(GenericAPIResponseV2.success(profileResponse));
    }

    private void onSaveReferralDataError(Throwable t) throws Exception {
        saveReferralDataResponse.setValue(GenericAPIResponseV2.error(t));
    }
    //endregion API to Save Referral Data

    //region API to Get Referral Detail
    public void getMyReferralDetail(@NonNull String id, @NonNull String countryCode) {
        // Publishes a loading ReferralDetailAPIResponse first. It then publishes a success
        // wrapping the ReferralDetailResponse, or an error wrapping the throwable.
        disposables.add(ReferAndEarnRepository.getInstance()
                .executeReferralDashBoard(id, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onReferralDetailLoading(disposable))
                .subscribe(response -> onReferralDetailSuccess(response),
                        throwable -> onReferralDetailError(throwable)));
    }

    private void onReferralDetailLoading(Disposable disposable) throws Exception {
        referralDetailResponse.setValue(ReferralDetailAPIResponse.loading());
    }

    private void onReferralDetailSuccess(ReferralDetailResponse response) throws Exception {
        referralDetailResponse.setValue(ReferralDetailAPIResponse.success(response));
    }

    private void onReferralDetailError(Throwable t) throws Exception {
        referralDetailResponse.setValue(ReferralDetailAPIResponse.error(t));
    }
    //endregion API to Get Referral Detail

    //region API to Process Referral Data
    public void processReferralData(ReferrralEventProcess referrralEventProcess) {
        // Sends the event object unchanged to executeProcessReferralData. The results are reported
        // on processReferralDataResponse in the same loading, success or error order as the other
        // requests.
        disposables.add(ReferAndEarnRepository.getInstance()
                .executeProcessReferralData(referrralEventProcess)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onProcessReferralDataLoading(disposable))
                .subscribe(profileResponse -> onProcessReferralDataSuccess(profileResponse),
                        throwable -> onProcessReferralDataError(throwable)));
    }

    private void onProcessReferralDataLoading(Disposable disposable) throws Exception {
        processReferralDataResponse.setValue(GenericAPIResponseV2.loading());
    }

    private void onProcessReferralDataSuccess(GenericResponseV2 profileResponse) throws Exception {
        processReferralDataResponse.setValue(GenericAPIResponseV2.success(profileResponse));
    }

    private void onProcessReferralDataError(Throwable t) throws Exception {
        processReferralDataResponse.setValue(GenericAPIResponseV2.error(t));
    }
    //endregion API to Process Referral Data

    @Override
    protected void onCleared() {
        // Disposes all outstanding subscriptions so none of the four callbacks touches a LiveData
        // after the ViewModel is destroyed.
        disposables.clear();
    }

    /**
     * Request body for processReferralData. Its fields are boxed, so an instance built with the
     * no-argument constructor has null values, and Gson leaves null fields out of the JSON by
     * default.
     */
    public static class ReferrralEventProcess {
        /**
         * SerializedName fixes the JSON key. Expose only has an effect when Gson is built to
         * exclude fields without that annotation.
         */
        @SerializedName("event_id")
        @Expose
        public Integer event_id;
        @SerializedName("user_id")
        @Expose
        public Integer user_id;
        @SerializedName("country_code")
        @Expose
        public String country_code;
        @SerializedName("user_type")
        @Expose
        public String user_type;

        /**
         * Used when the fields are set one by one through the setters, or when Gson creates the
         * object.
         */
        public ReferrralEventProcess() {

        }

        /**
         * The user id comes before the event id, which is the reverse of the field order. For
         * example, new ReferrralEventProcess(7, 3, "IN", "driver") gives user_id 7 and event_id 3.
         * Swapping the first two arguments compiles silently because both are int.
         */
        public ReferrralEventProcess(int userId, int eventId, String countryCode, String userType) {
            this.event_id = eventId;
            this.user_id = userId;
            this.country_code = countryCode;
            this.user_type = userType;
        }

        public Integer getEvent_id() {
            return event_id;
        }

        public void setEvent_id(Integer event_id) {
            this.event_id = event_id;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        @Override
        public String toString() {
            // Debug text that quotes the two string fields but not the numbers. For example, it
            // gives ReferrralEventProcess{event_id=3, user_id=7, country_code='IN',
            // user_type='driver'}.
            return "ReferrralEventProcess{" +
                    "event_id=" + event_id +
                    ", user_id=" + user_id +
                    ", country_code='" + country_code + '\'' +
                    ", user_type='" + user_type + '\'' +
                    '}';
        }

    }


    /**
     * Request body for saveReferralData. It links a child user, the referee, to a parent user, the
     * referrer, each identified by an id and a country code.
     */
    public static class ReferralRelation {
        @SerializedName("referee_child_country_code")
        @Expose
        public String referee_child_country_code;
        @SerializedName("referee_child_user_id")
        @Expose
        public Integer referee_child_user_id;
        @SerializedName("referral_parent_country_code")
        @Expose
        public String referral_parent_country_code;
        @SerializedName("referral_parent_user_id")
        @Expose
        public Integer referral_parent_user_id;

        /**
         * Leaves all four fields null until the setters or Gson fill them.
         */
        public ReferralRelation() {

        }

        /**
         * Arguments are ordered child id, child country, parent id, parent country. An id is
         * therefore always followed by the country code of the same user.
         */
        public ReferralRelation(Integer refereeChildUserId, String refereeChildCountryCode,
                                Integer referralParentUserId, String referralParentCountryCode) {
            this.referee_child_country_code = refereeChildCountryCode;
            this.referral_parent_country_code = referralParentCountryCode;
            this.referee_child_user_id = refereeChildUserId;
            this.referral_parent_user_id = referralParentUserId;
        }

        public String getReferee_child_country_code() {
            return referee_child_country_code;
        }

        public void setReferee_child_country_code(String referee_child_country_code) {
            this.referee_child_country_code = referee_child_country_code;
        }

        public String getReferral_parent_country_code() {
            return referral_parent_country_code;
        }

        public void setReferral_parent_country_code(String referral_parent_country_code) {
            this.referral_parent_country_code = referral_parent_country_code;
        }

        public Integer getReferee_child_user_id() {
            return referee_child_user_id;
        }

        public void setReferee_child_user_id(Integer referee_child_user_id) {
            this.referee_child_user_id = referee_child_user_id;
        }

        public Integer getReferral_parent_user_id() {
            return referral_parent_user_id;
        }

        public void setReferral_parent_user_id(Integer referral_parent_user_id) {
            this.referral_parent_user_id = referral_parent_user_id;
        }

        @Override
        public String toString() {
            // Wraps every value in single quotes, the Integer ids included. For example, a child
            // id of 5 prints as referee_child_user_id='5'.
            return "ReferralRelation{" +
                    "referee_child_country_code='" + referee_child_country_code + '\'' +
                    ", referee_child_user_id='" + referee_child_user_id + '\'' +
                    ", referral_parent_country_code='" + referral_parent_country_code + '\'' +
                    ", referral_parent_user_id='" + referral_parent_user_id + '\'' +
                    '}';
        }
    }
}
