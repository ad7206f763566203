/*
 * Builds and caches the Retrofit instances that the manager subclasses use to turn their endpoint
 * interfaces into proxies. Each create method lazily builds one Retrofit for its base URL and
 * reuses it afterwards; the URLs are read from string resources when the class loads. Every
 * Retrofit gets its own OkHttp client with two-minute timeouts, a retry interceptor and a charset
 * interceptor, plus the Gson converter and the RxJava2 call adapter. Subclasses keep the returned
 * proxies in their own fields, so a proxy and its Retrofit live as long as the manager instance.
 */
package com.braraNia.backend.webserviceapi;

import android.support.annotation.NonNull;

import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public abstract class BaseHttpAPIManager {
    protected static final int FDJ = 111;
    public static final String FDJ_URL = "https://www.fdj.fr/mapi/pdv/";
    public static final String GOOGLE_GEO_API = "https://maps.googleapis.com/maps/api/geocode/";
    private static final String TAG = "BaseHttpAPIManager";
    /**
     * Read once, at class initialization, from the application's string resources, so every
     * manager uses these values for the life of the process.
     */
    private static final String ZIFY_BASE_URL = ZifyApplication.getInstance().getString(R.string.zify_base_url);
    private static final String ZIFY_GUEST_BASE_URL = ZifyApplication.getInstance().getString(R.string.zify_guest_base_url);
    private static final String ZIFY_PAYMENT_BASE_URL = ZifyApplication.getInstance().getString(R.string.zify_payment_base_url);
    private static final Charset UTF_8 =  Charset.forName("UTF-8");
    protected static final String SERVICES_BASE_URL  = ZifyApplication.getInstance().getString(R.string.zify_services);
    protected static final String REFERRAL_BASE_URL = ZifyApplication.getInstance().getString(R.string.zify_refer_and_earn_base_url);
    protected static final String FIREBASE_BASE_URL = ZifyApplication.getInstance().getString(R.string.firebase_base_url);
    protected static final String EMAIL_BASE_URL = ZifyApplication.getInstance().getString(R.string.email_base_url);

    BaseHttpAPIManager() {
    }

    /**
     * Shared by createApi and createTestApi. Whichever runs first on an instance
     * fixes the base URL, and the later calls reuse that Retrofit with it.
     */
    Retrofit defaultRetrofit;
    /**
     * One Retrofit per base URL, each null until its create method first runs. Separate manager
     * instances each build their own.
     */
    private Retrofit guestRetrofit;
    private Retrofit paymentRetrofit;
    private Retrofit customRetrofit;
    private Retrofit servicesRetrofit;
    private Retrofit referralRetrofit;
    private Retrofit firebaseRetrofit;
    private Retrofit emailRetrofit;

    /**
     * Builds a new OkHttp client on each call. newHttpClientBuilder adds the retry interceptor
     * first and the charset interceptor is added after it, so the charset interceptor runs inside
     * the retry loop, once per attempt.
     */
    Retrofit.Builder buildRetrofitBuilder(@NonNull String baseUrl){
        OkHttpClient.Builder builder = newHttpClientBuilder();
        Retrofit.Builder temp = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Must stay before builder.build() below, since an interceptor added after the client is
        // built would not reach it.
        addCharsetInterceptor(builder);
        return temp
                .client(builder.build());
    }

    private void addCharsetInterceptor(OkHttpClient.Builder builder){
        builder.addInterceptor(new CharsetInterceptor());
    }

    static class CharsetInterceptor implements Interceptor{

        private CharsetInterceptor() {
        }

        /**
         * Adds a charset: UTF-8 header when the body's media type is anything other than exactly
         * application/json. MediaType equality compares the full string, so "application/json;
         * charset=utf-8" still counts as different. Form-encoded calls get the header. Requests
         * with no body, or whose body has no content type, pass through unchanged.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request newRequest = null;
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody requestBody = request.body();
            if(requestBody!=null && requestBody.contentType()!=null && !requestBody.contentType().equals(mediaType)) {
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.addHeader("charset", "UTF-8");
                newRequest = requestBuilder.build();
            }
            if(newRequest!=null) {
                return chain.proceed(newRequest);
            }
            else{
                return chain.proceed(request);
            }
        }
    }

    // NOTE: Used only for testing App
    protected <T> T createTestApi(@NonNull Class<T> apiClass) {
        if(defaultRetrofit == null)
            defaultRetrofit = buildRetrofitBuilder("http://192.168.1.7:8080/zify/zifyIndia/braraNia/").build();
        return defaultRetrofit.create(apiClass);
    }

    // NOTE: Used only for testing App
    protected <T> T createTestServicesApi(@NonNull Class<T> apiClass) {
        // Shares servicesRetrofit with createServicesApi, so whichever of the two runs first on an
        // instance fixes the URL for both.
        if(servicesRetrofit == null)
            servicesRetrofit = buildRetrofitBuilder("http://192.168.1.7:8080/zifyServices/").build();
        return servicesRetrofit.create(apiClass);
    }

    protected <T> T createApi(@NonNull Class<T> apiClass) {
        if(defaultRetrofit == null)
            defaultRetrofit = buildRetrofitBuilder(ZIFY_BASE_URL).build();
        return defaultRetrofit.create(apiClass);
    }

    protected <T> T createGuestApi(@NonNull Class<T> apiClass) {
        if(guestRetrofit == null)
            guestRetrofit = buildRetrofitBuilder(ZIFY_GUEST_BASE_URL).build();
        return guestRetrofit.create(apiClass);
    }

    protected <T> T createPaymentApi(@NonNull Class<T> apiClass){
        if(paymentRetrofit == null)
            paymentRetrofit = buildRetrofitBuilder(ZIFY_PAYMENT_BASE_URL).build();
        return paymentRetrofit.create(apiClass);
    }

    /**
     * customRetrofit is built from the first baseUrl passed in, and later calls on the same
     * instance reuse it and ignore their own baseUrl argument. For example,
     * createCustomApi(A.class, FDJ_URL) followed by createCustomApi(B.class, GOOGLE_GEO_API) sends
     * B's calls to FDJ_URL.
     */
    protected <T> T createCustomApi(@NonNull Class<T> apiClass, String baseUrl) {
        if(customRetrofit == null)
            customRetrofit = buildRetrofitBuilder(baseUrl).build();
        return customRetrofit.create(apiClass);
    }

    protected <T> T createServicesApi(@NonNull Class<T> apiClass) {
        if(servicesRetrofit == null)
            servicesRetrofit = buildRetrofitBuilder(SERVICES_BASE_URL).build();
        return servicesRetrofit.create(apiClass);
    }

    protected <T> T createReferralApi(@NonNull Class<T> apiClass) {
        if(referralRetrofit == null)
            referralRetrofit = buildRetrofitBuilder(REFERRAL_BASE_URL).build();
        return referralRetrofit.create(apiClass);
    }

    protected <T> T createFirebaseApi(@NonNull Class<T> apiClass) {
        if(firebaseRetrofit == null)
            firebaseRetrofit = buildRetrofitBuilder(FIREBASE_BASE_URL).build();
        return firebaseRetrofit.create(apiClass);
    }

    protected <T> T createEmailApi(@NonNull Class<T> apiClass) {
        if(emailRetrofit == null)
            emailRetrofit = buildRetrofitBuilder(EMAIL_BASE_URL).build();
        return emailRetrofit.create(apiClass);
    }

    private OkHttpClient.Builder newHttpClientBuilder() {

        OkHttpClient.Builder retVal = new OkHttpClient.Builder();

        // Set timeouts
        retVal.readTimeout(2, TimeUnit.MINUTES);
        retVal.writeTimeout(2, TimeUnit.MINUTES);
        retVal.connectTimeout(2, TimeUnit.MINUTES);

        addRetryInterceptor(retVal);

        return retVal;
    }

    void addRetryInterceptor(OkHttpClient.Builder builder){
        builder.addInterceptor(new RetryInterceptor());
    }

    static class RetryInterceptor implements Interceptor {
        private RetryInterceptor(){

        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Retries only on 400, 403 or 404, and at most twice. getAndIncrement returns 0 and
            // then 1 before it reaches 2, so a request that keeps failing is sent three times, and
            // the last response is returned as it is. Other codes, such as 500, and IOExceptions
            // thrown by proceed, are not retried.
            int retryCount = 2;
            Request originalRequest = chain.request();
            Response original = chain.proceed(originalRequest);
            AtomicInteger i=new AtomicInteger(0);
            while (!original.isSuccessful() && (original.code() == 400|| original.code() == 403|| original.code() == 404) && i.getAndIncrement() < retryCount) {
                LogUtils.LOGE("RetryInterceptor", "Request is not successful - "+i+" url -> "+originalRequest.url()+" responseCode="+original.code());
                // The failed response's body is closed before the request is sent again, which
                // frees its connection. That response is then replaced and never returned.
                if (original.body() != null) {
                    original.body().close();
                }
                original = chain.proceed(originalRequest);
            }
            return original;
        }
    }

    @Deprecated
    protected void init() {
    }
}
