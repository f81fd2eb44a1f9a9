/*
 * Holds one order identifier, which Gson maps from the JSON key userOrderId and exposes through a
 * plain getter and setter.
 */
package com.cyrario.sangam.indianrail2.WebSevices.PlaceOrder;

import com.google.gson.annotations.SerializedName;

public class OrderModel {

    @SerializedName("userOrderId")
    private String userOrderId;

     public String getUserOrderId() {
        return userOrderId;
    }

    public void setUserOrderId(String userOrderId) {
        this.userOrderId = userOrderId;
    }
}
