/*
 * Shows one seat-availability row per position. For each row it picks, from eight per-class lists
 * read at the same index, the first entry that carries a non-null class record, then writes that
 * record's prediction, current status and reformatted journey date into the row. The constructor
 * only stores the lists and the context, and onCreateViewHolder inflates a row. onBindViewHolder
 * walks the classes in a fixed order: SL from the sleeper list, then 2A, 3A, 1A, 2S, 3E, CC and
 * FC. The row count comes from the second AC list alone, so the other lists are read at positions
 * taken from that size. Any exception during binding is caught and printed, and the remaining
 * steps for that row are skipped.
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
import com.cyrario.sangam.indianrail2.WebSevices.SeatAvailabilityResponse;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeatAvailDataAdapter extends RecyclerView.Adapter<SeatAvailDataAdapter.ViewHolder> {

    /**
     * Each list holds one response per row, and a row's class is found by checking the same index
     * across all of them, so the lists must line up position for position.
     */
    private List<SeatAvailabilityResponse> sleeperList = new ArrayList<>();
    private List<SeatAvailabilityResponse> secondAcList = new ArrayList<>();
    private List<SeatAvailabilityResponse> thirdAcList = new ArrayList<>();
    /**
     * These are public, so other code can replace these lists; onBindViewHolder reads the current
     * reference each time it runs.
     */
    public List<SeatAvailabilityResponse> _1A = new ArrayList<>();
    public List<SeatAvailabilityResponse> _2S = new ArrayList<>();
    public List<SeatAvailabilityResponse> _3E = new ArrayList<>();
    public List<SeatAvailabilityResponse> CC = new ArrayList<>();
    public List<SeatAvailabilityResponse> FC = new ArrayList<>();

    private Context context;
    private String dateSelection;
    private ViewHolder viewHolder;


    /**
     * Stores the context, the date selection string and the eight lists as given, with no copying
     * or size checks; the lists replace the empty defaults the fields start with.
     */
    public SeatAvailDataAdapter(Context context, List<SeatAvailabilityResponse> sleeperList, List<SeatAvailabilityResponse> secondAcList, List<SeatAvailabilityResponse> thirdAcList, List<SeatAvailabilityResponse> firstAcList,
                                List<SeatAvailabilityResponse> secondSittingList, List<SeatAvailabilityResponse> thirdEconomyList,List<SeatAvailabilityResponse> chairCarList, List<SeatAvailabilityResponse> firstClassList,String dateSelection) {


        this.context = context;
        this.sleeperList = sleeperList;
        this.secondAcList = secondAcList;
        this.thirdAcList = thirdAcList;
        this._1A = firstAcList;
        this._2S = secondSittingList;
        this._3E = thirdEconomyList;
        this.CC = chairCarList;
        this.FC = firstClassList;
        this.dateSelection = dateSelection;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflates with the adapter's context rather than the parent's, and passes false so
        // RecyclerView itself attaches the row to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.seat_avail_activity_adapter, parent, false);
        viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    /**
     * Binds from the first list whose entry at this position has its own class field set, so a
     * position where several classes are set shows only the earliest in the order SL, 2A, 3A, 1A,
     * 2S, 3E, CC, FC.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Sets up Crashlytics through Fabric each time a row is bound, before any data is read.
        Fabric.with(context, new Crashlytics());
        try {

            // Reaching a later class reads this index from every earlier list, so each of those
            // lists needs at least position+1 entries; a shorter one throws
            // IndexOutOfBoundsException, which the catch below absorbs.
            if (sleeperList.get(position).SL != null) {

                holder.tv_prediction.setText(sleeperList.get(position).SL.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));
                holder.tv_confirmTktStatus.setText(sleeperList.get(position).SL.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                // Doj must be year-month-day, a literal T, then hours:minutes:seconds; other text
                // makes parse throw ParseException, and a null Doj also throws, both ending in the
                // catch.
                String inputPattern = sleeperList.get(position).SL.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // Puts the two-digit day and full month name on one line and the full weekday name
                // on the next through the embedded newline; month and weekday names follow the
                // device's default locale.
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);
                holder.tv_date_for_seatAvail.setText(str);


            } else if (secondAcList.get(position)._2A != null) {

                holder.tv_prediction.setText(secondAcList.get(position)._2A.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));
                holder.tv_confirmTktStatus.setText(secondAcList.get(position)._2A.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                // The raw Doj is shown first and is overwritten below by the formatted date only
                // if parsing succeeds; on a parse failure the raw string stays visible.
                holder.tv_date_for_seatAvail.setText(secondAcList.get(position)._2A.Doj);


                String inputPattern = secondAcList.get(position)._2A.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);
                holder.tv_date_for_seatAvail.setText(str);


            } else if (thirdAcList.get(position)._3A != null) {

                holder.tv_prediction.setText(thirdAcList.get(position)._3A.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));
                holder.tv_confirmTktStatus.setText(thirdAcList.get(position)._3A.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                holder.tv_date_for_seatAvail.setText(thirdAcList.get(position)._3A.Doj);


                String inputPattern = thirdAcList.get(position)._3A.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);
                holder.tv_date_for_seatAvail.setText(str);

            } else if (_1A.get(position)._1A != null) {

                holder.tv_prediction.setText(_1A.get(position)._1A.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));
                holder.tv_confirmTktStatus.setText(_1A.get(position)._1A.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                holder.tv_date_for_seatAvail.setText(_1A.get(position)._1A.Doj);


                String inputPattern = _1A.get(position)._1A.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);

                holder.tv_date_for_seatAvail.setText(str);
            } else if (_2S.get(position)._2S != null) {

                holder.tv_prediction.setText(_2S.get(position)._2S.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));
                holder.tv_confirmTktStatus.setText(_2S.get(position)._2S.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                holder.tv_date_for_seatAvail.setText(_2S.get(position)._2S.Doj);


                String inputPattern = _2S.get(position)._2S.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);

                holder.tv_date_for_seatAvail.setText(str);
            } else if (_3E.get(position)._3E != null) {

                holder.tv_prediction.setText(_3E.get(position)._3E.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));
                holder.tv_confirmTktStatus.setText(_3E.get(position)._3E.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                holder.tv_date_for_seatAvail.setText(_3E.get(position)._3E.Doj);


                String inputPattern = _3E.get(position)._3E.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);
                holder.tv_date_for_seatAvail.setText(str);


            } else if (CC.get(position).CC != null) {


                holder.tv_prediction.setText(CC.get(position).CC.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));

                holder.tv_confirmTktStatus.setText(CC.get(position).CC.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                holder.tv_date_for_seatAvail.setText(CC.get(position).CC.Doj);

                String inputPattern = CC.get(position).CC.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);
                holder.tv_date_for_seatAvail.setText(str);

            } else if (FC.get(position).FC != null) {

                holder.tv_prediction.setText(FC.get(position).FC.Prediction);
                holder.tv_prediction.setTextColor(context.getResources().getColor(R.color.dark_green));

                holder.tv_confirmTktStatus.setText(FC.get(position).FC.CurrentStatus);
                holder.tv_confirmTktStatus.setTextColor(context.getResources().getColor(R.color.red1));
                holder.tv_date_for_seatAvail.setText(FC.get(position).FC.Doj);

                String inputPattern = FC.get(position).FC.Doj;
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM\nEEEE");
                Date date = null;
                String str = null;

                date = inputFormat.parse(inputPattern);
                str = outputFormat.format(date);
                holder.tv_date_for_seatAvail.setText(str);

            } else {

                // Reached only when no list has its class field set at this position; hiding the
                // three text views leaves an empty row.
                holder.tv_confirmTktStatus.setVisibility(View.GONE);
                holder.tv_prediction.setVisibility(View.GONE);
                holder.tv_date_for_seatAvail.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            // Any failure, whether a parse error, a null field or a short list, is only printed,
            // and the row keeps whatever text was set before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // The row count follows the second AC list only. For example, if it has 5 entries,
        // positions 0 to 4 are bound and every other list is indexed at those same positions.
        return secondAcList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView reuses
        // a holder only for the position it was created for and creates one holder per distinct
        // position.
        return position;
    }

    /**
     * Caches the row's three text views so that binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_date_for_seatAvail, tv_prediction, tv_confirmTktStatus;

        public ViewHolder(View view) {
            super(view);
            tv_date_for_seatAvail = (TextView) view.findViewById(R.id.tv_date_for_seatAvail);
            // In the layout this view's id is tv_predict, not tv_prediction.
            tv_prediction = (TextView) view.findViewById(R.id.tv_predict);
            tv_confirmTktStatus = (TextView) view.findViewById(R.id.tv_confirmTktStatus);


        }
    }
}
