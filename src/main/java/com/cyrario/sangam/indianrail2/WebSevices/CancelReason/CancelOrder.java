/*
 * Holds a reply's message and status as two public, unchecked strings.
 */
package com.cyrario.sangam.indianrail2.WebSevices.CancelReason;

public class CancelOrder {
    public String message;
    public String status;
}
