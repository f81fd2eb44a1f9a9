/*
 * Robolectric test that opens the main screen, checks that its two dashboard lists hold the
 * expected number of cards, and clicks each card in turn. Every click must start the activity
 * listed at the same position in targets. Screens that are a Book_via_Irctc_Site are also built
 * from the started intent to check the URL their web view loaded.
 */
package com.cyrario.sangam.indianrail2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.cyrario.sangam.indianrail2.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardShowsTenCardsThatEachOpenTheirScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[][] targets = {
                {PnrStatusActivity.class, Train_Name.class, TrainRoute.class, SeatAvail.class},
                {Train_Fare.class, Live_Train_Status.class, Book_via_Irctc_Site.class, OrderFoodActivity.class, BusBooking.class, PlayGames.class}};
        int[] lists = {R.id.rv_dash, R.id.rv_dash1};
        // Indexed by i - 2 in the second list, so the entries line up with cards 2 to 5; the slot
        // at index 1 is read only if the card at position 3 opens a Book_via_Irctc_Site screen.
        int[] sites = {R.string.irctc_url, 0, R.string.bus_booking_url, R.string.games_url};
        for (int l = 0; l < 2; l++) {
            RecyclerView rv = main.findViewById(lists[l]);
            assertEquals(targets[l].length, rv.getChildCount());
            for (int i = 0; i < targets[l].length; i++) {
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                holder.itemView.findViewById(R.id.cardView).performClick();
                // getNextStartedActivity removes the intent it returns, so each card's intent is
                // checked on its own.
                Intent started = shadowOf(main).getNextStartedActivity();
                assertEquals(targets[l][i].getName(), started.getComponent().getClassName());
                Activity screen = Robolectric.buildActivity((Class<? extends Activity>) targets[l][i], started).setup().get();
                if (screen instanceof Book_via_Irctc_Site) {
                    assertEquals(screen.getString(sites[i - 2]), shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
                }
            }
        }
    }
}
