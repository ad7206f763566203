// Stand-in for MoEngage's MoERestClient: only the API version type the app's RestResponseValidator reads.
package com.moengage.core;

public class MoERestClient {

    public enum API_VERSION {
        V1
    }
}
