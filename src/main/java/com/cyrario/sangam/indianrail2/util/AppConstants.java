package com.cyrario.sangam.indianrail2.util;

import java.io.Serializable;

/**
 * Every field is static, so serializing an instance writes none of these values.
 */
public class AppConstants implements Serializable {

    public static final String PLEASE_WAIT = "Please wait....";
    public static final String USEREmail = "";
    public static final String USERPASS = "";

    /**
     * Changing one of these strings changes the key it names, and values stored under the old
     * string are no longer found.
     */
    public static final String EMAIL_ID = "email_id";
    public static final String PASSWORD = "password";
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String NODE_VALUE = "nodeValue";

    public static final String COUNTRY_NAME="country name";
    public static final String DATE = "date";
    public static final String CASH = "cash";


    public static final String STATE_NAME = "state_name";
    public static final String STATE_PROV_ID = "State_prov_id";

    public static final String CUSTOMER_ID = "customer_id";

    /**
     * Where the outside services are: the PNR and train search host, the train data host and the
     * food ordering host. Each ends in "/" and every base URL is built on it, so one assignment
     * points the app at another server.
     */
    public static String PNR_HOST = "https://travel.paytm.com/";
    public static String TRAIN_HOST = "http://api.confirmtkt.com/";
    public static String FOOD_HOST = "https://beta.travelkhana.com/";


}
