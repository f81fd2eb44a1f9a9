package com.cyrario.sangam.indianrail2.WebSevices;

/**
 * Handed to LiveTrainStatusAdapter but never read there, so it has no fields.
 */
public class intermediateStations {
}
