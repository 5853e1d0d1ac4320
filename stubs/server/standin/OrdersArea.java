// Stand-in server: the user's purchase orders (newest first, start_from/limit pages), an order's
// shipments, and the price calculation a reorder asks for (prices/{id}/purchase_orders/_calculate:
// the stored checkout price with the asked bottle count). An order's detail and cancel are
// SyncArea's purchase_orders/{id}. Orders stored without a creation time
// get one when first listed; a missing items list is empty and a
// missing items_total_sum is the sum of the items' totals.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrdersArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("users/{id}/purchase_orders", req -> {
            synchronized (store) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : store.list("purchase_orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has("user_id") && o.get("user_id").getAsLong() == req.longParam("id")) {
                        complete(o);
                        mine.add(o);
                    }
                }
                mine.sort(Comparator.comparing((JsonObject o) -> Instant.parse(o.get("created_at").getAsString())).reversed());
                int from = intQuery(req, "start_from", 0);
                int limit = intQuery(req, "limit", 10);
                JsonArray out = new JsonArray();
                for (int i = from; i < mine.size() && i < from + limit; i++) {
                    out.add(mine.get(i).deepCopy());
                }
                return Response.ok(out);
            }
        });
        r.get("purchase_orders/{id}/shipments", req -> {
            JsonArray shipments = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("shipments")) {
                    if (e.getAsJsonObject().get("order_id").getAsString().equals(req.param("id"))) {
                        shipments.add(e.deepCopy());
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("shipments", shipments);
            return Response.ok(out);
        });
        r.get("prices/{id}/purchase_orders/_calculate", req -> {
            synchronized (store) {
                for (JsonElement e : store.list("checkout_prices")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("id").getAsLong() == req.longParam("id")) {
                        int bottles = intQuery(req, "bottle_count", 1);
                        double total = p.get("amount").getAsDouble() * bottles;
                        JsonObject c = new JsonObject();
                        c.add("id", p.get("id"));
                        c.add("price", p.get("amount"));
                        c.add("currency", p.get("currency"));
                        c.addProperty("quantity", bottles);
                        c.addProperty("unit_count", bottles);
                        c.addProperty("subtotal_amount", total);
                        c.addProperty("total_amount", total);
                        return Response.ok(c);
                    }
                }
                return Response.error(404, "no such price");
            }
        });
    }

    private static void complete(JsonObject o) {
        if (!o.has("created_at")) {
            o.addProperty("created_at", Instant.now().toString());
        }
        if (!o.has("items") || o.get("items").isJsonNull()) {
            o.add("items", new JsonArray());
        }
        if (!o.has("items_total_sum") || o.get("items_total_sum").isJsonNull()) {
            double sum = 0;
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (item.has("total_amount")) {
                    sum += item.get("total_amount").getAsDouble();
                }
            }
            o.addProperty("items_total_sum", sum);
        }
    }

    private static int intQuery(Request req, String key, int dflt) {
        String v = req.query.get(key);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }
}
