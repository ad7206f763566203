/*
 * Adds to BaseResponse a list of ZifyRoute read by Gson from the key zifyRoutes; it starts empty,
 * so a missing key gives an empty list. The class is Serializable, so serializing it also needs
 * every ZifyRoute in the list to be serializable.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoogleRouteModel extends BaseResponse  implements Serializable{

    @SerializedName("zifyRoutes")
    @Expose
    private List<ZifyRoute> zifyRoutes = new ArrayList<>();

    public List<ZifyRoute> getZifyRoutes() {
        return zifyRoutes;
    }

    public void setZifyRoutes(List<ZifyRoute> zifyRoutes) {
        this.zifyRoutes = zifyRoutes;
    }
}
