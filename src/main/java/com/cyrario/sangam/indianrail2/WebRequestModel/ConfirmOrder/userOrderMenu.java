/*
 * Request body part for one cart line of an order, filled through setters and written by Gson
 * under the keys shown. Price and quantity are strings, so a quantity of 2 is sent as the JSON
 * text "2", not as a number.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line of an order, with the dish's name and image.
 */
public class userOrderMenu {
    @SerializedName("itemId")
    private String itemId;

    @SerializedName("item_name")
    private String item_name;

    @SerializedName("itemBasePrice")
    private String itemBasePrice;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("image")
    private String image;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItemBasePrice(String itemBasePrice) {
        this.itemBasePrice = itemBasePrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
