// Stand-in server: wine adventures. users/{id}/adventures (summaries with the user's progress),
// adventures/{id} (the full adventure, read through its adventure_details link),
// PUT adventures/{id}/progress (stores status and completed challenges of "me"),
// user_vintages/{id}/structures (taste data the challenge rules read: the one the taste dialog saved on the user
// vintage through VintagesArea, else the seeded one; a wine's tastes are VintagesArea's).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

class AdventuresArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("users/{id}/adventures", req -> {
            synchronized (store) {
                long userId = req.longParam("id");
                if (store.byId("users", userId) == null) {
                    return Response.error(404, "no such user");
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : store.list("adventures")) {
                    out.add(userAdventure(store, userId, e.getAsJsonObject()));
                }
                JsonObject body = new JsonObject();
                body.add("adventures", out);
                return Response.ok(body);
            }
        });
        r.get("adventures/{id}", req -> {
            JsonObject adventure = store.byId("adventures", req.longParam("id"));
            return adventure == null ? Response.error(404, "no such adventure") : Response.ok(adventure.deepCopy());
        });
        r.put("adventures/{id}/progress", req -> {
            synchronized (store) {
                JsonObject adventure = store.byId("adventures", req.longParam("id"));
                if (adventure == null) {
                    return Response.error(404, "no such adventure");
                }
                if (!req.json().isJsonObject()) {
                    return Response.error(400, "body must be a progress object");
                }
                long me = UsersArea.me(store, req);
                JsonObject sent = req.json().getAsJsonObject();
                JsonObject progress = progress(store, me, adventure.get("id").getAsLong());
                if (sent.has("status") && !sent.get("status").isJsonNull()) {
                    progress.add("status", sent.get("status"));
                    if ("started".equals(sent.get("status").getAsString()) && !progress.has("started_at")) {
                        progress.addProperty("started_at", Instant.now().toString());
                    }
                    if ("voted".equals(sent.get("status").getAsString())) {
                        long votes = adventure.has("total_votes") ? adventure.get("total_votes").getAsLong() : 0;
                        adventure.addProperty("total_votes", votes + 1);
                    }
                }
                if (sent.has("completed_challenge_ids") && sent.get("completed_challenge_ids").isJsonArray()) {
                    JsonArray ids = progress.has("completed_challenge_ids") ? progress.getAsJsonArray("completed_challenge_ids") : new JsonArray();
                    for (JsonElement id : sent.getAsJsonArray("completed_challenge_ids")) {
                        if (!ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                    progress.add("completed_challenge_ids", ids);
                    if (ids.size() >= challengeCount(adventure)) {
                        progress.addProperty("status", "completed");
                    }
                }
                progress.addProperty("updated_at", Instant.now().toString());
                return Response.ok(userAdventure(store, me, adventure));
            }
        });
        r.get("user_vintages/{id}/structures", req -> {
            JsonObject uv = store.byId("user_vintages", req.longParam("id"));
            JsonElement structure = uv != null && uv.has("structure") ? uv.get("structure")
                    : store.table("user_vintage_structures").get(req.param("id"));
            return structure == null ? Response.error(404, "no structure for this rating") : Response.ok(structure.deepCopy());
        });
    }

    /** The user's progress on the adventure, created not-started on first use. */
    private static JsonObject progress(Store store, long userId, long adventureId) {
        JsonObject perUser = store.table("adventure_progress");
        String key = userId + "/" + adventureId;
        if (!perUser.has(key)) {
            JsonObject p = new JsonObject();
            p.addProperty("status", "not-started");
            perUser.add(key, p);
        }
        return perUser.getAsJsonObject(key);
    }

    private static int challengeCount(JsonObject adventure) {
        int count = 0;
        if (adventure.has("chapters")) {
            for (JsonElement chapter : adventure.getAsJsonArray("chapters")) {
                count += chapter.getAsJsonObject().getAsJsonArray("challenges").size();
            }
        }
        return count;
    }

    /** An adventure summary (no chapters, a link to the details) with the user's progress. */
    private static JsonObject userAdventure(Store store, long userId, JsonObject adventure) {
        long id = adventure.get("id").getAsLong();
        JsonObject summary = adventure.deepCopy();
        summary.remove("chapters");
        summary.addProperty("challenges_count", challengeCount(adventure));
        summary.addProperty("adventure_details", "adventures/" + id);
        JsonObject progress = progress(store, userId, id).deepCopy();
        JsonObject out = new JsonObject();
        out.add("adventure", summary);
        out.addProperty("user_id", userId);
        if (progress.has("started_at")) {
            out.add("started_at", progress.remove("started_at"));
        }
        if (progress.has("updated_at")) {
            out.add("updated_at", progress.remove("updated_at"));
        }
        out.add("progress", progress);
        return out;
    }
}
