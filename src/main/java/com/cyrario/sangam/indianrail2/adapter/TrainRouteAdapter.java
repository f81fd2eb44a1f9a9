/*
 * RecyclerView adapter that turns a list of Schedule stops into rows, one row per list entry in
 * list order. onCreateViewHolder inflates the row layout, the ViewHolder looks up its five text
 * views once, and onBindViewHolder fills them from the stop at the given position with fixed
 * labels around the raw values.
 */
package com.cyrario.sangam.indianrail2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.WebSevices.Schedule;

import java.util.List;

/**
 * One row per stop of a train's route: station, arrival, departure, day and distance.
 */
public class TrainRouteAdapter extends RecyclerView.Adapter<TrainRouteAdapter.ViewHolder> {

    private final Context context;
    private final List<Schedule> schedule;

    /**
     * The list is kept as given, so stops added to it later show after notifyDataSetChanged.
     */
    public TrainRouteAdapter(Context context, List<Schedule> schedule) {
        this.context = context;
        this.schedule = schedule;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout parameters but with attachToRoot false, because
        // RecyclerView attaches the row itself and would throw if the view already had a parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.train_route_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: a stop with StationName "Kota Jn", StationCode "KOTA", Day "1" and Distance
        // "465" shows "Kota Jn (KOTA)", "Day 1" and "465 Km"; the two times get "Arr " and "Dep "
        // in front.
        Schedule stop = schedule.get(position);
        holder.tv_route_station.setText(stop.StationName + " (" + stop.StationCode + ")");
        holder.tv_route_arrival.setText("Arr " + stop.ArrivalTime);
        holder.tv_route_departure.setText("Dep " + stop.DepartureTime);
        holder.tv_route_day.setText("Day " + stop.Day);
        holder.tv_route_distance.setText(stop.Distance + " Km");
    }

    @Override
    public int getItemCount() {
        return schedule.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_route_station, tv_route_arrival, tv_route_departure, tv_route_day, tv_route_distance;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_route_station = itemView.findViewById(R.id.tv_route_station);
            tv_route_arrival = itemView.findViewById(R.id.tv_route_arrival);
            tv_route_departure = itemView.findViewById(R.id.tv_route_departure);
            tv_route_day = itemView.findViewById(R.id.tv_route_day);
            tv_route_distance = itemView.findViewById(R.id.tv_route_distance);
        }
    }
}
