/*
 * Binds a list of DashModel entries to dashboard cards, each showing the entry's header text and
 * image resource, and turns a tap on a card into opening a screen chosen by the card's position.
 * The caller supplies the list and the context used to start activities. onCreateViewHolder
 * inflates list_items and finds the card view once. onBindViewHolder fills in the text and image
 * and attaches the click listener, so the order of the list decides which screen each card opens.
 */
package com.cyrario.sangam.indianrail2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyrario.sangam.indianrail2.Activity.PnrStatusActivity;
import com.cyrario.sangam.indianrail2.Activity.SeatAvail;
import com.cyrario.sangam.indianrail2.Activity.TrainRoute;
import com.cyrario.sangam.indianrail2.Activity.Train_Name;
import com.cyrario.sangam.indianrail2.Model.DashModel;
import com.cyrario.sangam.indianrail2.R;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class DashAdapter extends RecyclerView.Adapter<DashAdapter.ViewHolder> {
    private Context context;

    /**
     * Kept by reference, so later changes to the caller's list show only after the adapter is
     * notified.
     */
    ArrayList<DashModel> dashModelArrayList;

    public DashAdapter(ArrayList<DashModel> alist, Context context) {
        this.dashModelArrayList = alist;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items, parent, false);
        return new DashAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Runs Fabric initialization with Crashlytics on every bind, so it happens once for each
        // row shown.
        Fabric.with(context, new Crashlytics());
        holder.setheader(dashModelArrayList.get(position).getHead());
        holder.set_image(dashModelArrayList.get(position).getImage());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 3 each open one screen; a tap at any other position does nothing.
                if (position == 0) {
                    context.startActivity(new Intent(context, PnrStatusActivity.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, Train_Name.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, TrainRoute.class));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, SeatAvail.class));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dashModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        ImageView images;
        TextView header;
        CardView cardView;


        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            cardView = myView.findViewById(R.id.cardView);
        }

        /**
         * Looks up the header view again on every call instead of caching it in the constructor.
         */
        public void setheader(String head) {
            header = (TextView) myView.findViewById(R.id.header);
            header.setText(head);

        }

        public void set_image(int image) {
            images = (ImageView) myView.findViewById(R.id.dash_image);
            images.setImageResource(image);
        }

    }
}
