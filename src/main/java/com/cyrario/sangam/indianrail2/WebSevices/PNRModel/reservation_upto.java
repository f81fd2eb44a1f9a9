package com.cyrario.sangam.indianrail2.WebSevices.PNRModel;

import com.google.gson.annotations.SerializedName;

/**
 * The station the reservation runs to, with the train's arrival time there.
 */
public class reservation_upto extends source_station {
    @SerializedName("arrival_time")
    private String arrival_time;

    public String getArrival_time() {
        return arrival_time;
    }
}
