package com.cyrario.sangam.indianrail2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.cyrario.sangam.indianrail2.R;

/**
 * Takes a train from the train list and opens its route in TrainRouteData.
 */
public class TrainRoute extends ToolbarScreen {

    private AutoCompleteTextView trainNoTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        setUpToolbar(title());
        trainNoTxt = (AutoCompleteTextView) findViewById(R.id.trainNoTxt);
        trainNoTxt.setThreshold(1);
        trainNoTxt.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.train_code)));
        bindButtons();
    }

    protected int layout() {
        return R.layout.activity_train_route;
    }

    protected String title() {
        return "Train Route";
    }

    protected void bindButtons() {
        findViewById(R.id.btn_train_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String train = trainNumber();
                if (train != null) {
                    startActivity(new Intent(TrainRoute.this, TrainRouteData.class).putExtra("TrainNo", train));
                }
            }
        });
    }

    /**
     * The number of the "12345 - Train Name" entry in the train field, or null after telling the
     * user that the entry is too short to be a train.
     */
    protected String trainNumber() {
        String train = trainNoTxt.getText().toString();
        if (train.length() < 5) {
            Toast.makeText(this, "Please enter valid 5 digit train code or name", Toast.LENGTH_LONG).show();
            return null;
        }
        return train.split("-")[0].trim();
    }
}
