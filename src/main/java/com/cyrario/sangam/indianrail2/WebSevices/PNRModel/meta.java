/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.cyrario.sangam.indianrail2.WebSevices.PNRModel;

public class meta {
}
