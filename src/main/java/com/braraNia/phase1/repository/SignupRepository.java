/*
 * Lazily created singleton that turns a SignupBean into the positional arguments of the auth API's
 * two sign-up calls, plain and FB. Each call returns its RxJava Observable unsubscribed.
 */
package com.braraNia.phase1.repository;

import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;

import io.reactivex.Observable;

public class SignupRepository {

    private String className = getClass().getSimpleName();

    private static SignupRepository instance;
    private static UserApiManager apiManager ;

    public static synchronized SignupRepository getInstance() {
        if (instance == null) {
            instance = new SignupRepository();
        }
        apiManager = UserApiManager.getInstance();
        return instance;
    }

    public Observable<UserResponse> executeSignupAPI(ISignupContract.SignupBean signupBean){
        // The empty string fills the slot that executeSignupFBAPI gives to accessToken, and only
        // this call sends the bean's final flag.
        return apiManager.getUserAuthApi().userSignUp( signupBean.userEmail, signupBean.userPswd,
                signupBean.fname, signupBean.lname, signupBean.isdCode, signupBean.mobile,signupBean.countrycode,"",signupBean.promoCode,signupBean.verifiedByTrueCaller);

    }

    public Observable<UserResponse> executeSignupFBAPI(ISignupContract.SignupBean signupBean, String accessToken){
        // Arguments are positional, so any change to the API's parameter order must be mirrored
        // here field for field.
        return apiManager.getUserAuthApi().userSignUpFB( signupBean.userEmail, signupBean.userPswd,
                signupBean.fname, signupBean.lname, signupBean.isdCode,signupBean.mobile, signupBean.countrycode,accessToken,signupBean.promoCode);

    }
}
