/*
 * Searches the trains between two stations and lets the user follow one into another enquiry.
 * onCreate fills both station fields with suggestions from one station list, shows today's date
 * and wires up the date picker, the train list and the search button. findTrains turns the entries
 * into codes, calls the trains service and refills the shared trains list and the ListView rows
 * together. A click on row i reads trains.get(i), so the two must stay in step. chooseEnquiry then
 * passes on the train, the station texts and the picked date.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.WebSevices.Trains;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.util.CustomProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Finds the trains between two stations on a date. A picked train opens the seat availability or
 * the fare form, filled with the train, both stations and the date.
 */
public class Train_Name extends ToolbarScreen {

    private AutoCompleteTextView sourceTxt, destinationTxt;
    private EditText dateipTxt;
    private ListView lv_trains;
    /**
     * Starts at now and is set by the picker; chooseEnquiry sends this date, while the search
     * sends the date field's text.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Backs the rows of lv_trains by index; it is cleared and refilled on each reply so old trains
     * never pair with new rows.
     */
    private final List<Trains.Train> trains = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_name);
        setUpToolbar("Trains Between Stations");

        // Both fields suggest from the same array after one typed character (threshold 1).
        String[] stations = getResources().getStringArray(R.array.stn_codes);
        sourceTxt = (AutoCompleteTextView) findViewById(R.id.sourceTxt);
        sourceTxt.setThreshold(1);
        sourceTxt.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stations));
        destinationTxt = (AutoCompleteTextView) findViewById(R.id.destinationTxt);
        destinationTxt.setThreshold(1);
        destinationTxt.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stations));

        dateipTxt = (EditText) findViewById(R.id.dateipTxt);
        dateipTxt.setText(sdf.format(myCalendar.getTime()));
        dateipTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(Train_Name.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are 0-based like Calendar's, so they go straight in;
                        // set leaves the hour and minute as they were.
                        myCalendar.set(year, month, day);
                        dateipTxt.setText(sdf.format(myCalendar.getTime()));
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        lv_trains = (ListView) findViewById(R.id.lv_trains);
        lv_trains.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseEnquiry(trains.get(position));
            }
        });
        findViewById(R.id.btn_find_trains).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findTrains();
            }
        });
    }

    /**
     * The station code of a "Station Name - CODE" entry, or null when the text is not in that form.
     */
    private static String stationCode(String entry) {
        // "Some Station - ABC" splits into two parts and gives "ABC"; text with no hyphen, or a
        // name with a hyphen of its own, gives a different count and so null.
        String[] parts = entry.split("-");
        return parts.length == 2 ? parts[1].trim() : null;
    }

    private void findTrains() {
        String source = stationCode(sourceTxt.getText().toString());
        String dest = stationCode(destinationTxt.getText().toString());
        // A field typed freely, without the " - CODE" part, stops the search here before any
        // request.
        if (source == null || dest == null) {
            Toast.makeText(this, "enter valid SOURCE and DESTINATION stations from the list", Toast.LENGTH_SHORT).show();
            return;
        }
        final CustomProgressBar progressBar = CustomProgressBar.getObject();
        progressBar.startProgressBar(this);
        // This service is under PNR_HOST rather than TRAIN_HOST, with its own path prefix that
        // ends in / as Retrofit requires.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.PNR_HOST + "api/trains/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();
        // The date goes as the field's dd-MM-yyyy text; null, "GN" and "false" fill the remaining
        // parameters of createTrains as they stand.
        retrofit.create(ApiInterface.class)
                .createTrains(source, dest, dateipTxt.getText().toString(), null, "GN", "false")
                .enqueue(new Callback<Trains>() {
                    @Override
                    public void onResponse(Call<Trains> call, Response<Trains> response) {
                        progressBar.stopProgressBar(Train_Name.this);
                        // Cleared on an error reply too, so a failed search empties the list
                        // instead of leaving the old trains.
                        trains.clear();
                        if (response.body() != null && response.body().trains != null) {
                            trains.addAll(response.body().trains);
                        }
                        List<String> rows = new ArrayList<>();
                        for (Trains.Train train : trains) {
                            // A row reads like "12345 - Name", then on a second line the departure
                            // time, arrival time and duration as the service sends them.
                            rows.add(train.trainNumber + " - " + train.trainName + "\nDep " + train.departureTime
                                    + "   Arr " + train.arrivalTime + "   " + train.duration);
                        }
                        lv_trains.setAdapter(new ArrayAdapter<String>(Train_Name.this, android.R.layout.simple_list_item_1, rows));
                        // An empty or missing reply shows an empty list and this toast, not an
                        // error dialog.
                        if (trains.isEmpty()) {
                            Toast.makeText(Train_Name.this, "No trains found between these stations", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Trains> call, Throwable t) {
                        progressBar.stopProgressBar(Train_Name.this);
                        EveryDetail.showErrorDialog("Network Error", "Something went wrong, please try again later", Train_Name.this);
                    }
                });
    }

    /**
     * Offers seat availability or fare for the train. SeatAvail shows its date as dd/MM/yyyy and
     * Train_Fare as dd-MM-yyyy, so each gets the date in its own form.
     */
    private void chooseEnquiry(final Trains.Train train) {
        new AlertDialog.Builder(this)
                .setTitle(train.trainNumber + " - " + train.trainName)
                .setItems(new String[]{"Seat Availability", "Fare Enquiry"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, "Seat Availability"; the other index means a
                        // fare enquiry.
                        boolean seats = which == 0;
                        Intent intent = new Intent(Train_Name.this, seats ? SeatAvail.class : Train_Fare.class);
                        // Sent in the same "number - name" form as the train list entries.
                        intent.putExtra("trainNumber", train.trainNumber + " - " + train.trainName);
                        // The full field texts are sent, "Name - CODE", not the codes taken from
                        // them.
                        intent.putExtra("source", sourceTxt.getText().toString());
                        intent.putExtra("dest", destinationTxt.getText().toString());
                        // A picked day of the 7th in the 3rd month gives 07/03/yyyy for seats and
                        // 07-03-yyyy for fare.
                        intent.putExtra("noteDate", seats ? new SimpleDateFormat("dd/MM/yyyy").format(myCalendar.getTime())
                                : sdf.format(myCalendar.getTime()));
                        startActivity(intent);
                    }
                })
                .show();
    }
}
