/*
 * Decides whether a REST call succeeded: one method parses the response body as JSON and checks a
 * version-specific success field, while the others compare the HTTP status code with 200, either
 * returning a boolean or throwing an API failure.
 */
package unnamed;

import android.text.TextUtils;

import com.moe.pushlibrary.exceptions.APIFailedException;
import com.moengage.core.MoERestClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Provides utilities for validating Rest Response.
 */
public final class RestResponseValidator {

    /**
     * A null or empty body gives false; malformed JSON or a missing field throws JSONException.
     */
    public static boolean isSuccessResponse(String response, MoERestClient.API_VERSION version) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        JSONObject responseJson = new JSONObject(response);
        if (version == MoERestClient.API_VERSION.V1) {
            if ("OK".equals(responseJson.getString("result"))) {
                return true;
            }
        } else {
            if ("success".equals(responseJson.getString("status"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only 200 passes; for example, 204 throws with the message "Getting : 204".
     */
    public static boolean checkStatusCode(int statusCode) throws APIFailedException {
        if (!isHttpOk(statusCode)) {
            throw new APIFailedException("Getting : " + statusCode);
        }
        return true;
    }

    public static boolean isHttpOk(int statusCode) {
        return HttpURLConnection.HTTP_OK == statusCode;
    }
}
