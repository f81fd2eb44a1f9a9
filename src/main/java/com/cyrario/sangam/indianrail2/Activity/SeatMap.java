package com.cyrario.sangam.indianrail2.Activity;

import android.os.Bundle;

import com.cyrario.sangam.indianrail2.R;

/**
 * Shows the picture of the coach positions of a train.
 */
public class SeatMap extends ToolbarScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_map);
        setUpToolbar("Coach Position");
    }
}
