// Stand-in server: a wine's community reviews for the wine page's review tabs: wines/{id}/reviews/_ranked (the
// highest rated first) and wines/{id}/reviews/_latest (the newest first, paged), of the asked vintage year when given.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class WineReviewsArea implements Area {
    @Override
    public void register(Router r, Store store) {
        r.get("wines/{id}/reviews/_ranked", req -> reviews(store, req, Comparator.comparingDouble((JsonObject rv) -> -rv.get("rating").getAsDouble())));
        r.get("wines/{id}/reviews/_latest", req -> reviews(store, req, Comparator.comparing((JsonObject rv) -> rv.has("created_at") ? rv.get("created_at").getAsString() : "").reversed()));
    }

    private static Response reviews(Store store, Request req, Comparator<JsonObject> order) {
        long wineId = req.longParam("id");
        String year = req.query.get("vintage_year");
        int from = Integer.parseInt(req.query.getOrDefault("start_from", "0"));
        int limit = Integer.parseInt(req.query.getOrDefault("limit", "20"));
        synchronized (store) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("reviews")) {
                JsonObject rv = e.getAsJsonObject();
                JsonObject v = store.byId("vintages", rv.get("vintage_id").getAsLong());
                if (v != null && v.get("wine_id").getAsLong() == wineId && (year == null || year.equals(v.get("year").getAsString()))) {
                    found.add(rv);
                }
            }
            found.sort(order);
            JsonArray out = new JsonArray();
            for (int i = from; i < found.size() && out.size() < limit; i++) {
                out.add(VintagesArea.review(store, found.get(i)));
            }
            return Response.ok(out);
        }
    }
}
