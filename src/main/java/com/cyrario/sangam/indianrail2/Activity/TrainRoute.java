package com.cyrario.sangam.indianrail2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.cyrario.sangam.indianrail2.R;

/**
 * Takes a train from the train list and opens its route in TrainRouteData.
 */
public class TrainRoute extends AppCompatActivity {

    private AutoCompleteTextView trainNoTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_route);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Train Route");
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        trainNoTxt = (AutoCompleteTextView) findViewById(R.id.trainNoTxt);
        trainNoTxt.setThreshold(1);
        trainNoTxt.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.train_code)));

        findViewById(R.id.btn_train_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String train = trainNoTxt.getText().toString();
                if (train.length() < 5) {
                    Toast.makeText(TrainRoute.this, "Please enter valid 5 digit train code or name", Toast.LENGTH_LONG).show();
                    return;
                }
                startActivity(new Intent(TrainRoute.this, TrainRouteData.class)
                        .putExtra("TrainNo", train.split("-")[0].trim()));
            }
        });
    }
}
