/*
 * Provides the chat client. It registers a user for chat, looks up and saves QB user details,
 * stores or reads conversation info for a pair of QB user ids, and fetches details for a Jabber
 * user, all as form-encoded POSTs that return Retrofit Calls.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.GetQbUserDetailResponse;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.RegisterXmppModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.UserDetForJabberIdModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class XmppApiManager extends BaseHttpAPIManager {

  XmppRegister xmppRegisterApi = null;

  /**
   * Empty and does not call super.init(); the client is created only in getXmppApi.
   */
  @Override protected void init() {
  }

  /**
   * There is no null check, so every call builds a new proxy with createApi and replaces
   * xmppRegisterApi.
   */
  public XmppRegister getXmppApi() {

    xmppRegisterApi = createApi(XmppRegister.class);
    return xmppRegisterApi;
  }

  public interface XmppRegister {
    @FormUrlEncoded @POST("user/registerForChat.htm")
    Call<RegisterXmppModel> registerForChat(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded @POST("user/getQBUserDetail.htm")
    Call<GetQbUserDetailResponse> getQbUser(@Field("userToken") String userToken, @Field("sessionId") String sessionId,
                                            @Field("qbUserIds") String qbUserIds,
                                            @Field("isGlobal") String isGlobal,
                                            @Field("isGlobalPayment") String isGlobalPayment);

    @FormUrlEncoded @POST("user/saveQBChatUserInfo.htm")
    Call<SuccessFailureResponse> saveQbUser(@FieldMap HashMap<String, String> params);

    /**
     * Posts to the same path as fetchQbConvoInfo, but adds qbConvId and reads the reply as
     * SuccessFailureResponse instead of QbUserInfo.
     */
    @FormUrlEncoded @POST("user/fetchQBConvInfo.htm")
    Call<SuccessFailureResponse> saveQbConvoInfo(@Field("userToken") String userToken, @Field("sessionId") String sessionId,
                                            @Field("qbUserId1") String qbUserId1,
                                            @Field("qbUserId2") String qbUserId2,
                                            @Field("qbConvId") String qbConvId);

    /**
     * Sends no qbConvId, and the reply from the shared path is parsed as QbUserInfo; which type is
     * used depends only on which method is called, not on the response itself.
     */
    @FormUrlEncoded @POST("user/fetchQBConvInfo.htm")
    Call<QbUserInfo> fetchQbConvoInfo(@Field("userToken") String userToken, @Field("sessionId") String sessionId,
                                            @Field("qbUserId1") String qbUserId1,
                                            @Field("qbUserId2") String qbUserId2);

    @FormUrlEncoded @POST("user/getJabberUserDetail.htm")
    Call<UserDetForJabberIdModel> getJabberUserDetail(@FieldMap HashMap<String, String> params);
  }
}
