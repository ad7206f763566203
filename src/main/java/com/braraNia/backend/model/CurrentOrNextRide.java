/*
 * Holds the two objects Gson reads from "currentDrive" and "currentRide". Either stays null when
 * its key is missing from the JSON. Because this class is Serializable, CurrentDrive and
 * CurrentRide must also be Serializable whenever they are non-null and the object is serialized.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentOrNextRide implements Serializable {

    @SerializedName("currentDrive")
    @Expose
    private CurrentDrive currentDrive;

    @SerializedName("currentRide")
    @Expose
    private CurrentRide currentRide;

    public CurrentDrive getCurrentDrive() {
        return currentDrive;
    }

    public void setCurrentDrive(CurrentDrive currentDrive) {
        this.currentDrive = currentDrive;
    }

    public CurrentRide getCurrentRide() {
        return currentRide;
    }

    public void setCurrentRide(CurrentRide currentRide) {
        this.currentRide = currentRide;
    }


}
