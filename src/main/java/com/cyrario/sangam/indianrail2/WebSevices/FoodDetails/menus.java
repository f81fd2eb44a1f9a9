package com.cyrario.sangam.indianrail2.WebSevices.FoodDetails;

/**
 * One dish of an outlet's menu. Prices and tax are text as the server sends them; quanitity is
 * set by the app when the dish is put in the cart.
 */
public class menus {
    public String itemId;
    public String itemName;
    public String description;
    public String basePrice;
    public String serviceTax;
    public String image;
    private String quanitity;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getDescription() {
        return description;
    }

    public String getBasePrice() {
        return basePrice;
    }

    /**
     * The price a cart line adds per unit: the base price.
     */
    public String getPrice() {
        return basePrice;
    }

    public String getImage() {
        return image;
    }

    public String getQuanitity() {
        return quanitity;
    }

    public void setQuanitity(String quanitity) {
        this.quanitity = quanitity;
    }
}
