/*
 * Wraps the object found under the JSON key payload, which Gson maps into a PushDataModel; the
 * getter returns null when that key is absent.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("payload")
    @Expose
    private PushDataModel payload;

    /**
     * @return The payload
     */
    public PushDataModel getPayload() {
        return payload;
    }

    /**
     * @param payload The payload
     */
    public void setPayload(PushDataModel payload) {
        this.payload = payload;
    }

}
