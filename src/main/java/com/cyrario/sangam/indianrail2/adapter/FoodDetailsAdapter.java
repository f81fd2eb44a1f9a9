/*
 * Shows menu items one row each, with name, rounded-up price, description and a Picasso-loaded
 * image, and lets the user add an item to a shared shopping list. Adding goes through the
 * CenterRepository singleton's list. It then calls back into FoodDetailsActivity to raise the item
 * count, checkout amount and tax amount, so the context must be that activity. The categoriesMenu
 * list is stored, but rows come only from menus.
 */
package com.cyrario.sangam.indianrail2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.cyrario.sangam.indianrail2.Activity.FoodDetailsActivity;
import com.cyrario.sangam.indianrail2.Model.CenterRepository;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.categoriesMenu;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.menus;

import java.math.BigDecimal;
import java.util.List;

public class FoodDetailsAdapter extends RecyclerView.Adapter<FoodDetailsAdapter.ViewHolder> {

    private ViewHolder viewHolder;
    private Context context;
    private List<categoriesMenu> categoriesMenu;
    private List<menus> menus;
    /**
     * Overwritten on each add-to-cart tap, so it holds the id of the last item tapped in any row.
     */
    String itemId;

    public FoodDetailsAdapter(Context context,List<categoriesMenu> categoriesMenu,List<menus> menus) {
        this.context = context;
        this.categoriesMenu=categoriesMenu;
        this.menus = menus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.food_details_adapter, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tv_food_name.setText(menus.get(position).itemName);

        // basePrice is a string parsed and rounded up for display, so "120.4" shows as ₹ 121; a
        // null or non-numeric string throws.
        long price =(long) Math.ceil(Double.valueOf(menus.get(position).basePrice));
        holder.tv_food_price.setText("\u20B9 "+price);

        // Tax is rounded to the nearest whole number, so "5.5" gives 6 and "5.4" gives 5; it is
        // final so the click listener can use it.
        final long taxes_b = Math.round(Double.valueOf(menus.get(position).serviceTax));

        Log.e("TAXES_B", String.valueOf(taxes_b));

        holder.tv_food_details.setText(menus.get(position).description);

        Picasso.with(context).load(menus.get(position).image).into(holder.iv_food);

        // The listener casts the context to FoodDetailsActivity on tap; any other context type
        // throws ClassCastException.
        holder.bt_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menus menu = menus.get(position);

                 itemId = menu.itemId;

                 // contains compares with menus.equals, so what counts as already in the cart
                 // depends on that method; a match only shows a toast.
                 if (CenterRepository.getCenterRepository().getListOfProductsInShoppingList().contains(menu)){

                     Toast.makeText(context, "Product already added for more quantity go to cart ", Toast.LENGTH_SHORT).show();
                 }
                 else{

                    ((FoodDetailsActivity)context).updateItemCount(true);

                    // Sets quantity 1 on the row's own menu object, which is the same object that
                    // is then added to the cart list.
                    menu.setQuanitity(String.valueOf(1));

                    // The checkout amount below receives the item's exact price; the tax is the
                    // rounded one of this row.
                    CenterRepository.getCenterRepository().getListOfProductsInShoppingList().add(menu);

                    ((FoodDetailsActivity)context).updateCheckOutAmount(new BigDecimal(menu.basePrice),true);


                    ((FoodDetailsActivity)context).updateCheckOutTaxAmount(BigDecimal.valueOf(taxes_b),true);

                    Toast.makeText(context, "Product successfully added to cart ", Toast.LENGTH_SHORT).show();

                 }

            }
        });

    }

    @Override
    public int getItemCount() {
        // only the menu items are bound to rows
        return menus.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever rebound to the position it
        // was created for.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private Button bt_add_to_cart;
        private ImageView iv_food;
        private TextView tv_food_name;
        private TextView tv_food_details;
        private TextView tv_food_price;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bt_add_to_cart = (Button)itemView.findViewById(R.id.bt_add_to_cart);
            iv_food = (ImageView)itemView.findViewById(R.id.iv_food);

            tv_food_name = (TextView)itemView.findViewById(R.id.tv_food_name);
            tv_food_details = (TextView)itemView.findViewById(R.id.tv_food_details);
            tv_food_price = (TextView)itemView.findViewById(R.id.tv_food_price);

        }
    }
}
