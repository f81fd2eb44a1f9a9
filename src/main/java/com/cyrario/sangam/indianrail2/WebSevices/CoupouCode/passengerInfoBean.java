package com.cyrario.sangam.indianrail2.WebSevices.CoupouCode;

/**
 * Contact details echoed back in a coupon reply.
 */
public class passengerInfoBean {
    public String mobileNumber;
    public String mailId;
}
