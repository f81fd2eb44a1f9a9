/*
 * Gson-mapped coupon model that groups a list of cart detail entries, one passenger info object, a
 * discount voucher string and a message. Each field is public and also reachable through a getter
 * and setter pair that read or replace it without checks. Gson matches JSON keys to fields through
 * the SerializedName values.
 */
package com.cyrario.sangam.indianrail2.WebSevices.CoupouCode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoupounCodeModel {

    /**
     * Gson builds one cartDetailBean per element of the cartDetailBean JSON array; if the key is
     * absent, the list stays null.
     */
    @SerializedName("cartDetailBean")
    public List<cartDetailBean> cartDetailBean;

    @SerializedName("passengerInfoBean")
    public passengerInfoBean passengerInfoBean;

    public passengerInfoBean getPassengerInfoBean() {
        return passengerInfoBean;
    }

    /**
     * The fully qualified parameter type names the same passengerInfoBean class of this package
     * that the field uses.
     */
    public void setPassengerInfoBean(com.cyrario.sangam.indianrail2.WebSevices.CoupouCode.passengerInfoBean passengerInfoBean) {
        this.passengerInfoBean = passengerInfoBean;
    }

    @SerializedName("discountVoucherInfo")
    public String discountVoucherInfo;

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object.
     */
    public List<cartDetailBean> getCartDetailBean() {
        return cartDetailBean;
    }

    public void setCartDetailBean(List<cartDetailBean> cartDetailBean) {
        this.cartDetailBean = cartDetailBean;
    }

    public String getDiscountVoucherInfo() {
        return discountVoucherInfo;
    }

    public void setDiscountVoucherInfo(String discountVoucherInfo) {
        this.discountVoucherInfo = discountVoucherInfo;
    }
    /**
     * message is declared after the other fields' accessors; Gson still maps it by its key,
     * whatever the declaration order.
     */
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
