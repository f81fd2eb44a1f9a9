package com.cyrario.sangam.indianrail2.WebSevices;

import com.google.gson.annotations.SerializedName;

/**
 * One day of a month's availability. Only the asked class's key is present, so the other classes
 * stay null.
 */
public class SeatAvailabilityResponse {
    @SerializedName("SL")
    public Availability SL;
    @SerializedName("2A")
    public Availability _2A;
    @SerializedName("3A")
    public Availability _3A;
    @SerializedName("1A")
    public Availability _1A;
    @SerializedName("2S")
    public Availability _2S;
    @SerializedName("3E")
    public Availability _3E;
    @SerializedName("CC")
    public Availability CC;
    @SerializedName("FC")
    public Availability FC;

    /**
     * Doj is "yyyy-MM-dd'T'HH:mm:ss"; CurrentStatus and Prediction are shown as given.
     */
    public static class Availability {
        public String Doj;
        public String CurrentStatus;
        public String Prediction;
    }
}
