/*
 * Shows the food menu a vendor offers for a train at one delivery station and keeps a running item
 * count, price total and tax total for the cart. onCreate reads the train, station and date from
 * the launching intent, wires the toolbar and checkout views, then calls getAllFoodList, which
 * clears the shared shopping list in CenterRepository, resets the totals and fetches the menu with
 * Retrofit. On a response whose first station matches the requested one, vendor details go into
 * GlobalData and every category's menus are shown in a RecyclerView; otherwise the user is offered
 * that station instead and the fetch runs again. The adapter and other callers change the totals
 * through updateItemCount, updateCheckOutAmount and updateCheckOutTaxAmount, and the totals travel
 * to ShoppingList as intent extras.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrario.sangam.indianrail2.Model.CenterRepository;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.Response.GlobalData;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.ResponseModel;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.categoriesMenu;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.menus;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.stations;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.vendor;
import com.cyrario.sangam.indianrail2.adapter.FoodDetailsAdapter;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.util.BasicAuthInterceptor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FoodDetailsActivity extends AppCompatActivity {

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rv_order_food;
    private FoodDetailsAdapter foodDetailsAdapter;
    /**
     * Filled from the response on each fetch and cleared first, so a repeated fetch never appends
     * to an earlier result; menus holds the menus of every category flattened into one list.
     */
    private List<categoriesMenu> categoriesMenu = new ArrayList<>();
    private List<menus> menus = new ArrayList<>();
    private List<stations> stations= new ArrayList<>();
    private List<vendor> vendor= new ArrayList<>();
    /**
     * Set to this activity in onCreate and used for toasts, the layout manager and the adapter.
     */
    private Context context;
    /**
     * Mirrors the number shown in itemCountTextView; updateItemCount keeps both in step and never
     * lets it drop below zero.
     */
    private int itemCount = 0;
    private TextView checkOutAmount;
    private TextView checkOutAmount1;
    public String trainnumber;
    public String deliverstation;
    public String deliveryDate;
    public String trainname;
    public String StationCompleteName;
    String all;
    String pickedStation;
    String output;
    String eta;
    private Toolbar toolbar;
    private TextView tv_station_name_with_code;
    private TextView tv_food_date_with_train_name;


    /**
     * Running price total behind the checkOutAmount view; BigDecimal keeps decimal prices exact,
     * so 12.40 plus 0.60 shows as 13.00.
     */
    private BigDecimal checkoutAmount = new BigDecimal(BigInteger.ZERO);
    /**
     * Running tax total behind the checkOutAmount1 view, changed only by updateCheckOutTaxAmount
     * and the reset paths.
     */
    private BigDecimal checkoutAmount1 = new BigDecimal(BigInteger.ZERO);
    private LinearLayout control_overview;
    private TextView itemCountTextView;


    @Override
    protected void onResume() {
        super.onResume();
        // When the shared cart is empty on return to this screen, the shown count and both totals
        // are zeroed so they cannot show amounts for items no longer in the cart.
        if (CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size() == 0) {
            checkOutAmount.setText("0");
            itemCount = 0;
            checkoutAmount = BigDecimal.ZERO;
            itemCountTextView.setText("0");
            CenterRepository.getCenterRepository().getListOfProductsInShoppingList().clear();

            checkOutAmount1.setText("0");
            checkoutAmount1 = BigDecimal.ZERO;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_details);

        setContentView(R.layout.activity_food_details);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Food List");
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_order_food = findViewById(R.id.rv_order_food);
        context = this;
        // The item count starts from whatever the shared cart already holds, so the banner
        // reflects items added before this activity was opened.
        itemCount = CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size();
        itemCountTextView = findViewById(R.id.item_count);
        itemCountTextView.setSelected(true);
        itemCountTextView.setText(String.valueOf(itemCount));
        tv_station_name_with_code=findViewById(R.id.tv_station_name_with_code);
        tv_food_date_with_train_name=findViewById(R.id.tv_food_date_with_train_name);
        checkOutAmount = findViewById(R.id.checkout_amount);
        checkOutAmount.setSelected(true);
        checkOutAmount.setText(checkoutAmount.toString());
        checkOutAmount1 = findViewById(R.id.checkout_amount1);
        checkOutAmount1.setSelected(true);
        checkOutAmount1.setText(checkoutAmount1.toString());
        checkOutAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoodDetailsActivity.this,ShoppingList.class);
                // Only the price total is passed on this path; the train, station, date, eta and
                // tax extras are sent only from the control_overview click.
                intent.putExtra("total_value", checkOutAmount.getText().toString());

                Log.e("total_value",checkOutAmount.getText().toString());
                startActivity(intent);
            }
        });
        control_overview=findViewById(R.id.control_overview);
        control_overview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text, not itemCount, decides whether checkout may proceed; both are
                // kept equal by updateItemCount and the reset paths.
                if(itemCountTextView.getText().toString().equals("0")){
                    Toast.makeText(context,"Please add item to move forward",Toast.LENGTH_SHORT).show();
                }else {

                    Intent intent = new Intent(FoodDetailsActivity.this,ShoppingList.class);
                    intent.putExtra("TrainNumber",trainnumber);
                    intent.putExtra("StationName",deliverstation);
                    intent.putExtra("Date",deliveryDate);
                    // eta stays null until a successful fetch for a matching station sets it from
                    // the station's arrival time.
                    intent.putExtra("eta",eta);

                    intent.putExtra("total_value", checkOutAmount.getText().toString());
                    intent.putExtra("total_taxes", checkOutAmount1.getText().toString());
                    Log.e("total_taxes",checkOutAmount1.getText().toString());
                    Log.e("total_value",checkOutAmount.getText().toString());
                    startActivity(intent);
                }

            }
        });
        // Rebuilds the price total by adding each cart item's price through the same method the
        // adapter uses, so the display and the field stay consistent.
        if (itemCount != 0) {
            for (menus menus : CenterRepository.getCenterRepository().getListOfProductsInShoppingList()) {
                // Each item's exact price is added, so "12.40" adds 12.40.
                FoodDetailsActivity.this.updateCheckOutAmount(new BigDecimal(menus.getPrice()), true);

            }
        }
        Intent intent = getIntent();
        trainnumber = intent.getStringExtra("TrainNumber");
        deliverstation = intent.getStringExtra("StationName");
        deliveryDate = intent.getStringExtra("Date");
        trainname = intent.getStringExtra("TrainName");
        StationCompleteName = intent.getStringExtra("StationCompleteName");
         // Keeps the text before the first hyphen, so "Alpha Junction - ALJ" becomes "Alpha
         // Junction " with its trailing space; the extra must contain a hyphen, since indexOf
         // returns -1 otherwise and substring then throws StringIndexOutOfBoundsException.
         output = StationCompleteName.substring(0, StationCompleteName.indexOf('-'));
        Log.e("OUTPU",output);
        // Runs last so that trainnumber, deliverstation and deliveryDate are already read from the
        // intent when the request is built.
        getAllFoodList();
    }
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Each call starts from an empty cart: the shared list is cleared and both totals and the
     * count reset before the request, so reruns after a station change never carry items from the
     * previous station.
     */
    public void getAllFoodList(){
        checkOutAmount.setText("0");
        itemCount = 0;
        checkoutAmount = BigDecimal.ZERO;
        itemCountTextView.setText("0");
        checkOutAmount1.setText("0");
        checkoutAmount1 = BigDecimal.ZERO;
        CenterRepository.getCenterRepository().getListOfProductsInShoppingList().clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog cannot be dismissed by the user; every branch of onResponse and onFailure
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor("YOUR_API_USERNAME", "YOUR_API_PASSWORD"))
                .build();

        builder.addInterceptor(interceptor);
        // Requests are resolved against FOOD_HOST plus "api/orderBooking/", and the client
        // carrying the BasicAuthInterceptor is the one attached, so every call sends those
        // basic-auth credentials.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.FOOD_HOST + "api/orderBooking/")
                .addConverterFactory(GsonConverterFactory.create()).client(client)
                .build();

        //creating the api interface
        ApiInterface api = retrofit.create(ApiInterface.class);
        // Train number, station code and delivery date are passed as the three request arguments
        // in that order.
        Call<ResponseModel> call = api.getAllFoodList(trainnumber,deliverstation,deliveryDate);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which is why they touch views directly.
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                if (response.body() != null) {

                    if (!response.isSuccessful()) {
                        progressDialog.dismiss();
                    } else {

                        menus.clear();
                        categoriesMenu.clear();
                        stations.clear();
                        vendor.clear();
                        progressDialog.dismiss();
                        // The delivery date arrives as year-month-day digits and is shown as day,
                        // short month name and year; SimpleDateFormat uses the device locale for
                        // the month name.
                        DateFormat date1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat date2 = new SimpleDateFormat("dd-MMM-yyyy");
                        String taker = deliveryDate;
                        Date sdate = null;
                        try {
                            sdate = date1.parse(taker);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String date = date2.format(sdate);
                        // Both header views stay hidden unless the matching-station branch below
                        // fills them in.
                        tv_food_date_with_train_name.setVisibility(View.GONE);
                        tv_station_name_with_code.setVisibility(View.GONE);
                        try{

                            // An empty stations list shows an error toast and stops, leaving the
                            // menu list as it was.
                            if(response.body() != null && response.body().data.stations.size() > 0  )
                            {
                                stations.addAll(response.body().data.stations);
                                vendor.addAll(response.body().data.vendor);
                            }else {
                                Toast.makeText(FoodDetailsActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only index 0 is examined, so the decision rests on the first station
                            // in the response.
                            for(int i=0; i<1;i++){

                                    all = stations.get(i).stationCode;
                                    Log.e("TKDELIVERY",stations.get(i).stationCode);


                                    if(stations.get(i).stationCode.equals(deliverstation)) {

                                        // Vendor details are read at the same index as the
                                        // station, so the response needs at least one vendor as
                                        // well as one station.
                                        GlobalData.orderTiming= vendor.get(i).orderTiming;
                                        GlobalData.outletId= vendor.get(i).outletId;
                                        GlobalData.priorityScore= vendor.get(i).priorityScore;
                                        GlobalData.closingTime= vendor.get(i).closingTime;
                                        GlobalData.showMenu= vendor.get(i).showMenu;
                                        GlobalData.searchCount= vendor.get(i).searchCount;
                                        GlobalData.outletName= vendor.get(i).outletName;
                                        GlobalData.minOrderAmount= vendor.get(i).minOrderAmount;
                                        GlobalData.openingTime= vendor.get(i).openingTime;
                                        GlobalData.fromStation= vendor.get(i).fromStation;
                                        GlobalData.deliveryCost=vendor.get(i).deliveryCost;
                                        Log.e("DELIVERY COST",vendor.get(i).deliveryCost);
                                        // Train and date are taken from the response body rather
                                        // than from the intent values sent in the request.
                                        GlobalData.trainNumber=response.body().data.train;
                                        GlobalData.date=response.body().data.date;
                                        tv_food_date_with_train_name.setVisibility(View.VISIBLE);
                                        tv_station_name_with_code.setVisibility(View.VISIBLE);
                                        tv_food_date_with_train_name.setText(date+ "\n"+trainname);
                                        tv_station_name_with_code.setText(output+" Delivery time ("+response.body().data.stations.get(i).arrivalTime+")\n"+deliverstation);
                                         eta = response.body().data.stations.get(i).arrivalTime;
                                        // Menus from every category are merged into one list for
                                        // the adapter.
                                        for(categoriesMenu categoriesMenu : response.body().data.categoriesMenu) {

                                            FoodDetailsActivity.this.menus.addAll(categoriesMenu.menu);


                                        }
                                        rv_order_food.setHasFixedSize(true);

                                        linearLayoutManager = new LinearLayoutManager(context);
                                        // A new adapter and layout manager are created on each
                                        // successful fetch, so a rerun replaces the previous list
                                        // rather than updating it.
                                        foodDetailsAdapter = new FoodDetailsAdapter(context, FoodDetailsActivity.this.categoriesMenu, menus);
                                        rv_order_food.setAdapter(foodDetailsAdapter);
                                        rv_order_food.setLayoutManager(linearLayoutManager);
                                    }else if(!stations.get(i).stationCode.equals(deliverstation)) {
                                        Toast.makeText(FoodDetailsActivity.this,"Food Order Not available for this station",Toast.LENGTH_SHORT).show();
                                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.select_dialog_singlechoice);

                                        // Captured as final locals so the dialog's click handler
                                        // can use them after this callback has returned.
                                        final String deliveryStationTry = stations.get(i).stationCode;
                                        final String  deliveryStationTryName= stations.get(i).stationName;

                                        arrayAdapter.addAll(stations.get(i).stationName + " - " +stations.get(i).stationCode);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FoodDetailsActivity.this);
                                        builder.setTitle("Food Available for station");
                                        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                pickedStation = arrayAdapter.getItem(which);
                                                Toast.makeText(FoodDetailsActivity.this,pickedStation,Toast.LENGTH_SHORT).show();
                                                // Choosing the offered station makes it the delivery
                                                // station and fetches again, which also resets the
                                                // cart and totals through getAllFoodList.
                                                deliverstation= deliveryStationTry;
                                                tv_station_name_with_code.setText(deliveryStationTryName);
                                                getAllFoodList();
                                            }
                                        });
                                        builder.show();
                                        // Returns without building the list; the menu appears only
                                        // after the user picks the offered station and the new
                                        // fetch matches.
                                        return;
                                    }

                            } }
                        catch (NullPointerException e)
                        {
                            // A null anywhere in the response body ends processing here.
                            e.printStackTrace();
                            Toast.makeText(FoodDetailsActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // String.valueOf guards against a null message, since Log.e takes a non-null
                // string.
                Log.e("TAG", String.valueOf(t.getMessage()));
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Increase always adds one; decrease removes one only while the count is positive, so from 0
     * it stays 0 and from 2 it becomes 1; the checkout banner is then shown or hidden to match.
     */
    public void updateItemCount(boolean increase) {
        if (increase) {
            itemCountTextView.setText(String.valueOf(++itemCount));
        } else {
            itemCountTextView.setText(String.valueOf(itemCount <= 0 ? 0 : --itemCount));
        }
        toggleBannerVisibility();
    }

    /**
     * Subtraction happens only while the total is positive, so a total of 5.00 less 12.00 becomes
     * -7.00 and later decreases are skipped until the total rises above zero again; the view is
     * refreshed on every call.
     */
    public void updateCheckOutAmount(BigDecimal amount, boolean increase) {
        if (increase) {
            checkoutAmount = checkoutAmount.add(amount);
        } else {
            if (checkoutAmount.signum() == 1) {
                checkoutAmount = checkoutAmount.subtract(amount);
            }
        }
        checkOutAmount.setText(checkoutAmount.toString());
    }

    /**
     * Works like updateCheckOutAmount but on the tax total and its view, with the same rule that
     * subtraction only happens while the total is above zero.
     */
    public void updateCheckOutTaxAmount(BigDecimal amount, boolean increase) {
        if (increase) {
            checkoutAmount1 = checkoutAmount1.add(amount);
        } else {
            if (checkoutAmount1.signum() == 1) {
                checkoutAmount1 = checkoutAmount1.subtract(amount);
            }
        }
        checkOutAmount1.setText(checkoutAmount1.toString());
    }

    /**
     * change visibility of banner if you places an order of zero length
     */
    public void toggleBannerVisibility() {
        // Hides the checkout root when the count reaches zero and shows it again from the first
        // item added.
        if (itemCount == 0) {
            findViewById(R.id.checkout_item_root).setVisibility(View.GONE);
        } else {
            findViewById(R.id.checkout_item_root).setVisibility(View.VISIBLE);
        }
    }
}
