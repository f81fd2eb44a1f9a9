/*
 * Plain data holder for a tracked order, with public string fields for order, train, station,
 * outlet and amount details and a list of ordered menu lines. No field carries @SerializedName, so
 * a name-matching mapper such as Gson binds each JSON key to the field of exactly that name.
 */
package com.cyrario.sangam.indianrail2.WebSevices.TrackOrder;

import java.util.List;

public class TrackOrder {
    public String Message;
    public String Status;
    public String advanceAmount;
    public String ata;
    public String coach;
    public String contactNo;
    public String customerComment;
    public String date;
    public String delivery_cost;
    public String discount;
    public String eta;
    public String mailId;
    public String name;
    public String onlinePayableAmount;
    public String orderDateDiff;
    public String orderOutletId;
    public String outletName;
    public String payable_amount;
    public String pnr;
    public String seat;
    public String sta;
    public String stationCode;
    public String stationName;
    /**
     * Distinct from Status above, because Java field names are case-sensitive.
     */
    public String status;
    public String sub_reason;
    public String totalAmount;
    public String trainName;
    public String trainNo;
    public String uId;
    public String userOrderId;
    public String voucherCode;
    public String walletDiscount;

    public List<menus> menu;

    public List<menus> getMenu() {
        return menu;
    }

    public void setMenu(List<menus> menu) {
        this.menu = menu;
    }
}
