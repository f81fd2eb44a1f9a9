/*
 * Displays the booking behind a PNR passed in the "Pnr" extra. onCreate reads the extra, starts an
 * asynchronous Retrofit request and attaches a RecyclerView adapter over a passenger list that the
 * response later fills. A successful reply fills the journey views, stores the train number and
 * reveals four action buttons. A reply without a body shows an error dialog that leaves the
 * screen, and a network failure shows a snackbar. The buttons open route, coach, live status and
 * food screens, the first and third passing the stored train number. The refresh menu item
 * restarts the activity with the same intent, and onDestroy cancels the request in flight.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyrario.sangam.indianrail2.DBAdapter.PnrDBAdapter;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.WebSevices.PNRModel.pax_info;
import com.cyrario.sangam.indianrail2.WebSevices.PnrApi;
import com.cyrario.sangam.indianrail2.adapter.PnrInfoAdapter;
import com.cyrario.sangam.indianrail2.util.ApiError;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.util.CustomProgressBar;
import com.cyrario.sangam.indianrail2.util.ErrorUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PnrInfo extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    public RecyclerView rvPnrList;
    public String pnr;
    private LinearLayoutManager linearLayoutManager;
    private PnrInfoAdapter pnrInfoAdapter;
    /**
     * Kept as a field so onDestroy can cancel the request started by getPnrInfo.
     */
    private Call<PnrApi> pnrCall;
    private Context context;
    /**
     * Passed to PnrInfoAdapter and filled in the response callback; notifyDataSetChanged then asks
     * the adapter to redraw.
     */
    private List<pax_info> PassengerStatus = new ArrayList<>();
    private TextView tv_pnr_train_name, tv_pnr_from_time, tv_pnr_total_time, tv_pnr_to_time, tv_pnr_from_date, tv_pnr_to_date, tv_pnr_from_source,
            tv_pnr_to_destination, tv_text_class, tv_pnr_class, tv_text_quota, tv_pnr_quota;
    private Button btn_train_route, btn_coach_position, btn_live_status, btn_Order_food;
    String trainNumber;
    public PnrDBAdapter adapter;
    String  yesterdayBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnr_info);
        context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Fabric.with(this, new Crashlytics());

        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tv_pnr_train_name = (TextView) findViewById(R.id.tv_pnr_train_name);
        tv_pnr_from_time = (TextView) findViewById(R.id.tv_pnr_from_time);
        tv_pnr_total_time = (TextView) findViewById(R.id.tv_pnr_total_time);
        tv_pnr_to_time = (TextView) findViewById(R.id.tv_pnr_to_time);
        tv_pnr_from_date = (TextView) findViewById(R.id.tv_pnr_from_date);
        tv_pnr_to_date = (TextView) findViewById(R.id.tv_pnr_to_date);
        tv_pnr_from_source = (TextView) findViewById(R.id.tv_pnr_from_source);
        tv_pnr_to_destination = (TextView) findViewById(R.id.tv_pnr_to_destination);
        tv_text_class = (TextView) findViewById(R.id.tv_text_class);
        tv_pnr_class = (TextView) findViewById(R.id.tv_pnr_class);
        tv_text_quota = (TextView) findViewById(R.id.tv_text_quota);
        tv_pnr_quota = (TextView) findViewById(R.id.tv_pnr_quota);
        btn_train_route = (Button) findViewById(R.id.btn_train_route);
        btn_coach_position = (Button) findViewById(R.id.btn_coach_position);
        btn_live_status = (Button) findViewById(R.id.btn_live_status);
        btn_Order_food = (Button) findViewById(R.id.btn_Order_food);
        btn_train_route.setOnClickListener(this);
        btn_coach_position.setOnClickListener(this);
        btn_live_status.setOnClickListener(this);
        btn_Order_food.setOnClickListener(this);

        // The action buttons stay hidden until a successful reply sets trainNumber, which the
        // route and live status screens need.
        btn_train_route.setVisibility(View.GONE);
        btn_coach_position.setVisibility(View.GONE);
        btn_live_status.setVisibility(View.GONE);
        btn_Order_food.setVisibility(View.GONE);

        // Both the toolbar title and the API request use this value.
        pnr = getIntent().getStringExtra("Pnr");
        getSupportActionBar().setTitle("PNR " + pnr + "");

        rvPnrList = (RecyclerView) findViewById(R.id.rv_pnr_travellers);
        // The request runs in the background, and its callback cannot run until onCreate returns,
        // so the adapter created below exists before the callback uses it.
        getPnrInfo();
        linearLayoutManager = new LinearLayoutManager(context);
        pnrInfoAdapter = new PnrInfoAdapter(context, PassengerStatus);
        rvPnrList.setAdapter(pnrInfoAdapter);
        rvPnrList.setLayoutManager(linearLayoutManager);
    }

    /**
     * A reply that came after the screen is gone would show its dialog on a window that no longer
     * exists, so the request in flight is cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pnrCall.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Restarting with getIntent() keeps the "Pnr" extra, so the new instance requests the same
        // PNR again.
        if (id == R.id.action_refresh) {
            // Restart this activity without animation to reload the PNR data
            finish();
            overridePendingTransition( 0, 0);
            startActivity(getIntent());
            overridePendingTransition( 0, 0);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void getPnrInfo() {
        // Started before the request and stopped in both callbacks, so it closes whether the call
        // succeeds or fails.
        final CustomProgressBar progressBar = CustomProgressBar.getObject();
        progressBar.startProgressBar(PnrInfo.this);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // add logging as last interceptor
        httpClient.addInterceptor(logging);
        // Retrofit needs the base URL to end in "/"; the request path in ApiInterface is resolved
        // against "api/trains/v1/".
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.PNR_HOST + "api/trains/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        ApiInterface api = retrofit.create(ApiInterface.class);

        // Calls are single-use, so each refresh gets a new call object through a new activity.
        pnrCall = api.createPnrApi(pnr);
        pnrCall.enqueue(new Callback<PnrApi>() {
            @Override
            public void onResponse(Call<PnrApi> call, Response<PnrApi> response) {
                // Runs before any body checks, so the progress bar also closes on error replies.
                progressBar.stopProgressBar(PnrInfo.this);

                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        // Saved for the route and live status buttons, which are made visible
                        // next.
                        trainNumber = response.body().getBody().getTrain_number();
                        btn_train_route.setVisibility(View.VISIBLE);
                        btn_coach_position.setVisibility(View.VISIBLE);
                        btn_live_status.setVisibility(View.VISIBLE);
                        btn_Order_food.setVisibility(View.VISIBLE);

                        // The heading shows the PNR number with the train number in brackets.
                        tv_pnr_train_name.setText(response.body().getBody().getPnr_number() + " (" + response.body().getBody().getTrain_number() + ")");
                        tv_pnr_from_time.setText(response.body().getBody().getBoarding_station().getDeparture_time());
                        tv_pnr_to_time.setText(response.body().getBody().getReservation_upto().getArrival_time());
                        tv_pnr_from_source.setText(response.body().getBody().getSource_station().getStation_code() + " - " + response.body().getBody().getSource_station().getStation_name());
                        tv_pnr_to_destination.setText(response.body().getBody().getReservation_upto().getStation_code() + " - " + response.body().getBody().getReservation_upto().getStation_name());
                        tv_pnr_class.setText(response.body().getBody().getClassF());
                        tv_pnr_quota.setText(response.body().getBody().getQuota());
                        // Passengers are added only when the list is present and non-empty, so a
                        // missing list leaves the adapter empty.
                        if (response.body().getBody().getPax_info() != null && response.body().getBody().getPax_info().size() > 0) {
                            PassengerStatus.addAll(response.body().getBody().getPax_info());
                        }
                    }
                } else {
                    // ErrorUtils converts the error body using this Retrofit instance's
                    // converters, so the message comes from the server's reply.
                    ApiError error = ErrorUtils.parseError(response,retrofit);
                    new AlertDialog.Builder(context)
                            .setTitle("Error!")
                            .setMessage(error.getError())
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog cannot be dismissed any other way, so
                                    // acknowledging the error always leaves the screen.
                                    onBackPressed();
                                }
                            })
                            .setIcon(R.mipmap.exm_icon)
                            .show();
                }
                // Runs after both branches, so the list redraws even when nothing was added.
                pnrInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PnrApi> call, Throwable t) {
                progressBar.stopProgressBar(PnrInfo.this);
                // The snackbar is anchored to the passenger list; the buttons stay hidden, and the
                // refresh menu item can retry.
                Snackbar.make(rvPnrList, "Something went wrong, please try again later", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four buttons, and the button's view id chooses the target
        // screen.
        switch (v.getId()) {
            case R.id.btn_train_route:
                Intent trainRouteIntent = new Intent(PnrInfo.this, TrainRouteData.class);
                // The route screen reads the key "TrainNo", which is spelled differently from the
                // live status key below.
                trainRouteIntent.putExtra("TrainNo", trainNumber);
                Log.e("TrainNo", trainNumber);
                startActivity(trainRouteIntent);
                break;
            case R.id.btn_coach_position:
                Intent open = new Intent(PnrInfo.this, SeatMap.class);
                startActivity(open);
                break;
            case R.id.btn_live_status:
                Intent intent = new Intent(PnrInfo.this, LiveTrainStatusData.class);
                // The live status screen receives "trainNo" and "yesterdayBtn".
                intent.putExtra("trainNo", trainNumber);
                intent.putExtra("yesterdayBtn", yesterdayBtn);
                startActivity(intent);
                break;
            case R.id.btn_Order_food:
                Intent orderFoodIntent = new Intent(PnrInfo.this, OrderFoodActivity.class);
                // The food screen is opened with no extras, so the user chooses the train there.
                startActivity(orderFoodIntent);
                break;
            default:
                break;
        }
    }
}
