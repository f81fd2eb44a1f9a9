package com.cyrario.sangam.indianrail2.WebSevices;

import java.util.List;

/**
 * Route of one train: its name and number, the days it starts on and its stops in order.
 */
public class TrainRouteResponse {
    public String TrainNo;
    public String TrainName;
    public Days DaysOfRun;
    public List<Schedule> Schedule;

    /**
     * Each day holds "true" or "false" as text.
     */
    public static class Days {
        public String Mon;
        public String Tue;
        public String Wed;
        public String Thu;
        public String Fri;
        public String Sat;
        public String Sun;
    }
}
