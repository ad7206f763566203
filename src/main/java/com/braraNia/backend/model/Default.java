/*
 * Holds the object found under the JSON key GCM. The field shares its type's name, and in the
 * setter the parameter shadows the field, so this is needed to assign it.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Default {

    @SerializedName("GCM")
    @Expose
    private GCM GCM;

    /**
     * @return The GCM
     */
    public GCM getGCM() {
        return GCM;
    }

    /**
     * @param GCM The GCM
     */
    public void setGCM(GCM GCM) {
        this.GCM = GCM;
    }

}
