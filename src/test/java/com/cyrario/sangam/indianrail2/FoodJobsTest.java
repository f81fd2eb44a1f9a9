/*
 * Robolectric tests that walk the food-ordering screens from the order form through the outlet
 * menu and cart to a placed order, including the coupon, seat, cancel and contact steps and the
 * refusals along the way. Shared static helpers perform each step. Every screen is reached by
 * taking the intent the previous one started and opening it, so the tests follow the same order of
 * screens the app does. Many steps use await because their results show only some time after the
 * click.
 */
package com.cyrario.sangam.indianrail2;

import static com.cyrario.sangam.indianrail2.RailJobsTest.next;
import static com.cyrario.sangam.indianrail2.RailJobsTest.open;
import static com.cyrario.sangam.indianrail2.RailJobsTest.text;
import static com.cyrario.sangam.indianrail2.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrario.sangam.indianrail2.Activity.FoodDetailsActivity;
import com.cyrario.sangam.indianrail2.Activity.Order;
import com.cyrario.sangam.indianrail2.Activity.OrderFoodActivity;
import com.cyrario.sangam.indianrail2.Activity.ShoppingList;
import com.cyrario.sangam.indianrail2.Model.CenterRepository;
import com.cyrario.sangam.indianrail2.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall h2000dp screen lets every menu and cart row lay out, since RecyclerView's getChildCount
 * and getChildAt only see rows that are on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FoodJobsTest {

    @Before
    public void startStandIns() {
        StandIns.start();
        // The cart is one list shared by the whole process, so it is emptied before each test;
        // otherwise dishes from an earlier test would show up.
        CenterRepository.getCenterRepository().getListOfProductsInShoppingList().clear();
    }

    /** Picks the train and station on the order food form; returns the menu screen it opens. */
    static FoodDetailsActivity orderAt(int stop, String date) {
        final OrderFoodActivity form = open(OrderFoodActivity.class, new Intent());
        // Pressing book with no train, then with no date, checks the two refusals in that order
        // before the third press goes through.
        form.findViewById(R.id.bt_book_order).performClick();
        assertEquals("Please enter a train name or code", ShadowToast.getTextOfLatestToast());
        pickTrain(form, "12951 - Mumbai Central New Delhi Rajdhani Express");
        await(() -> form.findViewById(R.id.et_choose_station).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.et_choose_station).performClick();
        // stop is a position in the station list dialog: the tests use 3 for Kota, which has an
        // outlet, and 2 for a stop without one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(stop);
        form.findViewById(R.id.bt_book_order).performClick();
        assertEquals("Please choose a delivery date", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_date_for_deliver)).setText(date);
        form.findViewById(R.id.bt_book_order).performClick();
        return open(FoodDetailsActivity.class, next(form));
    }

    static void pickTrain(OrderFoodActivity form, String entry) {
        TextView train = form.findViewById(R.id.et_trainname_food);
        train.setText(entry);
        // The listener is called directly with a one-entry ListView at position 0, as a dropdown
        // pick would call it, so no popup has to be shown.
        ListView suggestions = new ListView(form);
        suggestions.setAdapter(new ArrayAdapter<>(form, android.R.layout.simple_list_item_1, new String[]{entry}));
        ((android.widget.AutoCompleteTextView) train).getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
    }

    static void awaitNoDialog() {
        // Passes once the latest dialog, usually the progress dialog of a request, has closed;
        // some dialog must have been shown, since getLatestDialog is otherwise null.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for a showing list dialog; the progress dialog shown while a request runs is not one. */
    static android.app.AlertDialog awaitListDialog() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        // Running the main looper's queued work lets the screen apply what the click posted before
        // the next assertion reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static Dialog submitContact(Dialog contact, String mobile, String email) {
        type(contact, R.id.et_passenger_name, "Asha Rao");
        type(contact, R.id.et_passenger_mnumber, mobile);
        type(contact, R.id.et_passenger_email, email);
        contact.findViewById(R.id.tv_user_registration).performClick();
        // The dialog is returned so a caller can check that a refused entry left it showing.
        return contact;
    }

    /** The menu of the outlet at Kota, once its three dishes show. */
    static FoodDetailsActivity kotaMenu() {
        final FoodDetailsActivity menu = orderAt(3, "2026-12-24");
        // Waits for all three dishes, which appear only some time after the screen opens.
        await(() -> ((RecyclerView) menu.findViewById(R.id.rv_order_food)).getChildCount() == 3);
        return menu;
    }

    /** Opens the cart with the dishes of these rows of the Kota menu added. */
    static ShoppingList cartWith(int... rows) {
        final FoodDetailsActivity menu = kotaMenu();
        final RecyclerView dishes = menu.findViewById(R.id.rv_order_food);
        for (int row : rows) {
            // row is a child index, which matches the adapter position only because every row is
            // on screen.
            click(dishes.getChildAt(row), R.id.bt_add_to_cart);
        }
        menu.findViewById(R.id.control_overview).performClick();
        return open(ShoppingList.class, next(menu));
    }

    static void applyCoupon(Dialog promo, String code) {
        type(promo, R.id.apply_promo, code);
        promo.findViewById(R.id.registration_submit).performClick();
        // Submitting a code opens the contact dialog, which is then the latest dialog and gets a
        // valid ten-digit number and mail address.
        submitContact(ShadowDialog.getLatestDialog(), "9876543210", "asha@example.com");
    }

    /** Gives the seat dialog a valid PNR, coach and seat, and opens the order it places. */
    static Order placeOrder(ShoppingList cart, Dialog seat) {
        type(seat, R.id.et_passenger_pnr, "2456789012");
        type(seat, R.id.et_coach_no, "B2");
        type(seat, R.id.et_seat_no, "23");
        // The order screen is not started at once, so the test waits for its intent before opening
        // it.
        seat.findViewById(R.id.tv_user_registration).performClick();
        await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return open(Order.class, next(cart));
    }

    @Test
    public void orderFoodFromMenuToCartPromoOrderTrackingAndCancel() {
        final FoodDetailsActivity menu = kotaMenu();
        final RecyclerView dishes = menu.findViewById(R.id.rv_order_food);
        assertEquals("Kota Jn  Delivery time (03:15)\nKOTA", text(menu, R.id.tv_station_name_with_code));
        // The dish costs 219.50, but the menu shows it rounded, as 220.
        assertEquals("\u20B9 220", ((TextView) dishes.getChildAt(1).findViewById(R.id.tv_food_price)).getText().toString());
        click(dishes.getChildAt(0), R.id.bt_add_to_cart);
        click(dishes.getChildAt(0), R.id.bt_add_to_cart);
        // A second add of the same dish is refused with a toast, so the count below stays at 2.
        assertEquals("Product already added for more quantity go to cart ", ShadowToast.getTextOfLatestToast());
        click(dishes.getChildAt(1), R.id.bt_add_to_cart);
        assertEquals("2", text(menu, R.id.item_count));
        // 149 for the first dish plus 219.50 for the second gives 368.50.
        assertEquals("368.50", text(menu, R.id.checkout_amount));

        menu.findViewById(R.id.control_overview).performClick();
        final ShoppingList cart = open(ShoppingList.class, next(menu));
        await(() -> "387".equals(text(cart, R.id.tv_total_amount)));
        // Subtotal 368.50 shows rounded as 369 and taxes as 18, with 387 as the total.
        assertEquals("369", text(cart, R.id.tv_sub_total));
        assertEquals("18", text(cart, R.id.tv_taxes_adjustments));
        RecyclerView lines = cart.findViewById(R.id.product_list_recycler_view);
        // Plus on the first line makes 2 x 149 + 219.50 = 517.50, and the total goes to 543.
        click(lines.getChildAt(0), R.id.add_item);
        await(() -> "543".equals(text(cart, R.id.tv_total_amount)));

        cart.findViewById(R.id.tv_apply_coupon).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        type(promo, R.id.apply_promo, "NOSUCH");
        promo.findViewById(R.id.registration_submit).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        // A five-digit mobile number and a mail address without a dot are each refused, leaving
        // the contact dialog open.
        assertTrue(submitContact(contact, "98765", "asha@example.com").isShowing());
        assertTrue(submitContact(contact, "9876543210", "asha@example").isShowing());
        submitContact(contact, "9876543210", "asha@example.com");
        final TextView refused = promo.findViewById(R.id.result_promocode);
        await(() -> refused.getVisibility() == View.VISIBLE);
        assertEquals("Invalid coupon code NOSUCH", refused.getText().toString());
        // The refused code leaves the total untouched.
        assertEquals("543", text(cart, R.id.tv_total_amount));

        applyCoupon(promo, "TRAIN15");
        await(() -> "468".equals(text(cart, R.id.tv_total_amount)));
        // TRAIN15 takes 75 off here, from 543 to 468, and the coupon dialog closes on success.
        assertFalse(promo.isShowing());

        cart.findViewById(R.id.bt_confirm_order).performClick();
        Dialog seat = ShadowDialog.getLatestDialog();
        // The seat dialog is filled with the name given in the contact dialog.
        assertEquals("Asha Rao", ((TextView) seat.findViewById(R.id.et_passenger_name)).getText().toString());
        type(seat, R.id.et_passenger_pnr, "245678");
        seat.findViewById(R.id.tv_user_registration).performClick();
        // A six-digit PNR is refused, so the dialog stays open.
        assertTrue(seat.isShowing());
        final Order order = placeOrder(cart, seat);
        final RecyclerView items = order.findViewById(R.id.rv_final_ORDER_list);
        await(() -> items.getChildCount() == 2);
        assertEquals("Asha Rao", text(order, R.id.tv_name));
        assertEquals("B2 23", text(order, R.id.tv_coach_seat));
        assertEquals("Kota Jn", text(order, R.id.tv_Delivery_stationName));
        // The order subtotal is 517.50 rounded, while the payable total below keeps its paise.
        assertEquals("518", text(order, R.id.tv_order_subTotal_price));
        // 2 x 149 + 219.50 + taxes 25.88 - discount 75
        assertEquals("468.38", text(order, R.id.tv_order_total_user_payable));

        order.findViewById(R.id.bt_cancel_order).performClick();
        // Picks the second cancel reason; the toast below quotes it, and the order screen then
        // finishes and returns to the order form.
        shadowOf(awaitListDialog().getListView()).performItemClick(1);
        await(() -> order.isFinishing());
        assertEquals("Order " + text(order, R.id.tv_userOrderId) + " cancelled: Changed my travel plan", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderFoodActivity.class.getName(), next(order).getComponent().getClassName());
    }

    @Test
    public void aCouponIsDroppedWhenTheCartChanges() {
        final ShoppingList cart = cartWith(0, 1);
        await(() -> "387".equals(text(cart, R.id.tv_total_amount)));
        cart.findViewById(R.id.tv_apply_coupon).performClick();
        applyCoupon(ShadowDialog.getLatestDialog(), "TRAIN15");
        // 15% of 387 is 58.05
        await(() -> "329".equals(text(cart, R.id.tv_total_amount)));
        // Adding a dish after the coupon removes the discount: the total goes to 543, not 15% off
        // it.
        click(((RecyclerView) cart.findViewById(R.id.product_list_recycler_view)).getChildAt(0), R.id.add_item);
        await(() -> "543".equals(text(cart, R.id.tv_total_amount)));

        cart.findViewById(R.id.bt_confirm_order).performClick();
        final Order order = placeOrder(cart, ShadowDialog.getLatestDialog());
        final RecyclerView items = order.findViewById(R.id.rv_final_ORDER_list);
        await(() -> items.getChildCount() == 2);
        // No discount reaches the order: 517.50 + 25.88 taxes = 543.38.
        assertEquals("543.38", text(order, R.id.tv_order_total_user_payable));
    }

    @Test
    public void refusedFoodRequestsCloseTheirProgressDialogs() {
        final OrderFoodActivity form = open(OrderFoodActivity.class, new Intent());
        pickTrain(form, "99999 - No Such Express");
        // An unknown train must still close the progress dialog of its request.
        awaitNoDialog();

        Order order = open(Order.class, new Intent().putExtra("mobileNumber", "999999"));
        // The unknown mobile number gives the general failure toast.
        awaitNoDialog();
        assertEquals("Something went wrong, please try again later", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.bt_cancel_order).performClick();
        shadowOf(awaitListDialog().getListView()).performItemClick(0);
        awaitNoDialog();
        assertEquals("Something went wrong, please try again later", ShadowToast.getTextOfLatestToast());
        // A refused cancel keeps the order screen open.
        assertFalse(order.isFinishing());
        String food = AppConstants.FOOD_HOST;
        // FOOD_HOST is static, so pointing it at TRAIN_HOST sends the following cancel to the
        // other host until it is put back before the menu steps below.
        AppConstants.FOOD_HOST = AppConstants.TRAIN_HOST;
        order.findViewById(R.id.bt_cancel_order).performClick();
        awaitNoDialog();

        // Opened from the menu's total before anything is added: no train reaches the cart
        AppConstants.FOOD_HOST = food;
        final FoodDetailsActivity menu = kotaMenu();
        // The total is clicked before any dish is added, so the cart opens empty.
        menu.findViewById(R.id.checkout_amount).performClick();
        final ShoppingList cart = open(ShoppingList.class, next(menu));
        awaitNoDialog();
        cart.findViewById(R.id.tv_apply_coupon).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        applyCoupon(promo, "TRAIN15");
        awaitNoDialog();
        // The coupon request is refused, so its dialog stays open while the progress dialog
        // closes.
        assertTrue(promo.isShowing());
    }

    @Test
    public void aStationWithoutAnOutletOffersTheNearestThatHas() {
        FoodDetailsActivity menu = orderAt(2, "2026-12-24");
        android.app.AlertDialog offer = awaitListDialog();
        // Position 2 has no outlet, so a list dialog offers the nearest stop that has one; picking
        // it loads that outlet's single dish.
        assertEquals("Vadodara Jn - BRC", offer.getListView().getAdapter().getItem(0));
        shadowOf(offer.getListView()).performItemClick(0);
        final RecyclerView dishes = menu.findViewById(R.id.rv_order_food);
        await(() -> dishes.getChildCount() == 1);
        assertEquals("Gujarati Thali", ((TextView) dishes.getChildAt(0).findViewById(R.id.tv_food_name)).getText().toString());
    }

    @Test
    public void smallCartsPayDeliveryAndMinusAtOneRemovesTheDish() {
        final ShoppingList cart = cartWith(2);
        // 60 is below the outlet's minimum of 150: tax 3 + delivery 30
        await(() -> "93".equals(text(cart, R.id.tv_total_amount)));
        // The taxes shown include the delivery charge: 3 + 30 = 33.
        assertEquals("33", text(cart, R.id.tv_taxes_adjustments));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_check_delivery_cost).getVisibility());
        assertEquals("Delivery charges 30.0 is added for order ", text(cart, R.id.tv_check_delivery_cost));
        RecyclerView lines = cart.findViewById(R.id.product_list_recycler_view);
        // Minus on a line at quantity 1 removes the dish from the shared cart list, not just the
        // row.
        click(lines.getChildAt(0), R.id.remove_item);
        await(() -> "0".equals(text(cart, R.id.tv_total_amount)));
        assertTrue(CenterRepository.getCenterRepository().getListOfProductsInShoppingList().isEmpty());
    }

    @Test
    public void contactOnWhatsAppWithoutItOpensTheStorePage() {
        Order order = open(Order.class, new Intent().putExtra("mobileNumber", "999999"));
        // With no messaging app installed, the button shows a toast and starts a market intent for
        // the app's store page.
        order.findViewById(R.id.contact_us_on_whatsapp).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.whatsapp", next(order).getData().toString());
    }
}
