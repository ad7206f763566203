/*
 * Declares the account-side endpoints (wallet, redemption, saved banks, payment-gateway recharge,
 * statements, rate card and refer-and-earn) as Retrofit interfaces, and hands out one lazily
 * created proxy per interface. Each getter picks which BaseHttpAPIManager Retrofit, and so which
 * base URL, its proxy uses. WalletApi, StatementsApi and FaremeterApi go through createApi.
 * RedeemApi, BankSettingsApi and WalletTransactionApi go through createPaymentApi, and
 * ReferAndEarnApi through createReferralApi. A proxy is built on the first getter call and kept in
 * its field, so later calls on the same manager reuse it.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.FaremeterResponse;
import com.braraNia.backend.model.ListOfBanksResponse;
import com.braraNia.backend.model.LrDetailsResponse;
import com.braraNia.backend.model.RechargeRefIdResponse;
import com.braraNia.backend.model.RedeemResponse;
import com.braraNia.backend.model.StatementResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.WalletResponse;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.ReferralDetailResponse;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@SuppressWarnings("all")
public class AccountApiManager extends BaseHttpAPIManager {

    /**
     * One cached proxy per interface; each stays null until its getter first runs, then stays set
     * for the life of this manager.
     */
    private WalletApi walletApi;
    private RedeemApi redeemApi;
    private BankSettingsApi bankApi;
    private WalletTransactionApi walletTransactionApi;
    private StatementsApi statementsApi;
    private FaremeterApi faremeterApi;
    private ReferAndEarnApi referAndEarnApi;

    @Override
    protected void init() {
        initStageE();
        initStageD();
        initStageC();
        initStageB();
        newHttpClientBuilder();
        initStageF();
    }

    /**
     * Uses the default Retrofit, which BaseHttpAPIManager caches per instance, so the base URL is
     * whichever one was fixed first on this object.
     */
    public WalletApi getWalletApi() {
        if (walletApi == null) {
            walletApi = createApi(WalletApi.class);
        }
        return walletApi;
    }

    /**
     * Built on the payment Retrofit, so redemption paths resolve against the payment base URL, not
     * the main one.
     */
    public RedeemApi getRedeemApi() {
        if (redeemApi == null) {
            redeemApi = createPaymentApi(RedeemApi.class);
        }
        return redeemApi;
    }

    public BankSettingsApi getBankApi() {
        if (bankApi == null) {
            bankApi = createPaymentApi(BankSettingsApi.class);
        }
        return bankApi;
    }

    /**
     * Shares the same payment Retrofit, and so the same OkHttp client, with RedeemApi and
     * BankSettingsApi on this instance, because paymentRetrofit is built only once.
     */
    public WalletTransactionApi getWalletTransactionApi() {
        if (walletTransactionApi == null) {
            walletTransactionApi = createPaymentApi(WalletTransactionApi.class);
        }
        return walletTransactionApi;
    }

    public StatementsApi getStatementsApi() {
        if (statementsApi == null) {
            statementsApi = createApi(StatementsApi.class);
        }
        return statementsApi;
    }

    public FaremeterApi getFaremeterApi() {
        if (faremeterApi == null) {
            faremeterApi = createApi(FaremeterApi.class);
        }
        return faremeterApi;
    }

    /**
     * Uses the referral Retrofit. Its methods return RxJava Observables, which the RxJava2 call
     * adapter added in buildRetrofitBuilder supports, while the other interfaces here return Call.
     */
    public ReferAndEarnApi getReferAndEarnApi() {
        if (referAndEarnApi == null) {
            referAndEarnApi = createReferralApi(ReferAndEarnApi.class);
        }
        return referAndEarnApi;
    }

    /**
     * Form-encoded POST. Each map entry becomes one name=value field, so the keys must match the
     * server's parameter names.
     */
    public interface WalletApi {
        @FormUrlEncoded
        @POST("rider/getRiderWallet.htm")
        Call<WalletResponse> getUserWallet(
                @FieldMap HashMap<String, String> params);

    }

    /**
     * Every field is sent as a string, including redeemAmount, so the caller decides how the
     * amount is formatted.
     */
    public interface RedeemApi {
        @FormUrlEncoded
        @POST("zifyBank/getRedemptionDetails.htm")
        Call<RedeemResponse> getRedeemDetails(
                @Field("userToken") String userToken,
                @Field("isGlobal") String isGlobal);

        @FormUrlEncoded
        @POST("zifyBank/registerRedeemRequest.htm")
        Call<RedeemResponse> initiateRedeem(
                @Field("userToken") String userToken,
                @Field("bankDetailId") String bankDetailId,
                @Field("redeemAmount") String redeemAmount,
                @Field("isGlobal") String isGlobal);

    }

    public interface BankSettingsApi {
        @FormUrlEncoded
        @POST("zifyBank/getSavedBankDetailList.htm?")
        Call<ListOfBanksResponse> getListOfBanks(
                @Field("userToken") String userToken,
                @Field("isGlobal") String isGlobal);

        @FormUrlEncoded
        @POST("zifyBank/deleteSavedBankDetail.htm")
        Call<SuccessFailureResponse> deleteBank(
                @Field("userToken") String userToken,
                @Field("bankDetailId") String bankDetailId,
                @Field("isGlobal") String isGlobal);

        /**
         * Unlike the two methods above, which name their fields, addBank sends whatever entries
         * the caller puts in the map.
         */
        @FormUrlEncoded
        @POST("zifyBank/addBankDetails.htm")
        Call<SuccessFailureResponse> addBank(
                @FieldMap HashMap<String, String> params);
    }

    /**
     * Each gateway has one endpoint that returns a RechargeRefIdResponse and one that returns a
     * SuccessFailureResponse. All four take a field map built by the caller.
     */
    public interface WalletTransactionApi {
        @FormUrlEncoded
        @POST("zifyPayment/V2/genZifyRefIdNPersistRequestRazorPay")
        Call<RechargeRefIdResponse> fetchRazorReferenceId(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("zifyPayment/V2/genZifyRefIdNPersistRequestStripePay")
        Call<RechargeRefIdResponse> fetchStripeReferenceId(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("zifyPayment/V2/persistRazorPayPaymentResp")
        Call<SuccessFailureResponse> confirmRazorPayment(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("zifyPayment/V2/chargeNPersistStripePayment")
        Call<SuccessFailureResponse> makeStripeChargeAndConfirm(
                @FieldMap HashMap<String, String> map
        );

    }

    /**
     * getTransactionHistory names its three fields explicitly, while getRechargeHistory forwards
     * the caller's map unchanged.
     */
    public interface StatementsApi {

        @FormUrlEncoded
        @POST("user/getTransactionHistory.htm")
        Call<StatementResponse> getTransactionHistory(
                @Field("userToken") String userToken,
                @Field("sessionId") String sessionId,
                @Field("isGlobal") String isGlobal);

        @FormUrlEncoded
        @POST("rider/getPaymentHistoryJson.htm")
        Call<StatementResponse> getRechargeHistory(
                @FieldMap HashMap<String, String> data);
    }


    public interface FaremeterApi {
        @FormUrlEncoded
        @POST("user/getGlobalRateCard.htm")
        Call<FaremeterResponse> getFaremeter(
                @FieldMap HashMap<String, String> data
        );
    }

    private void newHttpClientBuilder() {

    }

    private void initStageF() {
    }

    private void initStageE() {
    }

    private void initStageD() {
    }

    private void initStageC() {
    }

    private void initStageB() {
    }

    public interface ReferAndEarnApi {

        /**
         * Observables from the RxJava2 adapter send nothing until subscribed, and each new
         * subscription sends the request again.
         */
        @FormUrlEncoded
        @POST("referandearn/getReferralLink")
        Observable<GenericResponseV2> getReferralLink(
                @Field("user_id") String user_id,
                @Field("country_code") String country_code,
                @Field("lang") String lang
        );

        @FormUrlEncoded
        @POST("referandearn/getLrDetails")
        Observable<LrDetailsResponse> getLrDetails(
                @Field("user_id") String user_id,
                @Field("country_code") String country_code
        );

        @FormUrlEncoded
        @POST("referandearn/referralDashBoard")
        Observable<ReferralDetailResponse> referralDashBoard(
                @Field("user_id") String user_id,
                @Field("country_code") String country_code
        );

        /**
         * The Content-Type header sets the body's media type to exactly application/json. For that
         * exact value, CharsetInterceptor in BaseHttpAPIManager adds no charset header.
         */
        @Headers("Content-Type: application/json")
        @POST("referandearn/processReferralData")
        Observable<GenericResponseV2> processReferralData(
                @Body ReferAndEarnViewModel.ReferrralEventProcess data
        );

        @Headers("Content-Type: application/json")
        @POST("referandearn/saveReferralData")
        Observable<GenericResponseV2> saveReferralData(
                @Body ReferAndEarnViewModel.ReferralRelation data
        );

    }

}
