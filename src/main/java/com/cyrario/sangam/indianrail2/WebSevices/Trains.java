package com.cyrario.sangam.indianrail2.WebSevices;

import java.util.List;

/**
 * Trains that run between two stations on a date.
 */
public class Trains {
    public List<Train> trains;

    public static class Train {
        public String trainNumber;
        public String trainName;
        public String departureTime;
        public String arrivalTime;
        public String duration;
    }
}
