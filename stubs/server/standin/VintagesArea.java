// Stand-in server: vintages/{id} (with wine, winery, statistics and ranking from the stored reviews), their
// reviews, wines/{id}/tastes, wines/{id}/reviews/_flavorkeywords (reviews naming the keywords), users/{uid}/wine-styles/{sid} and _recommend (styles the user has not reviewed), users/{uid}/vintages/{vid} (add a wine), user_vintages/{id} (get, put,
// delete), reviews, cellars, taste structures, vintages/{id}/checkout_prices (by merchant) and
// countries/{cc}/managers, wineries/_find (by name), wineries/{id} and its wines, wines/{id}/years/{year} (find or make the vintage) and
// scans/label/{id}/_rematch. The wines/{id} paths find a stored wine, else one seeded only inside its vintages.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VintagesArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("vintages/{id}", req -> {
            synchronized (store) {
                JsonObject v = vintage(store, req.longParam("id"));
                return v == null ? Response.error(404, "no such vintage") : Response.ok(v);
            }
        });
        r.get("vintages/{id}/reviews", req -> {
            synchronized (store) {
                long id = req.longParam("id");
                String rating = req.query.get("rating");
                String limit = req.query.get("limit");
                JsonArray out = new JsonArray();
                for (JsonElement e : store.list("reviews")) {
                    JsonObject rv = e.getAsJsonObject();
                    if (rv.get("vintage_id").getAsLong() != id
                            || (rating != null && Math.floor(rv.get("rating").getAsDouble()) != Integer.parseInt(rating))) {
                        continue;
                    }
                    if (limit != null && out.size() >= Integer.parseInt(limit)) {
                        break;
                    }
                    out.add(review(store, rv));
                }
                return Response.ok(out);
            }
        });
        r.get("wines/{id}/tastes", req -> {
            synchronized (store) {
                JsonObject wine = wine(store, req.longParam("id"));
                if (wine == null) {
                    return Response.error(404, "no such wine");
                }
                return Response.ok(wine.has("tastes") ? wine.get("tastes").deepCopy() : new JsonObject());
            }
        });
        r.get("wines/{id}/reviews/_flavorkeywords", req -> {
            synchronized (store) {
                long wineId = req.longParam("id");
                JsonObject wine = wine(store, wineId);
                if (wine == null) {
                    return Response.error(404, "no such wine");
                }
                // The names of the asked keyword ids, from the wine's flavour groups.
                java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(String.valueOf(req.query.get("flavor_ids")).split(",")));
                java.util.List<String> names = new java.util.ArrayList<>();
                JsonObject tastes = wine.has("tastes") ? wine.getAsJsonObject("tastes") : new JsonObject();
                for (JsonElement f : tastes.has("flavor") ? tastes.getAsJsonArray("flavor") : new JsonArray()) {
                    for (JsonElement k : f.getAsJsonObject().getAsJsonArray("primary_keywords")) {
                        if (ids.contains(k.getAsJsonObject().get("id").getAsString())) {
                            names.add(k.getAsJsonObject().get("name").getAsString().toLowerCase(java.util.Locale.ROOT));
                        }
                    }
                }
                int from = req.query.containsKey("start_from") ? Integer.parseInt(req.query.get("start_from")) : 0;
                int limit = req.query.containsKey("limit") ? Integer.parseInt(req.query.get("limit")) : 20;
                JsonArray out = new JsonArray();
                int seen = 0;
                for (JsonElement e : store.list("reviews")) {
                    JsonObject rv = e.getAsJsonObject();
                    JsonObject v = store.byId("vintages", rv.get("vintage_id").getAsLong());
                    String note = rv.has("note") && !rv.get("note").isJsonNull() ? rv.get("note").getAsString().toLowerCase(java.util.Locale.ROOT) : "";
                    if (v == null || v.get("wine_id").getAsLong() != wineId || names.stream().noneMatch(note::contains)) {
                        continue;
                    }
                    if (seen++ >= from && out.size() < limit) {
                        out.add(review(store, rv));
                    }
                }
                return Response.ok(out);
            }
        });
        r.get("vintages/{id}/checkout_prices", req -> {
            synchronized (store) {
                long id = req.longParam("id");
                if (store.byId("vintages", id) == null) {
                    return Response.error(404, "no such vintage");
                }
                // The vintage's stored prices, one entry per merchant.
                Map<Long, JsonObject> byMerchant = new java.util.LinkedHashMap<>();
                for (JsonElement e : store.list("checkout_prices")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("vintage_id").getAsLong() != id) {
                        continue;
                    }
                    long mid = p.get("merchant_id").getAsLong();
                    JsonObject entry = byMerchant.computeIfAbsent(mid, k -> {
                        JsonObject m = new JsonObject();
                        JsonObject merchant = store.byId("merchants", k);
                        m.add("merchant", merchant != null ? merchant.deepCopy() : JsonNull.INSTANCE);
                        m.add("prices", new JsonArray());
                        return m;
                    });
                    entry.getAsJsonArray("prices").add(p.deepCopy());
                }
                JsonArray merchants = new JsonArray();
                byMerchant.values().forEach(merchants::add);
                JsonObject out = new JsonObject();
                out.add("merchants_with_prices", merchants);
                return Response.ok(out);
            }
        });
        r.get("countries/{cc}/managers", req -> {
            synchronized (store) {
                JsonElement m = store.table("country_managers").get(req.param("cc").toLowerCase(java.util.Locale.ROOT));
                return m == null ? Response.error(404, "no manager for this country") : Response.ok(m.deepCopy());
            }
        });
        r.get("wineries/_find", req -> {
            // The wineries whose name holds the searched name (in any case), each with its count of stored wines.
            String name = req.query.getOrDefault("winery_name", "").trim().toLowerCase(java.util.Locale.ROOT);
            int limit = Integer.parseInt(req.query.getOrDefault("limit", "50"));
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("wineries")) {
                    JsonObject w = e.getAsJsonObject();
                    if (name.isEmpty() || out.size() >= limit || !w.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(name)) {
                        continue;
                    }
                    int wines = 0;
                    for (JsonElement wine : store.list("wines")) {
                        JsonElement id = wine.getAsJsonObject().get("winery_id");
                        wines += id != null && !id.isJsonNull() && id.getAsLong() == w.get("id").getAsLong() ? 1 : 0;
                    }
                    JsonObject found = w.deepCopy();
                    JsonObject stats = new JsonObject();
                    stats.addProperty("wines_count", wines);
                    found.add("statistics", stats);
                    out.add(found);
                }
            }
            return Response.ok(out);
        });
        r.get("wineries/{id}", req -> {
            synchronized (store) {
                JsonObject w = store.byId("wineries", req.longParam("id"));
                return w == null ? Response.error(404, "no such winery") : Response.ok(w.deepCopy());
            }
        });
        r.get("wineries/{id}/wines", req -> {
            // The winery's wines (up to `limit` when it is above 0), with include_all_vintages each with its stored vintages.
            int limit = Integer.parseInt(req.query.getOrDefault("limit", "0"));
            JsonArray out = new JsonArray();
            synchronized (store) {
                if (store.byId("wineries", req.longParam("id")) == null) {
                    return Response.error(404, "no such winery");
                }
                // The stored wines, then the wines seeded only inside their vintages (of that winery, each once).
                List<JsonObject> wines = new ArrayList<>();
                Set<Long> seen = new HashSet<>();
                for (JsonElement e : store.list("wines")) {
                    wines.add(e.getAsJsonObject());
                    if (e.getAsJsonObject().has("winery_id")) {
                        seen.add(e.getAsJsonObject().get("id").getAsLong());
                    }
                }
                for (JsonElement e : store.list("vintages")) {
                    JsonElement in = e.getAsJsonObject().get("wine");
                    JsonObject inside = in instanceof JsonObject ? (JsonObject) in : new JsonObject();
                    if (inside.has("id") && inside.get("winery") instanceof JsonObject && seen.add(inside.get("id").getAsLong())) {
                        JsonObject wine = inside.deepCopy();
                        wine.add("winery_id", inside.getAsJsonObject("winery").get("id"));
                        wines.add(wine);
                    }
                }
                for (JsonObject wine : wines) {
                    JsonElement wid = wine.get("winery_id");
                    if (wid == null || wid.isJsonNull() || wid.getAsLong() != req.longParam("id") || (limit > 0 && out.size() >= limit)) {
                        continue;
                    }
                    JsonObject w = wine.deepCopy();
                    w.remove("tastes");
                    JsonArray vintages = new JsonArray();
                    for (JsonElement v : "true".equals(req.query.get("include_all_vintages")) ? store.list("vintages") : new JsonArray()) {
                        if (v.getAsJsonObject().has("wine_id") && v.getAsJsonObject().get("wine_id").getAsLong() == wine.get("id").getAsLong()) {
                            vintages.add(v.deepCopy());
                        }
                    }
                    w.add("vintages", vintages);
                    out.add(w);
                }
            }
            return Response.ok(out);
        });
        r.post("wines/{id}/years/{year}", req -> {
            synchronized (store) {
                long wineId = req.longParam("id");
                String year = req.param("year");
                if (wine(store, wineId) == null) {
                    return Response.error(404, "no such wine");
                }
                // The wine's vintage of that year; made when the wine has none yet.
                for (JsonElement e : store.list("vintages")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.has("wine_id") && v.get("wine_id").getAsLong() == wineId && v.has("year") && year.equals(v.get("year").getAsString())) {
                        return Response.ok(vintage(store, v.get("id").getAsLong()));
                    }
                }
                JsonObject v = new JsonObject();
                long id = nextId(store, "vintages", 1000);
                v.addProperty("id", id);
                v.addProperty("wine_id", wineId);
                v.addProperty("year", year);
                v.addProperty("name", wine(store, wineId).get("name").getAsString() + " " + year);
                store.list("vintages").add(v);
                return Response.ok(vintage(store, id));
            }
        });
        r.put("scans/label/{id}/_rematch", req -> {
            synchronized (store) {
                for (JsonElement e : store.list("label_scans")) {
                    JsonObject scan = e.getAsJsonObject();
                    if (scan.get("id").getAsString().equals(req.param("id"))) {
                        // Back to the experts: no vintage until they match it again.
                        scan.addProperty("match_status", "InProgress");
                        scan.remove("vintage_id");
                        return Response.noContent();
                    }
                }
                return Response.error(404, "no such label scan");
            }
        });
        r.post("users/{uid}/vintages/{vid}", req -> {
            synchronized (store) {
                long vid = req.longParam("vid");
                if (store.byId("vintages", vid) == null) {
                    return Response.error(404, "no such vintage");
                }
                JsonObject body = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
                JsonObject uv = new JsonObject();
                uv.addProperty("id", nextId(store, "user_vintages", 9000));
                uv.addProperty("user_id", req.longParam("uid"));
                uv.addProperty("vintage_id", vid);
                uv.addProperty("cellar_count", 0);
                uv.addProperty("created_at", Instant.now().toString());
                copy(body, "personal_note", uv, "personal_note");
                copy(body, "price", uv, "price");
                copy(body, "location", uv, "scan_location");
                copy(body, "label_id", uv, "label_id");
                // the change log (SyncArea) reports the added wine from this time on
                uv.addProperty("updated", System.currentTimeMillis() / 1000);
                store.list("user_vintages").add(uv);
                return Response.ok(userVintage(store, uv));
            }
        });
        r.get("user_vintages/{id}", req -> {
            synchronized (store) {
                JsonObject uv = store.byId("user_vintages", req.longParam("id"));
                return uv == null ? Response.error(404, "no such user vintage") : Response.ok(userVintage(store, uv));
            }
        });
        r.put("user_vintages/{id}", req -> {
            synchronized (store) {
                JsonObject uv = store.byId("user_vintages", req.longParam("id"));
                if (uv == null) {
                    return Response.error(404, "no such user vintage");
                }
                JsonObject body = req.json().getAsJsonObject();
                // One endpoint, several bodies: the fields present say what changes.
                if (body.has("wishlisted")) {
                    if (body.get("wishlisted").getAsBoolean()) {
                        uv.addProperty("wishlisted_at", Instant.now().toString());
                    } else {
                        uv.remove("wishlisted_at");
                    }
                }
                if (body.has("vintage_id")) {
                    if (store.byId("vintages", body.get("vintage_id").getAsLong()) == null) {
                        return Response.error(422, "no such vintage");
                    }
                    uv.add("vintage_id", body.get("vintage_id"));
                }
                copy(body, "personal_note", uv, "personal_note");
                copy(body, "drinking_window", uv, "drinking_window");
                copy(body, "price", uv, "price");
                copy(body, "location", uv, "scan_location");
                uv.addProperty("updated", System.currentTimeMillis() / 1000);
                return Response.ok(userVintage(store, uv));
            }
        });
        r.delete("user_vintages/{id}", req -> {
            synchronized (store) {
                JsonObject uv = store.byId("user_vintages", req.longParam("id"));
                if (uv == null || uv.has("deleted_at")) {
                    return Response.error(404, "no such user vintage");
                }
                // Kept as a deletion the change log (SyncArea) reports.
                uv.addProperty("deleted_at", Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                uv.addProperty("updated", System.currentTimeMillis() / 1000);
                return Response.noContent();
            }
        });
        r.post("user_vintages/{id}/reviews", req -> {
            synchronized (store) {
                JsonObject uv = store.byId("user_vintages", req.longParam("id"));
                if (uv == null) {
                    return Response.error(404, "no such user vintage");
                }
                Map<String, String> form = req.form();
                float rating = Float.parseFloat(form.getOrDefault("rating", "0"));
                if (rating < 1 || rating > 5) {
                    return Response.error(422, "rating must be 1 to 5");
                }
                JsonObject rv = new JsonObject();
                rv.addProperty("id", nextId(store, "reviews", 5000));
                rv.add("vintage_id", uv.get("vintage_id"));
                rv.add("user_id", uv.get("user_id"));
                rv.addProperty("user_vintage_id", uv.get("id").getAsLong());
                rv.addProperty("rating", rating);
                String note = form.get("note");
                if (note != null && !note.isEmpty()) {
                    rv.addProperty("note", note);
                }
                rv.addProperty("created_at", Instant.now().toString());
                store.list("reviews").add(rv);
                uv.addProperty("review_id", rv.get("id").getAsLong());
                return Response.ok(review(store, rv));
            }
        });
        r.get("user_vintages/{id}/reviews", req -> {
            synchronized (store) {
                JsonObject uv = store.byId("user_vintages", req.longParam("id"));
                JsonObject rv = uv == null || !uv.has("review_id") ? null : store.byId("reviews", uv.get("review_id").getAsLong());
                return rv == null ? Response.error(404, "no review") : Response.ok(review(store, rv));
            }
        });
        r.get("reviews/{id}", req -> {
            synchronized (store) {
                JsonObject rv = store.byId("reviews", req.longParam("id"));
                return rv == null ? Response.error(404, "no such review") : Response.ok(review(store, rv));
            }
        });
        r.put("reviews/{id}", req -> {
            synchronized (store) {
                JsonObject rv = store.byId("reviews", req.longParam("id"));
                if (rv == null) {
                    return Response.error(404, "no such review");
                }
                Map<String, String> form = req.form();
                rv.addProperty("rating", Float.parseFloat(form.getOrDefault("rating", rv.get("rating").getAsString())));
                if (form.containsKey("note")) {
                    rv.addProperty("note", form.get("note"));
                }
                return Response.ok(review(store, rv));
            }
        });
        // Styles to try: the seeded styles of which the user has reviewed no wine.
        r.get("users/{uid}/wine-styles/_recommend", req -> {
            synchronized (store) {
                long uid = req.longParam("uid");
                Set<Long> tried = new HashSet<>();
                for (JsonElement e : store.list("reviews")) {
                    JsonObject rv = e.getAsJsonObject();
                    JsonObject v = store.byId("vintages", rv.get("vintage_id").getAsLong());
                    JsonObject w = v == null ? null : wineOf(store, v);
                    if (rv.get("user_id").getAsLong() == uid && w != null && w.has("style_id")) {
                        tried.add(w.get("style_id").getAsLong());
                    }
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : store.list("wine_styles")) {
                    long id = e.getAsJsonObject().get("id").getAsLong();
                    if (!tried.contains(id)) {
                        out.add(id);
                    }
                }
                return Response.ok(out);
            }
        });
        r.get("users/{uid}/wine-styles/{sid}", req -> {
            synchronized (store) {
                long uid = req.longParam("uid");
                long sid = req.longParam("sid");
                // The user's tally of the style, from the user's stored reviews of its wines.
                int count = 0;
                double sum = 0;
                for (JsonElement e : store.list("reviews")) {
                    JsonObject rv = e.getAsJsonObject();
                    JsonObject v = store.byId("vintages", rv.get("vintage_id").getAsLong());
                    JsonObject w = v == null ? null : wineOf(store, v);
                    if (rv.get("user_id").getAsLong() == uid && w != null && w.has("style_id") && w.get("style_id").getAsLong() == sid) {
                        count++;
                        sum += rv.get("rating").getAsDouble();
                    }
                }
                if (count == 0) {
                    return Response.error(404, "no ratings of this style");
                }
                JsonObject style = new JsonObject();
                style.addProperty("style_id", sid);
                style.addProperty("user_id", uid);
                style.addProperty("ratings_count", count);
                style.addProperty("ratings_average", Math.round(sum / count * 10) / 10.0);
                return Response.ok(style);
            }
        });
        r.post("vintages/{id}/cellars", req -> {
            synchronized (store) {
                long vid = req.longParam("id");
                Map<String, String> form = req.form();
                int count = Integer.parseInt(form.getOrDefault("count", "0"));
                String type = form.getOrDefault("type", "add");
                JsonObject uv = null;
                for (JsonElement e : store.list("user_vintages")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("vintage_id").getAsLong() == vid && o.get("user_id").getAsLong() == UsersArea.me(store, req)) {
                        uv = o;
                    }
                }
                if (uv == null) {
                    return Response.error(404, "no user vintage for this vintage");
                }
                int now = uv.has("cellar_count") ? uv.get("cellar_count").getAsInt() : 0;
                uv.addProperty("cellar_count", "consume".equals(type) ? Math.max(0, now - count) : now + count);
                JsonObject cellar = new JsonObject();
                cellar.addProperty("id", nextId(store, "cellars", 8000));
                cellar.addProperty("type", type);
                cellar.addProperty("count", count);
                cellar.addProperty("vintage_id", vid);
                if (form.get("comment") != null) {
                    cellar.addProperty("comment", form.get("comment"));
                }
                cellar.addProperty("created_at", Instant.now().toString());
                store.list("cellars").add(cellar);
                return Response.ok(cellar);
            }
        });
        r.post("user_vintages/{id}/structures", req -> {
            synchronized (store) {
                JsonObject uv = store.byId("user_vintages", req.longParam("id"));
                if (uv == null) {
                    return Response.error(404, "no such user vintage");
                }
                uv.add("structure", req.json());
                return Response.ok(req.json());
            }
        });
    }

    /** The vintage with its wine, winery and the statistics of the stored reviews. */
    static JsonObject vintage(Store store, long id) {
        JsonObject v = store.byId("vintages", id);
        if (v == null) {
            return null;
        }
        JsonObject out = v.deepCopy();
        // A vintage seeded with its wine inside keeps that wine.
        JsonObject wine = v.has("wine_id") && !v.has("wine") ? wine(store, v.get("wine_id").getAsLong()) : null;
        if (wine != null) {
            JsonObject w = wine.deepCopy();
            w.remove("tastes");
            JsonObject winery = wine.has("winery_id") ? store.byId("wineries", wine.get("winery_id").getAsLong()) : null;
            if (winery != null) {
                w.add("winery", winery.deepCopy());
            }
            out.add("wine", w);
        }
        int count = 0;
        double sum = 0;
        int notes = 0;
        for (JsonElement e : store.list("reviews")) {
            JsonObject rv = e.getAsJsonObject();
            if (rv.get("vintage_id").getAsLong() == id) {
                count++;
                sum += rv.get("rating").getAsDouble();
                notes += rv.has("note") ? 1 : 0;
            }
        }
        // The stored reviews add to the seeded statistics.
        JsonObject seeded = v.has("statistics") ? v.getAsJsonObject("statistics") : new JsonObject();
        int seededCount = seeded.has("ratings_count") ? seeded.get("ratings_count").getAsInt() : 0;
        double seededSum = seededCount > 0 && seeded.has("ratings_average") ? seeded.get("ratings_average").getAsDouble() * seededCount : 0;
        JsonObject stats = seeded.deepCopy();
        stats.addProperty("ratings_count", seededCount + count);
        stats.addProperty("reviews_count", (seeded.has("reviews_count") ? seeded.get("reviews_count").getAsInt() : 0) + notes);
        if (seededCount + count > 0) {
            stats.addProperty("ratings_average", Math.round((seededSum + sum) / (seededCount + count) * 10) / 10.0);
        }
        if (count > 0 || !v.has("statistics")) {
            out.add("statistics", stats);
        }
        if (count > 0) {
            out.add("ranking", ranking(store, v, sum / count));
        }
        return out;
    }

    /** The stored wine, else the wine seeded only inside its vintages (as wineries/{id}/wines finds it). */
    static JsonObject wine(Store store, long id) {
        JsonObject wine = store.byId("wines", id);
        for (JsonElement e : wine == null ? store.list("vintages") : new JsonArray()) {
            JsonElement in = e.getAsJsonObject().get("wine");
            if (in instanceof JsonObject && in.getAsJsonObject().has("id") && in.getAsJsonObject().get("id").getAsLong() == id) {
                return in.getAsJsonObject();
            }
        }
        return wine;
    }

    /** The vintage's wine: the one seeded inside it (as vintage() answers it), else the stored wine of its wine_id. */
    static JsonObject wineOf(Store store, JsonObject v) {
        return v.get("wine") instanceof JsonObject ? v.getAsJsonObject("wine") : store.byId("wines", v.get("wine_id").getAsLong());
    }

    /** The vintage's place among the rated vintages by average rating: of all ("global"), and of its wine's region. */
    static JsonObject ranking(Store store, JsonObject v, double average) {
        Map<Long, double[]> sums = new java.util.HashMap<>();
        for (JsonElement e : store.list("reviews")) {
            JsonObject rv = e.getAsJsonObject();
            double[] s = sums.computeIfAbsent(rv.get("vintage_id").getAsLong(), k -> new double[2]);
            s[0] += rv.get("rating").getAsDouble();
            s[1]++;
        }
        Long region = regionOf(store, v);
        int[] global = {1, 0};
        int[] inRegion = {1, 0};
        for (Map.Entry<Long, double[]> e : sums.entrySet()) {
            double other = e.getValue()[0] / e.getValue()[1];
            JsonObject o = store.byId("vintages", e.getKey());
            boolean sameRegion = region != null && o != null && region.equals(regionOf(store, o));
            global[1]++;
            global[0] += other > average ? 1 : 0;
            inRegion[1] += sameRegion ? 1 : 0;
            inRegion[0] += sameRegion && other > average ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.add("global", rank(global));
        if (region != null) {
            out.add("region", rank(inRegion));
        }
        return out;
    }

    private static JsonObject rank(int[] rankTotal) {
        JsonObject o = new JsonObject();
        o.addProperty("rank", rankTotal[0]);
        o.addProperty("total", rankTotal[1]);
        return o;
    }

    private static Long regionOf(Store store, JsonObject v) {
        JsonObject wine = v.has("wine") ? v.getAsJsonObject("wine") : v.has("wine_id") ? store.byId("wines", v.get("wine_id").getAsLong()) : null;
        return wine != null && wine.has("region") ? Long.valueOf(wine.getAsJsonObject("region").get("id").getAsLong()) : null;
    }

    static JsonObject review(Store store, JsonObject rv) {
        JsonObject out = rv.deepCopy();
        out.add("vintageId", rv.get("vintage_id"));
        out.add("userId", rv.get("user_id"));
        JsonObject user = store.byId("users", rv.get("user_id").getAsLong());
        if (user != null) {
            out.add("user", user.deepCopy());
        }
        return out;
    }

    static JsonObject userVintage(Store store, JsonObject uv) {
        JsonObject out = uv.deepCopy();
        JsonObject v = vintage(store, uv.get("vintage_id").getAsLong());
        if (v != null) {
            out.add("vintage", v);
        }
        if (uv.has("review_id")) {
            JsonObject rv = store.byId("reviews", uv.get("review_id").getAsLong());
            if (rv != null) {
                out.add("review", review(store, rv));
            }
        }
        return out;
    }

    static long nextId(Store store, String collection, long first) {
        long max = first - 1;
        for (JsonElement e : store.list(collection)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    static void copy(JsonObject from, String key, JsonObject to, String as) {
        if (from.has(key)) {
            JsonElement value = from.get(key);
            if (value == null || value instanceof JsonNull) {
                to.remove(as);
            } else {
                to.add(as, value.deepCopy());
            }
        }
    }
}
