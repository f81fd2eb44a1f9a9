/*
 * Outlet record with its timing, cost and score fields held as strings; only minOrderAmount is a
 * boxed Double, which can hold null.
 */
package com.cyrario.sangam.indianrail2.WebSevices.FoodDetails;

public class vendor {
    public String outletId;
    public String outletName;
    public String fromStation;
    public String priorityScore;
    public String searchCount;
    public String showMenu;
    public String openingTime;
    public String closingTime;
    public String orderTiming;
    public String deliveryCost;
    public Double minOrderAmount;
}
