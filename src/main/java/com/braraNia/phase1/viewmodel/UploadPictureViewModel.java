/*
 * Drives a picture upload: doUploadPicture sends a multipart file part plus named text parts
 * through the upload repository on an IO thread and publishes loading, then success or error, as
 * GenericAPIResponseV2 values in one LiveData on the main thread. Observers get that LiveData from
 * getUploadPictureResponse, and onCleared cancels any upload still running when the view model is
 * discarded.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.repository.UploadPictureRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPictureViewModel extends AndroidViewModel {

    private String tag = this.getClass().getSimpleName();
    /**
     * Created in the constructor and returned by getUploadPictureResponse; every upload call
     * writes into this one instance.
     */
    private MutableLiveData<GenericAPIResponseV2> responseLiveData;
    final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public UploadPictureViewModel(@NonNull Application application) {
        super(application);
        responseLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<GenericAPIResponseV2> getUploadPictureResponse() {
        return responseLiveData;
    }

    /**
     * The loading state is set during subscribe on the caller's thread, and setValue needs the
     * main thread, so call this from it; a second call while one is pending adds another
     * subscription writing to the same LiveData.
     */
    public void doUploadPicture(MultipartBody.Part body, @NonNull HashMap<String, RequestBody> params) {
        disposables.add(UploadPictureRepository.getInstance().executeUploadPictureAPI(body, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::postLoading)
                .subscribe(this::postSuccess, this::postError));
    }

    private void postLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(GenericAPIResponseV2.loading());
    }

    private void postSuccess(GenericResponseV2 data) throws Exception {
        responseLiveData.setValue(GenericAPIResponseV2.success(data));
    }

    private void postError(Throwable throwable) throws Exception {
        responseLiveData.setValue(GenericAPIResponseV2.error(throwable));
    }

    @Override
    protected void onCleared() {
        // Cancels pending uploads so their results are not posted after the view model is cleared.
        disposables.clear();
    }
}
