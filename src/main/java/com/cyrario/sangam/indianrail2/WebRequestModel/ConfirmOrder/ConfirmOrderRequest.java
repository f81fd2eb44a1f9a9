/*
 * Models the JSON body that applyingForOrder posts to confirm an order, grouping user, order and
 * train details and the list of ordered items under fixed keys. The getters and setters only read
 * and write fields, with no checks. The caller must fill each part before the request is sent.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmOrderRequest {

    /**
     * Kept as a String, so it is sent as a JSON string, not a boolean.
     */
    @SerializedName("submitDuplicate")
    private String submitDuplicate;

    @SerializedName("userBasicInfo")
    private userBasicInfo userBasicInfo;

    /**
     * This userOrderInfo is the ConfirmOrder package type, as the qualified getter shows, not the
     * WebRequestModel class of the same name that TaxCalculation uses.
     */
    @SerializedName("userOrderInfo")
    private userOrderInfo userOrderInfo;

    @SerializedName("trainUpdateInfo")
    private trainUpdateInfo trainUpdateInfo;

    /**
     * With Gson's default settings, a field left null is omitted from the JSON instead of being
     * sent as null.
     */
    @SerializedName("userOrderMenu")
    private List<userOrderMenu> userOrderMenu;

    public String getSubmitDuplicate() {
        return submitDuplicate;
    }

    public void setSubmitDuplicate(String submitDuplicate) {
        this.submitDuplicate = submitDuplicate;
    }

    public com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userBasicInfo getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    public com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderInfo getUserOrderInfo() {
        return userOrderInfo;
    }

    public void setUserOrderInfo(com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderInfo userOrderInfo) {
        this.userOrderInfo = userOrderInfo;
    }

    public com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.trainUpdateInfo getTrainUpdateInfo() {
        return trainUpdateInfo;
    }

    public void setTrainUpdateInfo(com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.trainUpdateInfo trainUpdateInfo) {
        this.trainUpdateInfo = trainUpdateInfo;
    }

    public List<userOrderMenu> getUserOrderMenu() {
        return userOrderMenu;
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear in the serialized
     * body.
     */
    public void setUserOrderMenu(List<userOrderMenu> userOrderMenu) {
        this.userOrderMenu = userOrderMenu;
    }

}
