/*
 * Declares the Retrofit endpoints the app calls, one method per request. Each annotation gives the
 * HTTP verb and a path resolved against the base URL of the Retrofit instance that builds the
 * implementation. Parameters become query strings, a path segment or a JSON body. Each method
 * returns a Call that sends nothing until execute or enqueue runs, and a Call can run only once.
 * Train, status, schedule and availability lookups use GET with query strings, while order, tax,
 * coupon and cancel requests POST the request model classes.
 */
package com.cyrario.sangam.indianrail2.Response;

import com.cyrario.sangam.indianrail2.WebRequestModel.CancelOrderRequest;
import com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder.ConfirmOrderRequest;
import com.cyrario.sangam.indianrail2.WebRequestModel.CoupounCodeRequestModel;
import com.cyrario.sangam.indianrail2.WebRequestModel.TaxCalculation;
import com.cyrario.sangam.indianrail2.WebSevices.CancelReason.CancelOrder;
import com.cyrario.sangam.indianrail2.WebSevices.CancelReason.CancelReason;
import com.cyrario.sangam.indianrail2.WebSevices.CancelledResponses;
import com.cyrario.sangam.indianrail2.WebSevices.CoupouCode.CoupounCodeModel;
import com.cyrario.sangam.indianrail2.WebSevices.DivertedResponses;
import com.cyrario.sangam.indianrail2.WebSevices.FareBreakup;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.ResponseModel;
import com.cyrario.sangam.indianrail2.WebSevices.LiveStatResponses;
import com.cyrario.sangam.indianrail2.WebSevices.LiveTrainStat;
import com.cyrario.sangam.indianrail2.WebSevices.MenuPriceCalculation.MenuPriceCalculation;
import com.cyrario.sangam.indianrail2.WebSevices.PlaceOrder.OrderModel;
import com.cyrario.sangam.indianrail2.WebSevices.PnrApi;
import com.cyrario.sangam.indianrail2.WebSevices.PredictSeatAvail;
import com.cyrario.sangam.indianrail2.WebSevices.RescheduledResponses;
import com.cyrario.sangam.indianrail2.WebSevices.Schedule;
import com.cyrario.sangam.indianrail2.WebSevices.SeatAvailabilityResponse;
import com.cyrario.sangam.indianrail2.WebSevices.TrackOrder.TrackOrder;
import com.cyrario.sangam.indianrail2.WebSevices.TrainRouteResponse;
import com.cyrario.sangam.indianrail2.WebSevices.Trains;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Sends all six values as query parameters named exactly as written; Retrofit drops a
     * parameter whose value is null, so a null quota yields a URL with no quota key.
     */
    @GET("trains/latest/")
    Call<Trains> createTrains (
            @Query("source") String source, @Query("destination") String destination, @Query("doj") String doj, @Query("travelClass") String travelClass, @Query("quota") String quota, @Query("passengerTrains") String passengerTrains
    );
    @GET("status/")
    Call<PnrApi> createPnrApi (
            @Query("pnr_number") String pnr_number
    );
    /**
     * These two static headers apply only to this request, and Accept asks livestatusall for JSON.
     */
    @Headers({
            "Accept: application/json",
            "Content-type: application/json"
    })
    @GET("trains/livestatusall")
    Call<LiveStatResponses> currentStation (
            @Query("trainNo") String trainNo, @Query("doj") String doj
    );
    @GET("availability")
    Call<PredictSeatAvail> createSeatPrediction (
            @Query("source") String source, @Query("destination") String destination, @Query("travelClass") String travelClass, @Query("doj") String doj, @Query("quota") String quota
    );
    @GET("trains/schedulewithdetails")
    Call<TrainRouteResponse> createTrainRoute (
            @Query("trainNo") String trainNo
    );
    /**
     * The cancelled, diverted and rescheduled lookups take only the journey date and decode a JSON
     * array, so each returns a List.
     */
    @GET("trains/cancelledtrains")
    Call<List<CancelledResponses>> createCancelledTrain (
            @Query("doj") String doj
    );
    @GET("trains/divertedtrains")
    Call<List<DivertedResponses>> createDivertedTrain (
            @Query("doj") String doj
    );
    @GET("trains/rescheduledtrains")
    Call<List<RescheduledResponses>> createRecheduledTrain (
            @Query("doj") String doj
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path part
     * of the base URL, unlike the relative paths used elsewhere.
     */
    @GET("/api/orderBooking/trackUserOrder")
    Call<List<TrackOrder>> trackOrder (
            @Query("orderId") String orderId
    );

    /**
     * Posts the whole ConfirmOrderRequest as the JSON body; Retrofit throws if the body argument
     * is null.
     */
    @POST("order")
    Call<List<OrderModel>> applyingForOrder(
            @Body ConfirmOrderRequest body
    );
    @GET("trainRoutesNew?")
    Call<ResponseModel> getAllFoodList (
            @Query("trainNo") String trainNo, @Query("station") String station, @Query("date") String date
    );
    /**
     * Both this method and createLiveTrainStatus send the same date and train number to
     * schedulewithintermediatestn. This one omits the trains/ prefix and decodes into Schedule,
     * while the other decodes into LiveTrainStat.
     */
    @GET("schedulewithintermediatestn")
    Call<Schedule> createLiveTrainStatus2 (
            @Query("date") String date, @Query("trainNo") String trainNo
    );
    @GET("trains/schedulewithintermediatestn")
    Call<LiveTrainStat> createLiveTrainStatus (
            @Query("date") String date, @Query("trainNo") String trainNo
    );
    /**
     * Query keys differ in case across the fare and availability calls: travelClass in
     * createSeatPrediction, travelclass here and travelclasses in createSeatAvailabillity, each
     * sent exactly as spelled.
     */
    @GET("fare")
    Call<FareBreakup> createFareToUSer (
            @Query("source") String source, @Query("destination") String destination, @Query("doj") String doj, @Query("travelclass") String travelClass, @Query("quota") String quota
    );
    /**
     * Posts a TaxCalculation built from the WebRequestModel menu and order info types.
     */
    @POST("menuPriceCalculation")
    Call<MenuPriceCalculation> getMenuPriceCalculation(
            @Body TaxCalculation body
    );
    /**
     * Takes no arguments, so the request URL is the path alone.
     */
    @GET("api/orderBooking/cancelOrderReasonList")
    Call<CancelReason> cancelReason (

    );
    @GET("monthlyavailability")
    Call<List<SeatAvailabilityResponse>> createSeatAvailabillity (
            @Query("source") String source, @Query("destination") String destination, @Query("doj") String doj, @Query("travelclasses") String travelClass, @Query("quota") String quota
    );

    /**
     * The vendorAppVersion value replaces the {test} segment, URL-encoded, so passing 2 requests
     * api/applycoupon/2; a null value makes Retrofit throw.
     */
    @POST("api/applycoupon/{test}")
    Call<CoupounCodeModel> applyCoupounCode(
            @Path("test") String vendorAppVersion,
            @Body CoupounCodeRequestModel body
    );
    /**
     * Posts a CancelOrderRequest, whose public fields become JSON keys named after the fields.
     */
    @POST("api/orderBooking/cancelOrder")
    Call<CancelOrder> cancelOrderCompletely(
            @Body CancelOrderRequest body
    );

}
