package com.cyrario.sangam.indianrail2.Activity;

import com.cyrario.sangam.indianrail2.R;

/**
 * Opens the bus booking site in a WebView.
 */
public class BusBooking extends Book_via_Irctc_Site {

    @Override
    protected int pageTitle() {
        return R.string.dash_bus;
    }

    @Override
    protected int pageUrl() {
        return R.string.bus_booking_url;
    }
}
