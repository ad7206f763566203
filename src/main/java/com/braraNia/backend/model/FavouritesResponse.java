package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list is returned as parsed, so the adapter removes rows from it in place.
 */
public class FavouritesResponse extends BaseResponse {

    @Expose
    @SerializedName("drives")
    private List<Drive> drives;

    public List<Drive> getDrives() {
        return drives;
    }
}
