/*
 * One ordered item with its id, name, quantity, base price and image, all kept as strings.
 */
package com.cyrario.sangam.indianrail2.WebSevices.MenuPriceCalculation;

public class userOrderMenu {
    public String itemId;
    public String item_name;
    public String quantity;
    public String itemBasePrice;
    public String image;
}
