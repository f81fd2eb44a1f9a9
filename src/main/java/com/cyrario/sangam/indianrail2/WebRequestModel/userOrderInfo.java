/*
 * Holds the order details sent inside TaxCalculation, with every value typed as a String,
 * including delivery cost and advance amount.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel;

import com.google.gson.annotations.SerializedName;

public class userOrderInfo {

    /**
     * Each SerializedName matches its field name, so the JSON keys are the snake_case names as
     * written, and renaming a field alone leaves its key unchanged.
     */
    @SerializedName("train_no")
    public String train_no;

    @SerializedName("station_code")
    public String station_code;

    @SerializedName("date")
    public String date;

    @SerializedName("order_outlet_id")
    public String order_outlet_id;

    @SerializedName("delivery_cost")
    public String delivery_cost;

    @SerializedName("online_pay_status")
    public String online_pay_status;

    @SerializedName("color_id")
    public String color_id;

    @SerializedName("cod")
    public String cod;

    @SerializedName("advance_amount")
    public String advance_amount;



}
