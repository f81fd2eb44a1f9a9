package com.cyrario.sangam.indianrail2.WebRequestModel;

/**
 * Contact details sent with a coupon request; the same fields the coupon reply echoes back.
 */
public class passengerInfoBean extends com.cyrario.sangam.indianrail2.WebSevices.CoupouCode.passengerInfoBean {
}
