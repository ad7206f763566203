/*
 * Loads reward figures for the cached user and pushes them to the attached view. fetchLrDetails
 * shows progress, then sends a global user to the refer-and-earn API, keyed by user id and
 * country, and everyone else to the coins API, keyed by token and a country flag. Both requests
 * run on the io scheduler and report on the main thread. A status code of 1 fills every figure and
 * stores the details, another code shows the server's message key, and a transport error shows the
 * generic error. Every view call checks isViewAttached, since results can arrive after the screen
 * detaches.
 */
package com.braraNia.ui.extras.lr;

import android.annotation.SuppressLint;
import android.util.Log;

import com.braraNia.backend.model.LrDetails;
import com.braraNia.backend.model.LrDetailsResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.backend.webserviceapi.ExtrasAPIManager;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LrMainPresenterImpl extends BasePresenter<LrMainView> implements LrMainPresenter {

    private ExtrasAPIManager extrasApiManager;
    private AccountApiManager accountApiManager;

    public LrMainPresenterImpl() {
        this.extrasApiManager = new ExtrasAPIManager();
        this.accountApiManager = new AccountApiManager();
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchLrDetails() {
        User user = ZifyApplication.getInstance().getUserFromCache();
        // With no cached user nothing happens, and no progress is shown.
        if (user != null) {
            if(isViewAttached() && getView()!=null){
                getView().showProgress();
            }
            if(user.isGlobal()){
                fetchReferAndEarnDetails(user);
            }else{
                fetchZifyCoinsDetails(user);
            }
        }
    }

    private void fetchZifyCoinsDetails(User user){
        String token = user.getUserToken();
        // Reached only from the non-global branch of fetchLrDetails, so this evaluates to 0 on
        // that path.
        int country = user.isGlobal() ? 1 : 0;
        // Because observeOn comes before doOnError, the error handler and the subscriber both run
        // on the main thread; doOnError updates the view, and the subscribe error callback only
        // logs.
        extrasApiManager.getLrApi().getZifyCoinsDetails(token,country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onZifyCoinsError)
                .subscribe(this::handleZifyCoinsResponse,LrMainPresenterImpl::logZifyCoinsError);
    }

    private void onZifyCoinsError(Throwable  throwable) throws Exception{
        if(isViewAttached() && getView()!=null){
            getView().hideProgress();
            getView().showError("oops_unknown_error");
        }
    }

    private void handleZifyCoinsResponse(LrDetailsResponse response) throws Exception {
        // Any code other than 1 is a failure whose message key the view resolves to a string
        // resource.
        if (response.getStatusInfo().getStatusCode() == 1) { //success
            LrDetails details = response.getLrDetails();
            if(isViewAttached() && getView()!=null){
                getView().hideProgress();
                getView().showCurrentrunning(details.getCurrentRunningKm());
                getView().showKmsOffered(details.getKmsOffered());
                getView().showKmsShared(details.getKmsShared());
                getView().showRedeemableAmount(details.getRedeemableAmt());
                getView().showZifyCoins(details.getZifyCoins());
                // Stored after the figures are shown; the activity hands this object to the redeem
                // screen.
                getView().setLrDetails(details);
            }
        } else {
            if(isViewAttached() && getView()!=null){
                String messageKey = response.getStatusInfo().getMessageKey();
                getView().hideProgress();
                getView().showError(messageKey);
            }

        }
    }

    /**
     * Static because it needs no presenter state; onZifyCoinsError has already updated the view by
     * the time this runs.
     */
    private static void logZifyCoinsError(Throwable throwable) throws Exception {
        try{
            Log.e("Throwable",throwable.toString());
        }catch (Exception e){

        }

    }

    private void fetchReferAndEarnDetails(User user){
        // This call takes the numeric user id, turned into a string, where the coins call takes
        // the token.
        String token = "" + user.getUserId();
        String country = user.getCountry();
        accountApiManager.getReferAndEarnApi().getLrDetails(token,country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onReferAndEarnError)
                .subscribe(this::handleReferAndEarnResponse,LrMainPresenterImpl::logReferAndEarnError);
    }

    private void onReferAndEarnError(Throwable  throwable) throws Exception{
        if(isViewAttached() && getView()!=null){
            getView().hideProgress();
            getView().showError("oops_unknown_error");
        }
    }

    private void handleReferAndEarnResponse(LrDetailsResponse response) throws Exception{
        // Same handling as handleZifyCoinsResponse: 1 fills the view and stores the details, and
        // other codes show the server message key.
        if (response.getStatusInfo().getStatusCode() == 1) { //success
            LrDetails details = response.getLrDetails();
            if(isViewAttached() && getView()!=null){
                getView().hideProgress();
                getView().showCurrentrunning(details.getCurrentRunningKm());
                getView().showKmsOffered(details.getKmsOffered());
                getView().showKmsShared(details.getKmsShared());
                getView().showRedeemableAmount(details.getRedeemableAmt());
                getView().showZifyCoins(details.getZifyCoins());
                getView().setLrDetails(details);
            }
        } else {
            if(isViewAttached() && getView()!=null){
                String messageKey = response.getStatusInfo().getMessageKey();
                getView().hideProgress();
                getView().showError(messageKey);
            }

        }
    }

    private static void logReferAndEarnError(Throwable throwable) throws Exception{
        try{
            Log.e("Throwable",throwable.toString());
        }catch (Exception e){

        }

    }



}
