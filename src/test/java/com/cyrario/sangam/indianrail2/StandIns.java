package com.cyrario.sangam.indianrail2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrario.sangam.indianrail2.util.AppConstants;

import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import stubs.FoodService;
import stubs.RailService;

/**
 * Points the app's host settings at fresh rail and food stand-ins, and waits for replies.
 */
public final class StandIns {

    /** Kept, so that the quieter level is not lost with a collected logger. */
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3");

    private StandIns() {
    }

    public static void start() {
        // The stand-ins' and the app's request logs would bury what the tests print.
        OKHTTP_LOG.setLevel(Level.WARNING);
        String rail = RailService.start();
        AppConstants.PNR_HOST = rail;
        AppConstants.TRAIN_HOST = rail;
        AppConstants.FOOD_HOST = FoodService.start();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
