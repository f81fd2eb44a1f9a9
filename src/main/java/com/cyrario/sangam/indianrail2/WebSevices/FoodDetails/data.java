/*
 * Food payload that gathers availability, date and train fields together with three lists:
 * category menus, stations and vendors, all public and unchecked.
 */
package com.cyrario.sangam.indianrail2.WebSevices.FoodDetails;

import java.util.List;

public class data {
    public String availability;
    public String date;
    public List<categoriesMenu> categoriesMenu;
    public List<stations> stations;
    public List<vendor> vendor;
    public String train;
    public String trainName;
}
