/*
 * Holds two lazily cached clients for outside services. FdjApi queries points of sale near a
 * coordinate, using a fixed base URL handed to createCustomApi. ZenparkApi, built with
 * createServicesApi, has a parameterless login and a bounding-box parking-lot search that takes an
 * auth token as a form field.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.FdjPos;
import com.braraNia.backend.model.ZenParkResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ThirdPartyApiManager extends BaseHttpAPIManager {

  private FdjApi fdjApi;
  private ZenparkApi zenparkApi;

  public FdjApi getFdjApi() {

    if (fdjApi == null) {
      fdjApi = createCustomApi(FdjApi.class, "https://www.fdj.fr/mapi/pdv/");
    }
    return fdjApi;
  }


  public ZenparkApi getZenparkApi() {

    if (zenparkApi == null) {
      zenparkApi = createServicesApi(ZenparkApi.class);
    }
    return zenparkApi;
  }

  public interface FdjApi {
      /**
       * The fixed f=n&r=1000 parameters stay in the path, and Retrofit appends x and y after them
       * as decimal strings; the reply is a JSON list read into FdjPos items.
       */
      @GET("get?f=n&r=1000")
      Observable<List<FdjPos>> getFdjPointsNearMe(@Query("x") double x,
                                                  @Query("y") double y);

  }

  public interface ZenparkApi {
      /**
       * The POST carries no fields or body, and its single reply arrives as a Single.
       */
      @POST("zenpark/login.htm") Single<ZenParkResponse> login();

      @POST("zenpark/getParkingLotsbyZone.htm")
      @FormUrlEncoded
      Observable<ZenParkResponse> getParkingLotsByZone(
          @Field("westLongitude") double west,
          @Field("eastLongitude") double east,
          @Field("northLatitude") double north,
          @Field("southLatitude") double south,
          @Field("authToken") String authToken
      );
  }

}
