/*
 * Declares the chat backend calls: saving chat info for a message, fetching a user's chat info by
 * user id and profile type, and fetching user details for any number of xmpp ids.
 */
package com.braraNia.xmpp;

import com.braraNia.backend.model.GetQbUserDetailResponse;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.ui.common.Request;

public interface ChatInteractor {

	SuccessFailureResponse saveQbChatInfo(String qbChatId, String localChatId, String msg, Request<SuccessFailureResponse> request);

	QbUserInfo fetchQbChatinfo(String userId, String profileType, Request<QbUserInfo> request);

	GetQbUserDetailResponse getQbUserDetails(Request<GetQbUserDetailResponse> request, String... xmppIds);
}
