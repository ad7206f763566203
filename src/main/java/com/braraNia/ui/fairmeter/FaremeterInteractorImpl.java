/*
 * Requests the rate card from the web API and passes the outcome to the view. fetchRateCard builds
 * a string map from the cached user and globalization properties and enqueues the call with this
 * object as the callback. Each of the three result handlers hides progress first, then shows
 * either the card or an error text.
 */
package com.braraNia.ui.fairmeter;

import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.FaremeterResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;

import javax.inject.Inject;

public class FaremeterInteractorImpl extends AbsResponseHandler<FaremeterResponse> implements FaremeterInteractor {

    @Inject
    public FaremeterInteractorImpl(FaremeterView view) {
        super();
        this.view = view;
    }

    /**
     * This is static, so every instance shares one API manager.
     */
    private final static AccountApiManager apiManager = new AccountApiManager();
    private final FaremeterView view;


    @Override
    public void fetchRateCard() {
        // The cached user and country codes must be non-null, or this throws NullPointerException
        // before any request is sent.
        final User user = ZifyApplication.getInstance().getUserFromCache();
        // The session id is always the default constant, never a per-user value.
        String sessionId = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        // Booleans are sent as "1" or "0". For example, a global user without global payment sends
        // isGlobal "1" and isGlobalPayment "0".
        int isGlobal = user.isGlobal() ? 1 : 0;
        int isGlobalPayment = user.isGlobalPayment() ? 1 : 0;
        final CountryCodes countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        final AccountApiManager.FaremeterApi api = apiManager.getFaremeterApi();
        final HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("userToken", user.getUserToken());
        requestMap.put("sessionId", sessionId);
        requestMap.put("localeStr", countryCodes.getLocale());
        requestMap.put("isGlobal", String.valueOf(isGlobal));
        requestMap.put("isGlobalPayment", String.valueOf(isGlobalPayment));
        api.getFaremeter(requestMap).enqueue(this);
    }

    @Override
    public void onResponseSuccess(FaremeterResponse response) {
        view.hideProgress();
        view.setRateCard(response.getRateCard());
    }

    @Override
    public void onHttpError(String message, int requestId) {
        view.hideProgress();
        // The message passed in is ignored, and the user always sees the network-disabled string
        // resource.
        view.onError(ZifyApplication.getInstance().getString(R.string.network_disabled));
    }

    @Override
    public void onServerResponseError(int statusCode, String errorMessage) {
        view.hideProgress();
        // The server's own error text is shown as it is.
        view.onError(errorMessage);
    }
}
