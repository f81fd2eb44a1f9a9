/*
 * Order summary holding taxes, discount, capped and uncapped totals, voucher, outlet, station,
 * train, date, delivery cost and cod, every value a public string.
 */
package com.cyrario.sangam.indianrail2.WebSevices.MenuPriceCalculation;

public class userOrderInfo {
    public String taxes;
    public String totalCapped;
    public String discount;
    public String date;
    public String totalBasePrice;
    public String voucher_code;
    public String totalCustomerPayableCapped;
    public String order_outlet_id;
    public String station_code;
    public String cod;
    public String train_no;
    public String delivery_cost;
    public String totalCustomerPayable;
}
