/*
 * Models the JSON body that getMenuPriceCalculation posts, holding the ordered items and the order
 * details.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxCalculation {

    /**
     * Both field types resolve to the classes in this package, not the ConfirmOrder types that
     * ConfirmOrderRequest uses.
     */
    @SerializedName("userOrderMenu")
    private List<userOrderMenu> userOrderMenu;

    @SerializedName("userOrderInfo")
    private userOrderInfo userOrderInfo;

    public List<userOrderMenu> getUserOrderMenu() {
        return userOrderMenu;
    }

    public void setUserOrderMenu(List<userOrderMenu> userOrderMenu) {
        this.userOrderMenu = userOrderMenu;
    }

    public userOrderInfo getUserOrderInfo() {
        return userOrderInfo;
    }

    public void setUserOrderInfo(userOrderInfo userOrderInfo) {
        this.userOrderInfo = userOrderInfo;
    }
}
