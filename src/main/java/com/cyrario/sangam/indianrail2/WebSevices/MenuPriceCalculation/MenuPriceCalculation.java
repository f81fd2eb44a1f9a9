/*
 * Price reply holding payable and threshold amounts as strings, one userOrderInfo summary and a
 * list of userOrderMenu item rows.
 */
package com.cyrario.sangam.indianrail2.WebSevices.MenuPriceCalculation;

import java.util.List;

public class MenuPriceCalculation {

    public String onlinePayableAmount;
    public String outletminorderAmount;
    public String minAmountThreshold;
    public userOrderInfo userOrderInfo;
    public List<userOrderMenu> userOrderMenu;
}
