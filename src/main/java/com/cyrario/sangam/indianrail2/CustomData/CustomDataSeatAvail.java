package com.cyrario.sangam.indianrail2.CustomData;

import android.content.Context;

import com.cyrario.sangam.indianrail2.Activity.SeatAvail;

import java.util.List;

/**
 * Lists the saved seat availability enquiries; tapping one refills the seat availability form.
 */
public class CustomDataSeatAvail extends CustomDataFare {

    public CustomDataSeatAvail(Context context, List<String> id, List<String> source, List<String> destination,
                               List<String> trainNumber, List<String> doj, List<String> travelClass, List<String> quota) {
        super(context, SeatAvail.class, id, source, destination, trainNumber, doj, travelClass, quota);
    }
}
