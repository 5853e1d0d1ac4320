// Stand-in server: shopping carts (list, get, put with coupon/ice pack/shipping/carrier, delete, items),
// the checkout prefill, purchase orders (place; SyncArea reads one), address verification and the payment feature flags.
// Totals are worked out from the stored items and the chosen one of the merchant's seeded carriers
// (carrier_services); no payment is taken, so placed orders stay unpaid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CartArea implements Area {

    static final String[] ADDRESS_FIELDS = {"first_name", "last_name", "street", "city", "zip", "country"};

    @Override
    public void register(Router r, Store store) {
        r.get("carts", req -> {
            synchronized (store) {
                JsonArray mine = new JsonArray();
                for (JsonElement e : store.list("carts")) {
                    if (owner(store, e.getAsJsonObject()) == UsersArea.me(store, req)) {
                        mine.add(total(store, e.getAsJsonObject()).deepCopy());
                    }
                }
                return Response.ok(mine);
            }
        });
        r.get("carts/{id}", req -> withCart(store, req, cart -> Response.ok(total(store, cart).deepCopy())));
        r.put("carts/{id}", req -> withCart(store, req, cart -> updateCart(store, cart, req.json().getAsJsonObject())));
        r.delete("carts/{id}", req -> withCart(store, req, cart -> {
            store.list("carts").remove(cart);
            return Response.noContent();
        }));
        r.put("carts/{id}/items/{item_id}", req -> withCart(store, req, cart -> {
            JsonObject item = item(cart, req.longParam("item_id"));
            JsonObject body = req.json().getAsJsonObject();
            if (item == null || !body.has("bottle_count") || body.get("bottle_count").getAsInt() < 1) {
                return Response.error(400, "invalid item");
            }
            item.addProperty("bottle_count", body.get("bottle_count").getAsInt());
            return Response.ok(total(store, cart).deepCopy());
        }));
        r.delete("carts/{id}/items/{item_id}", req -> withCart(store, req, cart -> {
            JsonObject item = item(cart, req.longParam("item_id"));
            if (item == null) {
                return Response.error(404, "no such item");
            }
            cart.getAsJsonArray("items").remove(item);
            return Response.ok(total(store, cart).deepCopy());
        }));
        r.get("purchase_orders/_user_prefill", req -> {
            synchronized (store) {
                JsonElement p = store.table("prefills").get(String.valueOf(store.meId()));
                return Response.ok(p != null ? p.deepCopy() : new JsonObject());
            }
        });
        r.post("address", req -> verifyAddress(req.json().getAsJsonObject()));
        r.post("carts/{id}/_checkout", req -> withCart(store, req, cart -> placeOrder(store, cart, req)));
        // Firebase's REST shape for the payment feature flags: <path>.json answers the value or null.
        r.get("feature_flip_config/{name}", req -> {
            synchronized (store) {
                JsonElement flag = store.table("feature_flip_config").get(req.param("name").replaceAll("\\.json$", ""));
                return Response.ok(flag != null ? flag.deepCopy() : com.google.gson.JsonNull.INSTANCE);
            }
        });
    }

    interface CartJob {
        Response run(JsonObject cart);
    }

    private static Response withCart(Store store, Request req, CartJob job) {
        synchronized (store) {
            JsonObject cart = store.byId("carts", req.longParam("id"));
            return cart == null || owner(store, cart) != UsersArea.me(store, req) ? Response.error(404, "no such cart") : job.run(cart);
        }
    }

    /**
     * Applies the PutCartBody fields given. A coupon code the store does not know is kept off the
     * cart; the answer then carries a coupon_discount with an empty code and the reason.
     */
    private static Response updateCart(Store store, JsonObject cart, JsonObject body) {
        String refused = null;
        if (body.has("coupon_code") && !body.get("coupon_code").isJsonNull()) {
            String code = body.get("coupon_code").getAsString();
            if (code.isEmpty() || store.table("coupons").has(code)) {
                cart.addProperty("coupon_code", code);
            } else {
                refused = "The promo code " + code + " is not valid";
            }
        }
        for (String key : new String[]{"shipping_country", "shipping_state", "shipping_zip", "carrier_service_system_id"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                cart.add(key, body.get(key));
            }
        }
        if (body.has("ice_pack") && !body.get("ice_pack").isJsonNull()) {
            cart.addProperty("ice_pack", body.get("ice_pack").getAsBoolean());
        }
        JsonObject out = total(store, cart).deepCopy();
        if (refused != null) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("code", "");
            coupon.addProperty("message", refused);
            out.add("coupon_discount", coupon);
        }
        return Response.ok(out);
    }

    /** The user a cart belongs to: its user_id, else the seed's user. */
    static long owner(Store store, JsonObject cart) {
        return cart.has("user_id") ? cart.get("user_id").getAsLong() : store.meId();
    }

    /**
     * subtotal = bottles x price; total = subtotal + shipping + paid ice pack - coupon (a percent
     * of the subtotal). Carts without a coupon carry no coupon_discount. A merchant with seeded
     * carriers lists them all; shipping is the chosen one's price (the first when none or an
     * unknown one is chosen).
     */
    static JsonObject total(Store store, JsonObject cart) {
        JsonElement carriers = store.table("carrier_services").get(cart.get("merchant_id").getAsString());
        if (carriers != null && carriers.getAsJsonArray().size() > 0) {
            JsonObject chosen = carriers.getAsJsonArray().get(0).getAsJsonObject();
            for (JsonElement c : carriers.getAsJsonArray()) {
                if (c.getAsJsonObject().get("carrier_service_system_id").equals(cart.get("carrier_service_system_id"))) {
                    chosen = c.getAsJsonObject();
                }
            }
            cart.add("carrier_service_details", carriers.deepCopy());
            cart.add("carrier_service_system_id", chosen.get("carrier_service_system_id"));
            cart.add("shipping_amount", chosen.get("price_including_tax"));
        }
        double subtotal = 0;
        int bottles = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int count = item.get("bottle_count").getAsInt();
            bottles += count;
            subtotal += count * item.getAsJsonObject("price").get("amount").getAsDouble();
        }
        double shipping = cart.has("shipping_amount") ? cart.get("shipping_amount").getAsDouble() : 0;
        double icePack = 0;
        if (cart.has("ice_pack") && cart.get("ice_pack").getAsBoolean() && cart.has("ice_pack_option_amount")) {
            icePack = cart.get("ice_pack_option_amount").getAsDouble();
        }
        double discount = 0;
        String code = cart.has("coupon_code") && !cart.get("coupon_code").isJsonNull() ? cart.get("coupon_code").getAsString() : "";
        cart.remove("coupon_discount");
        if (!code.isEmpty()) {
            discount = Math.round(subtotal * store.table("coupons").get(code).getAsDouble()) / 100.0;
            JsonObject coupon = new JsonObject();
            coupon.addProperty("code", code);
            coupon.addProperty("subtotal_amount", discount);
            coupon.addProperty("shipping_amount", 0);
            cart.add("coupon_discount", coupon);
        }
        cart.addProperty("total_bottle_count", bottles);
        cart.addProperty("subtotal_amount", subtotal);
        cart.addProperty("total_amount", subtotal + shipping + icePack - discount);
        cart.addProperty("valid", bottles > 0);
        // No premium discount is seeded: the price with premium is the cart's own, as the price calculation
        // answers the same with or without assume_premium.
        JsonObject premium = new JsonObject();
        premium.addProperty("total_bottle_count", bottles);
        premium.addProperty("subtotal_amount", subtotal);
        premium.addProperty("total_amount", subtotal + shipping + icePack - discount);
        premium.add("currency", cart.get("currency"));
        cart.add("price_with_premium", premium);
        return cart;
    }

    private static JsonObject item(JsonObject cart, long id) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Each required field must be non-blank; the answer names the first one missing. */
    private static Response verifyAddress(JsonObject address) {
        for (String f : ADDRESS_FIELDS) {
            if (!address.has(f) || address.get(f).isJsonNull() || address.get(f).getAsString().trim().isEmpty()) {
                return Response.error(422, f + " is missing");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", "addr-" + Integer.toHexString(address.toString().hashCode()));
        return Response.ok(out);
    }

    /**
     * Stores a New order of the user, made now, from the cart's items with the body's shipping and
     * billing and drops the cart. No payment is taken: the order keeps no authorized_at. An order
     * without shipping is refused.
     */
    private static Response placeOrder(Store store, JsonObject cart, Request req) {
        JsonObject body = req.json().getAsJsonObject();
        if (!body.has("shipping") || body.get("shipping").isJsonNull()) {
            return Response.error(422, "shipping is missing");
        }
        JsonArray orders = store.list("purchase_orders");
        JsonObject order = body.deepCopy();
        order.addProperty("id", String.valueOf(1000 + orders.size()));
        order.addProperty("status", "New");
        order.addProperty("user_id", UsersArea.me(store, req));
        order.addProperty("created_at", java.time.Instant.now().toString());
        order.addProperty("items_total_sum", cart.get("subtotal_amount").getAsDouble());
        order.addProperty("coupon_discount_sum", cart.has("coupon_discount") ? cart.getAsJsonObject("coupon_discount").get("subtotal_amount").getAsDouble() : 0);
        order.add("currency_code", cart.get("currency"));
        order.add("merchant", cart.get("merchant"));
        order.add("items", cart.get("items").deepCopy());
        if (body.has("payment") && body.getAsJsonObject("payment").has("address")) {
            JsonObject billing = new JsonObject();
            billing.add("address", body.getAsJsonObject("payment").get("address").deepCopy());
            order.add("billing", billing);
        }
        orders.add(order);
        store.list("carts").remove(cart);
        return Response.ok(order.deepCopy());
    }
}
