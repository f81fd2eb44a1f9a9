package com.cyrario.sangam.indianrail2.WebSevices.PNRModel;

import com.google.gson.annotations.SerializedName;

/**
 * Where the passengers board; the time is "HH:mm" text.
 */
public class boarding_station {
    @SerializedName("departure_time")
    private String departure_time;

    public String getDeparture_time() {
        return departure_time;
    }
}
