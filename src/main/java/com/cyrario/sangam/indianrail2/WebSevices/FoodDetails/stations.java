/*
 * One stop's code, name, times, halt, day increment, delay, food fields and date, all kept as
 * public strings that callers must parse before use.
 */
package com.cyrario.sangam.indianrail2.WebSevices.FoodDetails;

public class stations {
    public String stationCode;
    public String stationName;
    public String arrivalTime;
    public String seqNo;
    public String departureTime;
    public String halt;
    public String arrivalDayIncrement;
    public String delay;
    public String foodAvailablity;
    public String foodType;
    public String dateAtStation;
}
