/*
 * Gson-mapped entry of the cart detail list, carrying outlet, train, order date, coupon and
 * money-related values. Every field is a private String whose getter and setter read or replace it
 * with no checks or conversion. Amounts, flags and thresholds therefore reach callers as text
 * exactly as the reply gives them.
 */
package com.cyrario.sangam.indianrail2.WebSevices.CoupouCode;

import com.google.gson.annotations.SerializedName;

public class cartDetailBean {

    /**
     * Every field here is a String, so a value such as totalSP or discount arrives as text;
     * callers must parse it before any arithmetic, and a non-numeric value would then fail there
     * rather than here.
     */
    @SerializedName("sequenceNumber")
    private String sequenceNumber;

    @SerializedName("outletId")
    private String outletId;

    @SerializedName("totalSP")
    private String totalSP;

    @SerializedName("totalCP")
    private String totalCP;

    @SerializedName("discount")
    private String discount;

    @SerializedName("orderDate")
    private String orderDate;

    @SerializedName("trainNumber")
    private String trainNumber;

    /**
     * The coupon code is kept per cart entry, so two entries in one list may carry different
     * codes; nothing here checks them against each other.
     */
    @SerializedName("couponCode")
    private String couponCode;

    /**
     * Returns null when the reply had no couponCode key, because the field is then left at its
     * default.
     */
    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Neither totalSP nor totalCP is computed from other fields; each getter returns the stored
     * text unchanged.
     */
    public String getTotalSP() {
        return totalSP;
    }

    public void setTotalSP(String totalSP) {
        this.totalSP = totalSP;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Accepts any string, including null or non-numeric text, since no validation is done before
     * storing.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotalCP() {
        return totalCP;
    }

    public void setTotalCP(String totalCP) {
        this.totalCP = totalCP;
    }
    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    /**
     * This second group of fields sits after the first group's accessors; the order has no effect
     * on mapping, because Gson matches each field by its SerializedName key.
     */
    @SerializedName("discountMessage")
    private String discountMessage;

    /**
     * discountFlag and cashbackFlag are strings rather than booleans, so callers compare their
     * text and must agree on its exact spelling and case.
     */
    @SerializedName("discountFlag")
    private String discountFlag;

    @SerializedName("deliveryCost")
    private String deliveryCost;

    @SerializedName("serviceTax")
    private String serviceTax;

    /**
     * totalPayableAmount is stored as sent, not derived from totalSP, discount, deliveryCost or
     * serviceTax, so it can disagree with them without any error here.
     */
    @SerializedName("totalPayableAmount")
    private String totalPayableAmount;

    @SerializedName("cappingAmount")
    private String cappingAmount;

    @SerializedName("cashbackFlag")
    private String cashbackFlag;

    @SerializedName("cashbackAmount")
    private String cashbackAmount;

    /**
     * This key also exists in MenuPriceCalculation, but the two classes are filled independently
     * and share no state.
     */
    @SerializedName("minAmountThreshold")
    private String minAmountThreshold;

    public String getDiscountMessage() {
        return discountMessage;
    }

    public void setDiscountMessage(String discountMessage) {
        this.discountMessage = discountMessage;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(String discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getTotalPayableAmount() {
        return totalPayableAmount;
    }

    public void setTotalPayableAmount(String totalPayableAmount) {
        this.totalPayableAmount = totalPayableAmount;
    }

    public String getCappingAmount() {
        return cappingAmount;
    }

    public void setCappingAmount(String cappingAmount) {
        this.cappingAmount = cappingAmount;
    }

    public String getCashbackFlag() {
        return cashbackFlag;
    }

    public void setCashbackFlag(String cashbackFlag) {
        this.cashbackFlag = cashbackFlag;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getMinAmountThreshold() {
        return minAmountThreshold;
    }

    /**
     * Like every setter here, this one overwrites the field outright, so a later call replaces any
     * value Gson set.
     */
    public void setMinAmountThreshold(String minAmountThreshold) {
        this.minAmountThreshold = minAmountThreshold;
    }
}
