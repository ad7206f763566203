/*
 * Gson target for the polyline reply, holding one UserRoute read from the userRoute key alongside
 * the inherited status info.
 */
package com.braraNia.phase1.model.ridematch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.backend.model.BaseResponse;

public class GetPolylineResponse extends BaseResponse {
    @Expose
    @SerializedName("userRoute")
    private UserRoute userRoute;

    public UserRoute getUserRoute() {
        return userRoute;
    }

    public void setUserRoute(UserRoute userRoute) {
        this.userRoute = userRoute;
    }

    /**
     * Includes the route through UserRoute's own toString, so logging this prints the whole
     * polyline string.
     */
    @Override
    public String toString() {
        return "GetPolylineResponse{" +
                "userRoute=" + userRoute +
                ", statusInfo=" + statusInfo +
                '}';
    }
}
