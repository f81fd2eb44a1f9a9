package com.cyrario.sangam.indianrail2.DBAdapter;

import android.content.Context;

/**
 * The saved seat availability enquiries, in a table of the same columns as the fare enquiries.
 */
public class SeatAvailAdapterDb extends TrainFareDBAdapter {

    public SeatAvailAdapterDb(Context context) {
        super(context, "SeatAvail.db", "SeatAvailDetails");
    }
}
