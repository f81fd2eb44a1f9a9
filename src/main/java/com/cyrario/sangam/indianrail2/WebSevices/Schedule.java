package com.cyrario.sangam.indianrail2.WebSevices;

/**
 * One stop of a train's route. Field names are the JSON keys; times are "HH:mm" text, Day is the
 * running day of the journey (1 for the starting day) and Distance is in km from the origin.
 */
public class Schedule {
    public String StationCode;
    public String StationName;
    public String ArrivalTime;
    public String DepartureTime;
    public String Day;
    public String Distance;
    public String ExpectedPlatformNo;
}
