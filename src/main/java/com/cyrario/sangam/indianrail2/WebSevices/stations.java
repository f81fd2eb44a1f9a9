package com.cyrario.sangam.indianrail2.WebSevices;

/**
 * Running state of a train at one stop: scheduled and actual times ("HH:mm") and the departure
 * delay in minutes.
 */
public class stations {
    public String stnCode;
    public String schArrTime;
    public String schDepTime;
    public String actArr;
    public String actDep;
    public String delayDep;
}
