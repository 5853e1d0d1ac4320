// Stand-in server: top lists by id (the shop tab's editorial bands; items carry the stored vintage), the best reviews of vintages,
// the users a user follows, recommended priced vintages, the super cards sold in the user's country (supercards), a country's promo coupon (Firebase path), merchants (merchants/_find with name search and paging, merchants/{id}), adding a
// seeded checkout price to the merchant's cart (POST carts), mixed cases by style and price (also users/{id}/mixed_cases), and
// premium subscriptions (users/{id}/subscriptions). Premium is a purchase: this stand-in takes no
// payment, so subscribing always answers 402 (unpaid); only a test may put a subscription in the store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ShopArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("merchants/_find", req -> findMerchants(store, req));
        r.get("merchants/{id}", req -> {
            JsonObject m = store.byId("merchants", req.longParam("id"));
            return m == null ? Response.error(404, "no such merchant") : Response.ok(m.deepCopy());
        });
        r.post("carts", req -> addToCart(store, req.json().getAsJsonObject(), UsersArea.me(store, req)));
        r.get("mixed_cases", req -> mixedCases(store, req));
        r.get("supercards", req -> superCards(store, req.header("country_code")));
        r.get("users/{id}/mixed_cases", req -> mixedCases(store, req));
        r.get("top_lists/{id}", req -> {
            synchronized (store) {
                JsonObject list = store.byId("top_lists", req.longParam("id"));
                if (list == null) {
                    return Response.error(404, "no such top list");
                }
                // An item names its vintage by id; the answer carries the stored vintage.
                JsonObject out = list.deepCopy();
                if (out.has("items")) {
                    for (JsonElement e : out.getAsJsonArray("items")) {
                        JsonObject item = e.getAsJsonObject();
                        if (item.has("vintage_id") && !item.has("vintage")) {
                            item.add("vintage", VintagesArea.vintage(store, item.get("vintage_id").getAsLong()));
                        }
                    }
                }
                return Response.ok(out);
            }
        });
        // Firebase's REST shape: the promo coupon of a country (<country>.json), or null.
        r.get("vc_promo_coupon/{name}", req -> {
            synchronized (store) {
                JsonElement coupon = store.table("vc_promo_coupon").get(req.param("name").replaceAll("\\.json$", ""));
                return Response.ok(coupon != null ? coupon.deepCopy() : com.google.gson.JsonNull.INSTANCE);
            }
        });
        r.get("reviews/_best", req -> {
            // The stored reviews of each vintage asked for, best rated first.
            JsonObject out = new JsonObject();
            synchronized (store) {
                for (String id : String.valueOf(req.query.get("vintage_ids")).split(",")) {
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonElement e : store.list("reviews")) {
                        if (e.getAsJsonObject().get("vintage_id").getAsString().equals(id.trim())) {
                            found.add(VintagesArea.review(store, e.getAsJsonObject()));
                        }
                    }
                    found.sort((a, b) -> Double.compare(b.get("rating").getAsDouble(), a.get("rating").getAsDouble()));
                    JsonArray list = new JsonArray();
                    found.forEach(list::add);
                    if (list.size() > 0) {
                        out.add(id.trim(), list);
                    }
                }
            }
            return Response.ok(out);
        });
        r.get("users/{id}/following", req -> {
            // The users this user follows, with how "me" stands to each (the shop's friends band).
            long me = UsersArea.me(store, req);
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("follows")) {
                    JsonObject f = e.getAsJsonObject();
                    JsonObject user = store.byId("users", f.get("to").getAsLong());
                    if (f.get("from").getAsLong() == req.longParam("id") && user != null) {
                        JsonObject copy = user.deepCopy();
                        copy.add("relationship", ProfileArea.relationship(store, me, user.get("id").getAsLong()));
                        out.add(copy);
                    }
                }
            }
            return Response.ok(out);
        });
        r.get("users/{id}/vintages/_recommendations", req -> {
            // The priced vintages (vintage_prices) inside the price range asked for, best rated first.
            String min = req.query.get("price_range_min");
            String max = req.query.get("price_range_max");
            List<JsonObject> found = new ArrayList<>();
            synchronized (store) {
                for (Map.Entry<String, JsonElement> e : store.table("vintage_prices").entrySet()) {
                    float amount = e.getValue().getAsJsonObject().get("amount").getAsFloat();
                    JsonObject vintage = VintagesArea.vintage(store, Long.parseLong(e.getKey()));
                    if (vintage != null && (min == null || amount >= Float.parseFloat(min)) && (max == null || amount <= Float.parseFloat(max))) {
                        found.add(vintage);
                    }
                }
            }
            found.sort((a, b) -> Double.compare(rating(b), rating(a)));
            JsonArray out = new JsonArray();
            found.stream().limit(intQuery(req, "limit", 20)).forEach(out::add);
            return Response.ok(out);
        });
        r.get("wines/{id}/highlights", req -> {
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("wine_highlights")) {
                    if (e.getAsJsonObject().get("wine_id").getAsLong() == req.longParam("id")) {
                        out.add(e.deepCopy());
                    }
                }
            }
            return Response.ok(out);
        });
        r.get("users/{id}/subscriptions", req -> {
            synchronized (store) {
                JsonElement s = store.table("subscriptions").get(req.param("id"));
                return Response.ok(s != null ? s.deepCopy() : offer(store));
            }
        });
        r.post("users/{id}/subscriptions", req -> Response.error(402, "payment required"));
        r.delete("users/{id}/subscriptions", req -> {
            synchronized (store) {
                JsonElement s = store.table("subscriptions").get(req.param("id"));
                if (s == null) {
                    return Response.error(404, "no subscription");
                }
                s.getAsJsonObject().addProperty("auto_renewable", false);
                return Response.noContent();
            }
        });
    }

    /** The seeded checkout prices of a vintage, one entry per merchant with its record (caller holds the store). */
    static JsonArray merchantsWithPrices(Store store, long vintageId) {
        JsonObject byMerchant = new JsonObject();
        for (JsonElement e : store.list("checkout_prices")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("vintage_id").getAsLong() != vintageId) {
                continue;
            }
            String merchantId = p.get("merchant_id").getAsString();
            if (!byMerchant.has(merchantId)) {
                JsonObject entry = new JsonObject();
                JsonObject merchant = store.byId("merchants", p.get("merchant_id").getAsLong());
                entry.add("merchant", merchant != null ? merchant.deepCopy() : null);
                entry.add("prices", new JsonArray());
                byMerchant.add(merchantId, entry);
            }
            byMerchant.getAsJsonObject(merchantId).getAsJsonArray("prices").add(p.deepCopy());
        }
        JsonArray out = new JsonArray();
        for (String key : byMerchant.keySet()) {
            out.add(byMerchant.get(key));
        }
        return out;
    }

    /** Active merchants (status 3) in the country asked for, whose name holds the query, one page. */
    private static Response findMerchants(Store store, Request req) {
        String name = req.query.get("name");
        String country = req.query.get("country");
        int start = intQuery(req, "start_from", 0);
        int limit = intQuery(req, "limit", 50);
        JsonArray out = new JsonArray();
        int seen = 0;
        synchronized (store) {
            for (JsonElement e : store.list("merchants")) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("status") && m.get("status").getAsInt() != 3) {
                    continue;
                }
                if (country != null && !country.isEmpty() && !country.equals(str(m, "country"))) {
                    continue;
                }
                if (name != null && !str(m, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                if (seen++ >= start && out.size() < limit) {
                    out.add(m.deepCopy());
                }
            }
        }
        return Response.ok(out);
    }

    /** Seeded mixed cases of the wine style asked for that cost no more than max_case_price (at most max_cases). */
    private static Response mixedCases(Store store, Request req) {
        String style = req.query.get("wine_style_id");
        String maxPrice = req.query.get("max_case_price");
        float max = maxPrice == null || maxPrice.isEmpty() ? Float.MAX_VALUE : Float.parseFloat(maxPrice);
        int count = intQuery(req, "max_cases", Integer.MAX_VALUE);
        JsonArray cases = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("mixed_cases")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject wine = c.getAsJsonArray("contents").get(0).getAsJsonObject().getAsJsonObject("item")
                        .getAsJsonObject("vintage").getAsJsonObject("wine");
                if ((style == null || style.equals(str(wine, "style_id"))) && c.get("total_price").getAsFloat() <= max && cases.size() < count) {
                    cases.add(c.deepCopy());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", cases.size() > 0 ? "ok" : "no_cases");
        out.addProperty("num_cases", cases.size());
        out.add("cases", cases);
        return Response.ok(out);
    }

    /**
     * The seeded super cards (a card type and a vintage_id, or a top_list_id whose best ranked vintage is taken) whose vintage
     * is stored, priced and sold by an active merchant of the country the app sends (its COUNTRY_CODE header): each carries
     * the stored vintage, its price in that market and, on a deal card, the country's cheapest checkout price of it.
     */
    private static Response superCards(Store store, String country) {
        JsonArray cards = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("super_cards")) {
                JsonObject seeded = e.getAsJsonObject();
                JsonObject list = seeded.has("top_list_id") ? store.byId("top_lists", seeded.get("top_list_id").getAsLong()) : null;
                List<Long> candidates = new ArrayList<>();
                if (list != null) {
                    list.getAsJsonArray("items").forEach(i -> candidates.add(i.getAsJsonObject().get("vintage_id").getAsLong()));
                } else if (seeded.has("vintage_id")) {
                    candidates.add(seeded.get("vintage_id").getAsLong());
                }
                for (long vintageId : candidates) {
                    JsonObject offer = null;
                    for (JsonElement p : store.list("checkout_prices")) {
                        JsonObject price = p.getAsJsonObject();
                        JsonObject merchant = store.byId("merchants", price.get("merchant_id").getAsLong());
                        if (price.get("vintage_id").getAsLong() == vintageId && merchant != null && str(merchant, "country").equals(country)
                                && (!merchant.has("status") || merchant.get("status").getAsInt() == 3)
                                && (offer == null || price.get("amount").getAsFloat() < offer.get("amount").getAsFloat())) {
                            offer = price;
                        }
                    }
                    JsonObject vintage = VintagesArea.vintage(store, vintageId);
                    if (offer == null || vintage == null || !store.table("vintage_prices").has(String.valueOf(vintageId))) {
                        continue;
                    }
                    JsonObject card = new JsonObject();
                    card.add("card_type", seeded.get("card_type"));
                    card.add("vintage", vintage);
                    JsonObject metadata = new JsonObject();
                    if (list != null) {
                        JsonObject toplist = list.deepCopy();
                        toplist.remove("items");
                        metadata.add("toplist", toplist);
                    }
                    if ("BEST_SOLTATOR_DEAL".equals(str(seeded, "card_type"))) {
                        metadata.add("checkout_price", offer.deepCopy());
                    }
                    card.add("metadata", metadata);
                    JsonObject vintages = new JsonObject();
                    vintages.add(String.valueOf(vintageId), SyncArea.availability(store, vintageId));
                    JsonObject price = new JsonObject();
                    price.add("market", SyncArea.market(store, country));
                    price.add("vintages", vintages);
                    card.add("price", price);
                    cards.add(card);
                    break;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("cards", cards);
        return Response.ok(out);
    }

    /**
     * Puts the bottles of a seeded checkout price into the user's own cart for that price's merchant
     * (made when there is none), then answers the cart with its totals (and carriers) worked out again.
     */
    private static Response addToCart(Store store, JsonObject body, long me) {
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
        if (quantity < 1) {
            return Response.error(400, "quantity must be at least 1");
        }
        synchronized (store) {
            JsonObject price = store.byId("checkout_prices", body.get("price_id").getAsLong());
            if (price == null) {
                return Response.error(404, "no such price");
            }
            long merchantId = price.get("merchant_id").getAsLong();
            JsonObject cart = null;
            for (JsonElement e : store.list("carts")) {
                if (e.getAsJsonObject().get("merchant_id").getAsLong() == merchantId && CartArea.owner(store, e.getAsJsonObject()) == me) {
                    cart = e.getAsJsonObject();
                }
            }
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("id", VintagesArea.nextId(store, "carts", 600));
                cart.addProperty("user_id", me);
                // Shipped to the user's address, as the seeded cart is.
                JsonObject user = store.byId("users", me);
                JsonObject address = user != null && user.has("address") ? user.getAsJsonObject("address") : new JsonObject();
                cart.add("shipping_country", address.get("country"));
                cart.add("shipping_zip", address.get("zip"));
                cart.addProperty("merchant_id", merchantId);
                JsonObject merchant = store.byId("merchants", merchantId);
                cart.add("merchant", merchant != null ? merchant.deepCopy() : new JsonObject());
                cart.addProperty("currency", str(price, "currency"));
                cart.addProperty("shipping_amount", 0f);
                cart.add("items", new JsonArray());
                store.list("carts").add(cart);
            }
            JsonObject item = null;
            for (JsonElement e : cart.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("price_id").getAsLong() == price.get("id").getAsLong()) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", cart.get("id").getAsLong() * 100 + cart.getAsJsonArray("items").size() + 1);
                item.addProperty("price_id", price.get("id").getAsLong());
                item.addProperty("bottle_count", 0);
                item.addProperty("valid", true);
                // The cart item carries the stored vintage (name, wine, winery) when there is one.
                JsonObject stored = store.byId("vintages", price.get("vintage_id").getAsLong());
                JsonObject vintage = stored != null ? stored.deepCopy() : new JsonObject();
                vintage.addProperty("id", price.get("vintage_id").getAsLong());
                item.add("vintage", vintage);
                item.add("price", price.deepCopy());
                cart.getAsJsonArray("items").add(item);
            }
            item.addProperty("bottle_count", item.get("bottle_count").getAsInt() + quantity);
            int bottles = 0;
            float subtotal = 0;
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                bottles += i.get("bottle_count").getAsInt();
                subtotal += i.get("bottle_count").getAsInt() * i.getAsJsonObject("price").get("amount").getAsFloat();
            }
            cart.addProperty("total_bottle_count", bottles);
            cart.addProperty("subtotal_amount", subtotal);
            cart.addProperty("total_amount", subtotal + cart.get("shipping_amount").getAsFloat());
            cart.addProperty("valid", true);
            return Response.ok(CartArea.total(store, cart).deepCopy());
        }
    }

    /** What a user without a subscription is offered: the free tier with the seeded plans. */
    private static JsonObject offer(Store store) {
        JsonObject o = new JsonObject();
        o.addProperty("name", "Free");
        o.addProperty("auto_renewable", false);
        JsonObject seeded = store.table("premium_offer");
        o.addProperty("can_trial", seeded.has("can_trial") && seeded.get("can_trial").getAsBoolean());
        o.addProperty("trial_period", seeded.has("trial_period") ? seeded.get("trial_period").getAsInt() : 0);
        o.add("available_plans", seeded.has("plans") ? seeded.get("plans").deepCopy() : new JsonArray());
        return o;
    }

    private static double rating(JsonObject vintage) {
        JsonObject stats = vintage.getAsJsonObject("statistics");
        return stats != null && stats.has("ratings_average") ? stats.get("ratings_average").getAsDouble() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intQuery(Request req, String key, int dflt) {
        String v = req.query.get(key);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }
}
