/*
 * Declares an empty public class with no fields, constructors or methods beyond those inherited
 * from Object.
 */
package com.cyrario.sangam.indianrail2.WebSevices.PlaceOrder;

public class Data {
    }
