/*
 * One ordered line: an item name plus a boxed Double quantity and rate, and either of those may be
 * null.
 */
package com.cyrario.sangam.indianrail2.WebSevices.TrackOrder;

public class menus {
    public String itemName;
    public Double quantity;
    public Double rate;
}
