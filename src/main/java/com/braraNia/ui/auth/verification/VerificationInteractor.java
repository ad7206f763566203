/*
 * Declares the server calls of the verification flow (request an OTP, validate it, update the
 * mobile number), each reporting its result through the Request passed in.
 */
package com.braraNia.ui.auth.verification;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.ui.common.Request;

/**
 * Verification Flow Interactor
 * <p>
 */
public interface VerificationInteractor {
    void fetchOtp(Request<SuccessFailureResponse> requester);

    void validateOtpWithServer(Request<SuccessFailureResponse> requester, String otp);
    void updateMobileNumber(Request<UserResponse> requester, User uPdate);
}
