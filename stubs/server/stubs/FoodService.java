/*
 * Stand-in for the outside food-ordering host the app names, which cannot be reached here. It
 * needs no credentials. It holds stubs/data/food.json (outlets at stations with their hours,
 * delivery cost, minimum order and menus; coupons; cancel reasons), reads the trains' routes from
 * stubs/data/rail.json, and works out every reply from that data and the request: menus for a
 * train's station, cart prices, coupon discounts, and orders that it keeps, tracks and cancels.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class FoodService extends StandIn {

    static class Data {
        List<Outlet> outlets;
        List<Coupon> coupons;
        List<String> cancelReasons;
    }

    static class Outlet {
        String outletId, outletName, station, openingTime, closingTime, orderTiming, deliveryCost;
        double minOrderAmount;
        List<Category> menu;
    }

    static class Category {
        String category;
        List<Item> items;
    }

    static class Item {
        String itemId, itemName, description, basePrice, serviceTax;
    }

    static class Coupon {
        String code;
        double percent, cap, minAmount;
    }

    /** Amounts of a cart priced from an outlet's menu. */
    static class Bill {
        double base, taxes, delivery;
        final List<Map<String, Object>> lines = new ArrayList<>();
    }

    private final Data data = load("food.json", Data.class);
    private final RailService rail = new RailService();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private String baseUrl;

    /** Starts the food stand-in; returns its base URL. */
    public static String start() {
        FoodService service = new FoodService();
        service.baseUrl = start(service);
        return service.baseUrl;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        JsonObject body = "POST".equals(request.getMethod())
                ? GSON.fromJson(request.getBody().readUtf8(), JsonObject.class) : null;
        if (path.endsWith("/trainRoutesNew")) {
            return menu(url.queryParameter("trainNo"), url.queryParameter("station"), url.queryParameter("date"));
        } else if (path.endsWith("/menuPriceCalculation")) {
            return price(body);
        } else if (path.contains("/api/applycoupon/")) {
            return coupon(url.pathSegments().get(url.pathSize() - 1), body);
        } else if (path.equals("/api/order")) {
            return placeOrder(body);
        } else if (path.endsWith("/trackUserOrder")) {
            return track(url.queryParameter("orderId"));
        } else if (path.endsWith("/cancelOrderReasonList")) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Customer", data.cancelReasons);
            return json(200, reply);
        } else if (path.endsWith("/cancelOrder")) {
            return cancel(body);
        }
        return error(404, "No such service: " + path);
    }

    private Outlet outletAt(String station) {
        for (Outlet outlet : data.outlets) {
            if (outlet.station.equals(station)) {
                return outlet;
            }
        }
        return null;
    }

    private Outlet outlet(String id) {
        for (Outlet outlet : data.outlets) {
            if (outlet.outletId.equals(id)) {
                return outlet;
            }
        }
        return null;
    }

    private Item item(Outlet outlet, String itemId) {
        for (Category category : outlet.menu) {
            for (Item item : category.items) {
                if (item.itemId.equals(itemId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The train's stations that have an outlet: the asked station first when it has one, else the
     * others nearest to it along the route first. The menu is the first station's outlet's.
     */
    private MockResponse menu(String trainNo, String station, String date) {
        RailService.Train train = rail.train(trainNo);
        if (train == null || RailService.indexOf(train, station) < 0) {
            return error(404, "Train " + trainNo + " does not stop at " + station);
        }
        final int km = train.stops.get(RailService.indexOf(train, station)).km;
        List<RailService.Stop> served = new ArrayList<>();
        for (RailService.Stop stop : train.stops) {
            if (outletAt(stop.code) != null) {
                served.add(stop);
            }
        }
        served.sort((a, b) -> Integer.compare(Math.abs(a.km - km), Math.abs(b.km - km)));
        List<Map<String, String>> stations = new ArrayList<>();
        List<Map<String, Object>> vendors = new ArrayList<>();
        for (RailService.Stop stop : served) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("stationCode", stop.code);
            entry.put("stationName", rail.data.stations.get(stop.code));
            entry.put("arrivalTime", stop.arr == null ? stop.dep : stop.arr);
            entry.put("departureTime", stop.dep);
            entry.put("seqNo", String.valueOf(RailService.indexOf(train, stop.code) + 1));
            entry.put("foodAvailablity", "true");
            stations.add(entry);
            Outlet outlet = outletAt(stop.code);
            Map<String, Object> vendor = new LinkedHashMap<>();
            vendor.put("outletId", outlet.outletId);
            vendor.put("outletName", outlet.outletName);
            vendor.put("fromStation", stop.code);
            vendor.put("openingTime", outlet.openingTime);
            vendor.put("closingTime", outlet.closingTime);
            vendor.put("orderTiming", outlet.orderTiming);
            vendor.put("deliveryCost", outlet.deliveryCost);
            vendor.put("minOrderAmount", outlet.minOrderAmount);
            vendor.put("showMenu", "true");
            vendors.add(vendor);
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        if (!served.isEmpty()) {
            for (Category category : outletAt(served.get(0).code).menu) {
                List<Map<String, String>> items = new ArrayList<>();
                for (Item item : category.items) {
                    Map<String, String> entry = new LinkedHashMap<>();
                    entry.put("itemId", item.itemId);
                    entry.put("itemName", item.itemName);
                    entry.put("description", item.description);
                    entry.put("basePrice", item.basePrice);
                    entry.put("serviceTax", item.serviceTax);
                    entry.put("image", baseUrl + "images/" + item.itemId + ".png");
                    items.add(entry);
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("categoryName", category.category);
                entry.put("menu", items);
                categories.add(entry);
            }
        }
        Map<String, Object> found = new LinkedHashMap<>();
        found.put("availability", String.valueOf(!served.isEmpty()));
        found.put("date", date);
        found.put("train", train.number);
        found.put("trainName", train.name);
        found.put("stations", stations);
        found.put("vendor", vendors);
        found.put("categoriesMenu", categories);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "success");
        reply.put("data", found);
        return json(200, reply);
    }

    /**
     * Each line is the item's base price times its quantity, with its tax per unit; delivery is
     * charged while the food costs something but less than the outlet's minimum order.
     */
    private Bill bill(Outlet outlet, JsonArray lines) {
        Bill bill = new Bill();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            Item item = item(outlet, line.get("itemId").getAsString());
            if (item == null) {
                continue;
            }
            int quantity = Integer.parseInt(line.get("quantity").getAsString());
            bill.base += Double.parseDouble(item.basePrice) * quantity;
            bill.taxes += Double.parseDouble(item.serviceTax) * quantity;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("itemName", item.itemName);
            entry.put("quantity", quantity);
            entry.put("rate", Double.parseDouble(item.basePrice));
            bill.lines.add(entry);
        }
        bill.delivery = bill.base > 0 && bill.base < outlet.minOrderAmount ? Double.parseDouble(outlet.deliveryCost) : 0;
        return bill;
    }

    private static String money(double amount) {
        return String.valueOf(Math.round(amount * 100) / 100.0);
    }

    private MockResponse price(JsonObject body) {
        JsonObject info = body.getAsJsonObject("userOrderInfo");
        Outlet outlet = outlet(info.get("order_outlet_id").getAsString());
        if (outlet == null) {
            return error(400, "Unknown outlet");
        }
        if (!info.has("train_no") || !info.has("station_code") || !info.has("date")) {
            return error(400, "Train, station and date are needed");
        }
        Bill bill = bill(outlet, body.getAsJsonArray("userOrderMenu"));
        Map<String, String> priced = new LinkedHashMap<>();
        priced.put("train_no", info.get("train_no").getAsString());
        priced.put("station_code", info.get("station_code").getAsString());
        priced.put("date", info.get("date").getAsString());
        priced.put("order_outlet_id", outlet.outletId);
        priced.put("cod", "1");
        priced.put("totalBasePrice", money(bill.base));
        priced.put("taxes", money(bill.taxes));
        priced.put("delivery_cost", money(bill.delivery));
        priced.put("totalCapped", money(bill.delivery));
        priced.put("discount", "0.0");
        priced.put("totalCustomerPayable", money(bill.base + bill.taxes + bill.delivery));
        priced.put("totalCustomerPayableCapped", money(bill.base + bill.taxes + bill.delivery));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("minAmountThreshold", money(outlet.minOrderAmount));
        reply.put("userOrderInfo", priced);
        reply.put("userOrderMenu", bill.lines);
        return json(200, reply);
    }

    /**
     * A known code takes its percentage of the cart, up to its cap, once the cart reaches its
     * minimum; otherwise the discount is "0.0" and the message says why. A cart total that is not
     * an amount is refused.
     */
    private MockResponse coupon(String code, JsonObject body) {
        JsonObject cart = body.getAsJsonArray("cartDetailBean").get(0).getAsJsonObject();
        String shown = cart.get("totalSP").getAsString();
        if (!shown.matches("\\d+(\\.\\d+)?")) {
            return error(400, "Cart total " + shown + " is not an amount");
        }
        double total = Double.parseDouble(shown);
        double discount = 0;
        String message = "Invalid coupon code " + code;
        for (Coupon coupon : data.coupons) {
            if (coupon.code.equalsIgnoreCase(code)) {
                if (total < coupon.minAmount) {
                    message = "Coupon " + coupon.code + " needs a cart of at least \u20B9" + (int) coupon.minAmount;
                } else {
                    discount = Math.min(total * coupon.percent / 100, coupon.cap);
                    message = "Coupon " + coupon.code + " applied";
                }
            }
        }
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("sequenceNumber", "1");
        bean.put("outletId", cart.get("outletId").getAsString());
        bean.put("couponCode", code.toUpperCase());
        bean.put("totalSP", money(total));
        bean.put("totalCP", money(total));
        bean.put("discount", money(discount));
        bean.put("discountMessage", message);
        bean.put("totalPayableAmount", money(total - discount));
        bean.put("cappingAmount", money(discount));
        bean.put("cashbackAmount", "0.0");
        List<Map<String, String>> beans = new ArrayList<>();
        beans.add(bean);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("cartDetailBean", beans);
        reply.put("passengerInfoBean", body.get("passengerInfoBean"));
        reply.put("message", message);
        return json(200, reply);
    }

    private MockResponse placeOrder(JsonObject body) {
        JsonObject info = body.getAsJsonObject("userOrderInfo");
        if (outlet(info.get("order_outlet_id").getAsString()) == null) {
            return error(400, "Unknown outlet");
        }
        String id = String.valueOf(100001 + orders.size());
        body.addProperty("status", "Confirmed");
        orders.put(id, body);
        Map<String, String> placed = new LinkedHashMap<>();
        placed.put("userOrderId", id);
        List<Map<String, String>> reply = new ArrayList<>();
        reply.add(placed);
        return json(200, reply);
    }

    /** The order as placed, priced again from the outlet's menu, less its discount. */
    private MockResponse track(String id) {
        JsonObject order = orders.get(id);
        if (order == null) {
            return error(406, "No order " + id);
        }
        JsonObject user = order.getAsJsonObject("userBasicInfo");
        JsonObject info = order.getAsJsonObject("userOrderInfo");
        JsonObject trip = order.getAsJsonObject("trainUpdateInfo");
        Outlet outlet = outlet(info.get("order_outlet_id").getAsString());
        Bill bill = bill(outlet, order.getAsJsonArray("userOrderMenu"));
        double discount = Double.parseDouble(info.get("discount").getAsString());
        String station = trip.get("station_code").getAsString();
        RailService.Train train = rail.train(trip.get("train_number").getAsString());
        Map<String, Object> tracked = new LinkedHashMap<>();
        tracked.put("userOrderId", id);
        tracked.put("status", order.get("status").getAsString());
        tracked.put("name", user.get("name").getAsString());
        tracked.put("contactNo", user.get("contact_no").getAsString());
        tracked.put("mailId", user.get("mail_id").getAsString());
        tracked.put("pnr", info.get("pnr").getAsString());
        tracked.put("coach", info.get("coach").getAsString());
        tracked.put("seat", info.get("seat").getAsString());
        tracked.put("date", trip.get("date").getAsString());
        tracked.put("eta", trip.get("eta").getAsString());
        tracked.put("trainNo", train.number);
        tracked.put("trainName", train.name);
        tracked.put("stationCode", station);
        tracked.put("stationName", rail.data.stations.get(station));
        tracked.put("orderOutletId", outlet.outletId);
        tracked.put("outletName", outlet.outletName);
        tracked.put("delivery_cost", money(bill.delivery));
        tracked.put("discount", money(discount));
        tracked.put("totalAmount", money(bill.base));
        tracked.put("payable_amount", money(bill.base + bill.taxes + bill.delivery - discount));
        tracked.put("sub_reason", order.has("cancelReason") ? order.get("cancelReason").getAsString() : null);
        tracked.put("menu", bill.lines);
        List<Map<String, Object>> reply = new ArrayList<>();
        reply.add(tracked);
        return json(200, reply);
    }

    private MockResponse cancel(JsonObject body) {
        String id = body.get("orderId").getAsString();
        JsonObject order = orders.get(id);
        Map<String, String> reply = new LinkedHashMap<>();
        if (order == null || "Cancelled".equals(order.get("status").getAsString())) {
            reply.put("status", "failure");
            reply.put("message", "Order " + id + " cannot be cancelled");
            return json(400, reply);
        }
        order.addProperty("status", "Cancelled");
        order.addProperty("cancelReason", body.get("cancelReason").getAsString());
        reply.put("status", "success");
        reply.put("message", "Order " + id + " cancelled: " + body.get("cancelReason").getAsString());
        return json(200, reply);
    }
}
