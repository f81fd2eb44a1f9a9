package com.cyrario.sangam.indianrail2.WebSevices.TrackOrder;

/**
 * quantity and rate are boxed Doubles, so either one may be null.
 */
public class menus {
    public java.lang.String itemName;
    public java.lang.Double quantity;
    public java.lang.Double rate;
}
