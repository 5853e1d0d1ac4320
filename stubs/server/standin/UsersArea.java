// Stand-in server: users/me, users/{id} (GET, PUT; a base64 "image" becomes the profile picture; the statistics'
// user_vintages_count is the user's stored user_vintages) and users/{id}/roles.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class UsersArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("users/me", req -> user(store, me(store, req), req));
        r.put("users/me", req -> update(store, me(store, req), req));
        r.get("users/{id}", req -> user(store, req.longParam("id"), req));
        r.put("users/{id}", req -> update(store, req.longParam("id"), req));
        r.get("users/{id}/roles", req -> {
            if (store.byId("users", req.longParam("id")) == null) {
                return Response.error(404, "no such user");
            }
            JsonElement roles = store.table("user_roles").get(req.param("id"));
            return Response.ok(roles == null ? new JsonArray() : roles.deepCopy());
        });
    }

    /** "me": the user_id the app passes, else the user id header it sends, else the seed's user. */
    static long me(Store store, Request req) {
        String id = req.query.get("user_id");
        if (id == null) {
            for (Map.Entry<String, String> h : req.headers.entrySet()) {
                if (h.getKey().replace('_', '-').endsWith("user-id")) {
                    id = h.getValue();
                }
            }
        }
        return id != null && !id.isEmpty() ? Long.parseLong(id) : store.meId();
    }

    private static Response user(Store store, long id, Request req) {
        synchronized (store) {
            JsonObject user = store.byId("users", id);
            if (user == null) {
                return Response.error(404, "no such user");
            }
            JsonObject out = user.deepCopy();
            if (!req.flag("include_ranking")) {
                out.remove("ranking");
            }
            out.add("relationship", ProfileArea.relationship(store, me(store, req), id));
            if (out.has("statistics")) {
                // The user's wines: the stored user vintages of that user.
                int wines = 0;
                for (JsonElement e : store.list("user_vintages")) {
                    JsonObject uv = e.getAsJsonObject();
                    if (uv.has("user_id") && uv.get("user_id").getAsLong() == id && !uv.has("deleted_at")) {
                        wines++;
                    }
                }
                out.getAsJsonObject("statistics").addProperty("user_vintages_count", wines);
            }
            return Response.ok(out);
        }
    }

    /** Stores the fields the body holds, nothing else, and answers the whole user. */
    private static Response update(Store store, long id, Request req) {
        synchronized (store) {
            JsonObject user = store.byId("users", id);
            if (user == null) {
                return Response.error(404, "no such user");
            }
            if (!req.json().isJsonObject()) {
                return Response.error(400, "body must be a JSON object");
            }
            for (Map.Entry<String, JsonElement> field : req.json().getAsJsonObject().entrySet()) {
                if (field.getKey().equals("image") && field.getValue().isJsonPrimitive()) {
                    user.add("image", profileImage(id, field.getValue().getAsString()));
                } else if (!field.getKey().equals("id")) {
                    user.add(field.getKey(), field.getValue());
                }
            }
            return Response.ok(user.deepCopy());
        }
    }

    /** A base64 profile picture: stored with its size, answered as an image with its variations. */
    private static JsonObject profileImage(long id, String base64) {
        int bytes = java.util.Base64.getMimeDecoder().decode(base64).length;
        String url = "//images.standin/users/" + id + "-" + bytes + ".jpg";
        JsonObject variations = new JsonObject();
        variations.addProperty("large", url);
        variations.addProperty("medium", url);
        JsonObject image = new JsonObject();
        image.addProperty("location", url);
        image.addProperty("size", bytes);
        image.add("variations", variations);
        return image;
    }
}
