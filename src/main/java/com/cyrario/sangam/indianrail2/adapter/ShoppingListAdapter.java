/*
 * Lists the items of the shopping list kept in CenterRepository, showing each item's name,
 * description, rounded-up base price, quantity and an image with a lettered placeholder tile. Each
 * row has plus and minus controls that change the item's quantity. The constructor takes its list
 * from the repository, and binding reads both that list and the repository's list at the same
 * index. The click handlers rewrite the quantity string in the repository, refresh the row and
 * call static ShoppingList methods to adjust the checkout amount. Lowering a quantity of 1 removes
 * the item from the repository list.
 */
package com.cyrario.sangam.indianrail2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.cyrario.sangam.indianrail2.Activity.ShoppingList;
import com.cyrario.sangam.indianrail2.Model.CenterRepository;
import com.cyrario.sangam.indianrail2.R;
import com.cyrario.sangam.indianrail2.WebSevices.FoodDetails.menus;
import com.cyrario.sangam.indianrail2.util.ColorGenerator;
import com.cyrario.sangam.indianrail2.util.TextDrawable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ItemViewHolder> {

    private String ImageUrl;
    private TextDrawable.IBuilder mDrawableBuilder;
    private TextDrawable drawable;
    /**
     * Supplies the placeholder tile colours, keyed by item name.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    // The items to display in your RecyclerView
    private List<menus> productList = new ArrayList<menus>();

    private Context context;


    public ShoppingListAdapter(Context context) {
        this.context = context;
        // Taken once at construction; getItemCount and getItem read from this reference.
        productList = CenterRepository.getCenterRepository().getListOfProductsInShoppingList();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_list, parent, false);
        return new ItemViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.itemName.setText(productList.get(position).getItemName());
        holder.itemDesc.setText(productList.get(position).getDescription());
        // Prices arrive as strings; each is parsed as a double and rounded up to a whole number,
        // e.g. "45.2" becomes 46. A non-numeric or null string throws here, since nothing in this
        // method catches it.
        long basePrice = (long) Math.ceil(Double.valueOf(productList.get(position).basePrice));
        long tax = (long) Math.ceil(Double.valueOf(productList.get(position).serviceTax));

        // Only the rounded base price is displayed; a BigDecimal built from a long prints without
        // a decimal part, e.g. 46.
        long total = basePrice;
        BigDecimal bigDecimal = BigDecimal.valueOf(Long.valueOf(total));
        String priceText = bigDecimal.toString();
        holder.itemCost.setText(priceText);


        // A new builder is made on every bind, with border width 4 and corner radius 10.
        mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .withBorder(4)
                .endConfig()
                .roundRect(10);
        // The tile shows the first character of the item name, so the name must be non-empty.
        drawable = mDrawableBuilder.build(String.valueOf(productList.get(position).getItemName().charAt(0)), mColorGenerator.getColor(productList.get(position).getItemName()));

        ImageUrl = productList.get(position).getImage();
        // The quantity is read from the repository list rather than productList and is shown as
        // its stored string.
        holder.quanitity.setText(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).getQuanitity());
        // Picasso shows the letter tile in the image view while the image at ImageUrl loads.
        Picasso.with(context)
                .load(ImageUrl)
                .placeholder(drawable)
                .into(holder.imagView);

        // Both listeners capture the position passed to this bind, so a click acts on that index
        // even if items have moved or been removed since.
        holder.addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is kept as a string that is parsed, incremented and written back,
                // e.g. "2" becomes "3"; a non-numeric value throws NumberFormatException.
                CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).setQuanitity(String.valueOf(Integer.valueOf(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).getQuanitity()) + 1));
                holder.quanitity.setText(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).getQuanitity());

                String pos = productList.get(position).itemId;
                // The toast shows the item's itemId.
                Toast.makeText(context, pos, Toast.LENGTH_SHORT).show();
                ShoppingList.updateCheckOutAmount(true);
            }
        });


        holder.removeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above 1 the quantity drops by one and the checkout total is lowered. At exactly
                // 1 the item is removed from the repository list. Below 1 neither branch matches
                // and nothing happens.
                if (Integer.valueOf(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).getQuanitity()) > 1) {
                    CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).setQuanitity(String.valueOf(Integer.valueOf(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).getQuanitity()) - 1));
                    holder.quanitity.setText(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).getQuanitity());

                    String pos = productList.get(position).itemId;
                    Toast.makeText(context, pos, Toast.LENGTH_SHORT).show();
                    ShoppingList.updateUnCheckOutAmount(true);
                } else if (Integer.valueOf(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().get(position).getQuanitity()) == 1) {
                    // Removal shifts later items down one index in the repository list. The
                    // adapter is notified and the checkout total updated only when
                    // ShoppingList.getItemCount() returns 0.
                    CenterRepository.getCenterRepository().getListOfProductsInShoppingList().remove(position);

                    if (ShoppingList.getItemCount() == 0) {
                        // getAdapterPosition gives the holder's current index rather than the one
                        // captured at bind time.
                        int pos = holder.getAdapterPosition();
                        notifyItemRemoved(pos);
                        notifyItemRangeChanged(pos, productList.size());
                        ShoppingList.updateUnCheckOutAmount(true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Returns the entry of the constructor-time list at the given index; an out-of-range index
     * makes List.get throw.
     */
    public menus getItem(int position) {
        return productList.get(position);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemName;
        TextView itemDesc;
        TextView itemCost;
        TextView availability;
        TextView quanitity;
        ImageView imagView;
        TextView addItem;
        TextView removeItem;

        public ItemViewHolder(View itemView) {

            // invoke the default constructor from the parent class (ViewHolder)
            super(itemView);

            // initialize reference to Views
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemDesc = (TextView) itemView.findViewById(R.id.item_short_desc);
            itemCost = (TextView) itemView.findViewById(R.id.item_price);
            availability = (TextView) itemView.findViewById(R.id.iteam_avilable);
            quanitity = (TextView) itemView.findViewById(R.id.iteam_amount);
            // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
            itemName.setSelected(true);

            imagView = (ImageView) itemView.findViewById(R.id.product_thumb);
            addItem = (TextView) itemView.findViewById(R.id.add_item);
            removeItem = (TextView) itemView.findViewById(R.id.remove_item);

        }
    }

    /**
     * Callback that takes the clicked view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
