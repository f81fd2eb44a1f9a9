/*
 * Wraps one list of strings in the field Customer, read and replaced through a plain getter and
 * setter; the setter keeps the passed reference, null included.
 */
package com.cyrario.sangam.indianrail2.WebSevices.CancelReason;

import java.util.List;

public class CancelReason {
    private List<String> Customer;

    public List<String> getCustomer() {
        return Customer;
    }

    public void setCustomer(List<String> customer) {
        Customer = customer;
    }
}
