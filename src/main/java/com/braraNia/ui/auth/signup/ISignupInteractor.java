/*
 * Contract for signing up through a multipart upload: one image part, named text parts, and a
 * Request to report through.
 */
package com.braraNia.ui.auth.signup;

import com.braraNia.ui.common.Request;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ISignupInteractor {

  /**
   * Sign Up a user.
   */
  void signUp(MultipartBody.Part image,
              HashMap<String, RequestBody> params,
              Request signupRequest);
}
