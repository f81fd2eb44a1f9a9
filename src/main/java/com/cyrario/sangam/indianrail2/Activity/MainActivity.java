/*
 * Builds two lists of tiles, each a label from a string resource plus a drawable, and shows each
 * list in its own two-column grid with its own adapter. Since a tile's position is what its
 * adapter turns into a screen, a new tile must go in at the same index in both the list and the
 * adapter's mapping.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.cyrario.sangam.indianrail2.Model.DashModel;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.adapter.DashAdapter;
import com.cyrario.sangam.indianrail2.adapter.DashAdapter1;

import java.util.ArrayList;

/**
 * The dashboard the app starts on: the rail enquiries in one grid, the other services in a second.
 * Each list is in the order its adapter maps clicks to screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two calls must keep this order.
        getSupportActionBar().setTitle(R.string.app_name);

        // Four tiles, shown as two rows of two in rv_dash.
        ArrayList<DashModel> enquiries = new ArrayList<>();
        enquiries.add(new DashModel(getString(R.string.dash_pnr), R.drawable.dash_pnr));
        enquiries.add(new DashModel(getString(R.string.dash_train_search), R.drawable.dash_train_search));
        enquiries.add(new DashModel(getString(R.string.dash_route), R.drawable.dash_route));
        enquiries.add(new DashModel(getString(R.string.dash_seat), R.drawable.dash_seat));

        // Six tiles, shown as three rows of two in rv_dash1, indexed 0 to 5.
        ArrayList<DashModel> services = new ArrayList<>();
        services.add(new DashModel(getString(R.string.dash_fare), R.drawable.dash_fare));
        services.add(new DashModel(getString(R.string.dash_live), R.drawable.dash_live));
        services.add(new DashModel(getString(R.string.dash_irctc), R.drawable.dash_irctc));
        services.add(new DashModel(getString(R.string.dash_food), R.drawable.dash_food));
        services.add(new DashModel(getString(R.string.dash_bus), R.drawable.dash_bus));
        services.add(new DashModel(getString(R.string.dash_games), R.drawable.dash_games));

        RecyclerView rvDash = (RecyclerView) findViewById(R.id.rv_dash);
        // Span count 2 puts tile i in row i / 2, column i % 2; the seat tile, index 3, lands in
        // row 1, column 1.
        rvDash.setLayoutManager(new GridLayoutManager(this, 2));
        rvDash.setAdapter(new DashAdapter(enquiries, this));

        RecyclerView rvDash1 = (RecyclerView) findViewById(R.id.rv_dash1);
        rvDash1.setLayoutManager(new GridLayoutManager(this, 2));
        rvDash1.setAdapter(new DashAdapter1(services, this));
    }
}
