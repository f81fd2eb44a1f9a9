package com.cyrario.sangam.indianrail2.WebSevices.TrackOrder;

/**
 * Amounts, dates and times are kept as text here, so any arithmetic on them must parse the strings
 * first.
 */
public class TrackOrder {
    /**
     * Message, Status and status are separate fields because Java names are case-sensitive.
     */
    public String Message;
    public java.lang.String Status;
    public java.lang.String advanceAmount;
    public java.lang.String ata;
    public java.lang.String coach;
    public java.lang.String contactNo;
    public java.lang.String customerComment;
    public java.lang.String date;
    public java.lang.String delivery_cost;
    public java.lang.String discount;
    public java.lang.String eta;
    public java.lang.String mailId;
    public java.lang.String name;
    public java.lang.String onlinePayableAmount;
    public java.lang.String orderDateDiff;
    public java.lang.String orderOutletId;
    public java.lang.String outletName;
    public java.lang.String payable_amount;
    public java.lang.String pnr;
    public java.lang.String seat;
    public java.lang.String sta;
    public java.lang.String stationCode;
    public java.lang.String stationName;
    public java.lang.String status;
    public java.lang.String sub_reason;
    public java.lang.String totalAmount;
    public java.lang.String trainName;
    public java.lang.String trainNo;
    public java.lang.String uId;
    public java.lang.String userOrderId;
    public java.lang.String voucherCode;
    public java.lang.String walletDiscount;

    /**
     * menu stays null until it is set or assigned directly, since the field is public.
     */
    public java.util.List<menus> menu;

    public java.util.List<menus> getMenu() {
        return menu;
    }

    public void setMenu(java.util.List<menus> menu) {
        this.menu = menu;
    }
}
