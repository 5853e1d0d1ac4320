// Stand-in server: the paths of the background jobs: the user's wines (paged list,
// changes since a time; VintagesArea adds, updates and deletes them), price availability, notification settings, email
// subscription, sign-in link, wine critics, competitions, purchase orders (status, cancel, PayPal
// confirm), a wine's checkout prices, wine corrections, and the translator's token and language list.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class SyncArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("user_vintages", req -> userVintages(store, UsersArea.me(store, req), req));
        r.get("users/{id}/vintages/_updated/{ts}", req -> changeLog(store, req.longParam("id"), req.longParam("ts"), req));
        r.get("vintages/_prices", req -> prices(store, req));
        r.get("wines/{id}/checkout_prices", req -> wineCheckoutPrices(store, req));
        r.get("users/{id}/notification_settings", req -> {
            synchronized (store) {
                // The user's stored settings (keyed user:group:type), as the PUT stores them.
                JsonArray out = new JsonArray();
                for (Map.Entry<String, JsonElement> e : store.table("notification_settings").entrySet()) {
                    if (e.getKey().startsWith(req.param("id") + ":")) {
                        out.add(e.getValue().deepCopy());
                    }
                }
                return Response.ok(out);
            }
        });
        r.put("users/{id}/notification_settings", req -> {
            synchronized (store) {
                JsonArray asked = req.json().getAsJsonArray();
                JsonObject settings = store.table("notification_settings");
                for (JsonElement e : asked) {
                    JsonObject n = e.getAsJsonObject();
                    settings.add(req.param("id") + ":" + n.get("group_id").getAsInt() + ":" + n.get("type_id").getAsInt(), n.deepCopy());
                }
                return Response.ok(asked.deepCopy());
            }
        });
        r.put("email_subscription", req -> {
            String email = req.query.get("email");
            if (email == null || !email.contains("@")) {
                return Response.error(422, "invalid email");
            }
            synchronized (store) {
                store.list("email_subscriptions").add(email);
            }
            return Response.noContent();
        });
        r.post("users/_login_link", req -> {
            String email = req.query.get("email");
            synchronized (store) {
                // Which user an email address belongs to; the users' records hold no address.
                if (email != null && store.table("user_emails").has(email.toLowerCase(Locale.ROOT))) {
                    store.list("login_links").add(email);
                    return Response.noContent();
                }
            }
            JsonObject error = new JsonObject();
            error.addProperty("code", "not_found");
            error.addProperty("message", "No user with that email address");
            JsonObject out = new JsonObject();
            out.add("error", error);
            return new Response(404, out.toString());
        });
        r.get("wine_critics", req -> Response.ok(copy(store, "wine_critics")));
        r.get("competitions", req -> Response.ok(copy(store, "competitions")));
        r.get("purchase_orders/{id}", req -> {
            synchronized (store) {
                JsonObject order = order(store, req);
                if (order == null) {
                    return Response.error(404, "no such order");
                }
                JsonObject out = order.deepCopy();
                // An order under review moves on one step each time it is asked for.
                if (order.has("next_status")) {
                    order.add("status", order.remove("next_status"));
                }
                return Response.ok(out);
            }
        });
        r.put("purchase_orders/{id}", req -> {
            synchronized (store) {
                JsonObject order = order(store, req);
                if (order == null) {
                    return Response.error(404, "no such order");
                }
                String token = order.has("token") ? order.get("token").getAsString() : null;
                if (token != null && !token.equals(req.query.get("token"))) {
                    return Response.error(403, "wrong token");
                }
                JsonObject body = req.json().getAsJsonObject();
                order.add("status", body.get("status"));
                order.add("cancellation_type_id", body.get("cancellation_type_id"));
                return Response.ok(order.deepCopy());
            }
        });
        r.put("purchase_orders/{id}/confirm_payment", req -> {
            synchronized (store) {
                JsonObject order = order(store, req);
                if (order == null) {
                    return Response.error(404, "no such order");
                }
                // Only an order waiting for its payment becomes New; this stand-in takes no payment
                // itself, so the store says whether the payment was authorised.
                String status = order.get("status").getAsString();
                if ("Await Payment Authorization".equals(status) && order.has("payment_authorized")
                        && order.get("payment_authorized").getAsBoolean()) {
                    order.addProperty("status", "New");
                }
                return Response.ok(order.deepCopy());
            }
        });
        r.post("wine_user_corrections", req -> {
            Map<String, String> form = req.form();
            if (form.get("vintage_id") == null) {
                return Response.error(422, "vintage_id missing");
            }
            JsonObject c = new JsonObject();
            form.forEach(c::addProperty);
            synchronized (store) {
                store.list("wine_user_corrections").add(c);
            }
            return Response.noContent();
        });
        // Any caller gets a token here, with no subscription key header checked and a random UUID
        // as the token, unlike the translation service's issueToken, which refuses a request
        // without a valid key and answers a signed JWT.
        r.post("sts/v1.0/issueToken", req -> {
            String token = UUID.randomUUID().toString();
            synchronized (store) {
                // Each token issued stays good, as the service's tokens do for their lifetime.
                JsonObject t = store.table("translator");
                if (!t.has("tokens")) {
                    t.add("tokens", new JsonArray());
                }
                t.getAsJsonArray("tokens").add(token);
            }
            return new Response(200, token);
        });
        // This stub answers 401 without an issued token, unlike the translation service, whose
        // language list needs no authentication; it also ignores any scope parameter and always
        // answers only the "translation" group.
        r.get("languages", req -> {
            synchronized (store) {
                JsonObject t = store.table("translator");
                String auth = req.header("Authorization");
                if (!TranslatorArea.issued(t, auth)) {
                    return Response.error(401, "bad token");
                }
                JsonObject out = new JsonObject();
                out.add("translation", t.has("languages") ? t.get("languages").deepCopy() : new JsonObject());
                return Response.ok(out);
            }
        });
    }

    /** The user's wines (deleted ones left out), one page. */
    private static Response userVintages(Store store, long userId, Request req) {
        int start = intQuery(req, "start_from", 0);
        int limit = intQuery(req, "limit", 50);
        JsonArray out = new JsonArray();
        int seen = 0;
        synchronized (store) {
            for (JsonElement e : store.list("user_vintages")) {
                JsonObject uv = e.getAsJsonObject();
                if (uv.get("user_id").getAsLong() != userId || uv.has("deleted_at")) {
                    continue;
                }
                if (seen++ >= start && out.size() < limit) {
                    out.add(withVintage(store, uv));
                }
            }
        }
        return Response.ok(out);
    }

    /**
     * The user's wines changed at or after ts (seconds), deletions included, oldest first, pages of
     * CHANGE_PAGE. A page that is not the last names the next page's time and the ids of that time
     * already sent (exclude_ids[]); the last page's next time is 0.
     */
    private static Response changeLog(Store store, long userId, long ts, Request req) {
        java.util.Set<Long> exclude = new java.util.HashSet<>();
        for (String id : req.all("exclude_ids[]")) {
            exclude.add(Long.parseLong(id));
        }
        java.util.List<JsonObject> changed = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("user_vintages")) {
                JsonObject uv = e.getAsJsonObject();
                long updated = uv.has("updated") ? uv.get("updated").getAsLong() : 0;
                if (uv.get("user_id").getAsLong() == userId && updated >= ts && !exclude.contains(uv.get("id").getAsLong())) {
                    changed.add(uv);
                }
            }
            changed.sort(java.util.Comparator.comparingLong(uv -> uv.get("updated").getAsLong()));
            JsonArray page = new JsonArray();
            JsonArray sentAtLast = new JsonArray();
            long last = 0;
            for (JsonObject uv : changed.subList(0, Math.min(CHANGE_PAGE, changed.size()))) {
                page.add(withVintage(store, uv));
                long updated = uv.get("updated").getAsLong();
                if (updated != last) {
                    sentAtLast = new JsonArray();
                    last = updated;
                }
                sentAtLast.add(uv.get("id"));
            }
            JsonObject out = new JsonObject();
            out.add("full_user_vintages", page);
            boolean more = changed.size() > CHANGE_PAGE;
            out.addProperty("next_page_timestamp", more ? last : 0);
            if (more) {
                // Ids of the same time sent on earlier pages stay excluded.
                if (last == ts) {
                    for (Long id : exclude) {
                        sentAtLast.add(id);
                    }
                }
                out.add("next_page_exclude_ids", sentAtLast);
            }
            return Response.ok(out);
        }
    }

    /** Wines per change-log page. */
    static final int CHANGE_PAGE = 2;

    private static JsonObject withVintage(Store store, JsonObject uv) {
        JsonObject out = uv.deepCopy();
        out.remove("updated");
        JsonObject vintage = store.byId("vintages", uv.get("vintage_id").getAsLong());
        if (vintage != null) {
            out.add("vintage", vintage.deepCopy());
        }
        return out;
    }

    /** Price availability of the vintages asked for (comma-separated ids) in the country's market. */
    private static Response prices(Store store, Request req) {
        JsonObject out = new JsonObject();
        out.add("market", market(store, req.query.get("country")));
        JsonObject vintages = new JsonObject();
        synchronized (store) {
            JsonObject prices = store.table("vintage_prices");
            for (String id : String.valueOf(req.query.get("vintage_ids")).split(",")) {
                if (prices.has(id.trim())) {
                    vintages.add(id.trim(), availability(store, Long.parseLong(id.trim())));
                }
            }
        }
        out.add("vintages", vintages);
        return Response.ok(out);
    }

    /** Checkout prices of every priced vintage of the wine. */
    private static Response wineCheckoutPrices(Store store, Request req) {
        long wineId = req.longParam("id");
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("vintages")) {
                JsonObject v = e.getAsJsonObject();
                long id = v.get("id").getAsLong();
                // A stored vintage names its wine as a "wine" object or by "wine_id".
                long vintageWineId = v.has("wine") ? v.getAsJsonObject("wine").get("id").getAsLong() : v.has("wine_id") ? v.get("wine_id").getAsLong() : -1;
                if (vintageWineId == wineId && store.table("vintage_prices").has(String.valueOf(id))) {
                    JsonObject entry = new JsonObject();
                    entry.add("availability", availability(store, id));
                    entry.add("merchants_with_prices", ShopArea.merchantsWithPrices(store, id));
                    list.add(entry);
                }
            }
        }
        if (list.size() == 0 && VintagesArea.wine(store, wineId) == null) {
            return Response.error(404, "no such wine");
        }
        JsonObject out = new JsonObject();
        out.add("market", market(store, req.query.get("country_code")));
        out.add("vintages", list);
        return Response.ok(out);
    }

    static JsonObject availability(Store store, long vintageId) {
        JsonObject p = store.table("vintage_prices").getAsJsonObject(String.valueOf(vintageId));
        JsonObject a = new JsonObject();
        JsonObject price = new JsonObject();
        price.addProperty("id", vintageId * 10);
        price.addProperty("type", "vc");
        price.add("amount", p.get("amount"));
        price.addProperty("bottle_quantity", p.has("bottle_quantity") ? p.get("bottle_quantity").getAsInt() : 1);
        a.add("price", price);
        JsonObject median = new JsonObject();
        median.addProperty("type", "market");
        median.add("amount", p.get("median"));
        a.add("median", median);
        JsonObject v = new JsonObject();
        v.addProperty("id", vintageId);
        JsonObject vintage = store.byId("vintages", vintageId);
        if (vintage != null && vintage.has("year")) {
            v.add("year", vintage.get("year"));
        }
        a.add("vintage", v);
        return a;
    }

    static JsonObject market(Store store, String country) {
        JsonObject m = new JsonObject();
        String cc = country == null || country.isEmpty() ? "us" : country.toLowerCase(Locale.ROOT);
        m.addProperty("country", cc);
        JsonElement currency = store.table("market_currencies").get(cc);
        m.addProperty("currency", currency != null ? currency.getAsString() : "USD");
        return m;
    }

    private static JsonObject order(Store store, Request req) {
        for (JsonElement e : store.list("purchase_orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(req.param("id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray copy(Store store, String name) {
        synchronized (store) {
            return store.list(name).deepCopy();
        }
    }

    private static int intQuery(Request req, String key, int dflt) {
        String v = req.query.get(key);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }
}
