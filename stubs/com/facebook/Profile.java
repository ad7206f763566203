// Stand-in for the Facebook SDK's Profile: the signed-in user's profile, kept as the Graph object
// it was handed in as, which is what the Graph request stand-in answers from.
package com.facebook;

import org.json.JSONObject;

public final class Profile {

    private static volatile Profile currentProfile;

    final JSONObject graphObject;

    public Profile(JSONObject graphObject) {
        this.graphObject = graphObject;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
