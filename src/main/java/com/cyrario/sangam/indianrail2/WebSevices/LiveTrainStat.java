package com.cyrario.sangam.indianrail2.WebSevices;

import java.util.List;

/**
 * Schedule of one run of a train, stop by stop.
 */
public class LiveTrainStat {
    public String TrainNo;
    public String TrainName;
    public List<Schedule> Schedule;
}
