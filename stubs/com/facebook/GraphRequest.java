// Stand-in for the Facebook SDK's GraphRequest: answers from the profile of the user signed in
// through the login stand-in, with no network. "me" gives the profile's fields (only those asked
// for in "fields"); "/{id}/picture" gives {"data":{"url":...,"is_silhouette":...}} from the
// profile's "picture" object, or an empty URL when it has none. Any other request, or a token
// that is not the current one, fails (no body). Answers come on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken,
                                            final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final GraphResponse response = new GraphResponse(answer());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private JSONObject answer() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        if (accessToken == null || current == null || profile == null
                || !accessToken.getToken().equals(current.getToken())) {
            return null;
        }
        JSONObject me = profile.graphObject;
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        try {
            if (path.equals("me")) {
                return fields(me, parameters.getString("fields"));
            }
            if (path.equals(me.optString("id") + "/picture")) {
                JSONObject picture = me.optJSONObject("picture");
                JSONObject data = picture != null ? picture.optJSONObject("data") : null;
                if (data == null) {
                    data = new JSONObject().put("url", "").put("is_silhouette", true);
                }
                return new JSONObject().put("data", data);
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    private static JSONObject fields(JSONObject me, String fields) throws JSONException {
        if (fields == null) {
            return new JSONObject(me.toString());
        }
        JSONObject picked = new JSONObject();
        for (String field : fields.split(",")) {
            String name = field.trim();
            if (me.has(name)) {
                picked.put(name, me.get(name));
            }
        }
        // Graph always answers with the id.
        if (!picked.has("id") && me.has("id")) {
            picked.put("id", me.get("id"));
        }
        return picked;
    }
}
