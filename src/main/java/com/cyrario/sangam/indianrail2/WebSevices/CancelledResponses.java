package com.cyrario.sangam.indianrail2.WebSevices;

/**
 * No caller reads this reply, so it has no fields; Gson builds an empty instance and skips every
 * key.
 */
public class CancelledResponses {
}
