/*
 * Keeps mutable static values shared across the whole process, so any class can read or overwrite
 * them without an instance, and they last until the process ends. Only po starts with a value, the
 * empty string. The other String fields start null and the numeric ones at zero.
 */
package com.cyrario.sangam.indianrail2.Response;

public class GlobalData {
    public static String openingTime;
    public static String closingTime;
    public static double discountvalue;
    public static String orderTiming;
    public static String showMenu;
    public static String outletId;
    public static String outletName;
    public static int totalPrice;
    public static String deliveryCost;
    public static int checkoutAmount1;
    public static int checkoutTaxAmount1;
    public static double minOrderAmount;
    public static String taxes;
    public static String total_taxes;
    public static String priorityScore;
    public static String trainNumber;
    public static String date;
    public static String fromStation;
    public static String po = "";
    public static int sum;
    public static int sumTax;
    public static String searchCount;

}
