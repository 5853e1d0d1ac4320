// Stand-in server: vintages/{id} (with wine, winery, statistics from the stored reviews), their
// reviews, wines/{id}/tastes, users/{uid}/wine-styles/{sid}, users/{uid}/vintages/{vid} (add a wine), user_vintages/{id} (get, put,
// delete), reviews, cellars and taste structures.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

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
                JsonObject wine = store.byId("wines", req.longParam("id"));
                if (wine == null) {
                    return Response.error(404, "no such wine");
                }
                return Response.ok(wine.has("tastes") ? wine.get("tastes").deepCopy() : new JsonObject());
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
                    JsonObject w = v == null ? null : store.byId("wines", v.get("wine_id").getAsLong());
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
        JsonObject wine = v.has("wine_id") ? store.byId("wines", v.get("wine_id").getAsLong()) : null;
        if (wine != null) {
            JsonObject w = wine.deepCopy();
            w.remove("tastes");
            JsonObject winery = store.byId("wineries", wine.get("winery_id").getAsLong());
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
        JsonObject stats = new JsonObject();
        stats.addProperty("ratings_count", count);
        stats.addProperty("reviews_count", notes);
        if (count > 0) {
            stats.addProperty("ratings_average", Math.round(sum / count * 10) / 10.0);
        }
        out.add("statistics", stats);
        return out;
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
