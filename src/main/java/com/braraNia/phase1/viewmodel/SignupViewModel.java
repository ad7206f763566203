/*
 * Backs the registration screen: doSignup and doSignupFB run a repository call on an IO thread and
 * post loading, then success or error, into one shared LiveData on the main thread, and
 * validateFields checks a SignupBean before either call is made. Both flows publish the same
 * UserAPIResponse states to the same LiveData, so an observer sees one stream whichever path
 * started it. Subscriptions are kept in a CompositeDisposable that onCleared empties when the view
 * model is discarded.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Patterns;

import com.braraNia.backend.model.UserResponse;
import com.braraNia.phase1.model.UserAPIResponse;
import com.braraNia.phase1.repository.SignupRepository;
import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;
import com.braraNia.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SignupViewModel extends AndroidViewModel {

    private String tag = this.getClass().getSimpleName();
    /**
     * Single LiveData shared by the plain and Facebook signup flows; created in the constructor
     * and handed out as is by signupResponse.
     */
    private MutableLiveData<UserAPIResponse> responseLiveData;
    /**
     * Holds every in-flight signup subscription so onCleared can cancel them together.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SignupViewModel(@NonNull Application application) {
        super(application);
        responseLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<UserAPIResponse> signupResponse() {
        return responseLiveData;
    }

    /**
     * The network call runs on Schedulers.io and results come back on the main thread; postLoading
     * fires during subscribe on the calling thread, and because setValue demands the main thread,
     * this method has to be called from it.
     */
    public void doSignup(@NonNull ISignupContract.SignupBean data) {
        disposables.add(SignupRepository.getInstance().executeSignupAPI(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::postLoading)
                .subscribe(this::postSuccess, this::postError));
    }

    private void postLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(UserAPIResponse.loading());
    }

    private void postSuccess(UserResponse userResponse) throws Exception {
        responseLiveData.setValue(UserAPIResponse.success(userResponse));
    }

    private void postError(Throwable throwable) throws Exception {
        responseLiveData.setValue(UserAPIResponse.error(throwable));
    }

    /**
     * Same pipeline as doSignup but through the Facebook endpoint with the token; its callbacks
     * write the same LiveData, so if both flows run at once their states interleave in one stream.
     */
    public void doSignupFB(@NonNull ISignupContract.SignupBean data, String fbToken) {
        disposables.add(
                SignupRepository.getInstance()
                        .executeSignupFBAPI(data, fbToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::postFbLoading)
                        .subscribe(this::postFbSuccess, this::postFbError));
    }

    private void postFbLoading(Disposable disposable) throws Exception {
        responseLiveData.setValue(UserAPIResponse.loading());
    }

    private void postFbSuccess(UserResponse userResponse) throws Exception {
        responseLiveData.setValue(UserAPIResponse.success(userResponse));
    }

    private void postFbError(Throwable throwable) throws Exception {
        responseLiveData.setValue(UserAPIResponse.error(throwable));
    }

    @Override
    protected void onCleared() {
        // Disposes all pending subscriptions so no callback writes to the LiveData after the view
        // model is gone; clear leaves the container reusable.
        disposables.clear();
    }

    /*--------------------------------------------------------------------------------------------*/
    /**
     * Validate Fields
     */
    public int validateFields(ISignupContract.SignupBean mUser) {
        // Checks run in a fixed order and the first failure returns its code, so a bean with
        // several problems reports only the earliest; for example a non-Facebook bean with both
        // names, email "x" and password "abc" returns 7, because the email format check comes
        // before the password length check that would give 8.
        if (Utils.isNullOrEmpty(mUser.countrycode) || Utils.isNullOrEmpty(mUser.isdCode)) {
            return 12;
        }

        // Manual signups need names, password and mobile; the Facebook branch below skips the name
        // and password checks.
        if (!mUser.isFbLogin) {
            if (TextUtils.isEmpty(mUser.fname)) {
                return 1;
            }

            if (TextUtils.isEmpty(mUser.lname)) {
                return 2;
            }

            if (TextUtils.isEmpty(mUser.userEmail)) {
                return 3;
            }

            if (TextUtils.isEmpty(mUser.userPswd)) {
                return 4;
            }

            if (!isValidEmail(mUser.userEmail)) {
                return 7;
            }

            if (TextUtils.isEmpty(mUser.mobile)) {
                return 5;
            }

            // A mobile such as "000" parses to zero and returns 11, while "0a" fails to parse and
            // passes this check.
            if(isZeroValue(mUser.mobile)){
                return 11;
            }

            if (TextUtils.isEmpty(mUser.isdCode)) {
                return 6;
            }

            // Accepted password lengths are 5 through 25 characters inclusive.
            if (mUser.userPswd.length() < 5) {
                return 8;
            }

            if (mUser.userPswd.length() > 25) {
                return 9;
            }
        } else {
            if (TextUtils.isEmpty(mUser.userEmail)) {
                return 3;
            }

            if (!isValidEmail(mUser.userEmail)) {
                return 7;
            }

            if (TextUtils.isEmpty(mUser.mobile)) {
                return 5;
            }
            if (TextUtils.isEmpty(mUser.isdCode)) {
                return 6;
            }
        }
        // Zero means every check in the chosen branch passed.
        return 0;
    }
    /*--------------------------------------------------------------------------------------------*/

    private boolean isZeroValue(String val) {
        if (val == null && !TextUtils.isEmpty(val))
            return false;

        // A null or non-numeric string makes the Integer constructor throw, which is treated as
        // not zero; digits beyond int range also throw and are treated the same way.
        int num;
        try {
            num = new Integer(val);
        } catch (Exception e) {
            return false;
        }

        return (num == 0);
    }

    /**
     * Checks valid string email type
     */
    private boolean isValidEmail(String email) {
        // Callers reach this only after an emptiness check, since trim would fail on null; the
        // trim rejects whitespace-only input, while the pattern is matched against the untrimmed
        // string.
        return (!TextUtils.isEmpty(email.trim()) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

}
