/*
 * Holds the flat set of String fields posted by cancelOrderCompletely; with no SerializedName
 * annotations, each JSON key is the field name as written.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel;

public class CancelOrderRequest {

    public String orderId;
    public String outletId;
    public String cancelReason;
    public String cancelSubReason;
    public String description;
    public String trainName;
    public String trainNumber;
    public String stationName;
    public String custName;
    public String delivery;
    public String source;
    public String custMobileNo;
    public String orderDate;
    public String amount;

}
