/*
 * Models the JSON body of applyCoupounCode, pairing the cart lines with passenger details.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel;

import com.google.gson.annotations.SerializedName;
import com.cyrario.sangam.indianrail2.WebSevices.CoupouCode.cartDetailBean;

import java.util.List;

public class CoupounCodeRequestModel {

    /**
     * The list is written as a JSON array under the singular key cartDetailBean, whatever the Java
     * field is called.
     */
    @SerializedName("cartDetailBean")
    private List<cartDetailBean> cartDetailBeanList;

    /**
     * This is the WebRequestModel passengerInfoBean, as the qualified accessors spell out, while
     * the cart item type comes from the WebSevices.CoupouCode package.
     */
    @SerializedName("passengerInfoBean")
    private passengerInfoBean passengerInfoBean;

    public List<cartDetailBean> getCartDetailBeanList() {
        return cartDetailBeanList;
    }

    public void setCartDetailBeanList(List<cartDetailBean> cartDetailBeanList) {
        this.cartDetailBeanList = cartDetailBeanList;
    }

    public com.cyrario.sangam.indianrail2.WebRequestModel.passengerInfoBean getPassengerInfoBean() {
        return passengerInfoBean;
    }

    public void setPassengerInfoBean(com.cyrario.sangam.indianrail2.WebRequestModel.passengerInfoBean passengerInfoBean) {
        this.passengerInfoBean = passengerInfoBean;
    }
}
