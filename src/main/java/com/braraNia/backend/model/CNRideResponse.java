/*
 * Adds to BaseResponse the object Gson reads from the JSON key "currentOrNextRide"; that field
 * stays null when the key is absent.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CNRideResponse extends BaseResponse{

	@SerializedName("currentOrNextRide")
	@Expose
	private CurrentOrNextRide currentOrNextRide;

	public CurrentOrNextRide getCurrentOrNextRide() {
		return currentOrNextRide;
	}

	public void setCurrentOrNextRide(CurrentOrNextRide currentOrNextRide) {
		this.currentOrNextRide = currentOrNextRide;
	}
}
