/*
 * Static helpers shared across screens: email checking, string storage in one private preferences
 * file, a connectivity check and fragment swapping. Values saved by savePreferencesString go into
 * the file named by SP, and both getters read that same file, so a key written once can be read
 * back through either of them. setFragment is the one helper that changes what is on screen,
 * swapping a fragment into a given container of the activity.
 */
package com.cyrario.sangam.indianrail2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.Patterns;

import java.util.HashMap;
import java.util.Map;

public class CommonUtils {

    public static final String TAG = CommonUtils.class.getSimpleName();

    public static final String ATTRIBUTE_SCHEMA ="http://schemas.android.com/apk/lib/com.sample_dev.retailapp.util";
    public static final String ATTRIBUTE_TTF_KEY ="ttf_name";
    public static final String SP = "MyPreference";


    private static String CURRENT_TAG;
    private static Map<String, Typeface> TYPEFACE = new HashMap<>();
    public static final String HOME_FRAGMENT = "HomeFragment";
    public static final String MY_CART_FRAGMENT = "MyCartFragment";
    public static final String SHOPPING_LIST_TAG = "SHoppingListFragment";
    public static final String MY_ORDERS_FRAGMENT = "MYOrdersFragment";
    public static final String CONTACT_US_FRAGMENT = "ContactUs";
    public static final String SETTINGS_FRAGMENT_TAG="SettingsFragment";
    public static final String PRODUCT_OVERVIEW_FRAGMENT_TAG="ProductOverView";
    public static final String SEARCH_FRAGMENT_TAG="SearchFragment";
    public  static final String OTP_LOGIN_TAG = "OTPLogingFragment";


    public static boolean isValidEmail(CharSequence target) {
        if(target==null){
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * apply updates the in-memory values at once and writes to disk later, so an immediate read
     * through either getter already sees the new value; the key is logged at error level on every
     * save.
     */
    public static void savePreferencesString(Context context, String key, String value) {
        Log.e(TAG, "savePreferencesString: "+key );
        SharedPreferences pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_ = pref.edit();

        editor_.putString(key, value);
        editor_.apply();
    }
    /**
     * Returns null when the key was never saved.
     */
    public static String getPreferences(Context context, String key){
        SharedPreferences pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        return pref.getString(key,null);
    }

    /**
     * Same file and same null default as getPreferences, so the two return identical results for
     * any key.
     */
    public static String getPreferencesString(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SP,Context.MODE_PRIVATE);
        return pref.getString(key,null);
    }

    // Always reports online; the network type is read but not used.
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            netInfo.getType();
        }
        return true;
    }

    /**
     * With tag true, every back stack entry is popped first and the new fragment is not added to
     * the stack, leaving nothing to go back to; with false, the replace is recorded so Back
     * restores the previous fragment.
     */
    public static void setFragment(Fragment currentFragment, boolean tag, FragmentActivity activity,int container) {

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if(tag){
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            transaction.replace(container,currentFragment);

        }else {

            transaction.replace(container,currentFragment);
            transaction.addToBackStack(null);
        }
        // commit throws IllegalStateException if the activity has already saved its state.
        transaction.commit();
    }

}
