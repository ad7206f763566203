/*
 * Immutable result wrapper for user-data calls. The loading, success and error factories set the
 * status and fill in the UserResponse, the throwable, or neither.
 */
package com.braraNia.phase1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braraNia.backend.model.UserResponse;

public class UserAPIResponse extends BaseAPIResponse {

  @Nullable
  public final UserResponse userData;

  public UserAPIResponse(Status status, @Nullable UserResponse userData, @Nullable Throwable error) {
    super(status, error);
    this.userData = userData;
  }
  public static UserAPIResponse loading() {
    return new UserAPIResponse(Status.LOADING, null, null);
  }

  public static UserAPIResponse success(@NonNull UserResponse userData) {
    return new UserAPIResponse(Status.SUCCESS, userData, null);
  }

  /**
   * An error result leaves userData null, so readers should branch on status first.
   */
  public static UserAPIResponse error(@NonNull Throwable error) {
    return new UserAPIResponse(Status.ERROR, null, error);
  }
}
