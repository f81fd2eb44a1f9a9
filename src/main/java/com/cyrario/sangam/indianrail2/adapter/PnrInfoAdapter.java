/*
 * Lists passengers from a PNR lookup, one row each with name, current berth, current coach and
 * current status. The status is coloured according to the booking status. The caller supplies the
 * inflation context and the pax_info list, which is held by reference as the row source.
 */
package com.cyrario.sangam.indianrail2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.WebSevices.PNRModel.pax_info;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class PnrInfoAdapter extends RecyclerView.Adapter<PnrInfoAdapter.ViewHolder> {


    private Context context;
    private ViewHolder viewHolder;
    /**
     * Read by index on every bind; its size sets the row count.
     */
    private List<pax_info> PassengerStatus;

    public PnrInfoAdapter(Context context, List<pax_info> passengerStatus) {
        this.context = context;
        PassengerStatus = passengerStatus;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pnrinfolayout_adapter, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int p) {
        // Fabric with Crashlytics is initialized on each bind.
        Fabric.with(context, new Crashlytics());


        h.tv_traveller_name.setText(PassengerStatus.get(p).getPassengerName());
        h.tv_berth.setText(PassengerStatus.get(p).getCurrentBerthNo());
        h.tv_coach.setText(PassengerStatus.get(p).getCurrentCoachId());


        // Only a booking status of "W/L", in any letter case, gets orange4; any other value gets
        // dark_green. A null booking status throws, and nothing here catches it.
        if (PassengerStatus.get(p).getBookingStatus().equalsIgnoreCase("W/L")) {

            // Both branches show the current status text; only the background colour differs.
            h.tv_status.setText(PassengerStatus.get(p).getCurrentStatus());
            h.tv_status.setBackgroundColor(context.getResources().getColor(R.color.orange4));
        } else {
            h.tv_status.setText(PassengerStatus.get(p).getCurrentStatus());
            h.tv_status.setBackgroundColor(context.getResources().getColor(R.color.dark_green));
        }
    }

    @Override
    public int getItemCount() {
        return PassengerStatus.size();
    }

    @Override
    public int getItemViewType(int p) {
        // Per-position view types mean holders are created for each row rather than reused across
        // passengers.
        return p;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_traveller_name;
        private TextView tv_berth;
        private TextView tv_coach;
        private TextView tv_status;


        public ViewHolder(View itemView) {
            super(itemView);


            tv_traveller_name = itemView.findViewById(R.id.tv_traveller_name);
            tv_berth = itemView.findViewById(R.id.tv_berth);
            tv_coach = itemView.findViewById(R.id.tv_coach);
            tv_status = itemView.findViewById(R.id.tv_status);

        }
    }
}
