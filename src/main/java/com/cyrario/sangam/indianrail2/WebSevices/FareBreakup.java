package com.cyrario.sangam.indianrail2.WebSevices;

import java.util.List;

/**
 * Reply of the fare request: the breakdown lines in the order they are shown.
 */
public class FareBreakup {
    public List<Details> FareInfo;
}
