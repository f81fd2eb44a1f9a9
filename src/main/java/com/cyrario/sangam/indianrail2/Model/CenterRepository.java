package com.cyrario.sangam.indianrail2.Model;

import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.menus;

import java.util.ArrayList;
import java.util.List;

/**
 * The one shopping cart of the process, shared by the menu, cart and order screens.
 */
public class CenterRepository {

    private static final CenterRepository centerRepository = new CenterRepository();

    private final List<menus> listOfProductsInShoppingList = new ArrayList<>();

    public static CenterRepository getCenterRepository() {
        return centerRepository;
    }

    public List<menus> getListOfProductsInShoppingList() {
        return listOfProductsInShoppingList;
    }
}
