// Stand-in server: following (follow, unfollow, follow requests), users/_friends, a user's
// notifications, wine styles, wishlist and activities, and the net promoter survey. Relationships live in the store's "follows" and
// "follow_requests" lists; users/{id} answers carry the computed "relationship" (see UsersArea).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

class ProfileArea implements Area {

    @Override
    public void register(Router r, Store store) {
        // This area's users (a private profile, a follow requester) join the seed's users.
        store.list("users").addAll(store.list("profile_users"));
        r.get("users/_friends", req -> {
            // Friends found on a social network: the stand-in knows no network, so it answers
            // every seeded user but "me" who has that network's external id.
            JsonArray out = new JsonArray();
            long me = UsersArea.me(store, req);
            synchronized (store) {
                for (JsonElement e : store.list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.get("id").getAsLong() != me && u.has("social_networks")) {
                        JsonObject copy = u.deepCopy();
                        copy.add("relationship", relationship(store, me, u.get("id").getAsLong()));
                        out.add(copy);
                    }
                }
            }
            return Response.ok(out);
        });
        r.get("users/{id}/wine-styles", req -> {
            // The user's rows of "user_wine_styles" (ratings per style, level, country ranking).
            JsonArray out = new JsonArray();
            long id = req.longParam("id");
            synchronized (store) {
                for (JsonElement e : store.list("user_wine_styles")) {
                    if (e.getAsJsonObject().get("user_id").getAsLong() == id) {
                        out.add(e.deepCopy());
                    }
                }
            }
            return Response.ok(out);
        });
        r.get("users/{id}/wishlist", req -> {
            // The user's wishlisted wines (user_vintages with wishlisted_at), newest first, with
            // their vintage; start_from .. limit is the range of rows.
            long id = userIdOf(store, req.param("id"));
            int from = req.query.containsKey("start_from") ? Integer.parseInt(req.query.get("start_from")) : 0;
            int to = req.query.containsKey("limit") ? Integer.parseInt(req.query.get("limit")) : from + 20;
            JsonArray out = new JsonArray();
            synchronized (store) {
                int seen = 0;
                for (JsonElement e : store.list("user_vintages")) {
                    JsonObject uv = e.getAsJsonObject();
                    if (uv.get("user_id").getAsLong() == id && uv.has("wishlisted_at") && !uv.has("deleted_at") && seen++ >= from && seen <= to) {
                        out.add(withVintage(store, uv));
                    }
                }
            }
            return Response.ok(out);
        });
        r.get("users/{id}/activities", req -> {
            // The user's wine activities, newest first: one per user vintage of that user, its id
            // the user vintage's; start_from is the last id of the previous page.
            long id = userIdOf(store, req.param("id"));
            long startFrom = req.query.containsKey("start_from") ? Long.parseLong(req.query.get("start_from")) : 0;
            int limit = req.query.containsKey("limit") ? Integer.parseInt(req.query.get("limit")) : 50;
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.list("user_vintages")) {
                    JsonObject uv = e.getAsJsonObject();
                    if (uv.get("user_id").getAsLong() == id && !uv.has("deleted_at")) {
                        mine.add(uv);
                    }
                }
                mine.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
                JsonArray out = new JsonArray();
                for (JsonObject uv : mine) {
                    if (out.size() < limit && (startFrom <= 0 || uv.get("id").getAsLong() < startFrom)) {
                        JsonObject activity = new JsonObject();
                        activity.addProperty("id", uv.get("id").getAsLong());
                        activity.addProperty("subject_id", id);
                        activity.addProperty("object_type", "user-vintage");
                        activity.addProperty("object_id", uv.get("id").getAsLong());
                        activity.addProperty("verb", "reviewed");
                        activity.add("subject", store.byId("users", id) == null ? null : store.byId("users", id).deepCopy());
                        activity.add("object", withVintage(store, uv));
                        out.add(activity);
                    }
                }
                return Response.ok(out);
            }
        });
        r.post("users/{id}/follow", req -> change(store, req, "follow"));
        r.post("users/{id}/unfollow", req -> change(store, req, "unfollow"));
        r.post("users/{id}/accept_follow_request", req -> change(store, req, "accept"));
        r.post("users/{id}/ignore_follow_request", req -> change(store, req, "ignore"));
        r.post("users/{id}/revoke_follow_request", req -> change(store, req, "revoke"));
        r.get("users/{id}/notifications", req -> {
            int from = Integer.parseInt(req.query.getOrDefault("start_from", "0"));
            int limit = Integer.parseInt(req.query.getOrDefault("limit", "50"));
            JsonArray out = new JsonArray();
            synchronized (store) {
                if (store.byId("users", req.longParam("id")) == null) {
                    return Response.error(404, "no such user");
                }
                JsonElement all = store.table("notifications").get(req.param("id"));
                JsonArray list = all == null ? new JsonArray() : all.getAsJsonArray();
                for (int i = from; i < list.size() && out.size() < limit; i++) {
                    out.add(list.get(i).deepCopy());
                }
            }
            return Response.ok(out);
        });
        r.get("net_promoter/_prompt", req -> {
            synchronized (store) {
                return Response.ok(store.table("net_promoter_prompt").deepCopy());
            }
        });
        r.get("net_promoter", req -> {
            long me = UsersArea.me(store, req);
            synchronized (store) {
                JsonObject out = store.table("net_promoter_question").deepCopy();
                JsonElement last = store.table("net_promoter_scores").get(String.valueOf(me));
                if (last != null) {
                    out.add("last_score", last.deepCopy());
                }
                return Response.ok(out);
            }
        });
        r.post("net_promoter", req -> {
            Map<String, String> form = req.form();
            String type = form.get("type");
            if (!"rated".equals(type) && !"refused".equals(type)) {
                return Response.error(400, "type must be rated or refused");
            }
            JsonObject score = new JsonObject();
            if (form.containsKey("score")) {
                int value = Integer.parseInt(form.get("score"));
                if (value < 0 || value > 10) {
                    return Response.error(400, "score must be 0 to 10");
                }
                score.addProperty("score", value);
            }
            score.addProperty("shared", "true".equals(form.get("shared")));
            score.addProperty("type", type);
            synchronized (store) {
                store.table("net_promoter_scores").add(String.valueOf(UsersArea.me(store, req)), score);
            }
            return Response.noContent();
        });
    }

    /** How "me" and another user stand, in the app's relationship fields. */
    static JsonObject relationship(Store store, long me, long other) {
        JsonObject rel = new JsonObject();
        rel.addProperty("id", other);
        rel.addProperty("is_followed_by_me", has(store.list("follows"), me, other));
        rel.addProperty("is_following_me", has(store.list("follows"), other, me));
        rel.addProperty("follow_requested", has(store.list("follow_requests"), me, other));
        return rel;
    }

    private static Response change(Store store, Request req, String action) {
        long me = UsersArea.me(store, req);
        long other = req.longParam("id");
        synchronized (store) {
            JsonObject user = store.byId("users", other);
            if (user == null || other == me) {
                return Response.error(404, "no such user");
            }
            JsonArray follows = store.list("follows");
            JsonArray requests = store.list("follow_requests");
            switch (action) {
                case "follow":
                    // A user whose profile is not open to all gets a request to accept first.
                    boolean open = !user.has("visibility") || "all".equals(user.get("visibility").getAsString());
                    if (has(follows, me, other) || has(requests, me, other)) {
                        break;
                    }
                    if (open) {
                        follow(store, follows, me, other);
                    } else {
                        requests.add(pair(me, other));
                    }
                    break;
                case "unfollow":
                    if (remove(follows, me, other)) {
                        count(store, me, "followings_count", -1);
                        count(store, other, "followers_count", -1);
                    }
                    break;
                case "accept":
                    if (!remove(requests, other, me)) {
                        return Response.error(404, "no follow request from that user");
                    }
                    follow(store, follows, other, me);
                    break;
                case "ignore":
                    if (!remove(requests, other, me)) {
                        return Response.error(404, "no follow request from that user");
                    }
                    break;
                default:
                    if (!remove(requests, me, other)) {
                        return Response.error(404, "no follow request to that user");
                    }
            }
            return Response.noContent();
        }
    }

    private static void follow(Store store, JsonArray follows, long follower, long followee) {
        follows.add(pair(follower, followee));
        count(store, follower, "followings_count", 1);
        count(store, followee, "followers_count", 1);
    }

    private static void count(Store store, long userId, String field, int delta) {
        JsonObject user = store.byId("users", userId);
        if (user != null && user.has("statistics")) {
            JsonObject stats = user.getAsJsonObject("statistics");
            stats.addProperty(field, (stats.has(field) ? stats.get(field).getAsInt() : 0) + delta);
        }
    }

    private static JsonObject pair(long from, long to) {
        JsonObject o = new JsonObject();
        o.addProperty("from", from);
        o.addProperty("to", to);
        return o;
    }

    static boolean has(JsonArray pairs, long from, long to) {
        for (JsonElement e : pairs) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("from").getAsLong() == from && o.get("to").getAsLong() == to) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(JsonArray pairs, long from, long to) {
        for (Iterator<JsonElement> it = pairs.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (o.get("from").getAsLong() == from && o.get("to").getAsLong() == to) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** A user's id from a path segment that is the id or the seo name (0 when unknown). */
    static long userIdOf(Store store, String idOrSeo) {
        if (idOrSeo.matches("\\d+")) {
            return Long.parseLong(idOrSeo);
        }
        synchronized (store) {
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("seo_name") && idOrSeo.equals(u.get("seo_name").getAsString())) {
                    return u.get("id").getAsLong();
                }
            }
        }
        return 0;
    }

    private static JsonObject withVintage(Store store, JsonObject uv) {
        JsonObject out = uv.deepCopy();
        out.remove("updated");
        JsonObject vintage = store.byId("vintages", uv.get("vintage_id").getAsLong());
        if (vintage != null) {
            out.add("vintage", vintage.deepCopy());
        }
        return out;
    }
}
