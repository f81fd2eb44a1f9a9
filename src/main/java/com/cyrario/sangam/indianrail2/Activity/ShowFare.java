/*
 * Reads a fare enquiry from the intent extras, shows the journey line at once, then requests the
 * fare breakdown and lists it with ShowFareAdapter. All of it runs in onCreate. A progress bar
 * covers the single call and is stopped on success, on an empty reply and on failure. The retrofit
 * instance is final so that the callback can pass it to ErrorUtils for the error text.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.WebSevices.FareBreakup;
import com.cyrario.sangam.indianrail2.adapter.ShowFareAdapter;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.util.CustomProgressBar;
import com.cyrario.sangam.indianrail2.util.ErrorUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fare breakdown of the enquiry Train_Fare sends: stations, train, class, quota and date.
 */
public class ShowFare extends ToolbarScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_fare);

        // The keys must match the ones Train_Fare puts; a missing extra comes back null and prints
        // as "null" in the journey line.
        String source = getIntent().getStringExtra("source");
        String dest = getIntent().getStringExtra("dest");
        String travelClass = getIntent().getStringExtra("class");
        String quota = getIntent().getStringExtra("quota");
        String doj = getIntent().getStringExtra("doj");
        setUpToolbar("Fare " + getIntent().getStringExtra("number"));
        ((TextView) findViewById(R.id.tv_fare_journey)).setText(source + " \u2192 " + dest + "\n" + doj + "   " + travelClass + "   " + quota);

        final RecyclerView rvFare = (RecyclerView) findViewById(R.id.rv_fare);
        rvFare.setLayoutManager(new LinearLayoutManager(this));
        final CustomProgressBar progressBar = CustomProgressBar.getObject();
        progressBar.startProgressBar(this);
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.TRAIN_HOST + "api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();
        // The arguments go in the order source, destination, date, class, quota, which must follow
        // the parameter order of createFareToUSer.
        retrofit.create(ApiInterface.class).createFareToUSer(source, dest, doj, travelClass, quota)
                .enqueue(new Callback<FareBreakup>() {
                    @Override
                    public void onResponse(Call<FareBreakup> call, Response<FareBreakup> response) {
                        progressBar.stopProgressBar(ShowFare.this);
                        // A reply with no body or no FareInfo is shown as an error through
                        // ErrorUtils rather than as an empty list.
                        if (response.body() != null && response.body().FareInfo != null) {
                            rvFare.setAdapter(new ShowFareAdapter(ShowFare.this, response.body().FareInfo));
                        } else {
                            EveryDetail.showErrorDialog("Error!", ErrorUtils.parseError(response, retrofit).getError(), ShowFare.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<FareBreakup> call, Throwable t) {
                        progressBar.stopProgressBar(ShowFare.this);
                        // Retrofit calls onFailure when it got no usable response, for example no
                        // connection or a timeout, so a fixed message takes the place of a parsed
                        // one.
                        EveryDetail.showErrorDialog("Network Error", "Something went wrong, please try again later", ShowFare.this);
                    }
                });
    }
}
