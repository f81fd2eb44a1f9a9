/*
 * Collects a seat-availability query (source and destination station, train, journey date, class
 * and quota), hands it to SeatAvailData, and keeps a history of past queries in the
 * SeatAvailDetails table, shown in trainSeatList. onCreate wires the autocomplete fields, the date
 * picker and the spinners, then prefills fields from intent extras. getFare checks the input,
 * reduces each field to a code, launches the result screen and stores the query as a row.
 * displayData rereads every row on each onResume. myCalendar holds the chosen date and feeds both
 * the shown text and the date that is sent.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyrario.sangam.indianrail2.CustomData.CustomDataSeatAvail;
import com.cyrario.sangam.indianrail2.DBAdapter.SeatAvailAdapterDb;
import com.cyrario.sangam.indianrail2.R;

import io.fabric.sdk.android.Fabric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SeatAvail extends AppCompatActivity {

    private Toolbar toolbar;
    SQLiteDatabase database;
    /**
     * sdf formats the date shown in dateipTxt and parses the "noteDate" extra. sdf2 formats the
     * same myCalendar value with dashes for the request, so the two must describe the same day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
    private AutoCompleteTextView sourceTxt, destinationTxt;
    private EditText dateipTxt;
    private AutoCompleteTextView trainNoTxt;
    private Calendar myCalendar = Calendar.getInstance();
    private Spinner travelClass, travelQuota;
    private String[] classArray;
    /**
     * The class spinner's position i is sent as classArrayRes[i], so this order must match the
     * entry order of the travel_class2 resource. A resource with more entries than this array
     * would index past its end.
     */
    private String[] classArrayRes = new String[]{"SL", "1A", "2A", "3A", "FC", "CC", "2S", "3E"};
    private String[] quotaArray;
    /**
     * The quota spinner's position i maps to quotaArrayRes[i], so this order must match the
     * travel_quota resource entry for entry.
     */
    private String[] quotaArrayRes = new String[]{"GN", "TQ", "LD", "DF", "FT", "LB", "PT", "YU"};
    private String classSelected;
    private String quotaSelected;
    private Button seatAvailBtn;
    private TextView tv_search_train_details_in_seat;
    String travellingClass;
    String travellingQuota;
    /**
     * Built at field initialisation with this activity as context; displayData and getFare open
     * their databases through it.
     */
    SeatAvailAdapterDb seatAvailAdapterDb = new SeatAvailAdapterDb(this);
    ListView trainSeatList;


    /**
     * Seven parallel lists: index i in each one belongs to the same history row. displayData
     * clears them and refills them together, so their sizes stay equal.
     */
    private ArrayList<String> Id = new ArrayList<String>();
    private ArrayList<String> Source = new ArrayList<String>();
    private ArrayList<String> Destination = new ArrayList<String>();
    private ArrayList<String> TrainNumber = new ArrayList<>();
    private ArrayList<String> Doj = new ArrayList<String>();
    private ArrayList<String> Class = new ArrayList<String>();
    private ArrayList<String> Quota = new ArrayList<String>();
    public AdView adView;

    /**
     * Shows myCalendar in dd/MM/yyyy form. It is called on startup when no date extra is given,
     * and after each date is picked.
     */
    public void updateLabel() {

        dateipTxt.setText(sdf.format(myCalendar.getTime()));
    }

    public void getSeatAvailabillity() {

    }

    @Override
    protected void onResume() {
        // Reloads the history each time the screen becomes visible, including on return from
        // SeatAvailData, which is when a row inserted by getFare first appears.
        displayData();

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seat_avail);

        Fabric.with(this, new Crashlytics());


        // Keeps the soft keyboard closed when the screen opens, even though the first field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        tv_search_train_details_in_seat = (TextView) findViewById(R.id.tv_search_train_details_in_seat);
        tv_search_train_details_in_seat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SeatAvail.this, Train_Name.class);
                // Finishing before starting Train_Name removes this screen from the back stack, so
                // Back from Train_Name does not come back here.
                finish();
                startActivity(intent);
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Seat Availabillity");

        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sourceTxt = (AutoCompleteTextView) findViewById(R.id.sourceTxt);
        destinationTxt = (AutoCompleteTextView) findViewById(R.id.destinationTxt);
        // A threshold of 1 shows suggestions after the first typed character.
        sourceTxt.setThreshold(1);
        destinationTxt.setThreshold(1);

        trainSeatList = (ListView) findViewById(R.id.trainSeatList);
        seatAvailBtn = (Button) findViewById(R.id.seat_avail);

        // Station entries come from stn_codes. getFare later accepts only text with exactly one
        // '-' and takes the part after it as the station code.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.stn_codes));
        sourceTxt.setAdapter(arrayAdapter);

        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.stn_codes));
        destinationTxt.setAdapter(arrayAdapter2);

        dateipTxt = (EditText) findViewById(R.id.dateipTxt);

        trainNoTxt = (AutoCompleteTextView) findViewById(R.id.trainNoTxt);
        trainNoTxt.setThreshold(1);

        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.train_code));
        trainNoTxt.setAdapter(arrayAdapter3);

        trainNoTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Shows the cursor again once the field is touched. Returning false lets the
                // normal touch handling (focus and cursor placement) still run.
                trainNoTxt.setCursorVisible(true);
                return false;


            }
        });

        // Starts with the current date. The extras handling below may replace it.
        dateipTxt.setText(sdf.format(myCalendar.getTime()));


        dateipTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens at myCalendar's current day. Calendar.MONTH is zero-based, as
                // is the month the dialog expects, so the value is passed straight through.
                new DatePickerDialog(SeatAvail.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });


        classArray = getResources().getStringArray(R.array.travel_class2);
        this.travelClass = ((Spinner) this.findViewById(R.id.sp_class));

        this.travelClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The selected position turns into the code that is sent, for example position 0
                // becomes "SL".
                int pos = travelClass.getSelectedItemPosition();
                classSelected = classArrayRes[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection, the first code is used.
                classSelected = classArrayRes[0];
            }
        });

        ArrayAdapter<CharSequence> classAdapter =
                new ArrayAdapter<CharSequence>(this, R.layout.layout_spinner_dropdown, classArray);
        this.travelClass.setAdapter(classAdapter);

        // spinner for quota

        quotaArray = getResources().getStringArray(R.array.travel_quota);
        this.travelQuota = (Spinner) this.findViewById(R.id.sp_quota);

        this.travelQuota.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                int pos = travelQuota.getSelectedItemPosition();
                quotaSelected = quotaArrayRes[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                quotaSelected = quotaArrayRes[0];
            }
        });

        ArrayAdapter<CharSequence> quotaAdapter =
                new ArrayAdapter<CharSequence>(this, R.layout.layout_spinner_dropdown, quotaArray);
        this.travelQuota.setAdapter(quotaAdapter);

        // The first set of extras prefills the fields. The second set at the end of onCreate
        // always runs afterwards and overwrites them.
        sourceTxt.setText(getIntent().getStringExtra("AutoConplete"));
        destinationTxt.setText(getIntent().getStringExtra("AutoCompleteTextView"));
        trainNoTxt.setText(getIntent().getStringExtra("EditTextvAlue9"));

        // noteDate must be in dd/MM/yyyy form. Parsing it into myCalendar makes the date that is
        // sent match the shown text. If parsing fails, the text still shows the extra but
        // myCalendar keeps the current date, and that is the date getFare sends.
        if (getIntent().getStringExtra("noteDate") != null) {
            dateipTxt.setText(getIntent().getStringExtra("noteDate"));
            try {
                myCalendar.setTime(sdf.parse(getIntent().getStringExtra("noteDate")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            updateLabel();
        }

        getSeatAvailabillity();

        // These setText calls run unconditionally and replace the values set from the earlier
        // extras. A missing extra makes getStringExtra return null, and setText(null) leaves the
        // field empty.
        trainNoTxt.setText(getIntent().getStringExtra("trainNumber"));
        sourceTxt.setText(getIntent().getStringExtra("source"));
        destinationTxt.setText(getIntent().getStringExtra("dest"));
    }

    /**
     * Takes a View so it can serve as a click handler. The view's window token is used to hide the
     * keyboard before validation.
     */
    public void getFare(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //Hide softKeyboard
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        String srcName = sourceTxt.getText().toString();
        // The text must split on '-' into exactly two parts. For example, "Alpha - ABC" gives the
        // code "ABC". "ABC-" splits to one part, because trailing empty strings are dropped, and
        // "A-B-C" splits to three; both are rejected.
        if (!srcName.contains("-") || srcName.split("-").length != 2) {
            Toast.makeText(getApplicationContext(), "enter a valid SOURCE station from the list", Toast.LENGTH_SHORT).show();
            sourceTxt.requestFocus();
            return;
        }
        // Having passed the check above, the text contains '-', so it is never empty and this
        // branch always runs.
        if (!srcName.equals("")) {
            srcName = srcName.split("-")[1].trim();
        }

        String destName = destinationTxt.getText().toString();
        if (!destName.contains("-") || destName.split("-").length != 2) {
            Toast.makeText(getApplicationContext(), "enter a valid DESTINATION station from the list", Toast.LENGTH_SHORT).show();
            destinationTxt.requestFocus();
            return;
        }
        if (!destName.equals("")) {
            destName = destName.split("-")[1].trim();
        }


        // The date that is sent comes from myCalendar, not from the text in dateipTxt, and uses
        // dashes (dd-MM-yyyy).
        String dateSelection = sdf2.format(myCalendar.getTime());

        // Catches input such as " - ", which splits into two blank parts that trim to "".
        if (srcName.length() == 0 || destName.length() == 0) {
            Toast.makeText(this, "Please enter valid Station Codes", Toast.LENGTH_LONG).show();
            return;
        }
        /*Validation for Train number Selection*/

        String trainNumber = trainNoTxt.getText().toString();

        // The raw text needs at least 5 characters. The train number is whatever comes before the
        // first '-', trimmed: "12345 - Name" gives "12345", and "12345" with no dash stays
        // "12345".
        if (trainNoTxt.getText().toString().length() < 5) {
            Toast.makeText(this, "Please enter valid 5 digit train code or name", Toast.LENGTH_LONG).show();
            return;

        }

        if (!trainNumber.equals("")) {
            trainNumber = trainNumber.split("-")[0].trim();
        }

        // Without a connection nothing is launched or stored; only the error dialog is shown.
        if (isConnected()) {

            // Captures the spinner codes at launch time, so later spinner changes do not affect
            // the request already sent.
            travellingClass = classSelected;
            travellingQuota = quotaSelected;

            Intent intent = new Intent(getApplicationContext(), SeatAvailData.class);
            intent.putExtra("SourceName", srcName);
            intent.putExtra("DestName", destName);
            intent.putExtra("DateSelection", dateSelection);
            intent.putExtra("TrainNumber", trainNumber);
            intent.putExtra("TravellingClass", travellingClass);
            intent.putExtra("TravellingQuota", travellingQuota);

            this.startActivityForResult(intent, 100);

            // displayData runs before the INSERT, so the list does not show the new row yet; the
            // onResume that follows the return from SeatAvailData picks it up.
            displayData();
            database = seatAvailAdapterDb.getWritableDatabase();
            // The history stores the full field texts (for example "Alpha - ABC") and the
            // displayed date, not the reduced codes sent in the intent. The values are bound to
            // the ? placeholders in order.
            database.execSQL("INSERT INTO SeatAvailDetails(Source,Destination,TrainNumber,Doj,Class,Quota)VALUES(?,?,?,?,?,?)",
                    new Object[]{sourceTxt.getText().toString(), destinationTxt.getText().toString(), trainNoTxt.getText().toString(),
                            dateipTxt.getText().toString(), classSelected.toString(), quotaSelected.toString()});

        } else {
            EveryDetail.showErrorDialog("Network Error", "No Network Connection", SeatAvail.this);
        }
    }

    /**
     * Reads every history row into the parallel lists by column name. A new CustomDataSeatAvail
     * adapter is built on each call. The lists are cleared first, so repeated calls do not
     * duplicate rows. An empty table leaves the lists empty and the adapter shows nothing.
     */
    public void displayData() {
        database = seatAvailAdapterDb.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM SeatAvailDetails", null);

        Id.clear();
        Source.clear();
        Destination.clear();
        TrainNumber.clear();
        Doj.clear();
        Class.clear();
        Quota.clear();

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

        CustomDataSeatAvail customDataSeatAvail = new CustomDataSeatAvail(this, Id, Source, Destination, TrainNumber, Doj, Class, Quota);

        trainSeatList.setAdapter(customDataSeatAvail);
        // The cursor is closed only after all values have been copied into the lists as strings.
        cursor.close();
    }

    /**
     * Returns true when there is an active network that is connected or still connecting.
     * getActiveNetworkInfo returns null when there is no network at all, and that case gives
     * false.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        else return false;
    }

    /**
     * Writes the picked year, zero-based month and day into myCalendar, leaving its time of day
     * unchanged, then refreshes the shown text.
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
}
