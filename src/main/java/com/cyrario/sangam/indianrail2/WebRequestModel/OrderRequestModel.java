/*
 * Declares an empty class with no fields, methods or annotations.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel;

public class OrderRequestModel {
}
