/*
 * Binds a second list of DashModel entries to dashboard cards inflated from list_items1, showing
 * each entry's header and image resource, and opens a screen chosen by the tapped card's position.
 * The list and context come from the caller. The list decides how many cards appear and, through
 * its order, which screen each card launches. Unlike DashAdapter, binding here does not initialize
 * Crashlytics.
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

import com.cyrario.sangam.indianrail2.Activity.Book_via_Irctc_Site;
import com.cyrario.sangam.indianrail2.Activity.BusBooking;
import com.cyrario.sangam.indianrail2.Activity.Live_Train_Status;
import com.cyrario.sangam.indianrail2.Activity.OrderFoodActivity;
import com.cyrario.sangam.indianrail2.Activity.PlayGames;
import com.cyrario.sangam.indianrail2.Activity.Train_Fare;
import com.cyrario.sangam.indianrail2.Model.DashModel;
import com.cyrario.sangam.indianrail2.R;

import java.util.ArrayList;

public class DashAdapter1 extends RecyclerView.Adapter<DashAdapter1.ViewHolder> {
    private Context context;

    /**
     * Held by reference from the constructor; getItemCount and each bind read it directly.
     */
    ArrayList<DashModel> dashModelArrayList1;


    public DashAdapter1(ArrayList<DashModel> alist, Context context) {
        this.dashModelArrayList1 = alist;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items1, parent, false);
        return new DashAdapter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.setheader(dashModelArrayList1.get(position).getHead());
        holder.set_image(dashModelArrayList1.get(position).getImage());
        // The listener keeps the position it was given at bind time, not the holder's current
        // position, so it assumes rows are not moved without being rebound.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 through 5 map to six screens in order; any further cards in a longer
                // list do nothing when tapped.
                if (position == 0) {
                    context.startActivity(new Intent(context, Train_Fare.class));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, Live_Train_Status.class));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, Book_via_Irctc_Site.class));
                } else if (position == 3) {

                    context.startActivity(new Intent(context, OrderFoodActivity.class));
                } else if (position == 4) {

                    context.startActivity(new Intent(context, BusBooking.class));
                } else if(position == 5){
                    context.startActivity(new Intent(context, PlayGames.class));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return dashModelArrayList1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        ImageView images;
        TextView header;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            // The card view is found once here, while the header and image views are found again
            // on every set call.
            cardView = myView.findViewById(R.id.cardView);
        }

        public void setheader(String head) {
            header = (TextView) myView.findViewById(R.id.header);
            header.setText(head);

        }

        /**
         * The image value is a drawable resource id, taken as returned by DashModel.getImage.
         */
        public void set_image(int image) {
            images = (ImageView) myView.findViewById(R.id.dash_image);
            images.setImageResource(image);
        }

    }
}
