/*
 * Sends a call request for a user token and two call ids, reporting through the given Request.
 */
package com.braraNia.ui.contact;

import com.braraNia.backend.model.ZifyCallResponse;
import com.braraNia.ui.common.Request;

public interface IContactInterator {

    void triggerZifyCall(String userToken, String userCallId, String secondCallId, Request<ZifyCallResponse> zifyCallResponseRequest);

}
