package com.cyrario.sangam.indianrail2.WebSevices;

/**
 * One line of a fare breakdown, such as "Base Fare" and its amount.
 */
public class Details {
    public String Key;
    public String Value;
}
