/*
 * Lists the menu lines of a tracked order, one row each. Each row shows the item name, the
 * whole-number quantity, the rounded-up unit rate, and their product as the row total. The caller
 * passes the context used for inflation and the menus list, which is held by reference and sets
 * the row count.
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
import com.cyrario.sangam.indianrail2.WebSevices.TrackOrder.menus;

import java.util.List;

public class FinalOrderListAdapter extends RecyclerView.Adapter<FinalOrderListAdapter.ViewHolder> {

    private ViewHolder viewHolder;
    private Context context;
    private List<menus> menus;

    public FinalOrderListAdapter(Context context,List<menus> menus) {
        this.context = context;
        this.menus=menus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.final_list_adapter, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_order_summary.setText(menus.get(position).itemName);

        // intValue truncates the quantity, so 2.7 becomes 2. A null quantity throws.
        int quantity = menus.get(position).quantity.intValue();

        holder.tv_order_quantity.setText(String.valueOf(quantity));

        // Rounds the rate up to a whole number, so 45.2 becomes 46; a null rate throws when
        // unboxed.
        int rate = (int)(long)Math.ceil(menus.get(position).rate);
        // Prefixed with " X ", so a rate of 46 reads " X 46".
        holder.tv_order_quantity_price.setText(" X "+String.valueOf(rate));

        // The total uses the already truncated quantity and the rounded rate: quantity 2.7 and
        // rate 45.2 give 2 * 46 = 92, not 122.04.
        holder.tv_order_total_price.setText(String.valueOf(quantity * rate));

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the menus list; a null list throws here.
        return menus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_order_summary;
        private TextView tv_order_quantity;
        private TextView tv_order_quantity_price;
        private TextView tv_order_total_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_order_summary = (TextView)itemView.findViewById(R.id.tv_order_summary);
            tv_order_quantity = (TextView)itemView.findViewById(R.id.tv_order_quantity);
            tv_order_quantity_price = (TextView)itemView.findViewById(R.id.tv_order_quantity_price);
            tv_order_total_price = (TextView)itemView.findViewById(R.id.tv_order_total_price);
        }
    }
}
