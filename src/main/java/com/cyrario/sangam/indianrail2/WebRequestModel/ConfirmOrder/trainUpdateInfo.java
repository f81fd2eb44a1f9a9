/*
 * Request body part that says which train run and stop a food order goes to. Gson writes each
 * private field under its @SerializedName key. There are only setters and no getters, so a caller
 * fills the fields before the object is serialized, and any field left unset stays null.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder;

import com.google.gson.annotations.SerializedName;

/**
 * Where the order is delivered: train, station, date and expected arrival there.
 */
public class trainUpdateInfo {
    @SerializedName("train_number")
    private String train_number;

    @SerializedName("station_code")
    private String station_code;

    @SerializedName("date")
    private String date;

    @SerializedName("eta")
    private String eta;

    public void setTrain_number(String train_number) {
        this.train_number = train_number;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }
}
