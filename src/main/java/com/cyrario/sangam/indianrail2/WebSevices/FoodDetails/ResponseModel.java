/*
 * Top-level food reply holding a data payload plus message and status strings.
 */
package com.cyrario.sangam.indianrail2.WebSevices.FoodDetails;

public class ResponseModel {
    public data data;
    public String message;
    public String status;
}
