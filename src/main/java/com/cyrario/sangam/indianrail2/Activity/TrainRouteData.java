/*
 * Shows one train's route. onCreate reads a train number from the "TrainNo" intent extra and asks
 * a web service for that train's route through Retrofit. The reply callback sets the toolbar
 * title, shows or hides a row of weekday labels, and appends the stops to the Schedule list that
 * was handed to the list adapter, then calls notifyDataSetChanged. The pending call is kept in a
 * field so onDestroy can cancel it. Failures show a blocking dialog or a snackbar with a retry
 * button, and the refresh menu item restarts the screen with the same intent.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.WebSevices.Schedule;
import com.cyrario.sangam.indianrail2.WebSevices.TrainRouteResponse;
import com.cyrario.sangam.indianrail2.adapter.TrainRouteAdapter;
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

public class TrainRouteData extends AppCompatActivity {

    private Toolbar toolbar;
    private android.content.Context context;
    private RecyclerView rvTrainRoute;
    private TrainRouteAdapter trainRouteAdapter;
    public AdView adView;
    /**
     * trainNo is the number that gets requested. tName and tN are taken from the reply and only
     * feed the toolbar title.
     */
    String trainNo, tName,tN;
    /**
     * Holds the route rows shown by the list. It starts empty and is given to the adapter in
     * onCreate. It only grows, and only when a reply carries a non-empty schedule.
     */
    private List<Schedule> Schedule = new ArrayList<Schedule>();
    private LinearLayoutManager linearLayoutManager;

    private LinearLayout ll_tr;
    /**
     * Each getTrainRoute call replaces this, including a retry from the snackbar. So onDestroy
     * cancels only the latest request.
     */
    private Call<TrainRouteResponse> call;

    /**
     * There is one label per weekday. Each one either gets a short letter or is set to GONE,
     * depending on the reply's DaysOfRun flags.
     */
    private TextView monday, tuesday, wednesday, thursday, friday, saturday, sunday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_route_data);
        context = this;

        Fabric.with(this, new Crashlytics());

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        rvTrainRoute= (RecyclerView) findViewById(R.id.rv_trainRoute);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        ll_tr = (LinearLayout) findViewById(R.id.ll_tr);

        monday=(TextView)findViewById(R.id.monday);
        tuesday=(TextView)findViewById(R.id.tuesday);
        wednesday=(TextView)findViewById(R.id.wednesday);
        thursday=(TextView)findViewById(R.id.thursday);
        friday=(TextView)findViewById(R.id.friday);
        saturday=(TextView)findViewById(R.id.saturday);
        sunday=(TextView)findViewById(R.id.sunday);



        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        trainNo = getIntent().getStringExtra("TrainNo");
        // The request starts before the adapter exists. This works because Retrofit delivers the
        // callback later on the main thread, after onCreate has finished building the adapter that
        // the callback notifies.
        getTrainRoute();

        linearLayoutManager = new LinearLayoutManager(context);
        trainRouteAdapter = new TrainRouteAdapter(context, Schedule);

        rvTrainRoute.setAdapter(trainRouteAdapter);
        rvTrainRoute.setLayoutManager(linearLayoutManager);
    }

    /**
     * A reply that came after the screen is gone would show its dialog on a window that no longer
     * exists, so the request in flight is cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        call.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Refresh finishes the screen and starts the same intent, which runs onCreate again and
        // issues a fresh request. Finishing also triggers onDestroy, which cancels the old call.
        // The zero transitions make the swap without animation.
        if (item.getItemId() == R.id.action_refresh) {
            this.finish();
            overridePendingTransition(0,0);
            startActivity(this.getIntent());
            overridePendingTransition(0,0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a Retrofit client for the train host's "api/" path with Gson conversion and requests
     * the route for trainNo. The progress bar is started first and is stopped at the top of both
     * the success and the failure callback. So it stays up for exactly as long as the request is
     * pending.
     */
    public void getTrainRoute() {

        final CustomProgressBar customProgressBar=CustomProgressBar.getObject();
        customProgressBar.startProgressBar(this);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.TRAIN_HOST + "api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        ApiInterface apiService =
                retrofit.create(ApiInterface.class);

        // The anonymous callback needs this Retrofit instance so ErrorUtils can convert an error
        // body into an ApiError.
        final Retrofit finalRetrofit = retrofit;

        // Java string concatenation turns a missing extra into the text "null" rather than passing
        // null to the service.
        call = apiService.createTrainRoute("" + trainNo);

        call.enqueue(new Callback<TrainRouteResponse>() {
            @Override
            public void onResponse(Call<TrainRouteResponse> call, Response<TrainRouteResponse> response) {

                customProgressBar.stopProgressBar(TrainRouteData.this);

                // Retrofit leaves the body null for a non-2xx reply. The else branch therefore
                // reads the error body instead of the route.
                if (response.body() != null) {

                    if (response.isSuccessful()) {

                        tName = response.body().TrainName;
                        tN = response.body().TrainNo;
                        // For example, tN "12951" and tName "ABC" give the title "12951-ABC".
                        getSupportActionBar().setTitle(tN+"-"+tName);

                        // Each DaysOfRun flag is a string. Only a case-insensitive "true" keeps
                        // the label and sets its letter; null or any other value hides it with
                        // GONE, so the remaining letters close up.
                        if (response.body().DaysOfRun.Mon != null &&
                                response.body().DaysOfRun.Mon.equalsIgnoreCase("true")) {

                            monday.setText("M");
                        }else {
                            monday.setVisibility(View.GONE);
                        }

                        if (response.body().DaysOfRun.Tue != null &&
                                response.body().DaysOfRun.Tue.equalsIgnoreCase("true")) {
                            tuesday.setText("T");
                        }else {
                            tuesday.setVisibility(View.GONE);
                        }

                        if (response.body().DaysOfRun.Wed != null &&
                                response.body().DaysOfRun.Wed.equalsIgnoreCase("true")) {
                            wednesday.setText("W");
                        }else {
                            wednesday.setVisibility(View.GONE);
                        }

                        if (response.body().DaysOfRun.Thu != null &&
                                response.body().DaysOfRun.Thu.equalsIgnoreCase("true")) {
                            // Thursday gets two letters so it can be told apart from Tuesday's
                            // "T".
                            thursday.setText("Th");
                        }else {
                            thursday.setVisibility(View.GONE);
                        }

                        if (response.body().DaysOfRun.Fri != null &&
                                response.body().DaysOfRun.Fri.equalsIgnoreCase("true")) {
                            friday.setText("F");
                        }else {
                            friday.setVisibility(View.GONE);
                        }
                        if (response.body().DaysOfRun.Sat != null &&
                                response.body().DaysOfRun.Sat.equalsIgnoreCase("true")) {
                            // Saturday gets two letters so it can be told apart from Sunday's "S".
                            saturday.setText("Sa");
                        }else {
                            saturday.setVisibility(View.GONE);
                        }
                        if (response.body().DaysOfRun.Sun != null &&
                                response.body().DaysOfRun.Sun.equalsIgnoreCase("true")) {
                            sunday.setText("S");
                        }
                        else {
                            sunday.setVisibility(View.GONE);
                        }


                        // Only a non-null, non-empty schedule is appended. Otherwise the list
                        // stays as it was and a non-cancelable dialog appears, whose OK button
                        // leaves the screen through onBackPressed.
                        if(response.body().Schedule!=null && response.body().Schedule.size()>0)
                            Schedule.addAll(response.body().Schedule);
                        else{
                            new AlertDialog.Builder(context)
                                    .setTitle("Error!")
                                    .setMessage("Server Not Available")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            onBackPressed();
                                        }
                                    })
                                    .setIcon(R.mipmap.exm_icon)
                                    .show();

                        }
                    }
                } else {

                    // ErrorUtils uses the captured Retrofit instance to read the error body. The
                    // resulting message fills a dialog whose only button leaves the screen.
                    ApiError mError = ErrorUtils.parseError(response, finalRetrofit);
                    new AlertDialog.Builder(context)
                            .setTitle("Error!")
                            .setMessage(mError.getError())
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            })
                            .setIcon(R.mipmap.exm_icon)
                            .show();

                }
                // This runs on every reply path, including the error branches, so the list redraws
                // even when nothing was appended.
                trainRouteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<TrainRouteResponse> call, Throwable throwable) {

                customProgressBar.stopProgressBar(TrainRouteData.this);
                // The snackbar stays until dismissed or acted on. For example, a failure message
                // "timeout" shows "Session timeout ,please try again later". RETRY calls
                // getTrainRoute again, which shows a new progress bar, builds a new client and
                // replaces the stored call.
                Snackbar snackbar = Snackbar
                        .make( ll_tr,"Session "+throwable.getMessage()+" ,please try again later", Snackbar.LENGTH_INDEFINITE);

                snackbar.show();
                snackbar.setActionTextColor(getResources().getColor(R.color.red));

                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getTrainRoute();
                    }
                });
            }
        });
    }

}
