/*
 * Reuses TrainRoute's setup with its own layout and title, and swaps the route button for two
 * buttons that share onClick; each click checks the train through trainNumber and opens
 * LiveTrainStatusData for that run.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.content.Intent;
import android.view.View;

import com.cyrario.sangam.indianrail2.R;

/**
 * Takes a train and whether its run started today or yesterday, and opens that run's live status.
 */
public class Live_Train_Status extends TrainRoute implements View.OnClickListener {

    @Override
    protected int layout() {
        return R.layout.activity_live_train_status;
    }

    @Override
    protected String title() {
        return "Live Train Status";
    }

    @Override
    protected void bindButtons() {
        findViewById(R.id.btn_today).setOnClickListener(this);
        findViewById(R.id.btn_yesterday).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String train = trainNumber();
        if (train != null) {
            Intent intent = new Intent(this, LiveTrainStatusData.class);
            intent.putExtra("trainNo", train);
            // Only the yesterday button sends the marker; the today button sends null, which
            // LiveTrainStatusData reads as today.
            intent.putExtra("yesterdayBtn", v.getId() == R.id.btn_yesterday ? LiveTrainStatusData.YESTERDAY : null);
            startActivity(intent);
        }
    }
}
