/*
 * Shares the install referrer broadcast among several consumers. onReceive first reports the
 * referrer to an affiliate endpoint, then forwards the same intent to InstallListener and
 * AppViralityInstallReferrerReceiver. The reporting step catches its own failures, and onReceive
 * catches the rest, so failures are logged rather than thrown. An exception from InstallListener,
 * however, skips the AppVirality receiver.
 */
package com.braraNia.backend.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appvirality.AppViralityInstallReferrerReceiver;
import com.braraNia.utils.LogUtils;

import io.branch.referral.InstallListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class MultipleInstallReferrerReceiver extends BroadcastReceiver {
    public static final String TAG = MultipleInstallReferrerReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            handleReferrer(context, intent);
            new InstallListener().onReceive(context, intent);
            new AppViralityInstallReferrerReceiver().onReceive(context, intent);
        }
        catch (Throwable e) {
            LogUtils.LOGE(TAG, "Install receiver crashed", e);
        }

    }

    private void handleReferrer(Context context, Intent intent) {

        try {
            String referrer = intent.getStringExtra("referrer");
            // Splits on literal dots: "a.b.c" gives ["a","b","c"], and the second part "b" is
            // logged and reported. A missing referrer extra makes split throw, which the catch
            // below logs.
            String referrerPart[] = referrer.split("\\.");

            if (referrerPart.length > 1) {
                referrer = referrerPart[1];
            }

            LogUtils.LOGE("InstallReferrer:referrer", referrer);

            // The whole array is passed, and reportToAdomantra checks the length again, so a
            // referrer with no dot is logged in full but never reported.
            reportToAdomantra(context, referrerPart);

        }
        catch (Throwable e) {
            LogUtils.LOGE(TAG, "Adomantra tracking crashed: ", e);
        }

    }

    private void reportToAdomantra(Context context, String[] referrerPart) {

        try {

            if (referrerPart.length > 1) {

                // Sends the second part as the transaction_id query of an asynchronous GET to
                // aff_lsr. The callbacks only log, and Retrofit routes non-2xx responses to
                // onResponse as well.
                new RetrofitProvider().getRetrofit().create(AffiliateApi.class).
                        updateAffiliate(referrerPart[1]).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        LogUtils.LOGE(TAG, "Success Updated to Adomantra");
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        LogUtils.LOGE(TAG, "Failed Update to Adomantra", t);
                    }
                });

            }

        }
        catch (Throwable e) {
            LogUtils.LOGE(TAG, "Adomantra tracking crashed: ", e);
        }
    }

    interface AffiliateApi{

        @GET("aff_lsr")
        Call<Void> updateAffiliate(@Query("transaction_id") String transactionId);
    }
    /**
     * Builds its Retrofit client on first use and keeps it. A new provider is created for each
     * report, so every report builds a new client.
     */
    class RetrofitProvider{

        private Retrofit retrofit;

        public Retrofit getRetrofit() {

            if (retrofit == null) {

                retrofit = new Retrofit.Builder()
                        .baseUrl("http://adomantra.go2cloud.org/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }

            return retrofit;
        }

    }
}
