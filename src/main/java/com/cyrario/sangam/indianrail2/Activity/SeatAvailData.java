/*
 * Shows seat availability for one train query. onCreate reads the six extras sent by SeatAvail,
 * starts an asynchronous Retrofit call, and attaches a SeatAvailDataAdapter built over eight lists
 * that the call's callback fills later. Because the adapter holds the same list objects the
 * callback appends to, notifyDataSetChanged is enough to show the reply. A network failure offers
 * a retry snackbar. An empty or error reply shows a dialog that leaves the screen. The refresh
 * menu item restarts the activity with the same intent.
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
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.WebSevices.SeatAvailabilityResponse;
import com.cyrario.sangam.indianrail2.adapter.SeatAvailDataAdapter;
import com.cyrario.sangam.indianrail2.util.ApiError;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.util.CustomProgressBar;
import com.cyrario.sangam.indianrail2.util.ErrorUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SeatAvailData extends AppCompatActivity {
    /**
     * trainNumber becomes part of the base URL; the other five values are passed as call
     * arguments.
     */
    String sourceName, destName, dateSelection, travellingClass, travellingQuota, trainNumber;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rvSeatAvailabillity;
    private SeatAvailDataAdapter seatAvailDataAdapter;
    /**
     * The adapter keeps these exact list instances, so the callback must append to them rather
     * than replace them. On a non-empty reply, each of the eight lists receives the whole response
     * body.
     */
    public List<SeatAvailabilityResponse> SL = new ArrayList<>();
    public List<SeatAvailabilityResponse> _2A = new ArrayList<>();
    public List<SeatAvailabilityResponse> _3A = new ArrayList<>();
    public List<SeatAvailabilityResponse> _1A = new ArrayList<>();
    public List<SeatAvailabilityResponse> _2S = new ArrayList<>();
    public List<SeatAvailabilityResponse> _3E = new ArrayList<>();
    public List<SeatAvailabilityResponse> CC = new ArrayList<>();
    public List<SeatAvailabilityResponse> FC = new ArrayList<>();
    private Context context;
    private Toolbar toolbar;
    private LinearLayout ll_sa;
    /**
     * Kept so onDestroy can cancel it. A retry assigns a new call, so only the latest request is
     * cancelled.
     */
    private Call<List<SeatAvailabilityResponse>> seatAvailabilityCall;


    public AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seat_avail_data);


        this.context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Seat Availabillity Calendar");

        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Fabric.with(this, new Crashlytics());

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ll_sa = (LinearLayout) findViewById(R.id.ll_sa);

        Intent intent = getIntent();
        sourceName = intent.getStringExtra("SourceName");
        destName = intent.getStringExtra("DestName");
        dateSelection = intent.getStringExtra("DateSelection");

        trainNumber = intent.getStringExtra("TrainNumber");

        travellingClass = intent.getStringExtra("TravellingClass");
        travellingQuota = intent.getStringExtra("TravellingQuota");

        rvSeatAvailabillity = (RecyclerView) findViewById(R.id.rv_seat_Availabillity);

        // The call is started before the adapter exists. Retrofit delivers callbacks on the
        // Android main thread, and onCreate is still running there, so onResponse cannot reach
        // notifyDataSetChanged before the adapter is set below.
        getTrainSeatAvailabillity();

        this.linearLayoutManager = new LinearLayoutManager(this.context);
        this.seatAvailDataAdapter = new SeatAvailDataAdapter(this.context, this.SL, this._2A, this._3A,
                this._1A, this._2S, this._3E, this.CC, this.FC, dateSelection);
        this.rvSeatAvailabillity.setAdapter(this.seatAvailDataAdapter);
        this.rvSeatAvailabillity.setLayoutManager(this.linearLayoutManager);
    }

    /**
     * A reply that came after the screen is gone would show its dialog on a window that no longer
     * exists, so the request in flight is cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        seatAvailabilityCall.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Refresh finishes this instance and starts a new one with the same extras, which runs
            // a fresh request. The zero transitions suppress the close and open animations.
            case R.id.action_refresh:
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);

                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    public void getTrainSeatAvailabillity() {
        // Shared progress-bar object. It is started here on every attempt, including retries, and
        // stopped in both callbacks.
        final CustomProgressBar customProgressBar = CustomProgressBar.getObject();
        customProgressBar.startProgressBar(this);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // A new client and base URL are built for every request. For train 12345 the base URL is
        // TRAIN_HOST + "api/trains/12345/". Retrofit requires a base URL ending in '/', and the
        // paths in ApiInterface resolve against it.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.TRAIN_HOST + "api/trains/" + trainNumber + "/")
                .addConverterFactory(
                        GsonConverterFactory.create(
                                new GsonBuilder()
                                        .serializeNulls()
                                        .create()
                        )
                )
                .client(httpClient.build())
                .build();

        final ApiInterface trainSeatAvailabillity = retrofit.create(ApiInterface.class);
        seatAvailabilityCall =
                trainSeatAvailabillity.createSeatAvailabillity(sourceName,
                        destName, dateSelection, travellingClass, travellingQuota);

        seatAvailabilityCall.enqueue(new Callback<List<SeatAvailabilityResponse>>() {
            @Override
            public void onResponse(Call<List<SeatAvailabilityResponse>> call, Response<List<SeatAvailabilityResponse>> response) {
                customProgressBar.stopProgressBar(context);
                // A null body (as with an error status) or an empty list is treated as an error.
                // ErrorUtils.parseError reads the error body using this retrofit instance's
                // converters.
                if (response.body() != null && response.body().size() > 0) {
                    SL.addAll(response.body());
                    _2A.addAll(response.body());
                    _3A.addAll(response.body());
                    _1A.addAll(response.body());
                    _2S.addAll(response.body());
                    _3E.addAll(response.body());
                    CC.addAll(response.body());
                    FC.addAll(response.body());
                } else {
                    ApiError apiError = ErrorUtils.parseError(response, retrofit);
                    new AlertDialog.Builder(context)
                            .setTitle("Error!")
                            .setMessage(apiError.getError())
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                // The dialog cannot be dismissed except through OK, which leaves
                                // the screen.
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            })

                            .setIcon(R.mipmap.exm_icon)
                            .show();
                }
                // Runs on both branches; after an error the lists are unchanged, so nothing new is
                // drawn.
                seatAvailDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<SeatAvailabilityResponse>> call, Throwable t) {

                customProgressBar.stopProgressBar(context);
                // String.valueOf turns a null message into the text "null" for the log.
                Log.e("TAG", String.valueOf(t.getMessage()));
                Snackbar snackbar;

                // An indefinite snackbar stays until it is acted on. RETRY calls
                // getTrainSeatAvailabillity again, which starts a new progress bar, client and
                // call.
                snackbar = Snackbar.make(ll_sa, "Something went wrong, please try again later", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
                snackbar.setActionTextColor(getResources().getColor(R.color.red));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTrainSeatAvailabillity();
                    }
                });

            }


        });
    }

}
