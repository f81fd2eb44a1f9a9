/*
 * Shows a fare breakdown as one row per Details entry, placing each entry's Key and Value in two
 * text views; the list is stored as passed, and its size is the row count.
 */
package com.cyrario.sangam.indianrail2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.WebSevices.Details;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class ShowFareAdapter extends RecyclerView.Adapter<ShowFareAdapter.ViewHolder> {

    private List<Details> Details;

    private Context context;
    private ViewHolder viewHolder;


    public ShowFareAdapter(Context context, List<com.cyrario.sangam.indianrail2.WebSevices.Details> details) {


        this.context = context;
        this.Details = details;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.show_fare_adapter, parent, false);
        viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_base_charge.setText(Details.get(position).Key);
        holder.tv_base_charge_price.setText(Details.get(position).Value);

        // Sets up Crashlytics through Fabric after each row's text has been set.
        Fabric.with(context, new Crashlytics());
    }

    @Override
    public int getItemCount() {

        return Details.size();
    }



    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_base_charge, tv_base_charge_price;

        public ViewHolder(View view) {
            super(view);
            // The row's two views hold the charge name and its price.
            tv_base_charge = (TextView) view.findViewById(R.id.tv_base_charge);
            tv_base_charge_price = (TextView) view.findViewById(R.id.tv_base_charge_price);
        }
    }
}
