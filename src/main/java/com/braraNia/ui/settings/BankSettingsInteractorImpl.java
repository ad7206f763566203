/*
 * Sends add, list and delete bank requests through a shared account API and routes each response
 * to a callback. Each public method first stores its callback in the single listener field and
 * then enqueues the call with its own handler. Handlers read listener only when a response
 * arrives, so if a second request starts before the first returns, both responses go to the newer
 * callback. List and delete send the cached user's token and a "1" or "0" flag from isGlobal,
 * while add sends only the given params. HTTP and server errors go to onRequestFailed, or to
 * onlistOfBankFailed when listing.
 */
package com.braraNia.ui.settings;

import android.content.Context;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.ListOfBanksResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class BankSettingsInteractorImpl implements BankSettingsInteractor {

    private static final String logTag = "BankSettingsInteractorImpl";

    /**
     * Static, so one manager serves every instance of this class.
     */
    private static final AccountApiManager accountApi = new AccountApiManager();

    /**
     * Overwritten by each request. The most recently passed callback receives every later
     * response.
     */
    private BankSettingsCallback listener;

    public BankSettingsInteractorImpl(Context context) {

    }

    @Override
    public void addBank(HashMap<String, String> params, BankSettingsCallback bankSettingsCallback) {
        this.listener = bankSettingsCallback;
        accountApi.getBankApi().addBank(params).enqueue(new AddBankHandler());
    }

    @Override
    public void getListOfBanks(BankSettingsCallback bankSettingsCallback) {
        this.listener = bankSettingsCallback;

        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        // The global flag is sent as a string: "1" when isGlobal is true, otherwise "0".
        accountApi.getBankApi().getListOfBanks(userToken, String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0)).enqueue(new ListBanksHandler());
    }

    @Override
    public void deleteBank(int bankId, BankSettingsCallback bankSettingsCallback) {
        this.listener = bankSettingsCallback;

        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        // The bank id is sent as its decimal string, so 42 becomes "42".
        String id = "" + bankId;
        accountApi.getBankApi().deleteBank(userToken, id, String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0)).enqueue(new DeleteBankHandler());
    }

    /**
     * Each handler is a non-static inner class so that it can read the enclosing listener when the
     * response arrives.
     */
    class DeleteBankHandler extends AbsResponseHandler {

        private DeleteBankHandler() {
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            // The response is cast to SuccessFailureResponse, but its content is never read. Any
            // success simply reports onBankDeleted.
            handleDeleteSuccess((SuccessFailureResponse) response);
        }

        @Override
        public void onHttpError(String message, int statusCode) {
            listener.onRequestFailed(message);
        }

        @Override
        public void onServerResponseError(int code, String message) {
            // The server's code is logged, and only its message reaches the callback.
            LogUtils.LOGE(getLogTag(), "Server error code=" + code + " message=" + message);
            listener.onRequestFailed(message);
        }

        public void handleDeleteSuccess(SuccessFailureResponse response) {
            listener.onBankDeleted();
        }
    }

    class ListBanksHandler extends AbsResponseHandler {

        private ListBanksHandler() {
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            // The cast expects a list response. Its bank details are passed on unchecked, and may
            // be null or empty.
            handleBankList((ListOfBanksResponse) response);
        }

        @Override
        public void onHttpError(String message, int statusCode) {
            listener.onlistOfBankFailed(message);
        }

        @Override
        public void onServerResponseError(int code, String message) {

            LogUtils.LOGE(getLogTag(), "Server returned an error with code =" + code + " and message=" + message);

            listener.onlistOfBankFailed(message);

        }

        public void handleBankList(ListOfBanksResponse response) {
            listener.listOfBanks(response.getBankDetails());
        }
    }

    class AddBankHandler extends AbsResponseHandler {

        private AddBankHandler() {
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            handleAddSuccess((SuccessFailureResponse) response);
        }

        @Override
        public void onHttpError(String message, int statusCode) {
            listener.onRequestFailed(message);
        }

        @Override
        public void onServerResponseError(int code, String message) {
            LogUtils.LOGE(getLogTag(), "Server returned an error with code =" + code + " and message=" + message);
            listener.onRequestFailed(message);
        }


        public void handleAddSuccess(SuccessFailureResponse response) {
            listener.onBankAddedSuccessfully();
        }
    }

    /**
     * onRequestFailed, which the handlers call, is not declared here, so it must come from
     * BaseListener.
     */
    interface BankSettingsCallback extends AbsResponseHandler.BaseListener {

        void listOfBanks(List<BankDetail> list);

        void onBankAddedSuccessfully();

        void onlistOfBankFailed(String message);

        void onBankDeleted();
    }


    static String getLogTag() {
        return logTag;
    }
}
