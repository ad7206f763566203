/*
 * Wraps two repository calls, sending a redeem e-mail and sending SOS information, and publishes
 * each call's progress to a single LiveData. Each public method subscribes to a request from the
 * EmailRepository singleton, does the request work on an IO thread and delivers results on the
 * main thread. The result is turned into a GenericAPIResponseV2 loading, success or error state.
 * Every subscription is kept in one CompositeDisposable, which onCleared empties when the
 * ViewModel is destroyed.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.braraNia.backend.model.extra.LRGlobalRedeemEmailRequest;
import com.braraNia.backend.model.extra.SOSRequest;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.repository.EmailRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EmailViewModel extends AndroidViewModel {

    private String tag = getClass().getSimpleName();
    /**
     * Both sendEmail and sendSOSInfo write here, so while both are running an observer sees the
     * states of whichever call emitted last.
     */
    private MutableLiveData<GenericAPIResponseV2> sendEmailResponse;

    /**
     * Collects every in-flight subscription so they can all be cancelled together in onCleared.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public EmailViewModel(@NonNull Application application) {
        super(application);
        // Created without a value, so observers receive nothing until the first request starts.
        sendEmailResponse = new MutableLiveData<>();
    }

    /**
     * Returns the mutable LiveData itself rather than a read-only view, so callers can also set
     * values on it.
     */
    public MutableLiveData<GenericAPIResponseV2> onSendEmailResponse() {
        return sendEmailResponse;
    }

    /**
     * LR Global API for Sending Redeem E-Mail
     */
    public void sendEmail(@NonNull LRGlobalRedeemEmailRequest lrGlobalRedeemEmailRequest) {
        // The loading state is set during subscription, before the IO work is scheduled, and it
        // uses setValue, which Android allows only on the main thread. Callers should therefore
        // invoke this from the main thread. Success or error then arrives on the main thread
        // through observeOn.
        disposables.add(EmailRepository.getInstance()
                .executeSendEmail(lrGlobalRedeemEmailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSendEmailLoading(disposable))
                .subscribe(profileResponse -> onSendEmailSuccess(profileResponse),
                        throwable -> onSendEmailError(throwable)));
    }

    //region API to send Email
    private void onSendEmailLoading(Disposable disposable) throws Exception {
        sendEmailResponse.setValue(GenericAPIResponseV2.loading());
    }

    private void onSendEmailSuccess(GenericResponseV2 lrGlobalRedeemEmailResponse) throws Exception {
        sendEmailResponse.setValue(GenericAPIResponseV2.success(lrGlobalRedeemEmailResponse));
    }

    private void onSendEmailError(Throwable t) throws Exception {
        sendEmailResponse.setValue(GenericAPIResponseV2.error(t));
    }
    //endregion API to send Email

    /**
     * API for Sending SOS Information
     */
    public void sendSOSInfo(@NonNull SOSRequest sosRequest) {
        // Follows the same subscribe, loading and success-or-error path as sendEmail, including
        // the main-thread precondition, but calls executeSendSOSInfo.
        disposables.add(EmailRepository.getInstance()
                .executeSendSOSInfo(sosRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSendSOSInfoLoading(disposable))
                .subscribe(profileResponse -> onSendSOSInfoSuccess(profileResponse),
                        throwable -> onSendSOSInfoError(throwable)));
    }

    //region API to send SOS Information
    private void onSendSOSInfoLoading(Disposable disposable) throws Exception {
        sendEmailResponse.setValue(GenericAPIResponseV2.loading());
    }

    private void onSendSOSInfoSuccess(GenericResponseV2 lrGlobalRedeemEmailResponse) throws Exception {
        sendEmailResponse.setValue(GenericAPIResponseV2.success(lrGlobalRedeemEmailResponse));
    }

    private void onSendSOSInfoError(Throwable t) throws Exception {
        sendEmailResponse.setValue(GenericAPIResponseV2.error(t));
    }
    //endregion API to send SOS Information

    @Override
    protected void onCleared() {
        // clear disposes every tracked subscription, so no callback writes to the LiveData after
        // the ViewModel is gone, and it leaves the container usable.
        disposables.clear();
    }
}
