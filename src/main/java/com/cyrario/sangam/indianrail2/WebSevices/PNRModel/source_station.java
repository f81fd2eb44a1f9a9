/*
 * Gson fills the code and name from their JSON keys; reservation_upto extends this class, so the
 * same keys are read for the end station too.
 */
package com.cyrario.sangam.indianrail2.WebSevices.PNRModel;

import com.google.gson.annotations.SerializedName;

/**
 * The station the booked journey starts from.
 */
public class source_station {
    @SerializedName("station_code")
    private String station_code;

    @SerializedName("station_name")
    private String station_name;

    public String getStation_code() {
        return station_code;
    }

    public String getStation_name() {
        return station_name;
    }
}
