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
 * Takes a train and whether its run started today or yesterday, and opens that run's live status.
 */
public class Live_Train_Status extends AppCompatActivity implements View.OnClickListener {

    private AutoCompleteTextView trainNoTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_train_status);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Live Train Status");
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
        findViewById(R.id.btn_today).setOnClickListener(this);
        findViewById(R.id.btn_yesterday).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String train = trainNoTxt.getText().toString();
        if (train.length() < 5) {
            Toast.makeText(this, "Please enter valid 5 digit train code or name", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, LiveTrainStatusData.class);
        intent.putExtra("trainNo", train.split("-")[0].trim());
        intent.putExtra("yesterdayBtn", v.getId() == R.id.btn_yesterday ? LiveTrainStatusData.YESTERDAY : null);
        startActivity(intent);
    }
}
