/*
 * Groups a category id and name with its list of menus entries.
 */
package com.cyrario.sangam.indianrail2.WebSevices.FoodDetails;

import java.util.List;

public class categoriesMenu {
    public String categoryId;
    public String categoryName;
    public List<menus> menu;
}
