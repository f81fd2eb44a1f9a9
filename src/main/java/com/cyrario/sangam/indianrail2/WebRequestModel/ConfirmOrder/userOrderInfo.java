/*
 * Request body part with the seat, outlet, payment choice and price totals of one food order. Gson
 * writes each private field under its @SerializedName key, and with setters only, whatever the
 * caller has not set stays null. Every value, amounts included, is a String, so the caller formats
 * numbers before setting them; nothing here parses or checks them.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder;

import com.google.gson.annotations.SerializedName;

/**
 * The order itself: seat, outlet, payment and the amounts of the last price calculation.
 */
public class userOrderInfo {
    /**
     * The key here is train_no while trainUpdateInfo sends train_number; each is its own JSON key,
     * so renaming either changes what the server receives.
     */
    @SerializedName("train_no")
    private String train_no;

    @SerializedName("station_code")
    private String station_code;

    @SerializedName("date")
    private String date;

    @SerializedName("pnr")
    private String pnr;

    @SerializedName("coach")
    private String coach;

    @SerializedName("seat")
    private String seat;

    @SerializedName("order_outlet_id")
    private String order_outlet_id;

    /**
     * Kept as text rather than a boolean, so the caller decides the exact value sent.
     */
    @SerializedName("cod")
    private String cod;

    @SerializedName("customer_comment")
    private String customer_comment;

    @SerializedName("delivery_cost")
    private String delivery_cost;

    @SerializedName("discount")
    private String discount;

    @SerializedName("voucher_code")
    private String voucher_code;

    /**
     * The four totals are separate fields and nothing here derives one from another, so each has
     * to be set from the same price calculation for them to agree.
     */
    @SerializedName("totalBasePrice")
    private String totalBasePrice;

    @SerializedName("totalCapped")
    private String totalCapped;

    @SerializedName("totalCustomerPayable")
    private String totalCustomerPayable;

    @SerializedName("totalCustomerPayableCapped")
    private String totalCustomerPayableCapped;

    public void setTrain_no(String train_no) {
        this.train_no = train_no;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setOrder_outlet_id(String order_outlet_id) {
        this.order_outlet_id = order_outlet_id;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCustomer_comment(String customer_comment) {
        this.customer_comment = customer_comment;
    }

    public void setDelivery_cost(String delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public void setTotalBasePrice(String totalBasePrice) {
        this.totalBasePrice = totalBasePrice;
    }

    public void setTotalCapped(String totalCapped) {
        this.totalCapped = totalCapped;
    }

    public void setTotalCustomerPayable(String totalCustomerPayable) {
        this.totalCustomerPayable = totalCustomerPayable;
    }

    public void setTotalCustomerPayableCapped(String totalCustomerPayableCapped) {
        this.totalCustomerPayableCapped = totalCustomerPayableCapped;
    }
}
