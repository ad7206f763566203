package com.braraNia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of assets/cars_list.json: a car model name offered when the user types the vehicle model.
 */
public class CarName {

    @Expose
    @SerializedName("carNames")
    private String carNames;

    public CarName() {
    }

    public String getCarNames() {
        return carNames;
    }
}
