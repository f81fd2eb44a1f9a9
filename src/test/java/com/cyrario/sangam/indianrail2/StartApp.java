package com.cyrario.sangam.indianrail2;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrario.sangam.indianrail2.Activity.MainActivity;
import com.cyrario.sangam.indianrail2.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app's launcher screen under Robolectric against the stand-ins and
 * prints what the dashboard shows. Run by name only: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StandIns.start();
        System.out.println("Rail stand-in: " + AppConstants.TRAIN_HOST + "   Food stand-in: " + AppConstants.FOOD_HOST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
        for (int list : new int[]{R.id.rv_dash, R.id.rv_dash1}) {
            RecyclerView cards = main.findViewById(list);
            for (int i = 0; i < cards.getChildCount(); i++) {
                System.out.println("[card] " + ((TextView) cards.getChildAt(i).findViewById(R.id.header)).getText());
            }
        }
    }
}
