/*
 * Adapts seven parallel lists, one saved enquiry per index, to rows of a ListView. getView fills a
 * history_row with the train, the route, and the date, class and quota. Its click handler starts
 * the form activity with the train, stations and date, then finishes the hosting activity. The
 * form class is the only thing a subclass changes, as CustomDataSeatAvail does with SeatAvail.
 */
package com.cyrario.sangam.indianrail2.CustomData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrario.sangam.indianrail2.Activity.Train_Fare;
import com.cyrario.sangam.indianrail2.R;

import java.util.List;

/**
 * Lists the saved fare enquiries in the order they were saved. Tapping one opens the form again, filled with its
 * train, stations and date.
 */
public class CustomDataFare extends BaseAdapter {

    private final Context context;
    private final Class<? extends Activity> form;
    /**
     * Index i in every list is the same saved enquiry; id sets the count, so each other list must
     * be at least as long.
     */
    private final List<String> id, source, destination, trainNumber, doj, travelClass, quota;

    public CustomDataFare(Context context, List<String> id, List<String> source, List<String> destination,
                          List<String> trainNumber, List<String> doj, List<String> travelClass, List<String> quota) {
        this(context, Train_Fare.class, id, source, destination, trainNumber, doj, travelClass, quota);
    }

    /**
     * A subclass chooses the activity a tap opens; the public constructor picks Train_Fare.
     */
    protected CustomDataFare(Context context, Class<? extends Activity> form, List<String> id, List<String> source,
                             List<String> destination, List<String> trainNumber, List<String> doj,
                             List<String> travelClass, List<String> quota) {
        this.context = context;
        this.form = form;
        this.id = id;
        this.source = source;
        this.destination = destination;
        this.trainNumber = trainNumber;
        this.doj = doj;
        this.travelClass = travelClass;
        this.quota = quota;
    }

    @Override
    public int getCount() {
        return id.size();
    }

    @Override
    public Object getItem(int position) {
        return id.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses the id text as a number, so "12" gives 12L.
        return Long.parseLong(id.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one; every text and the click listener are set again
        // below, so nothing from the row's earlier position survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.history_row, parent, false);
        // Copied to a final local so the click listener keeps the position this row was bound for.
        final int row = position;
        ((TextView) view.findViewById(R.id.tv_history_train)).setText(trainNumber.get(row));
        ((TextView) view.findViewById(R.id.tv_history_route)).setText(source.get(row) + "  \u2192  " + destination.get(row));
        ((TextView) view.findViewById(R.id.tv_history_details)).setText(doj.get(row) + "   " + travelClass.get(row) + "   " + quota.get(row));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, form);
                intent.putExtra("trainNumber", trainNumber.get(row));
                intent.putExtra("source", source.get(row));
                intent.putExtra("dest", destination.get(row));
                // Only the train, stations and date go back to the form; class and quota are shown
                // in the row but not sent.
                intent.putExtra("noteDate", doj.get(row));
                // The context must be an Activity for the cast and finish that follow; finishing
                // it means back from the form does not return to this list.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        return view;
    }
}
