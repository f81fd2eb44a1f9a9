/*
 * Gson-mapped record for one passenger of a PNR, holding a serial number, name, age, an ID card
 * flag and paired booking and current values for status, coach, berth and status index. All twelve
 * fields are private strings with plain getters and setters that store or return them unchanged.
 */
package com.cyrario.sangam.indianrail2.WebSevices.PNRModel;

import com.google.gson.annotations.SerializedName;

public class pax_info {
    @SerializedName("passengerSerialNumber")
    private String passengerSerialNumber;

    @SerializedName("passengerName")
    private String passengerName;

    /**
     * Age is text, so callers must parse it before comparing ages; a non-numeric value would fail
     * only at that point.
     */
    @SerializedName("passengerAge")
    private String passengerAge;

    @SerializedName("passengerIcardFlag")
    private String passengerIcardFlag;

    /**
     * The booking fields keep the values from the time of booking, while the current fields below
     * are stored separately, so the two sets can differ for one passenger.
     */
    @SerializedName("bookingStatus")
    private String bookingStatus;

    @SerializedName("bookingCoachId")
    private String bookingCoachId;

    @SerializedName("currentStatus")
    private String currentStatus;

    @SerializedName("currentCoachId")
    private String currentCoachId;

    @SerializedName("bookingBerthNo")
    private String bookingBerthNo;

    @SerializedName("currentBerthNo")
    private String currentBerthNo;

    /**
     * Both status indexes are strings like the rest, so ordering passengers by them needs a
     * numeric parse first, or "10" would sort before "9".
     */
    @SerializedName("bookingStatusIndex")
    private String bookingStatusIndex;

    @SerializedName("currentStatusIndex")
    private String currentStatusIndex;

    public String getPassengerAge() {
        return passengerAge;
    }

    public void setPassengerAge(String passengerAge) {
        this.passengerAge = passengerAge;
    }

    public String getPassengerIcardFlag() {
        return passengerIcardFlag;
    }

    public void setPassengerIcardFlag(String passengerIcardFlag) {
        this.passengerIcardFlag = passengerIcardFlag;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getBookingCoachId() {
        return bookingCoachId;
    }

    public void setBookingCoachId(String bookingCoachId) {
        this.bookingCoachId = bookingCoachId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getCurrentCoachId() {
        return currentCoachId;
    }

    public void setCurrentCoachId(String currentCoachId) {
        this.currentCoachId = currentCoachId;
    }

    public String getBookingBerthNo() {
        return bookingBerthNo;
    }

    public void setBookingBerthNo(String bookingBerthNo) {
        this.bookingBerthNo = bookingBerthNo;
    }

    public String getCurrentBerthNo() {
        return currentBerthNo;
    }

    public void setCurrentBerthNo(String currentBerthNo) {
        this.currentBerthNo = currentBerthNo;
    }

    public String getBookingStatusIndex() {
        return bookingStatusIndex;
    }

    public void setBookingStatusIndex(String bookingStatusIndex) {
        this.bookingStatusIndex = bookingStatusIndex;
    }

    public String getCurrentStatusIndex() {
        return currentStatusIndex;
    }

    public void setCurrentStatusIndex(String currentStatusIndex) {
        this.currentStatusIndex = currentStatusIndex;
    }


    /**
     * The serial number and name accessors come last in the file but serve the first two fields
     * declared.
     */
    public String getPassengerSerialNumber() {
        return passengerSerialNumber;
    }

    public void setPassengerSerialNumber(String passengerSerialNumber) {
        this.passengerSerialNumber = passengerSerialNumber;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }
}
