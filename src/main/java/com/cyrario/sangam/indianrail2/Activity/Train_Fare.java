/*
 * Collects a fare query (source and destination stations, train, travel date, class and quota) and
 * checks the typed values. It then opens ShowFare with them and saves the query as a row in a
 * local SQLite table. The saved queries are read back into the list on every onResume and after
 * each search. Station boxes autocomplete from R.array.stn_codes and keep the part after a single
 * hyphen. The train box autocompletes from R.array.train_code and keeps the part before the first
 * hyphen. The class and quota spinners map their positions onto parallel code arrays. The form can
 * be prefilled from intent extras.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.cyrario.sangam.indianrail2.CustomData.CustomDataFare;
import com.cyrario.sangam.indianrail2.DBAdapter.TrainFareDBAdapter;
import com.cyrario.sangam.indianrail2.R;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Train_Fare extends AppCompatActivity {
    private Toolbar toolbar;
    private AutoCompleteTextView destinationTxt;
    private AutoCompleteTextView sourceTxt;
    private AutoCompleteTextView trainNoFare;
    private EditText dateipFare;
    private Spinner travelClass;
    private Spinner travelQuota;
    private TextView tv_search_train_details;
    private String classSelected;
    private String[] classArray;
    /**
     * These are the codes sent for each class, indexed by the class spinner's position. The
     * spinner labels come from R.array.travel_class2, so both must list classes in the same order,
     * and the resource may not hold more than these eight entries.
     */
    private String[] classArrayRes = {"SL", "1A", "2A", "3A", "FC", "CC", "2S", "3E"};
    private String quotaSelected;
    private String[] quotaArray;
    /**
     * These are the quota codes indexed by the quota spinner's position. They must stay aligned
     * with R.array.travel_quota in order and count, just as the class codes must with theirs.
     */
    private String[] quotaArrayRes = {"GN", "TQ", "LD", "DF", "FT", "LB", "PT", "YU"};
    /**
     * Day-month-year text; for example, the 5th day of the 3rd month gives "05-03-" followed by
     * the four-digit year.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    private Calendar myCalendar = Calendar.getInstance();
    String travelDate;
    SQLiteDatabase database;
    /**
     * Opened against this activity, this adapter gives access to the TrainFareDetails table, which
     * displayDataFare reads and getFare writes.
     */
    TrainFareDBAdapter trainFareDBAdapter = new TrainFareDBAdapter(this);
    ListView trainFareList;
    /**
     * These are parallel column lists. Index i in each list belongs to the same saved row, and all
     * seven are cleared and refilled together in displayDataFare.
     */
    private ArrayList<String> Id = new ArrayList<String>();
    private ArrayList<String> Source = new ArrayList<String>();
    private ArrayList<String> Destination = new ArrayList<String>();
    private ArrayList<String> TrainNumber = new ArrayList<String>();
    private ArrayList<String> Doj = new ArrayList<String>();
    private ArrayList<String> Class = new ArrayList<String>();
    private ArrayList<String> Quota = new ArrayList<String>();

    @Override
    protected void onResume() {
        // Reloads the history each time the screen returns to the foreground, so a row saved
        // during a search appears after coming back from ShowFare.
        displayDataFare();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train__fare);
        tv_search_train_details = (TextView) findViewById(R.id.tv_search_train_details);
        Fabric.with(this, new Crashlytics());

        tv_search_train_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves this screen for the train-name search, finishing this activity before
                // starting the other.
                Intent intent = new Intent(Train_Fare.this, Train_Name.class);
                finish();
                startActivity(intent);

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();


        // Keeps the keyboard closed when the form opens, so the autocomplete boxes do not grab
        // input straight away.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        trainFareList = (ListView) findViewById(R.id.trainFareList);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar ab = getSupportActionBar();
        getSupportActionBar().setTitle("Fare Enquiry");
        getSupportActionBar().setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sourceTxt = (AutoCompleteTextView) findViewById(R.id.sourceTxt);
        destinationTxt = (AutoCompleteTextView) findViewById(R.id.destinationTxt);
        trainNoFare = (AutoCompleteTextView) findViewById(R.id.trainNoFare);
        trainNoFare.setThreshold(1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.train_code));
        trainNoFare.setAdapter(adapter);

        sourceTxt = (AutoCompleteTextView) findViewById(R.id.sourceTxt);
        sourceTxt.setThreshold(1);//will start working from first character
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.stn_codes));
        sourceTxt.setAdapter(adapter1); //setting the adapter data into the AutoCompleteTextView
        sourceTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        destinationTxt = (AutoCompleteTextView) findViewById(R.id.destinationTxt);
        destinationTxt.setThreshold(1);//will start working from first character
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.stn_codes));
        destinationTxt.setAdapter(adapter2);
        destinationTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        dateipFare = (EditText) findViewById(R.id.dateipFare);
        // Shows today's date until a date is picked or a "noteDate" extra replaces it.
        updateLabel();
        dateipFare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the date currently held in myCalendar, so reopening it shows
                // the last choice.
                new DatePickerDialog(Train_Fare.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        classArray = this.getResources().getStringArray(R.array.travel_class2);
        quotaArray = this.getResources().getStringArray(R.array.travel_quota);
        travelClass = (Spinner) findViewById(R.id.sp_class);
        travelQuota = (Spinner) findViewById(R.id.sp_quota);
        travelClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Converts the spinner position to its class code; for example, position 2 gives
                // "2A".
                int pos = travelClass.getSelectedItemPosition();
                classSelected = classArrayRes[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                classSelected = classArrayRes[0];
            }

        });
        travelQuota.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View v, int position, long id) {
                int pos = travelQuota.getSelectedItemPosition();
                // Converts the spinner position to its quota code; for example, position 1 gives
                // "TQ".
                quotaSelected = quotaArrayRes[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                quotaSelected = quotaArrayRes[0];

            }
        });
        ArrayAdapter<String> aclass = new ArrayAdapter<String>(this, R.layout.layout_spinner_dropdown, classArray);
        travelClass.setAdapter(aclass);
        ArrayAdapter<String> aquota = new ArrayAdapter<String>(this, R.layout.layout_spinner_dropdown, quotaArray);
        travelQuota.setAdapter(aquota);



        // These extras prefill the form. "noteDate" replaces the date only when present; otherwise
        // the formatted calendar date stays.
        trainNoFare.setText(getIntent().getStringExtra("trainNumber"));
        sourceTxt.setText(getIntent().getStringExtra("source"));
        destinationTxt.setText(getIntent().getStringExtra("dest"));
        if (getIntent().getStringExtra("noteDate") != null)
            dateipFare.setText(getIntent().getStringExtra("noteDate"));
        else
            updateLabel();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up button returns to the parent activity within the same task.
            NavUtils.navigateUpFromSameTask(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes a View so it can act as a click handler; a null view only skips hiding the keyboard.
     * The checks run in the order source, destination, then train. A failed check shows a toast
     * and returns, and the station checks also move focus to the bad box.
     */
    public void getFare(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }


        String source = sourceTxt.getText().toString();
        // A station entry must split on "-" into exactly two parts, and the trimmed second part is
        // kept. For example, "Some Station - ABC" becomes "ABC". Text with no hyphen, or with more
        // than one, is rejected.
        if (source.contains("-") && source.split("-").length == 2) {
            if (!source.equals("")) {
                source = source.split("-")[1].trim();
            }

        } else {
            Toast.makeText(getApplicationContext(), "enter a valid SOURCE station from the list", Toast.LENGTH_SHORT).show();

            sourceTxt.requestFocus();
            return;
        }


        String dest = destinationTxt.getText().toString();

        if (dest.contains("-") && dest.split("-").length == 2) {
            if (!dest.equals("")) {
                dest = dest.split("-")[1].trim();
            }
        } else {
            Toast.makeText(getApplicationContext(), "enter a valid DESTINATION station from the list", Toast.LENGTH_SHORT).show();
            destinationTxt.requestFocus();
            return;
        }


        if (source.length() == 0 || dest.length() == 0) {
            Toast.makeText(this, "Please enter valid Station Codes", Toast.LENGTH_LONG).show();
        }

        String trainNo = trainNoFare.getText().toString();

        // Anything under five characters is rejected. Then only the part before the first hyphen
        // is kept; for example, "12345-Some Express" becomes "12345".
        if (trainNoFare.getText().toString().length() < 5) {
            Toast.makeText(this, "Please enter valid train name or code", Toast.LENGTH_LONG).show();
            return;
        }
        if (!trainNo.equals("")) {
            trainNo = trainNo.split("-")[0].trim();
        }
        String clas = classSelected;

        travelDate = dateipFare.getText().toString();
        String doj = travelDate.substring(0, 2) + "-" + travelDate.substring(3, 5) + "-" + travelDate.substring(6, 9);
        String url = "http://api.railwayapi.com/v2/between/source/" + dest + "/dest/" + source + "/date/" +
                travelDate + "/apikey/YOUR_API_KEY/";

        // ShowFare is opened and the query saved only when a network is active or connecting.
        // Otherwise an error dialog appears and nothing is stored.
        if (isConnected() == true) {
            // The intent carries the parsed station and train codes, the spinner codes and the
            // date text as typed. It is started with request code 100.
            Intent fare = new Intent(this, ShowFare.class);
            fare.putExtra("source", source);
            fare.putExtra("dest", dest);
            fare.putExtra("number", trainNo);
            fare.putExtra("class", classSelected);
            fare.putExtra("quota", quotaSelected);
            fare.putExtra("doj", travelDate);
            startActivityForResult(fare, 100);
            // The history refresh here runs before the insert below, so the new row appears on the
            // next refresh, such as onResume when returning from ShowFare.
            displayDataFare();

            database = trainFareDBAdapter.getWritableDatabase();
            // The saved row stores the full box texts as typed, not the parsed codes. Bound
            // arguments fill the six placeholders.
            database.execSQL("INSERT INTO TrainFareDetails(Source,Destination,TrainNumber,Doj,Class,Quota)VALUES(?,?,?,?,?,?)",
                    new Object[]{sourceTxt.getText().toString(), destinationTxt.getText().toString(),
                            trainNoFare.getText().toString(), dateipFare.getText().toString(),
                            classSelected.toString(), quotaSelected.toString()});


        } else {
            EveryDetail.showErrorDialog("Network Error", "No Network Connection", this);
        }

    }

    protected void updateLabel() {
        // Writes myCalendar's date into the date box using the dd-MM-yyyy format.
        dateipFare.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Stores the picked date in myCalendar and refreshes the box. The picker's zero-based month
     * matches Calendar.MONTH, so it passes straight through.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };

    /**
     * Reads every row of TrainFareDetails into the seven column lists in cursor order, then sets a
     * new CustomDataFare adapter on the list. Clearing the lists first stops repeated calls from
     * stacking duplicate rows.
     */
    public void displayDataFare() {


        database = trainFareDBAdapter.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM TrainFareDetails", null);

        Id.clear();
        Source.clear();
        Destination.clear();
        TrainNumber.clear();
        Doj.clear();
        Class.clear();
        Quota.clear();

        // On an empty table moveToFirst returns false, so the lists stay empty and the adapter
        // shows no rows.
        if (cursor.moveToFirst()) {
            do {
                Id.add(cursor.getString(cursor.getColumnIndex("Id")));
                Source.add(cursor.getString(cursor.getColumnIndex("Source")));
                Destination.add(cursor.getString(cursor.getColumnIndex("Destination")));
                TrainNumber.add(cursor.getString(cursor.getColumnIndex("TrainNumber")));
                Doj.add(cursor.getString(cursor.getColumnIndex("Doj")));
                Class.add(cursor.getString(cursor.getColumnIndex("Class")));
                Quota.add(cursor.getString(cursor.getColumnIndex("Quota")));

            } while (cursor.moveToNext());
        }
        CustomDataFare customDataFare = new CustomDataFare(this, Id, Source, Destination,
                TrainNumber, Doj, Class, Quota);
        trainFareList.setAdapter(customDataFare);
        // The cursor is closed only after its values have been copied into the lists that the
        // adapter uses.
        cursor.close();

    }

    /**
     * Returns true only when there is an active network that is connected or connecting. When
     * there is no active network, the info is null and the result is false.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        else return false;
    }

}
