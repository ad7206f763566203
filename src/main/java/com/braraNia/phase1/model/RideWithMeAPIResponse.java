/*
 * Immutable result wrapper for a ride-with-me call. Its static factories set the status and carry
 * either the RideWithMeResponse payload or the error, never both.
 */
package com.braraNia.phase1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class RideWithMeAPIResponse extends BaseAPIResponse {

  @Nullable
  public final RideWithMeResponse rideWithMeResponse;

  public RideWithMeAPIResponse(Status status, @Nullable RideWithMeResponse rideWithMeResponse, @Nullable Throwable error) {
    super(status, error);
    this.rideWithMeResponse = rideWithMeResponse;
  }
  public static RideWithMeAPIResponse loading() {
    return new RideWithMeAPIResponse(Status.LOADING, null, null);
  }

  public static RideWithMeAPIResponse success(@NonNull RideWithMeResponse rideWithMeResponse) {
    return new RideWithMeAPIResponse(Status.SUCCESS, rideWithMeResponse, null);
  }

  /**
   * Error results have a null payload, so readers must check status before using
   * rideWithMeResponse.
   */
  public static RideWithMeAPIResponse error(@NonNull Throwable error) {
    return new RideWithMeAPIResponse(Status.ERROR, null, error);
  }
}
