package com.cyrario.sangam.indianrail2.WebSevices;

import java.util.List;

/**
 * Live status of one run of a train: the station it was last seen at and every stop's times.
 */
public class LiveStatResponses {
    public String curStn;
    public List<stations> stations;
}
