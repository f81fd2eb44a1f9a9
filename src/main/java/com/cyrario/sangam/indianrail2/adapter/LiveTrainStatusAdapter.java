/*
 * Builds one row per Schedule entry for a train's live status. Each row is paired by index with
 * the stations entry that supplies codes, times and delay. The row whose station code equals the
 * given stationCode is highlighted. The caller hands over the lists, a LiveStatResponses object
 * and the code; the LiveTrainStat list, the intermediateStations list and the response object are
 * stored but not read when binding.
 */
package com.cyrario.sangam.indianrail2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.WebSevices.LiveStatResponses;
import com.cyrario.sangam.indianrail2.WebSevices.LiveTrainStat;
import com.cyrario.sangam.indianrail2.WebSevices.Schedule;
import com.cyrario.sangam.indianrail2.WebSevices.intermediateStations;
import com.cyrario.sangam.indianrail2.WebSevices.stations;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class LiveTrainStatusAdapter extends RecyclerView.Adapter<LiveTrainStatusAdapter.ViewHolder>{

    private Context context;
    private ViewHolder viewHolder;
    /**
     * These empty initial lists are replaced by the constructor's arguments.
     */
    private List<LiveTrainStat> LiveTrainStat = new ArrayList<>();
    private List<Schedule> Schedule = new ArrayList<>();
    private List<stations> stations = new ArrayList<>();
    private List<intermediateStations> intermediateStations = new ArrayList<>();
    private LiveStatResponses liveStatResponses;
    /**
     * Code of the station to highlight; it is also written into every row's second hidden code
     * view.
     */
    private String stationCode;


    public LiveTrainStatusAdapter(Context context, List<LiveTrainStat> LiveTrainStat, List<Schedule> schedule,List<stations> stations,List<intermediateStations> intermediateStations, LiveStatResponses liveStatResponses,String stationCode) {
        this.context = context;
        this.LiveTrainStat = LiveTrainStat;
        Schedule = schedule;
        this.stations = stations;
        this.intermediateStations = intermediateStations;
        this.liveStatResponses = liveStatResponses;
        this.stationCode = stationCode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_stat_adapter, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Initializes Fabric with Crashlytics on every bind.
        Fabric.with(context, new Crashlytics());
        // Read outside the try block; the position is always below Schedule.size, because that
        // size sets the row count.
        holder.tvStationNameLiveStat.setText(Schedule.get(position).StationName);
        // Any exception in this block, such as stations being shorter than Schedule or a null
        // stationCode, is printed. It also skips the remaining fields of this row, which keep
        // their earlier text.
        try {
            holder.tv_hidestation_code_live_stat.setText(stations.get(position).stnCode);
            if (stationCode.equals(stations.get(position).stnCode)){
                // The highlight is never cleared here; because each position has its own view
                // type, a holder is not reused for another row, so the colour stays with its
                // station.
                holder.licestatFullAdapter.setBackgroundColor(context.getResources().getColor(R.color.dark_green));
            }

             holder.tv_hidestation_code_live_stat2.setText(stationCode);

            // Scheduled times get "Arr " and "Dep " prefixes, while actual times are shown as
            // given.
            holder.tvArrivalLive.setText("Arr "+stations.get(position).schArrTime);
            holder.tvDepartLive.setText("Dep "+stations.get(position).schDepTime);
            holder.tvEstArrival.setText(stations.get(position).actArr);
            holder.tvEstLive.setText(stations.get(position).actDep);
            // A delayDep of 15 shows as "15 min".
            holder.tvDelayLive.setText(stations.get(position).delayDep+" min");
            holder.tvPlatformLive.setText(Schedule.get(position).ExpectedPlatformNo);
            // A distance of 120 shows as "120Km", with no space.
            holder.tvDistanceStat.setText(Schedule.get(position).Distance+"Km");

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows Schedule alone, so stations must line up with it index for index.
        return Schedule.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so holders are not
        // recycled between positions.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout licestatFullAdapter;
        private TextView tvStationNameLiveStat;

        private TextView tv_hidestation_code_live_stat;
        private TextView tv_hidestation_code_live_stat2;


        private TextView tvDistanceStat;
        private TextView tvPlatformLive;
        private TextView tvDelayLive;
        private TextView tvEstLive;
        private TextView tvDepartLive;
        private TextView tvEstArrival;
        private TextView tvArrivalLive;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStationNameLiveStat = itemView.findViewById(R.id.tv_station_name_live_stat);

            tv_hidestation_code_live_stat = itemView.findViewById(R.id.tv_hidestation_code_live_stat);
            tv_hidestation_code_live_stat2 = itemView.findViewById(R.id.tv_hidestation_code_live_stat2);

            tvArrivalLive = itemView.findViewById(R.id.tv_arrival_live);
            tvEstArrival = itemView.findViewById(R.id.tv_est_arrival);
            tvDepartLive = itemView.findViewById(R.id.tv_Depart_live);
            tvEstLive = itemView.findViewById(R.id.tv_Est_live);
            tvDelayLive = itemView.findViewById(R.id.tv_delay_live);
            tvPlatformLive = itemView.findViewById(R.id.tv_platform_live);
            tvDistanceStat = itemView.findViewById(R.id.tv_distance_stat);
            licestatFullAdapter = itemView.findViewById(R.id.licestatFullAdapter);
        }
    }
}
