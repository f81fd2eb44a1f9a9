/*
 * Shows one tracked food order and lets the user cancel it or open a chat link. onCreate binds the
 * views and starts trackUserOrder. That call fills the text views, the item list and the
 * trainName, trainNo, amount and deliveryCost fields. The cancel button first fetches cancellation
 * reasons, and the reason picked in the dialog goes into reasonForCancel. cancelOrderCompletelly
 * then builds its request from those views and fields, so it expects tracking to have finished.
 * The cancel-reason request, cancelOrderCompletelly and trackUserOrder each build their own OkHttp
 * client and Retrofit instance against AppConstants.FOOD_HOST with the same timeouts and
 * Basic-auth retry.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.Response.GlobalData;
import com.cyrario.sangam.indianrail2.WebRequestModel.CancelOrderRequest;
import com.cyrario.sangam.indianrail2.WebSevices.CancelReason.CancelOrder;
import com.cyrario.sangam.indianrail2.WebSevices.CancelReason.CancelReason;
import com.cyrario.sangam.indianrail2.WebSevices.TrackOrder.TrackOrder;
import com.cyrario.sangam.indianrail2.WebSevices.TrackOrder.menus;
import com.cyrario.sangam.indianrail2.adapter.FinalOrderListAdapter;
import com.cyrario.sangam.indianrail2.util.AppConstants;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Order extends AppCompatActivity {

    /**
     * bt_cancel_order starts the cancel flow; contact_us_on_whatsapp opens the chat link.
     */
    private TextView bt_cancel_order,contact_us_on_whatsapp;

    /**
     * Filled by trackUserOrder's callback. tv_userOrderId, tv_name, tv_contactNo, tv_date and
     * tv_stationName are read back as text when the cancel request is built.
     */
    private TextView tv_orderStatus, tv_outletName, tv_stationName, tv_status, tv_userOrderId,
            tv_trainName_Number, tv_date, tv_name, tv_contactNo,
            tv_mailId, tv_coach_seat, tv_Delivery_stationName,tv_order_subTotal,tv_order_subTotal_price,
    tv_order_taxes,tv_order_total_user_payable;

    private RecyclerView rv_final_ORDER_list;

    private FinalOrderListAdapter finalOrderListAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Gets the tracking response appended once. It starts empty, and trackUserOrder is called only
     * from onCreate, so its size equals the response list's size.
     */
    private List<TrackOrder> trackOrder = new ArrayList<>();
    /**
     * Items of the order being shown; cleared and refilled for each tracked order, then passed to
     * the list adapter.
     */
    private List<menus> menus = new ArrayList<>();
    /**
     * reasonForCancel is set by the reason dialog. The other four are copied from the tracking
     * response and stay null until a tracking call succeeds.
     */
    String reasonForCancel, trainName, trainNo, amount, deliveryCost;
    /**
     * Key passed to the trackOrder endpoint.
     */
    private String userOrderId;
    ArrayAdapter<String> arrayAdapter;
    /**
     * Appended with the reason list on every successful reason fetch and never cleared.
     */
    List<String> Customer = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        // Read from the launching intent's "mobileNumber" extra; null if the extra is absent.
        userOrderId = getIntent().getStringExtra("mobileNumber");

        // Starts Crashlytics through Fabric for this activity.
        Fabric.with(this, new Crashlytics());


        contact_us_on_whatsapp= findViewById(R.id.contact_us_on_whatsapp);
        // Opens a chat with a fixed number in the installed app, or sends the user to its store
        // page when the package is not found.
        contact_us_on_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (whatsappInstalledOrNot("com.whatsapp")) {
                    PackageManager pm = getApplicationContext().getPackageManager();

                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String text = "";
                        String toNumber = "+910000000000";
                        // URLEncoder.encode can throw UnsupportedEncodingException, which the
                        // catch below logs. An empty text makes the text parameter empty.
                        String url = "https://api.whatsapp.com/send?phone=" + toNumber + "&text=" + URLEncoder.encode(text, "UTF-8");
                        intent.setPackage("com.whatsapp");
                        intent.setData(Uri.parse(url));
                        // Guards startActivity, which would throw ActivityNotFoundException if no
                        // activity in that package handles the link.
                        if (intent.resolveActivity(pm) != null) {
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    Toast.makeText(Order.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    // The market: scheme asks the device's app store to open the listing for that
                    // package.
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                }

            }
        });

        tv_orderStatus = findViewById(R.id.tv_orderStatus);
        tv_outletName = findViewById(R.id.tv_outletName);
        tv_stationName = findViewById(R.id.tv_stationName);
        tv_status = findViewById(R.id.tv_status);
        tv_userOrderId = findViewById(R.id.tv_userOrderId);
        tv_trainName_Number = findViewById(R.id.tv_trainName_Number);
        tv_date = findViewById(R.id.tv_date);
        tv_name = findViewById(R.id.tv_name);
        tv_contactNo = findViewById(R.id.tv_contactNo);
        tv_mailId = findViewById(R.id.tv_mailId);
        tv_coach_seat = findViewById(R.id.tv_coach_seat);
        tv_Delivery_stationName = findViewById(R.id.tv_Delivery_stationName);

        bt_cancel_order = findViewById(R.id.bt_cancel_order);
        rv_final_ORDER_list = findViewById(R.id.rv_final_ORDER_list);
        tv_order_subTotal = findViewById(R.id.tv_order_subTotal);
        tv_order_subTotal_price = findViewById(R.id.tv_order_subTotal_price);
        tv_order_taxes = findViewById(R.id.tv_order_taxes);
        tv_order_total_user_payable = findViewById(R.id.tv_order_total_user_payable);


        // Cancelling has two network steps: fetch the reasons here, then send the cancellation
        // after the user picks one.
        bt_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Not cancelable, so it blocks the screen until a callback dismisses it.
                ProgressDialog progressDialog;
                progressDialog = new ProgressDialog(Order.this);
                progressDialog.setTitle("Getting data");
                progressDialog.setMessage("Loading");
                progressDialog.setCancelable(false);
                progressDialog.show();

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // Both logging interceptors run as application interceptors, each logging full
                // request and response bodies.
                HttpLoggingInterceptor interceptors = new HttpLoggingInterceptor();
                interceptors.setLevel(HttpLoggingInterceptor.Level.BODY);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.interceptors().add(interceptors);

                // OkHttp calls this only after a 401 reply, and retries the request with a Basic
                // Authorization header built from the fixed username and password.
                builder.authenticator(new Authenticator() {
                    @Override
                    public Request authenticate(Route route, Response response) throws IOException {
                        String credential = Credentials.basic("API_USERNAME", "API_PASSWORD");
                        return response.request().newBuilder().header("Authorization", credential).build();
                    }
                });

                // 10 seconds to connect or write, up to 30 seconds waiting for a read.
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(30, TimeUnit.SECONDS);
                builder.addInterceptor(interceptor);


                // Shows GlobalData.po before the request is sent.
                Toast.makeText(Order.this, GlobalData.po, Toast.LENGTH_SHORT).show();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AppConstants.FOOD_HOST)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();

                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                // Retrofit on Android delivers these callbacks on the main thread, so they may
                // touch views directly.
                apiInterface.cancelReason().enqueue(new Callback<CancelReason>() {
                    @Override
                    public void onResponse(Call<CancelReason> call, retrofit2.Response<CancelReason> response) {
                        // Only an exact 200 with a body opens the reason picker.
                        progressDialog.dismiss();
                        if(response.body()!=null && response.code()==200 && response.isSuccessful()){
                            // A fresh adapter per successful fetch, so the dialog lists only this
                            // response's reasons, even though Customer keeps growing.
                            arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                    android.R.layout.select_dialog_singlechoice);

                            Customer.addAll(response.body().getCustomer());

                            for (int i=0; i<response.body().getCustomer().size(); i++){
                                // Varargs addAll with a single string adds one row per reason.
                                arrayAdapter .addAll(response.body().getCustomer().get(i));
                            }

                            final AlertDialog.Builder builderSingle = new AlertDialog.Builder(Order.this);
                            builderSingle.setTitle("Select Cancellation Reason");



                            builderSingle.setAdapter(arrayAdapter,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // which is the tapped row's index in arrayAdapter. The
                                            // text is stored in the field so
                                            // cancelOrderCompletelly can read it.
                                            reasonForCancel = arrayAdapter.getItem(which);
                                            Log.e("SSSSSS", reasonForCancel);
                                            cancelOrderCompletelly();
                                        }
                                    });
                            builderSingle.show();

                        }
                    }

                    @Override
                    public void onFailure(Call<CancelReason> call, Throwable t) {
                        // On a network failure the dialog closes and nothing is shown to the user.
                        progressDialog.dismiss();
                        t.printStackTrace();
                    }
                });


            }
        });

        trackUserOrder();

    }

    /**
     * Returns true only if the package manager knows packageName. NameNotFoundException is the
     * only way it reports false.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;

        }
        return app_installed;
    }

    /**
     * Sends the cancellation for the order on screen. Its fields come from views and fields set by
     * trackUserOrder, so calling it before tracking succeeds sends nulls and the layout's default
     * texts.
     */
    private void cancelOrderCompletelly() {

        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(Order.this);
        progressDialog.setTitle("Tracking Order");
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        HttpLoggingInterceptor interceptors = new HttpLoggingInterceptor();
        interceptors.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().add(interceptors);

        builder.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                String credential = Credentials.basic("API_USERNAME", "API_PASSWORD");
                return response.request().newBuilder().header("Authorization", credential).build();
            }
        });

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);


        Toast.makeText(Order.this, GlobalData.po, Toast.LENGTH_SHORT).show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.FOOD_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);


        // Sub-reason and description are sent as empty strings, source is fixed to "Cancel", and
        // outletId comes from GlobalData.
        CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
        cancelOrderRequest.orderId       =    tv_userOrderId.getText().toString();
        cancelOrderRequest.cancelReason   =   reasonForCancel;
        cancelOrderRequest.cancelSubReason   =  "";
        cancelOrderRequest.description    =   "";
        cancelOrderRequest.custName    =      tv_name.getText().toString();
        cancelOrderRequest.custMobileNo    =  tv_contactNo.getText().toString();
        cancelOrderRequest.orderDate     =    tv_date.getText().toString();
        cancelOrderRequest.stationName   =    tv_stationName.getText().toString();
        cancelOrderRequest.trainNumber    =   trainNo;
        cancelOrderRequest.trainName      =   trainName;
        cancelOrderRequest.amount          =  amount;
        cancelOrderRequest.source          =  "Cancel";
        cancelOrderRequest.delivery        =  deliveryCost;
        cancelOrderRequest.outletId        =  GlobalData.outletId;


        apiInterface.cancelOrderCompletely(cancelOrderRequest).enqueue(new Callback<CancelOrder>() {
            @Override
            public void onResponse(Call<CancelOrder> call, retrofit2.Response<CancelOrder> response) {
                progressDialog.dismiss();
                // On success the server's message is shown, this screen closes and
                // OrderFoodActivity opens. Any other reply gets a generic toast.
                if (response.body() != null && response.code() == 200 && response.isSuccessful()) {
                    Toast.makeText(Order.this, response.body().message, Toast.LENGTH_SHORT).show();
                    finish();
                    startActivity(new Intent(Order.this, OrderFoodActivity.class));
                } else {
                    Toast.makeText(Order.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            // Transport failure: the dialog closes and the error is only logged.
            @Override
            public void onFailure(Call<CancelOrder> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });


    }

    /**
     * Fetches the order list for userOrderId and fills the whole screen from it. If the list has
     * several entries, each pass overwrites the views, so the last entry wins.
     */
    private void trackUserOrder() {


        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(Order.this);
        progressDialog.setTitle("Tracking Order");
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        HttpLoggingInterceptor interceptors = new HttpLoggingInterceptor();
        interceptors.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().add(interceptors);

        builder.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                String credential = Credentials.basic("API_USERNAME", "API_PASSWORD");
                return response.request().newBuilder().header("Authorization", credential).build();
            }
        });

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);


        Toast.makeText(Order.this, GlobalData.po, Toast.LENGTH_SHORT).show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.FOOD_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);


        apiInterface.trackOrder(userOrderId).enqueue(new Callback<List<TrackOrder>>() {
            @Override
            public void onResponse(Call<List<TrackOrder>> call, retrofit2.Response<List<TrackOrder>> response) {
                // Only a 200 with a non-null body updates the screen. Other outcomes leave the
                // views unchanged.
                if (response.body() != null && response.code() == 200) {
                    progressDialog.dismiss();
                    trackOrder.addAll(response.body());
                    for (int i = 0; i < trackOrder.size(); i++) {
                        Toast.makeText(Order.this, response.body().get(i).orderOutletId, Toast.LENGTH_SHORT).show();
                        // Fixed texts, set whatever the response says.
                        tv_orderStatus.setText("Order Placed Succesfully");
                        tv_outletName.setText("Your Order is COD");
                        Log.e("OUTLET", response.body().get(i).outletName);
                        tv_stationName.setText(response.body().get(i).stationName);
                        tv_status.setText(response.body().get(i).status);
                        // This view's text later becomes orderId in the cancel request.
                        tv_userOrderId.setText(response.body().get(i).userOrderId);

                        trainName       =   response.body().get(i).trainName;
                        trainNo         =   response.body().get(i).trainNo;
                        amount           =   response.body().get(i).totalAmount;
                        deliveryCost     =   response.body().get(i).delivery_cost;

                        // Shown as "name - number", for example "Express - 12345".
                        tv_trainName_Number.setText(response.body().get(i).trainName + " - " + response.body().get(i).trainNo);
                        tv_date.setText(response.body().get(i).date);
                        tv_name.setText(response.body().get(i).name);
                        tv_contactNo.setText(response.body().get(i).contactNo);
                        tv_mailId.setText(response.body().get(i).mailId);
                        tv_coach_seat.setText(response.body().get(i).coach +" "+
                        response.body().get(i).seat);
                        tv_Delivery_stationName.setText(response.body().get(i).stationName);

                        // The list holds this order's items alone; the subtotal below sums it.
                        menus.clear();
                        // ArrayList.addAll throws NullPointerException if menu is null.
                        menus.addAll(response.body().get(i).menu);
                        tv_order_subTotal.setText("Subtotal");
                        // rate is the subtotal in whole units. Rate and quantity are each rounded
                        // up before multiplying, for example rate 45.5 and quantity 2 give 46 × 2
                        // = 92.
                        int rate = 0;
                        for (int j = 0; j < menus.size(); j++) {
                            double amounts    =     menus.get(j).rate;
                            double quantity   =     menus.get(j).quantity;
                            long amount_rate  =     (long)Math.ceil(amounts);
                            long amount_quantity  =     (long)Math.ceil(quantity);

                            // The long product is cast back to int on each step.
                            rate  = (int) (amount_rate*amount_quantity + rate);

                        }

                        tv_order_subTotal_price.setText(String.valueOf(rate));
                        // The cast truncates payable_amount before rate is subtracted, so "110.9"
                        // with a subtotal of 92 shows 18 as taxes. A non-numeric value makes
                        // Double.valueOf throw NumberFormatException.
                        int afterAmount =    (int)Double.valueOf(response.body().get(i).payable_amount).doubleValue() - rate;
                        tv_order_taxes.setText(String.valueOf(afterAmount));
                        tv_order_total_user_payable.setText(response.body().get(i).payable_amount);
                        // The layout manager and adapter are rebuilt on every pass, so the list
                        // ends up showing the last order's items.
                        rv_final_ORDER_list.setHasFixedSize(true);
                        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        finalOrderListAdapter = new FinalOrderListAdapter(getApplicationContext(), menus);
                        rv_final_ORDER_list.setAdapter(finalOrderListAdapter);
                        rv_final_ORDER_list.setLayoutManager(linearLayoutManager);


                    }


                } else {
                    progressDialog.dismiss();
                    // Only a 406 reply shows a toast. Other non-200 codes or a null body close the
                    // dialog silently.
                    if (response.code() == 406) {
                        Toast.makeText(Order.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<List<TrackOrder>> call, Throwable t) {
                // The dialog is dismissed on every outcome, including transport failure, which is
                // only logged.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });


    }
}
