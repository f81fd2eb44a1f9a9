/*
 * Lets the user pick a train from a fixed list of train codes, load that train's route from the
 * train web API, choose a stop and a delivery date, and then open FoodDetailsActivity with those
 * choices. Picking a suggestion locks the train field, strips the text to digits and starts an
 * asynchronous Retrofit request. On success, the request fills two parallel adapters, one of
 * display labels and one of station codes, and reveals the station and date fields. The station
 * dialog reads both adapters at the same index, and the date field opens a picker limited to today
 * and later. Clear resets the fields and the stop list. Book runs validateField before
 * getFoodDetails builds the intent.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.cyrario.sangam.indianrail2.Model.CenterRepository;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.WebSevices.Schedule;
import com.cyrario.sangam.indianrail2.WebSevices.TrainRouteResponse;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderFoodActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private Button btCleartext,bt_book_order;
    private AutoCompleteTextView et_trainname_food;
    private EditText et_choose_station,et_date_for_deliver;
    /**
     * Route stops gathered from route responses; only the Clear button empties it.
     */
    private List<Schedule> Schedule=new ArrayList<>();
    String station;
    /**
     * Station dialog labels in arrayAdapter and bare station codes in arrayAdapter1 are added in
     * the same loop, so a given index refers to the same stop in both.
     */
    ArrayAdapter<String> arrayAdapter;
    ArrayAdapter<String> arrayAdapter1;
    /**
     * These are set by the suggestion click and the station dialog, and read later by
     * getFoodDetails when Book is pressed.
     */
    String trainCompleteNumber,stationCompleteName,stationCode;

    @Override
    protected void onResume()
    {
        super.onResume();
        if(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size()==0)
        {
            CenterRepository.getCenterRepository().getListOfProductsInShoppingList().clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_food);
        Fabric.with(this, new Crashlytics());

        // Keeps the soft keyboard hidden when the screen opens, so the user starts by tapping a
        // field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        et_choose_station=(EditText)findViewById(R.id.et_choose_station);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Order food in train");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btCleartext=(Button)findViewById(R.id.bt_clear_text);
        bt_book_order=(Button)findViewById(R.id.bt_book_order);
        et_trainname_food=(AutoCompleteTextView)findViewById(R.id.et_trainname_food);
        // Suggestions from the train code list appear after a single typed character.
        et_trainname_food.setThreshold(1);

        et_date_for_deliver=(EditText)findViewById(R.id.et_date_for_deliver);
        /****************FILL DATA FROM STRING ARRAY AND RETURN VALUE TO AUTOCOMPLETE TEXTVIEW ***************/
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.train_code));
        et_trainname_food.setAdapter(adapter);
        /*************ON CLICK TO AUTOCOMPLETE TEXTVIEW ITEM LOAD THE TRAIN ROUTE ****************/
        et_trainname_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getApplicationContext(), (String) parent.getItemAtPosition(position),
                        Toast.LENGTH_LONG).show();
                // Holds the full text of the chosen suggestion, which is also what the field now
                // shows.
                trainCompleteNumber=(String)parent.getItemAtPosition(position);
                // Locks the field so the chosen train cannot be edited; only the Clear button
                // makes it focusable and clickable again.
                et_trainname_food.setFocusable(false);
                et_trainname_food.setFocusable(false);
                et_trainname_food.setFocusableInTouchMode(false);
                et_trainname_food.setClickable(false);
                // Keeps only the digits, so a suggestion such as "12345 ABC EXP" becomes "12345"
                // for the route request.
                final String trainNum= trainCompleteNumber.replaceAll("[^0-9]", "");
                /**************VALIDATION FOR TRAIN CODE string***********/
                if(et_trainname_food.getText().toString().length()<5)
                {
                    // This check runs on the field text after the field has been locked above, so
                    // after this early return it stays locked until Clear is pressed.
                    Toast.makeText(getApplicationContext(), "Please enter valid 5 digit train code or name",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // Not cancelable, so the user cannot act on a half-loaded route; both callbacks
                // dismiss it.
                final ProgressDialog dialog = new ProgressDialog(OrderFoodActivity.this);
                dialog.setMessage("Loading");
                dialog.setCancelable(false);
                dialog.show();

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                // Allows up to 60 seconds for the route reply before the request fails into
                // onFailure.
                httpClient.readTimeout(60, TimeUnit.SECONDS);

                // Retrofit needs a base URL that ends in "/", which the appended "api/" supplies.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AppConstants.TRAIN_HOST + "api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
                ApiInterface api = retrofit.create(ApiInterface.class);
                // The request runs in the background, and Retrofit delivers both callbacks on the
                // main thread, so they may touch views directly.
                api.createTrainRoute(trainNum + "").enqueue(new retrofit2.Callback<TrainRouteResponse>() {
                    @Override
                    public void onResponse(Call<TrainRouteResponse> call, final Response<TrainRouteResponse> response) {
                        // Dismissed before any checks, so the dialog also closes when the body is
                        // null and nothing else happens.
                        dialog.dismiss();
                        if (response.body() != null) {
                            if (response.isSuccessful()) {
                                    // New adapters are created on each successful load, so the
                                    // station dialog only lists the latest route.
                                    arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.select_dialog_singlechoice);
                                    arrayAdapter1 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.select_dialog_singlechoice);

                                    // Stops are appended rather than replaced, so the list grows
                                    // with each load until Clear empties it.
                                    Schedule.addAll(response.body().Schedule);
                                    Log.e("TTTTTTT", String.valueOf(Schedule.size())+"");
                                    for (int k = 0; k < Schedule.size(); k++) {

                                        Log.e("CASTLEVANIA", Schedule.get(k).StationName);
                                        // Each label reads "station name - code (arrival time)",
                                        // for example "Name - ABC (10:15)", while arrayAdapter1
                                        // receives just "ABC".
                                        arrayAdapter.addAll(response.body().Schedule.get(k).StationName + " - " +response.body().Schedule
                                                .get(k).StationCode + " ("
                                                + response.body().Schedule.get(k).ArrivalTime + ")");

                                        arrayAdapter1.addAll(response.body().Schedule
                                                .get(k).StationCode);

                                    }
                                    // The station and date fields appear only once a route has
                                    // loaded; Clear hides them again.
                                    et_choose_station.setVisibility(View.VISIBLE);
                                    et_date_for_deliver.setVisibility(View.VISIBLE);

                                    /*************ON CLICK ON STATION TEXTVIEW POPUP DIALOGUE OPEN TO SELECT THE STATION******************/

                                    et_choose_station.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The listener is attached here, after the adapters
                                            // exist, so tapping the station field opens a list of
                                            // this route's stops.
                                            AlertDialog.Builder builderSingle = new AlertDialog.Builder(OrderFoodActivity.this);
                                            builderSingle.setTitle("Select Station");

                                            builderSingle.setTitle("Select Station");
                                            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // The tapped position picks the label from
                                                    // arrayAdapter and the code from arrayAdapter1; both
                                                    // were filled together, so they match.
                                                    stationCompleteName = arrayAdapter.getItem(which);
                                                    station = arrayAdapter.getItem(which);
                                                    stationCode = arrayAdapter1.getItem(which);
                                                    et_choose_station.setText(station);
                                                }
                                            });
                                            builderSingle.show();
                                        }
                                    });


                                }
                            }
                        }

                    @Override
                    public void onFailure(Call<TrainRouteResponse> call, Throwable t) {
                        // Network errors and unparseable replies land here; the train field stays
                        // locked until Clear is used.
                        Log.e("TAG", String.valueOf(t.getMessage()));
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        /*********ON CLICK ON DATE TEXTVIEW POPUP DIALOGUE OPEN TO SELECT THE DATE AS TODAY AND FUTURE******************/
        et_date_for_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date is used both as the picker's starting point and as the calendar
                // that receives the chosen date.
                final Calendar mcurrentDate = Calendar.getInstance();
                final int year = mcurrentDate.get(Calendar.YEAR);
                final int month = mcurrentDate.get(Calendar.MONTH);
                final int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                /**
                 * Initialising the DatePickerDialog and setting the currentDate from the
                 * calendar to the date picker when it opens up
                 */
                final DatePickerDialog datePickerDialog = new DatePickerDialog(OrderFoodActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int selectedyear,
                                                  int selectedmonth, int selectedday) {
                                // DatePicker months are zero-based like Calendar's, so the chosen
                                // values are stored without adjustment.
                                mcurrentDate.set(Calendar.YEAR, selectedyear);
                                mcurrentDate.set(Calendar.MONTH, selectedmonth);
                                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                                // Produces a four-digit year, two-digit month and two-digit day
                                // joined by dashes, which is passed on unchanged as the "Date"
                                // extra.
                                final SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                        "yyyy-MM-dd", Locale.US);
                                et_date_for_deliver.setText(
                                        dateFormatter.format(mcurrentDate.getTime()));
                            }
                        }, year, month, day);

                /**
                 * Setting the min date of the calendar from today and prevent the user from
                 * selecting old dates from the past.
                 */
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.setTitle(getResources().getString(R.string.alert_date_select));
                datePickerDialog.show();
            }
        });
        btCleartext=(Button)findViewById(R.id.bt_clear_text);

        /*************CLEAR THE TEXT ENTER IN THE TEXTBOX*************/

        et_trainname_food.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch on the train field shows the clear button and the cursor.
                et_trainname_food.setCursorVisible(true);
                btCleartext.setVisibility(View.VISIBLE);
                // Returning false lets the touch continue to the field's own handling, so focus
                // and typing still work.
                return false;
            }
        });
        btCleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the fields that only make sense for a loaded route, returning the screen
                // to its first state.
                et_choose_station.setVisibility(View.GONE);
                et_date_for_deliver.setVisibility(View.GONE);

                et_trainname_food.setText("");
                et_choose_station.setText("");
                et_date_for_deliver.setText("");
                et_trainname_food.clearListSelection();
                // Empties the stop list so the next route load starts from no stops.
                Schedule.clear();
                // Undoes the lock applied when a suggestion was picked, so a new train can be
                // typed.
                et_trainname_food.setFocusable(true);
                et_trainname_food.setFocusableInTouchMode(true);
                et_trainname_food.setClickable(true);
                et_trainname_food.requestFocus();

            }
        });
        bt_book_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent is built only when every field passes validation; otherwise a toast
                // explains the first problem.
                if(validateField()) {
                    getFoodDetails();
                }
            }
        });
    }

    /**********************VALIDATION FOR ALL FIELDS******************/

    public boolean validateField()
    {
        // Checks run in order and stop at the first failure, so only one toast is shown per tap.
        if(et_trainname_food.getText().toString().equalsIgnoreCase(""))
        {
            Toast.makeText(this, "Please enter a train name or code",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        else if(et_trainname_food.getText().length()<5)
        {
            // A field with fewer than five characters cannot hold a five-digit train number.
            Toast.makeText(this, "Please enter a valid train name or code",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        else if(et_choose_station.getText().toString().equalsIgnoreCase(""))
        {
            // Station text comes from the station dialog, which also sets the code and label sent
            // in the intent.
            Toast.makeText(this, "Please choose a station name for delivery",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        else if(et_date_for_deliver.getText().toString().equalsIgnoreCase(""))
        {
            // The date field is filled only by the date picker, in the yyyy-MM-dd form.
            Toast.makeText(this, "Please choose a delivery date",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        // Reached only when the train, station and date fields are all non-empty and the train
        // text has at least five characters.
        return true;
    }
    public void getFoodDetails()
    {
        // Same digit stripping as for the route request, so FoodDetailsActivity receives only the
        // train number.
        String trainName=et_trainname_food.getText().toString().replaceAll("[^0-9]", "");
        Intent foodIntent=new Intent(OrderFoodActivity.this,FoodDetailsActivity.class);
        foodIntent.putExtra("TrainNumber",trainName);
        foodIntent.putExtra("StationCompleteName",stationCompleteName);
        // The "StationName" extra carries the station code, and the full dialog label goes under
        // "StationCompleteName".
        foodIntent.putExtra("StationName",stationCode);
        foodIntent.putExtra("TrainName",et_trainname_food.getText().toString());
        foodIntent.putExtra("Date",et_date_for_deliver.getText().toString());
        // This screen stays on the back stack, so returning from the details screen keeps the
        // current choices.
        startActivity(foodIntent);
    }
}
