/*
 * Shows the live running status of one train run through two chained calls. onCreate works out the
 * run's date from the intent, builds the Retrofit service and calls getSchedule. getSchedule
 * fetches the schedule and, only when it has stops, hands it and the still-running progress bar to
 * getLiveState. getLiveState fetches where the train is and builds the list adapter from both
 * replies. The progress bar started in getSchedule is stopped exactly once on each path: on a
 * schedule error, on either failure, or when the live reply arrives.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.WebSevices.LiveStatResponses;
import com.cyrario.sangam.indianrail2.WebSevices.LiveTrainStat;
import com.cyrario.sangam.indianrail2.WebSevices.intermediateStations;
import com.cyrario.sangam.indianrail2.adapter.LiveTrainStatusAdapter;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.util.CustomProgressBar;
import com.cyrario.sangam.indianrail2.util.ErrorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Live running status of one run of a train: its stops with scheduled and actual times, delay,
 * platform and distance, the station it was last at highlighted. The run is today's, or
 * yesterday's when the "yesterdayBtn" extra says so.
 */
public class LiveTrainStatusData extends ToolbarScreen {

    /**
     * Live_Train_Status sends this value under "yesterdayBtn"; any other value, null included,
     * means today's run.
     */
    public static final String YESTERDAY = "yesterday";

    private String trainNo, doj;
    private Retrofit retrofit;
    private ApiInterface api;
    private RecyclerView rv_live_status;
    private TextView tv_current_station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_train_status_data);

        trainNo = getIntent().getStringExtra("trainNo");
        setUpToolbar("Live Status " + trainNo);
        Calendar start = Calendar.getInstance();
        if (YESTERDAY.equals(getIntent().getStringExtra("yesterdayBtn"))) {
            // Calendar.add rolls the larger fields too, so on the first of a month this gives the
            // last day of the month before.
            start.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Both requests send this text, with leading zeros, so the first of March becomes 01-03
        // followed by the four-digit year.
        doj = new SimpleDateFormat("dd-MM-yyyy").format(start.getTime());

        tv_current_station = (TextView) findViewById(R.id.tv_current_station);
        rv_live_status = (RecyclerView) findViewById(R.id.rv_live_status);
        rv_live_status.setLayoutManager(new LinearLayoutManager(this));

        // ApiInterface's paths resolve under TRAIN_HOST + "api/"; the trailing slash is needed
        // because Retrofit rejects a base URL that does not end in /.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.TRAIN_HOST + "api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();
        api = retrofit.create(ApiInterface.class);
        getSchedule();
    }

    /**
     * Loads the run's schedule, then its live state.
     */
    private void getSchedule() {
        final CustomProgressBar progressBar = CustomProgressBar.getObject();
        progressBar.startProgressBar(this);
        api.createLiveTrainStatus(doj, trainNo).enqueue(new Callback<LiveTrainStat>() {
            @Override
            public void onResponse(Call<LiveTrainStat> call, Response<LiveTrainStat> response) {
                // A missing or empty schedule counts as an error too, so getLiveState only ever
                // runs with at least one stop.
                if (response.body() != null && response.body().Schedule != null && !response.body().Schedule.isEmpty()) {
                    getLiveState(response.body(), progressBar);
                } else {
                    progressBar.stopProgressBar(LiveTrainStatusData.this);
                    // Shows the error text that ErrorUtils.parseError draws from the response,
                    // using this screen's retrofit.
                    EveryDetail.showErrorDialog("Error!", ErrorUtils.parseError(response, retrofit).getError(), LiveTrainStatusData.this);
                }
            }

            @Override
            public void onFailure(Call<LiveTrainStat> call, Throwable t) {
                progressBar.stopProgressBar(LiveTrainStatusData.this);
                EveryDetail.showErrorDialog("Network Error", "Something went wrong, please try again later", LiveTrainStatusData.this);
            }
        });
    }

    /**
     * Runs only after a schedule with stops has arrived; this call takes the train first and the
     * date second, the reverse of createLiveTrainStatus.
     */
    private void getLiveState(final LiveTrainStat schedule, final CustomProgressBar progressBar) {
        api.currentStation(trainNo, doj).enqueue(new Callback<LiveStatResponses>() {
            @Override
            public void onResponse(Call<LiveStatResponses> call, Response<LiveStatResponses> response) {
                // Stopped first because every outcome below ends the loading.
                progressBar.stopProgressBar(LiveTrainStatusData.this);
                LiveStatResponses live = response.body();
                if (live == null || live.stations == null) {
                    EveryDetail.showErrorDialog("Error!", ErrorUtils.parseError(response, retrofit).getError(), LiveTrainStatusData.this);
                    return;
                }
                // A null curStn means no station is reported yet; otherwise a curStn of "ABC"
                // shows "Last at ABC".
                tv_current_station.setText(live.curStn == null ? "Not started yet" : "Last at " + live.curStn);
                // The adapter gets the whole schedule reply as a one-item list, its stops, the
                // live stations, an empty intermediate list, the live reply, and the current
                // station with "" in place of null.
                rv_live_status.setAdapter(new LiveTrainStatusAdapter(LiveTrainStatusData.this,
                        Collections.singletonList(schedule), schedule.Schedule, live.stations,
                        new ArrayList<intermediateStations>(), live, live.curStn == null ? "" : live.curStn));
            }

            @Override
            public void onFailure(Call<LiveStatResponses> call, Throwable t) {
                progressBar.stopProgressBar(LiveTrainStatusData.this);
                EveryDetail.showErrorDialog("Network Error", "Something went wrong, please try again later", LiveTrainStatusData.this);
            }
        });
    }
}
