// Stand-in server: the friends feed. activities (the user's own and the followed users', paged by start_from), activities/{id}/likes and
// comments, stories (multipart post, get, put, delete), users/{id}/top_lists (the top lists tab). Counts are computed from the stored likes
// and comments; "me" as in UsersArea.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FeedArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("activities", req -> activities(store, req));
        r.get("activities/{id}/comments", req -> {
            synchronized (store) {
                if (store.byId("activities", req.longParam("id")) == null) {
                    return Response.error(404, "no such activity");
                }
                return Response.ok(of(store.list("comments"), "activity_id", req.longParam("id")));
            }
        });
        r.post("activities/{id}/likes", req -> like(store, req));
        r.delete("activities/{id}/likes/{like}", req -> {
            synchronized (store) {
                JsonObject like = store.byId("likes", req.longParam("like"));
                if (like == null || like.get("activity_id").getAsLong() != req.longParam("id")) {
                    return Response.error(404, "no such like");
                }
                store.list("likes").remove(like);
                return Response.noContent();
            }
        });
        r.post("activities/{id}/comments", req -> comment(store, req, null));
        r.put("activities/{id}/comments/{comment}", req -> comment(store, req, req.longParam("comment")));
        r.delete("activities/{id}/comments/{comment}", req -> {
            synchronized (store) {
                JsonObject comment = store.byId("comments", req.longParam("comment"));
                if (comment == null || comment.get("user").getAsJsonObject().get("id").getAsLong() != UsersArea.me(store, req)) {
                    return Response.error(404, "no such comment of yours");
                }
                store.list("comments").remove(comment);
                return Response.noContent();
            }
        });
        r.get("users/{id}/top_lists", req -> {
            synchronized (store) {
                // The lists of that kind (filter) for the country asked, or for every country.
                String country = req.query.get("country");
                JsonArray out = new JsonArray();
                for (JsonElement e : store.list("top_lists")) {
                    JsonObject list = e.getAsJsonObject();
                    if (list.get("type").getAsString().equals(req.query.get("filter"))
                            && (!list.has("country") || list.get("country").getAsString().equals(country))) {
                        out.add(list.deepCopy());
                    }
                }
                return Response.ok(out);
            }
        });
        r.post("stories", req -> createStory(store, req));
        r.get("stories/{id}", req -> {
            synchronized (store) {
                JsonObject story = store.byId("stories", req.longParam("id"));
                return story == null ? Response.error(404, "no such story") : Response.ok(story.deepCopy());
            }
        });
        r.put("stories/{id}", req -> {
            synchronized (store) {
                JsonObject story = ownStory(store, req);
                if (story == null) {
                    return Response.error(404, "no such story of yours");
                }
                String text = req.form().get("text");
                story.addProperty("text", text == null ? "" : text);
                story.addProperty("updated_at", Instant.now().toString());
                return Response.ok(story.deepCopy());
            }
        });
        r.delete("stories/{id}", req -> {
            synchronized (store) {
                JsonObject story = ownStory(store, req);
                if (story == null) {
                    return Response.error(404, "no such story of yours");
                }
                store.list("stories").remove(story);
                JsonObject activity = story.has("activity") ? store.byId("activities", story.getAsJsonObject("activity").get("id").getAsLong()) : null;
                if (activity != null) {
                    store.list("activities").remove(activity);
                }
                return Response.noContent();
            }
        });
    }

    /** Newest first; start_from > 0 answers the activities older than that id. */
    private static Response activities(Store store, Request req) {
        synchronized (store) {
            long startFrom = req.query.containsKey("start_from") ? Long.parseLong(req.query.get("start_from")) : 0;
            int limit = req.query.containsKey("limit") ? Integer.parseInt(req.query.get("limit")) : 25;
            long me = UsersArea.me(store, req);
            List<JsonObject> all = new ArrayList<>();
            // The user's own activities and those of the users the user follows.
            for (JsonElement e : store.list("activities")) {
                long subject = e.getAsJsonObject().get("subject_id").getAsLong();
                if (subject == me || ProfileArea.has(store.list("follows"), me, subject)) {
                    all.add(e.getAsJsonObject());
                }
            }
            all.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject a : all) {
                if (page.size() < limit && (startFrom <= 0 || a.get("id").getAsLong() < startFrom)) {
                    page.add(withCounts(store, a, me));
                }
            }
            return Response.ok(page);
        }
    }

    private static JsonObject withCounts(Store store, JsonObject activity, long me) {
        JsonObject out = activity.deepCopy();
        long id = activity.get("id").getAsLong();
        JsonArray likes = of(store.list("likes"), "activity_id", id);
        JsonObject stats = new JsonObject();
        stats.addProperty("id", id);
        stats.addProperty("likes_count", likes.size());
        stats.addProperty("comments_count", of(store.list("comments"), "activity_id", id).size());
        out.add("statistics", stats);
        for (JsonElement like : likes) {
            if (like.getAsJsonObject().getAsJsonObject("user").get("id").getAsLong() == me) {
                JsonObject context = new JsonObject();
                context.addProperty("id", id);
                context.addProperty("like_id", like.getAsJsonObject().get("id").getAsLong());
                out.add("user_context", context);
            }
        }
        JsonObject subject = store.byId("users", activity.get("subject_id").getAsLong());
        if (subject != null) {
            out.add("subject", subject.deepCopy());
        }
        if ("user-vintage".equals(activity.get("object_type").getAsString())) {
            JsonObject uv = store.byId("user_vintages", activity.get("object_id").getAsLong());
            if (uv != null) {
                out.add("object", VintagesArea.userVintage(store, uv));
            }
        }
        if ("story".equals(activity.get("object_type").getAsString())) {
            JsonObject story = store.byId("stories", activity.get("object_id").getAsLong());
            if (story != null) {
                out.add("object", story.deepCopy());
            }
        }
        return out;
    }

    /** One like per user and activity: liking again answers the stored like. */
    private static Response like(Store store, Request req) {
        synchronized (store) {
            long id = req.longParam("id");
            if (store.byId("activities", id) == null) {
                return Response.error(404, "no such activity");
            }
            long me = UsersArea.me(store, req);
            for (JsonElement e : of(store.list("likes"), "activity_id", id)) {
                if (e.getAsJsonObject().getAsJsonObject("user").get("id").getAsLong() == me) {
                    return Response.ok(e.deepCopy());
                }
            }
            JsonObject like = new JsonObject();
            like.addProperty("id", nextId(store.list("likes")));
            like.addProperty("activity_id", id);
            like.addProperty("created_at", Instant.now().toString());
            like.add("user", userRef(store, me));
            store.list("likes").add(like);
            return Response.ok(like.deepCopy());
        }
    }

    private static Response comment(Store store, Request req, Long commentId) {
        synchronized (store) {
            long id = req.longParam("id");
            if (store.byId("activities", id) == null) {
                return Response.error(404, "no such activity");
            }
            String text = req.form().get("text");
            if (text == null || text.trim().isEmpty()) {
                return Response.error(400, "text is empty");
            }
            long me = UsersArea.me(store, req);
            JsonObject comment;
            if (commentId == null) {
                comment = new JsonObject();
                comment.addProperty("id", nextId(store.list("comments")));
                comment.addProperty("activity_id", id);
                comment.addProperty("created_at", Instant.now().toString());
                comment.add("user", userRef(store, me));
                store.list("comments").add(comment);
            } else {
                comment = store.byId("comments", commentId);
                if (comment == null || comment.getAsJsonObject("user").get("id").getAsLong() != me) {
                    return Response.error(404, "no such comment of yours");
                }
            }
            comment.addProperty("text", text);
            return Response.ok(comment.deepCopy());
        }
    }

    private static final Pattern TEXT_PART = Pattern.compile("name=\"text\"\\r?\\n\\r?\\n([^\\r\\n]*)");

    /** Multipart post: the image part is required; the story gets its feed activity at once. */
    private static Response createStory(Store store, Request req) {
        synchronized (store) {
            if (!req.body.contains("name=\"image\"")) {
                return Response.error(400, "image part missing");
            }
            String text = req.query.get("text");
            if (text == null) {
                Matcher m = TEXT_PART.matcher(req.body);
                text = m.find() ? m.group(1) : "";
            }
            long me = UsersArea.me(store, req);
            String now = Instant.now().toString();
            long storyId = nextId(store.list("stories"));
            long activityId = nextId(store.list("activities"));
            JsonObject activity = new JsonObject();
            activity.addProperty("id", activityId);
            activity.addProperty("subject_id", me);
            activity.addProperty("object_type", "story");
            activity.addProperty("object_id", storyId);
            activity.addProperty("verb", "posted");
            activity.addProperty("occurred_at", now);
            store.list("activities").add(activity);
            JsonObject story = new JsonObject();
            story.addProperty("id", storyId);
            story.addProperty("user_id", me);
            story.addProperty("text", text);
            story.addProperty("created_at", now);
            story.addProperty("updated_at", now);
            JsonObject image = new JsonObject();
            image.addProperty("location", "//images.standin/stories/" + storyId + ".jpg");
            story.add("image", image);
            JsonObject ref = new JsonObject();
            ref.addProperty("id", activityId);
            story.add("activity", ref);
            store.list("stories").add(story);
            return Response.ok(story.deepCopy());
        }
    }

    private static JsonObject ownStory(Store store, Request req) {
        JsonObject story = store.byId("stories", req.longParam("id"));
        return story != null && story.get("user_id").getAsLong() == UsersArea.me(store, req) ? story : null;
    }

    private static JsonObject userRef(Store store, long id) {
        JsonObject user = store.byId("users", id);
        if (user != null) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", id);
            ref.add("alias", user.get("alias"));
            return ref;
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        return ref;
    }

    private static JsonArray of(JsonArray list, String field, long value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsLong() == value) {
                out.add(e);
            }
        }
        return out;
    }

    private static long nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }
}
