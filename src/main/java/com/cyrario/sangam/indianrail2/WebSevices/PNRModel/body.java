/*
 * Gson-mapped PNR details: passenger count, PNR and train identifiers, class, quota, date, order
 * id, tip and chart fields and a message, all as strings, plus a passenger list and three station
 * objects. Each private field is read and replaced through its own getter and setter, with no
 * checks and no derived values. Callers must therefore parse the textual values and handle nulls
 * themselves.
 */
package com.cyrario.sangam.indianrail2.WebSevices.PNRModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class body {

    /**
     * The passenger count is text and is never compared with the size of pax_info, so the two can
     * disagree.
     */
    @SerializedName("no_of_passengers")
    private String no_of_passengers;

    public String getNo_of_passengers() {
        return no_of_passengers;
    }

    public void setNo_of_passengers(String no_of_passengers) {
        this.no_of_passengers = no_of_passengers;
    }

    @SerializedName("pnr_number")
    private String pnr_number;

    public String getPnr_number() {
        return pnr_number;
    }

    public void setPnr_number(String pnr_number) {
        this.pnr_number = pnr_number;
    }

    @SerializedName("train_number")
    private String train_number;

    @SerializedName("train_name")
    private String train_name;

    /**
     * The JSON key class is a Java reserved word, so the field is named classF and SerializedName
     * maps the key onto it; renaming the field keeps working only while the annotation stays.
     */
    @SerializedName("class")
    private String classF;

    public String getClassF() {
        return classF;
    }
    public String getTrain_name() {
        return train_name;
    }

    public void setTrain_name(String train_name) {
        this.train_name = train_name;
    }

    public void setClassF(String classF) {
        this.classF = classF;
    }

    public String getTrain_number() {
        return train_number;
    }

    public void setTrain_number(String train_number) {
        this.train_number = train_number;
    }


    @SerializedName("quota")
    private String quota;

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    /**
     * The date is stored as unparsed text in whatever format the reply uses.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("order_id")
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The tip and chart fields are strings, not booleans, so callers test their text and must
     * match its exact form.
     */
    @SerializedName("tip_enabled")
    private String tip_enabled;

    @SerializedName("tip_text")
    private String tip_text;

    @SerializedName("chart_prepared")
    private String chart_prepared;

    @SerializedName("pnr_message")
    private String pnr_message;

    public String getTip_enabled() {
        return tip_enabled;
    }

    public void setTip_enabled(String tip_enabled) {
        this.tip_enabled = tip_enabled;
    }

    public String getTip_text() {
        return tip_text;
    }

    public void setTip_text(String tip_text) {
        this.tip_text = tip_text;
    }


    public String getChart_prepared() {
        return chart_prepared;
    }

    public void setChart_prepared(String chart_prepared) {
        this.chart_prepared = chart_prepared;
    }

    public String getPnr_message() {
        return pnr_message;
    }

    public void setPnr_message(String pnr_message) {
        this.pnr_message = pnr_message;
    }


    /**
     * Gson creates one pax_info element per entry of the pax_info array; the field and its type
     * share that name.
     */
    @SerializedName("pax_info")
    private List<pax_info> pax_info;

    /**
     * Returns the stored list itself, so a caller that edits it also changes this object's data.
     */
    public List<pax_info> getPax_info() {
        return pax_info;
    }

    public void setPax_info(List<pax_info> pax_info) {
        this.pax_info = pax_info;
    }

    @SerializedName("boarding_station")
    private boarding_station boarding_station;

    /**
     * The fully qualified return type names this package's boarding_station class, the same type
     * the field has.
     */
    public com.cyrario.sangam.indianrail2.WebSevices.PNRModel.boarding_station getBoarding_station() {
        return boarding_station;
    }

    public void setBoarding_station(com.cyrario.sangam.indianrail2.WebSevices.PNRModel.boarding_station boarding_station) {
        this.boarding_station = boarding_station;
    }

    @SerializedName("reservation_upto")
    private reservation_upto reservation_upto;

    public com.cyrario.sangam.indianrail2.WebSevices.PNRModel.reservation_upto getReservation_upto() {
        return reservation_upto;
    }

    public void setReservation_upto(com.cyrario.sangam.indianrail2.WebSevices.PNRModel.reservation_upto reservation_upto) {
        this.reservation_upto = reservation_upto;
    }

    /**
     * This field's accessors use the simple type name, which resolves to the same package's
     * source_station class.
     */
    @SerializedName("source_station")
    private source_station source_station;

    public source_station getSource_station() {
        return source_station;
    }

    public void setSource_station(source_station source_station) {
        this.source_station = source_station;
    }
}
