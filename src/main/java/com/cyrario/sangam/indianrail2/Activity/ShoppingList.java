/*
 * Cart and checkout screen for food delivered to a train seat. onCreate reads the train, station,
 * date and eta from the launching Intent. getTaxes then posts the cart items from CenterRepository
 * to a price-calculation endpoint and fills the subtotal, taxes and total views. The public static
 * update methods work through static view fields that onCreate assigns, so they only act after
 * onCreate has run. The coupon link opens inputPromoCode, then inputDetailUser, which applies the
 * code and lowers the displayed total. The confirm button opens inputSeatDetails, which sends the
 * order with values kept in static fields and GlobalData.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrario.sangam.indianrail2.Model.CenterRepository;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.Response.ApiInterface;
import com.cyrario.sangam.indianrail2.Response.GlobalData;
import com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.ConfirmOrderRequest;
import com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.trainUpdateInfo;
import com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userBasicInfo;
import com.cyrario.sangam.indianrail2.WebRequestModel.CoupounCodeRequestModel;
import com.cyrario.sangam.indianrail2.WebRequestModel.TaxCalculation;
import com.cyrario.sangam.indianrail2.WebRequestModel.passengerInfoBean;
import com.cyrario.sangam.indianrail2.WebRequestModel.userOrderInfo;
import com.cyrario.sangam.indianrail2.WebRequestModel.userOrderMenu;
import com.cyrario.sangam.indianrail2.WebSevices.CoupouCode.CoupounCodeModel;
import com.cyrario.sangam.indianrail2.WebSevices.CoupouCode.cartDetailBean;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.menus;
import com.cyrario.sangam.indianrail2.WebSevices.MenuPriceCalculation.MenuPriceCalculation;
import com.cyrario.sangam.indianrail2.WebSevices.PlaceOrder.OrderModel;
import com.cyrario.sangam.indianrail2.adapter.ShoppingListAdapter;
import com.cyrario.sangam.indianrail2.util.AppConstants;
import com.cyrario.sangam.indianrail2.util.CommonUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShoppingList extends AppCompatActivity implements View.OnClickListener {

    private List<OrderModel> orderModel = new ArrayList<>();
    /**
     * Static so the static updateMyCartFragment can reach it; it stays null until onCreate assigns
     * it.
     */
    private static RecyclerView recyclerView;
    private ShoppingListAdapter shoppinListAdapter;
    private static int itemCount;
    private static FrameLayout noItemDefault;
    /**
     * Reset to zero in onResume when the cart is empty; updateCheckOutTaxAmount adds it to the tax
     * amount, and updateUnCheckOutAmount tests its sign.
     */
    private static BigDecimal checkoutAmount = new BigDecimal(BigInteger.ZERO);
    /**
     * Tax part of the total, replaced or reduced by updateCheckOutTaxAmount and zeroed in onResume
     * on an empty cart.
     */
    private static BigDecimal checkoutAmount1 = new BigDecimal(BigInteger.ZERO);
    private Toolbar toolbar;
    private Button bt_confirm_order;
    private EditText et_passenger_name, et_passenger_mnumber, et_passenger_email, et_coach_no, et_seat_no, et_passenger_pnr, apply_promo;
    private TextView result_promocode;
    /**
     * Holds the activity so the static getTaxes can build its ProgressDialog and Toast; onCreate
     * must set it before getTaxes runs.
     */
    private static Context context;
    private Dialog dialogInputSeatDetails;
    private Dialog dialogPromocode;
    private Dialog dialogInputDetailUser;
    /**
     * These price views are static so the static update methods and the getTaxes callback can
     * write to them.
     */
    private static TextView tv_apply_coupon_value, tv_check_delivery_cost;
    private static TextView tv_apply_coupon;
    private static TextView tv_sub_total;
    private static TextView tv_taxes_adjustments;
    private static TextView tv_total_amount;
    /**
     * Sum of checkoutAmount and checkoutAmount1, worked out in updateCheckOutTaxAmount.
     */
    private static BigDecimal total_amount;
    /**
     * The fields from here to cappingAmount are filled from a coupon reply only when its discount
     * is not "0.0"; couponCode is later sent as the order's voucher code.
     */
    private String discount;
    private String couponCode;
    private String sequenceNumber;
    private String outletId;
    private String totalSP;
    private String totalCP;
    private String totalPayableAmount;
    private String cashbackAmount;
    private String cappingAmount;
    /**
     * Trip details copied from the Intent extras in onCreate; static so the static getTaxes can
     * put them in its request.
     */
    static String trainnumber;
    static String deliverstation;
    static String deliveryDate;
    String eta;
    /**
     * Set from the price reply only when that reply carries a non-zero delivery cost, and set to
     * "0" by the confirm button when the total meets the minimum.
     */
    private static String deliveryCost;
    /**
     * The fields from here to totalBasePrice hold the raw strings from the last successful
     * getTaxes reply and are sent back unchanged in the order request; they are null until such a
     * reply arrives.
     */
    private static String totalCapped;
    private static String totalCustomerPayable;
    private static String totalCustomerPayableCapped;
    private static String totalBasePrice;
    /**
     * Cleared and refilled from each accepted coupon reply.
     */
    private List<cartDetailBean> cartDetailBeanList = new ArrayList<>();
    /**
     * Kept from the promo-code details dialog so inputSeatDetails can prefill the same contact
     * details.
     */
    String userName, emailId, mobileNumber;

    /**
     * Switches between the item list and the empty-cart placeholder. It does nothing while either
     * view is null, which is the case before onCreate.
     */
    public static void updateMyCartFragment(boolean isItemAdded) {

        if (isItemAdded) {

            if ((recyclerView != null) && (noItemDefault != null)) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemDefault.setVisibility(View.GONE);
            }
        } else {
            if ((recyclerView != null) && (noItemDefault != null)) {
                recyclerView.setVisibility(View.GONE);
                noItemDefault.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An empty cart zeroes both running amounts so totals left from an earlier cart do not
        // carry into the next one.
        if (CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size() == 0) {

            checkoutAmount = BigDecimal.ZERO;
            checkoutAmount1 = BigDecimal.ZERO;
        }
    }

    @Override
    public void onBackPressed() {

        // Reset every cart item's quantity before leaving the cart
         for (int i = 0; i < CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size(); i++) {

                ((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).setQuanitity("1");
             }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        // The toolbar's up arrow finishes directly, so unlike onBackPressed it leaves item
        // quantities as they are.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come before getTaxes, which builds its ProgressDialog from this context.
        context = this;

        // An empty cart also zeroes the shared GlobalData amount.
        if (CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size() == 0) {

            GlobalData.checkoutAmount1 = 0;
        }
        // A discount belongs to the cart it was applied to.
        GlobalData.discountvalue = 0;
        // The views the getTaxes callback writes to are all assigned before getTaxes is called.
        tv_apply_coupon_value = (TextView) findViewById(R.id.tv_apply_coupon_value);
        tv_check_delivery_cost = (TextView) findViewById(R.id.tv_check_delivery_cost);
        tv_apply_coupon = (TextView) findViewById(R.id.tv_apply_coupon);
        tv_apply_coupon.setOnClickListener(this);
        tv_sub_total = (TextView) findViewById(R.id.tv_sub_total);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);

        // A missing extra gives null; String.valueOf lets the log print "null" instead of
        // throwing.
        trainnumber = getIntent().getStringExtra("TrainNumber");
        Log.e("trainnumber", String.valueOf(trainnumber));

        deliverstation = getIntent().getStringExtra("StationName");
        Log.e("deliverstation", String.valueOf(deliverstation));

        deliveryDate = getIntent().getStringExtra("Date");
        Log.e("deliveryDate", String.valueOf(deliveryDate));

        eta = getIntent().getStringExtra("eta");
        Log.e("eta", String.valueOf(eta));

        bt_confirm_order = (Button) findViewById(R.id.bt_confirm_order);
        bt_confirm_order.setOnClickListener(this);
        tv_taxes_adjustments = (TextView) findViewById(R.id.tv_taxes_adjustments);
        // Shows the cached GlobalData.taxes until the getTaxes reply replaces it.
        tv_taxes_adjustments.setText(GlobalData.taxes);
        // Runs even for an empty cart, in which case getItemList sends an empty item list.
        getTaxes();
        noItemDefault = (FrameLayout) findViewById(R.id.default_nodata);
        recyclerView = (RecyclerView) findViewById(R.id.product_list_recycler_view);

        // The adapter is only created for a non-empty cart, so shoppinListAdapter stays null
        // otherwise; the coupon callback checks for that.
        if (CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size() != 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            shoppinListAdapter = new ShoppingListAdapter(getApplicationContext());
            recyclerView.setAdapter(shoppinListAdapter);
        } else {
            // Works because recyclerView and noItemDefault were assigned just above.
            updateMyCartFragment(false);
        }
    }

    // Asks the server for the price breakdown of the current cart and shows it
    private static void getTaxes() {

        // The dialog cannot be cancelled by the user and is dismissed in both the success and
        // failure callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // OkHttp calls the authenticator when the server answers with an authentication challenge;
        // it retries the same request with a Basic Authorization header.
        okBuilder.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                String credential = Credentials.basic("API_USERNAME", "API_PASSWORD");
                return response.request().newBuilder().header("Authorization", credential).build();
            }

        });
        // Same timeouts as the other two requests: 10 seconds to connect and write, 30 to read.
        okBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okBuilder.writeTimeout(10, TimeUnit.SECONDS);
        okBuilder.readTimeout(30, TimeUnit.SECONDS);
        okBuilder.addInterceptor(loggingInterceptor);

        // A new Retrofit client is built on every call, pointed at FOOD_HOST plus
        // "api/orderBooking/".
        ApiInterface foodDumpService = (ApiInterface) new Retrofit.Builder()
                .baseUrl(AppConstants.FOOD_HOST + "api/orderBooking/")
                .addConverterFactory(GsonConverterFactory.create())//Here we are using the GsonConverterFactory to directly convert json data to object
                .client(okBuilder.build())
                .build()
                .create(ApiInterface.class);

        TaxCalculation taxCalculation = new TaxCalculation();
        userOrderInfo orderInfo = new userOrderInfo();
        // Fixed literal values go with the trip details and the GlobalData outlet and delivery
        // cost.
        orderInfo.cod = "1";
        orderInfo.station_code = deliverstation;
        orderInfo.advance_amount = "0";
        orderInfo.color_id = "1";
        orderInfo.date = deliveryDate;
        orderInfo.delivery_cost = GlobalData.deliveryCost;
        orderInfo.online_pay_status = "0";
        orderInfo.order_outlet_id = GlobalData.outletId;
        orderInfo.train_no = trainnumber;
        taxCalculation.setUserOrderInfo(orderInfo);
        // The item lines come from the cart as it is at the moment of the call.
        taxCalculation.setUserOrderMenu(getItemList());

        foodDumpService.getMenuPriceCalculation(taxCalculation).enqueue(new retrofit2.Callback<MenuPriceCalculation>() {
            @Override
            public void onResponse(Call<MenuPriceCalculation> call, retrofit2.Response<MenuPriceCalculation> response) {
                progressDialog.dismiss();
                // Only a 200 reply with a body updates the views; any other reply just closes the
                // dialog and leaves the old figures showing.
                if ((response.body() != null) && response.code() == 200 && response.isSuccessful()) {

                    // The test compares text, so only the exact strings "0" and "0.0" count as no
                    // delivery charge; for example "40" shows "Delivery charges 40 is added for
                    // order".
                    if ((response.body().userOrderInfo.delivery_cost != null) && !response.body().userOrderInfo.delivery_cost.equalsIgnoreCase("0.0") && !response.body().userOrderInfo.delivery_cost.equalsIgnoreCase("0")) {
                        deliveryCost = response.body().userOrderInfo.delivery_cost;
                        tv_check_delivery_cost.setText("Delivery charges " + deliveryCost + " is added for order ");
                        tv_check_delivery_cost.setVisibility(View.VISIBLE);
                    } else
                        tv_check_delivery_cost.setVisibility(View.GONE);

                    // The raw strings are kept for the order request; the views below get rounded
                    // copies.
                    totalCapped = response.body().userOrderInfo.totalCapped;
                    totalCustomerPayable = response.body().userOrderInfo.totalCustomerPayable;
                    totalCustomerPayableCapped = response.body().userOrderInfo.totalCustomerPayableCapped;
                    totalBasePrice = response.body().userOrderInfo.totalBasePrice;
                    // Double.valueOf then Math.round, so "199.5" shows as 200; a null or
                    // non-numeric value throws here.
                    long bp = Math.round(Double.valueOf(response.body().userOrderInfo.totalBasePrice));
                    tv_sub_total.setText(String.valueOf(bp));
                    long taxes = Math.round(Double.valueOf(response.body().userOrderInfo.taxes));
                    long tc = Math.round(Double.valueOf(response.body().userOrderInfo.totalCapped));
                    // Each part is rounded before adding, for example taxes "9.6" becomes 10 and
                    // totalCapped "4.4" becomes 4, so the view shows 14.
                    int total = (int) (taxes + tc);
                    tv_taxes_adjustments.setText(String.valueOf(total));
                    // The total view always gets a whole number here; onClick and the coupon reply
                    // both parse it with Integer.parseInt.
                    long tcpc = Math.round(Double.valueOf(response.body().userOrderInfo.totalCustomerPayableCapped));
                    tv_total_amount.setText(String.valueOf(tcpc));
                }
            }

            @Override
            public void onFailure(Call<MenuPriceCalculation> call, Throwable t) {
                // A network or parsing failure is shown as a short toast with the exception
                // message.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds one price-request line per cart entry, with item id, base price and quantity; an
     * empty cart gives an empty list.
     */
    private static List<userOrderMenu> getItemList() {
        List<userOrderMenu> orderMenuList = new ArrayList<>();

        for (int i = 0; i < CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size(); i++) {
            userOrderMenu orderMenu = new userOrderMenu();
            orderMenu.setItemId(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getItemId());
            orderMenu.setItemBasePrice(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getBasePrice());
            orderMenu.setQuantity(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getQuanitity());
            orderMenuList.add(orderMenu);
        }
        return orderMenuList;
    }

    public static int getItemCount() {
        return itemCount;
    }

    /**
     * Any cart change shows the apply-coupon link again and drops the applied discount. Only
     * additions recompute prices here.
     */
    public static void updateCheckOutAmount(boolean isAdd) {

        // Only additions fetch new prices; a removal resets the coupon display but keeps the last
        // totals shown.
        if(isAdd){
            getTaxes();
        }
        GlobalData.discountvalue = 0;
        tv_apply_coupon.setVisibility(View.VISIBLE);
        tv_apply_coupon_value.setVisibility(View.GONE);
        tv_apply_coupon.setVisibility(View.VISIBLE);

    }

    /**
     * An addition replaces the tax amount with amount1 instead of adding to it; a removal
     * subtracts amount1 only while the amount is above zero. For example 10 then a removal of 4
     * gives 6, and at 0 a removal leaves 0. The total shown is checkoutAmount plus that value in
     * BigDecimal text form.
     */
    public static void updateCheckOutTaxAmount(BigDecimal amount1, boolean isAdd) {

        if (isAdd) {
            checkoutAmount1 = amount1;

        } else {
            if (checkoutAmount1.signum() == 1)
                checkoutAmount1 = checkoutAmount1.subtract(amount1);

        }

        tv_taxes_adjustments.setText(checkoutAmount1.toString());
        total_amount = checkoutAmount.add(checkoutAmount1);
        tv_total_amount.setText(String.valueOf(total_amount));

    }


    /**
     * Every branch refreshes prices except a removal while checkoutAmount is negative. The coupon
     * display and discount are reset either way.
     */
    public static void updateUnCheckOutAmount(boolean isAdd)

    {
        // Adds, a positive checkoutAmount and a zero checkoutAmount all refresh prices through
        // getTaxes.
        if (isAdd) {

            getTaxes();

        } else if (checkoutAmount.signum() == 1) {
            Log.e("TAG", "NOW HERE");

            getTaxes();
        } else if (checkoutAmount.signum() == 0) {
            getTaxes();
        }

        tv_apply_coupon.setVisibility(View.VISIBLE);
        tv_apply_coupon_value.setVisibility(View.GONE);
        GlobalData.discountvalue = 0;

    }


    /**
     * Only checks that the code is not empty; any other text, including spaces, passes on to the
     * server.
     */
    public boolean coupounValidation() {

        boolean isValid = false;
        if (apply_promo.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Enter promo", Toast.LENGTH_SHORT).show();
            apply_promo.setError("Please enter a promocode");
            apply_promo.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm_order:

                // The total view must hold an integer string such as "220"; anything else throws
                // NumberFormatException.
                int FINALAMOUNT = (Integer.parseInt(tv_total_amount.getText().toString()));
                // If minOrderAmount carries a fraction, the cast drops it, for example 149.9
                // becomes 149, and the branch without a delivery cost compares against that value.
                int MINORDERAMOUNT = (int) GlobalData.minOrderAmount;
                Log.e("DISCOUNT", String.valueOf(MINORDERAMOUNT));

                // With a delivery cost known, the seat dialog opens either way: below the minimum
                // the delivery notice stays visible, otherwise it is hidden and the local delivery
                // cost becomes "0". For example with a minimum of 150, a total of 120 keeps the
                // notice and still opens the dialog.
                if (GlobalData.deliveryCost != null) {

                    if (FINALAMOUNT < GlobalData.minOrderAmount) {
                        tv_check_delivery_cost.setVisibility(View.VISIBLE);

                        inputSeatDetails(getResources().getString(R.string.seat));
                    }

                    else {

                        tv_check_delivery_cost.setVisibility(View.GONE);
                        // Only this class's field changes; the order request reads
                        // GlobalData.deliveryCost.
                        deliveryCost = String.valueOf(0);
                        inputSeatDetails(getResources().getString(R.string.seat));
                    }

                }

                else
                {
                    // Without a delivery cost, a total below the minimum only shows a toast and no
                    // dialog opens.
                    tv_check_delivery_cost.setVisibility(View.GONE);
                    if (FINALAMOUNT < MINORDERAMOUNT)
                        Toast.makeText(this, "minimum order amount is ₹ " + GlobalData.minOrderAmount + "Please add more item to place an order", Toast.LENGTH_SHORT).show();
                    else
                        inputSeatDetails(getResources().getString(R.string.seat));

                }
                break;

            case R.id.tv_apply_coupon:

                // The coupon link starts the chain of promo-code dialog, then contact-details
                // dialog, then server request.
                inputPromoCode(getResources().getString(R.string.promo));

                break;

        }
    }


    // Dialog asking for the passenger's contact details before a promo code is applied
    public Dialog inputDetailUser(String title) {

        // Each call makes a new dialog and points the shared passenger EditText fields at its
        // views, so validateField and the request read this dialog's inputs.
        dialogInputDetailUser = new Dialog(this);
        dialogInputDetailUser.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogInputDetailUser.setCancelable(false);
        dialogInputDetailUser.setContentView(R.layout.custom_input_user_layout);
        TextView tv_submit = (TextView) dialogInputDetailUser.findViewById(R.id.tv_user_registration);
        TextView tv_cancel = (TextView) dialogInputDetailUser.findViewById(R.id.registration_cancel);
        et_passenger_name = (EditText) dialogInputDetailUser.findViewById(R.id.et_passenger_name);
        et_passenger_mnumber = (EditText) dialogInputDetailUser.findViewById(R.id.et_passenger_mnumber);
        et_passenger_email = (EditText) dialogInputDetailUser.findViewById(R.id.et_passenger_email);
        et_passenger_pnr = (EditText) dialogInputDetailUser.findViewById(R.id.et_passenger_pnr);
        et_coach_no = (EditText) dialogInputDetailUser.findViewById(R.id.et_coach_no);
        et_seat_no = (EditText) dialogInputDetailUser.findViewById(R.id.et_seat_no);
        // PNR, coach and seat are hidden because validateField and the coupon request only use
        // name, mobile and email.
        et_passenger_pnr.setVisibility(View.GONE);
        et_coach_no.setVisibility(View.GONE);
        et_seat_no.setVisibility(View.GONE);
        dialogInputDetailUser.show();

        tv_submit.setText("Save");

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateField()) {
                    final ProgressDialog progressDialog = new ProgressDialog(ShoppingList.this);
                    progressDialog.setTitle("Apply promocode");
                    progressDialog.setMessage("Applying");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);

                    OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                    okBuilder.interceptors().add(logging);
                    okBuilder.authenticator(new Authenticator() {
                        @Override
                        public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                            String credential = Credentials.basic("API_USERNAME", "API_PASSWORD");
                            return response.request().newBuilder().header("Authorization", credential).build();
                        }

                    });
                    okBuilder.connectTimeout(10, TimeUnit.SECONDS);
                    okBuilder.writeTimeout(10, TimeUnit.SECONDS);
                    okBuilder.readTimeout(30, TimeUnit.SECONDS);
                    okBuilder.addInterceptor(loggingInterceptor);
                    // GlobalData.po holds the code typed in inputPromoCode.
                    Toast.makeText(ShoppingList.this, GlobalData.po, Toast.LENGTH_SHORT).show();

                    // Unlike the other two requests, the base URL here is FOOD_HOST alone.
                    ApiInterface foodDumpService = (ApiInterface) new Retrofit.Builder()
                            .baseUrl(AppConstants.FOOD_HOST)
                            .addConverterFactory(GsonConverterFactory.create())//Here we are using the GsonConverterFactory to directly convert json data to object
                            .client(okBuilder.build())
                            .build()
                            .create(ApiInterface.class);

                    CoupounCodeRequestModel coupounCodeRequestModel = new CoupounCodeRequestModel();
                    passengerInfoBean passengerInfoBean = new passengerInfoBean();
                    // Stored before the request is sent, so the seat dialog is prefilled even if
                    // the coupon is rejected or the call fails.
                    userName = et_passenger_name.getText().toString();
                    emailId = et_passenger_email.getText().toString();
                    mobileNumber = et_passenger_mnumber.getText().toString();
                    passengerInfoBean.mobileNumber = et_passenger_mnumber.getText().toString();
                    passengerInfoBean.mailId = et_passenger_email.getText().toString();
                    coupounCodeRequestModel.setPassengerInfoBean(passengerInfoBean);
                    // getBeanList sends the outlet and the total currently shown.
                    coupounCodeRequestModel.setCartDetailBeanList(getBeanList());

                    // apply_promo still points at the promo dialog's field, since that dialog
                    // stays open under this one.
                    foodDumpService.applyCoupounCode(apply_promo.getText().toString(), coupounCodeRequestModel).enqueue(new retrofit2.Callback<CoupounCodeModel>() {
                        @Override
                        public void onResponse(Call<CoupounCodeModel> call, retrofit2.Response<CoupounCodeModel> response) {
                            progressDialog.dismiss();
                            if ((response.body() != null) && response.code() == 200 && response.isSuccessful()) {
                                // The list is rebuilt from each successful reply instead of
                                // appended to.
                                cartDetailBeanList.clear();

                                if (response.body() != null && response.code() == 200) {
                                    dialogInputDetailUser.dismiss();

                                    // The applied-discount view is shown first; the loop below
                                    // switches back to the coupon link if an entry reports no
                                    // discount.
                                    tv_apply_coupon_value.setVisibility(View.VISIBLE);
                                    tv_apply_coupon.setVisibility(View.GONE);

                                    cartDetailBeanList.addAll(response.body().cartDetailBean);
                                    for (int i = 0; i < cartDetailBeanList.size(); i++) {
                                        // The text "0.0" marks a rejected code: the coupon link
                                        // returns and the server's message is shown in the
                                        // still-open promo dialog. Any other discount is accepted
                                        // and the promo dialog closes.
                                        if (response.body().cartDetailBean.get(i).getDiscount().equalsIgnoreCase("0.0")) {
                                            tv_apply_coupon.setVisibility(View.VISIBLE);
                                            result_promocode.setVisibility(View.VISIBLE);
                                            result_promocode.setText(response.body().cartDetailBean.get(i).getDiscountMessage());

                                        } else {
                                            dialogPromocode.dismiss();
                                            tv_apply_coupon_value.setText(getResources().getString(R.string.discount_v) + response.body().cartDetailBean.get(i).getDiscount());
                                            // This value is what the order request later sends as
                                            // its discount.
                                            GlobalData.discountvalue = Double.valueOf(response.body().cartDetailBean.get(i).getDiscount());
                                            couponCode = response.body().cartDetailBean.get(i).getCouponCode();
                                            totalSP = response.body().cartDetailBean.get(i).getTotalSP();
                                            discount = response.body().cartDetailBean.get(i).getDiscount();
                                            totalCP = response.body().cartDetailBean.get(i).getTotalCP();
                                            outletId = response.body().cartDetailBean.get(i).getOutletId();
                                            sequenceNumber = response.body().cartDetailBean.get(i).getSequenceNumber();
                                            totalPayableAmount = response.body().cartDetailBean.get(i).getTotalPayableAmount();
                                            cappingAmount = response.body().cartDetailBean.get(i).getCappingAmount();
                                            cashbackAmount = response.body().cartDetailBean.get(i).getCashbackAmount();

                                            // Subtracts the whole-number part of the discount from
                                            // the shown total: with "250" and a discount of "30.0"
                                            // the total becomes 220, and with "12.5" it becomes
                                            // 238.
                                            int TV_TOTAL = Integer.parseInt(tv_total_amount.getText().toString());
                                            Log.e("TVTOTAL", String.valueOf(TV_TOTAL));

                                            int discountValue = (int) GlobalData.discountvalue;
                                            Log.e("DISCOUNT", String.valueOf(discountValue));
                                            int amount = TV_TOTAL - discountValue;

                                            tv_total_amount.setText(String.valueOf(amount));
                                            Log.e("AFTER COUPOUN", String.valueOf(amount));

                                            int TVTOTALNOW = Integer.parseInt(tv_total_amount.getText().toString());
                                            Log.e("AFTER INCREASE", tv_total_amount.getText().toString());
                                        }
                                    }
                                }
                            }
                            // Runs after every reply, whether or not the code was accepted. An empty
                            // cart has no adapter.
                            if (shoppinListAdapter != null) {
                                shoppinListAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onFailure(Call<CoupounCodeModel> call, Throwable t) {
                            progressDialog.dismiss();
                            t.printStackTrace();
                        }
                    });


                    // Closes the details dialog right after sending, before any reply arrives, so
                    // it closes whether or not the code is accepted.
                    dialogInputDetailUser.dismiss();
                }

            }
        });

        // Cancelling closes only this dialog; the promo-code dialog underneath stays open.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInputDetailUser.dismiss();
            }
        });

        return dialogInputDetailUser;
    }

    /**
     * Uses the same layout as inputDetailUser with the PNR, coach and seat fields shown, and again
     * rebinds the shared EditText fields to this dialog.
     */
    public Dialog inputSeatDetails(String title) {

        dialogInputSeatDetails = new Dialog(this);
        dialogInputSeatDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogInputSeatDetails.setCancelable(false);
        dialogInputSeatDetails.setContentView(R.layout.custom_input_user_layout);
        TextView tv_submit = (TextView) dialogInputSeatDetails.findViewById(R.id.tv_user_registration);
        TextView tv_cancel = (TextView) dialogInputSeatDetails.findViewById(R.id.registration_cancel);
        et_passenger_name = (EditText) dialogInputSeatDetails.findViewById(R.id.et_passenger_name);
        et_passenger_mnumber = (EditText) dialogInputSeatDetails.findViewById(R.id.et_passenger_mnumber);
        et_passenger_email = (EditText) dialogInputSeatDetails.findViewById(R.id.et_passenger_email);
        et_passenger_pnr = (EditText) dialogInputSeatDetails.findViewById(R.id.et_passenger_pnr);
        et_coach_no = (EditText) dialogInputSeatDetails.findViewById(R.id.et_coach_no);
        et_seat_no = (EditText) dialogInputSeatDetails.findViewById(R.id.et_seat_no);

        et_passenger_pnr.setVisibility(View.VISIBLE);
        et_coach_no.setVisibility(View.VISIBLE);
        et_seat_no.setVisibility(View.VISIBLE);

        // Prefill with the details entered while applying a promo code
        if (userName != null && emailId != null && mobileNumber != null) {
            et_passenger_name.setText(userName);
            et_passenger_email.setText(emailId);
            et_passenger_mnumber.setText(mobileNumber);

        }

        dialogInputSeatDetails.show();
        tv_submit.setText("Place order");
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateField2 checks all six fields, so the order is only sent once PNR, coach
                // and seat are filled in too.
                if (validateField2()) {

                    // The dialog closes before the request is sent, so after a failure the user
                    // starts again from the confirm button.
                    dialogInputSeatDetails.dismiss();

                    ConfirmOrderRequest confirmOrderRequest = new ConfirmOrderRequest();
                    final ProgressDialog progressDialog = new ProgressDialog(ShoppingList.this);
                    progressDialog.setTitle("Placing order");
                    progressDialog.setMessage("Loading");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                    okBuilder.authenticator(new Authenticator() {
                        @Override
                        public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                            String credential = Credentials.basic("API_USERNAME", "API_PASSWORD");
                            return response.request().newBuilder().header("Authorization", credential).build();
                        }

                    });
                    okBuilder.connectTimeout(10, TimeUnit.SECONDS);
                    okBuilder.writeTimeout(10, TimeUnit.SECONDS);
                    okBuilder.readTimeout(30, TimeUnit.SECONDS);
                    okBuilder.addInterceptor(loggingInterceptor);

                    // Contact details come from this dialog's fields, not from the values kept for
                    // prefill.
                    com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userBasicInfo userBasicInfo = new userBasicInfo();
                    userBasicInfo.setContact_no(et_passenger_mnumber.getText().toString());
                    userBasicInfo.setMail_id(et_passenger_email.getText().toString());
                    userBasicInfo.setName(et_passenger_name.getText().toString());

                    trainUpdateInfo trainUpdateInfo = new trainUpdateInfo();
                    trainUpdateInfo.setDate(deliveryDate);
                    trainUpdateInfo.setEta(eta);
                    trainUpdateInfo.setStation_code(deliverstation);
                    trainUpdateInfo.setTrain_number(trainnumber);

                    com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderInfo userOrderInfo = new com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderInfo();
                    userOrderInfo.setCoach(et_coach_no.getText().toString());
                    userOrderInfo.setCod("1");
                    userOrderInfo.setCustomer_comment("");
                    userOrderInfo.setDate(deliveryDate);
                    // The delivery cost is taken from GlobalData, and the discount is sent as
                    // text, for example 30.0 becomes "30.0" and no discount becomes "0.0".
                    userOrderInfo.setDelivery_cost(GlobalData.deliveryCost);
                    userOrderInfo.setDiscount(String.valueOf(GlobalData.discountvalue));
                    userOrderInfo.setOrder_outlet_id(GlobalData.outletId);
                    userOrderInfo.setPnr(et_passenger_pnr.getText().toString());
                    userOrderInfo.setSeat(et_seat_no.getText().toString());
                    userOrderInfo.setStation_code(deliverstation);
                    // These price strings come from the last successful getTaxes reply; couponCode
                    // stays null when no coupon was accepted.
                    userOrderInfo.setTotalBasePrice(totalBasePrice);
                    userOrderInfo.setTotalCapped(totalCapped);
                    userOrderInfo.setTotalCustomerPayable(totalCustomerPayable);
                    userOrderInfo.setTotalCustomerPayableCapped(totalCustomerPayableCapped);
                    userOrderInfo.setTrain_no(trainnumber);
                    userOrderInfo.setVoucher_code(couponCode);

                    confirmOrderRequest.setTrainUpdateInfo(trainUpdateInfo);
                    confirmOrderRequest.setUserBasicInfo(userBasicInfo);
                    confirmOrderRequest.setUserOrderInfo(userOrderInfo);
                    // Unlike getItemList, these order lines also carry each item's name and image.
                    confirmOrderRequest.setUserOrderMenu(getUserOrderMenu());

                    // Orders go to FOOD_HOST plus "api/".
                    ApiInterface foodDumpService = (ApiInterface) new Retrofit.Builder()
                            .baseUrl(AppConstants.FOOD_HOST + "api/")
                            .addConverterFactory(GsonConverterFactory.create())//Here we are using the GsonConverterFactory to directly convert json data to object
                            .client(okBuilder.build())
                            .build()
                            .create(ApiInterface.class);


                    foodDumpService.applyingForOrder(confirmOrderRequest).enqueue(new retrofit2.Callback<List<OrderModel>>() {
                        @Override
                        public void onResponse(Call<List<OrderModel>> call, retrofit2.Response<List<OrderModel>> response) {
                            // A reply with a body closes the dialog; when it is successful, each
                            // returned order starts an Order screen, passing its order id under
                            // the "mobileNumber" key.
                            if (response.body() != null) {
                                progressDialog.dismiss();
                                if (response.isSuccessful()) {

                                    List<OrderModel> orderModel = response.body();
                                    for (int i = 0; i < orderModel.size(); i++) {
                                        String userOrderId = response.body().get(i).getUserOrderId();
                                        startActivity(new Intent(ShoppingList.this, Order.class).putExtra("mobileNumber", userOrderId));
                                    }

                                }
                            } else {
                                // A reply without a body is read as JSON from the error body and
                                // its "Message" value is shown; any exception on the way, such as
                                // a non-JSON body, is shown as a toast with its message instead.
                                progressDialog.dismiss();
                                try {

                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getApplicationContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<OrderModel>> call, Throwable t) {
                            progressDialog.dismiss();
                            // A network failure only closes the dialog and logs the message; the
                            // user sees no toast.
                            Log.d("failure", String.valueOf(t.getMessage()));
                        }

                    });
                }

            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling hides the delivery notice only when the total meets the minimum, then
                // closes the dialog.
                if (Integer.parseInt(tv_total_amount.getText().toString()) < GlobalData.minOrderAmount) {

                } else
                    tv_check_delivery_cost.setVisibility(View.GONE);
                dialogInputSeatDetails.dismiss();
            }
        });
        return dialogInputSeatDetails;
    }


    /**
     * Checks the fields in order and stops at the first problem, setting its error and focus and
     * returning false. The mobile number only needs ten or more characters, so "98765" fails but
     * any ten characters pass.
     */
    private boolean validateField() {

        boolean isValid = false;
        if (et_passenger_name.getText().toString().equalsIgnoreCase("")) {
            et_passenger_name.setError("Please enter passenger name");
            et_passenger_name.requestFocus();

        } else if (et_passenger_mnumber.getText().toString().equalsIgnoreCase("")) {
            et_passenger_mnumber.setError("Please enter mobile number");
            et_passenger_mnumber.requestFocus();
        } else if (et_passenger_mnumber.getText().toString().length() < 10) {

            et_passenger_mnumber.setError("Please enter valid mobile number");
            et_passenger_mnumber.requestFocus();
        } else if (et_passenger_email.getText().toString().equalsIgnoreCase("")) {
            et_passenger_email.setError("Please enter email id");
            et_passenger_email.requestFocus();
        } else if (!CommonUtils.isValidEmail(et_passenger_email.getText().toString())) {
            et_passenger_email.setError("Please enter valid email id");
            et_passenger_email.requestFocus();

        } else
            isValid = true;

        return isValid;
    }

    /**
     * Same checks as validateField, then a PNR of at least ten characters and non-empty coach and
     * seat numbers, in that order.
     */
    private boolean validateField2() {

        boolean isValid = false;
        if (et_passenger_name.getText().toString().equalsIgnoreCase("")) {
            et_passenger_name.setError("Please enter passenger name");
            et_passenger_name.requestFocus();

        } else if (et_passenger_mnumber.getText().toString().equalsIgnoreCase("")) {
            et_passenger_mnumber.setError("Please enter mobile number");
            et_passenger_mnumber.requestFocus();
        } else if (et_passenger_mnumber.getText().toString().length() < 10) {

            et_passenger_mnumber.setError("Please enter valid mobile number");
            et_passenger_mnumber.requestFocus();
        } else if (et_passenger_email.getText().toString().equalsIgnoreCase("")) {
            et_passenger_email.setError("Please enter email id");
            et_passenger_email.requestFocus();
        } else if (!CommonUtils.isValidEmail(et_passenger_email.getText().toString())) {
            et_passenger_email.setError("Please enter valid email id");
            et_passenger_email.requestFocus();
        } else if (et_passenger_pnr.getText().toString().equalsIgnoreCase("")) {
            et_passenger_pnr.setError("Please enter pnr number");
            et_passenger_pnr.requestFocus();
        } else if (et_passenger_pnr.getText().toString().length() < 10) {

            et_passenger_pnr.setError("Please enter valid pnr number");
            et_passenger_pnr.requestFocus();
        } else if (et_coach_no.getText().toString().equalsIgnoreCase("")) {
            et_coach_no.setError("Please enter your coach number");
            et_coach_no.requestFocus();

        } else if (et_seat_no.getText().toString().equalsIgnoreCase("")) {
            et_seat_no.setError("Please enter your seat number");
            et_seat_no.requestFocus();

        } else
            isValid = true;

        return isValid;
    }


    /**
     * Submitting stores the code in GlobalData.po and opens the contact-details dialog on top;
     * this dialog stays open so a rejection message can show in result_promocode.
     */
    public Dialog inputPromoCode(String title) {

        dialogPromocode = new Dialog(this);
        dialogPromocode.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogPromocode.setCancelable(false);
        dialogPromocode.setContentView(R.layout.custom_input_layout);
        TextView tv_submit = (TextView) dialogPromocode.findViewById(R.id.registration_submit);
        TextView tv_cancel = (TextView) dialogPromocode.findViewById(R.id.registration_cancel);
        apply_promo = (EditText) dialogPromocode.findViewById(R.id.apply_promo);
        result_promocode = (TextView) dialogPromocode.findViewById(R.id.result_promocode);
        dialogPromocode.show();

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coupounValidation()) {
                    GlobalData.po = apply_promo.getText().toString();
                    inputDetailUser(getResources().getString(R.string.user));
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPromocode.dismiss();
            }
        });

        return dialogPromocode;
    }

    /**
     * Sends one entry holding the outlet and the total shown on screen; after an accepted coupon
     * that is the reduced total, for example "220" instead of "250".
     */
    private List<cartDetailBean> getBeanList() {

        List<cartDetailBean> orderModelList = new ArrayList<>();

        cartDetailBean cartDetailBean = new cartDetailBean();
        cartDetailBean.setOutletId(GlobalData.outletId);
        cartDetailBean.setTotalSP(tv_total_amount.getText().toString());
        orderModelList.add(cartDetailBean);

        return orderModelList;

    }

    /**
     * Builds one order line per cart entry with name, base price, id, quantity and image; an empty
     * cart gives an empty list.
     */
    private List<com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderMenu> getUserOrderMenu() {

        List<com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderMenu> userOrderMenu = new ArrayList<>();
        for (int i = 0; i < CenterRepository.getCenterRepository().getListOfProductsInShoppingList().size(); i++) {
            com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderMenu confirmOrderMenu = new com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.userOrderMenu();
            confirmOrderMenu.setItem_name(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getItemName());
            confirmOrderMenu.setItemBasePrice(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getBasePrice());
            confirmOrderMenu.setItemId(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getItemId());
            confirmOrderMenu.setQuantity(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getQuanitity());
            confirmOrderMenu.setImage(((menus) CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(i)).getImage());
            userOrderMenu.add(confirmOrderMenu);
        }
        return userOrderMenu;
    }
}
