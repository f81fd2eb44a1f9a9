/*
 * Describes one ordered item in the menu list of TaxCalculation, identified by item id and
 * carrying its base price and quantity.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel;

import com.google.gson.annotations.SerializedName;

public class userOrderMenu {

    @SerializedName("itemId")
    private String itemId;

    /**
     * Price and quantity are Strings, so a quantity of 2 is sent as "quantity":"2", a JSON string,
     * and any arithmetic must parse them first.
     */
    @SerializedName("itemBasePrice")
    private String itemBasePrice;

    @SerializedName("quantity")
    private String quantity;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemBasePrice() {
        return itemBasePrice;
    }

    public void setItemBasePrice(String itemBasePrice) {
        this.itemBasePrice = itemBasePrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
