// Stand-in server: the support desk's backend (config, FAQs, issues and preissues with their
// messages, read marks, customer survey, conversation history). Routes live under "support/";
// the app's support domain setting points there. An agent's reply is posted only through the
// admin path "support/admin/issues/{id}/reply", never by the app.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class SupportArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("support/config", req -> Response.ok(store.table("support_config").deepCopy()));
        r.get("support/faqs/{id}", req -> {
            synchronized (store) {
                JsonObject faq = faq(store, req.param("id"));
                if (faq == null) {
                    faq = section(store, req.param("id"));
                }
                if (faq == null) {
                    return Response.error(404, "no such faq");
                }
                if (faq.has("deleted") && faq.get("deleted").getAsBoolean()) {
                    return Response.error(410, "faq removed");
                }
                String etag = "\"" + faq.toString().hashCode() + "\"";
                if (etag.equals(req.header("If-None-Match"))) {
                    return new Response(304, null);
                }
                return Response.ok(faq.deepCopy());
            }
        });
        r.post("support/faqs/{id}/helpful", req -> mark(store, req.param("id"), "helpful"));
        r.post("support/faqs/{id}/unhelpful", req -> mark(store, req.param("id"), "unhelpful"));
        r.post("support/faqs_suggestion_read", req -> Response.noContent());
        r.post("support/clear-idempotent-cache", req -> {
            synchronized (store) {
                JsonArray ids = com.google.gson.JsonParser.parseString(req.form().getOrDefault("request_ids", "[]")).getAsJsonArray();
                store.list("support_cleared_request_ids").addAll(ids);
                return Response.noContent();
            }
        });
        r.post("support/events", req -> {
            synchronized (store) {
                store.list("support_events").addAll(com.google.gson.JsonParser.parseString(req.form().get("e")).getAsJsonArray());
                return Response.noContent();
            }
        });
        for (String kind : new String[]{"issues", "preissues"}) {
            r.post("support/" + kind + "/{id}/messages", req -> "read".equals(req.form().get("md_state"))
                    ? markRead(store, req.param("id"), req.form().get("read_at")) : addMessage(store, req.param("id"), req.form(), "user"));
            r.get("support/" + kind + "/{id}/messages", req -> {
                synchronized (store) {
                    JsonObject issue = issue(store, req.param("id"));
                    return issue == null ? Response.error(404, "no such issue") : Response.ok(issue.get("messages").deepCopy());
                }
            });
        }
        r.post("support/issues", req -> {
            synchronized (store) {
                Map<String, String> form = req.form();
                String text = form.get("message-text");
                if (text == null || text.trim().isEmpty()) {
                    return Response.error(400, "empty description");
                }
                JsonObject issue = new JsonObject();
                issue.addProperty("id", String.valueOf(store.list("support_issues").size() + 1));
                issue.addProperty("state", 1);
                issue.addProperty("user_id", UsersArea.me(store, req));
                issue.add("messages", new JsonArray());
                if (form.containsKey("meta")) {
                    // the app's custom metadata; its "hs-tags" become the conversation's tags
                    JsonObject meta = com.google.gson.JsonParser.parseString(form.get("meta")).getAsJsonObject();
                    JsonObject custom = meta.has("custom_meta") ? meta.getAsJsonObject("custom_meta") : new JsonObject();
                    issue.add("meta", meta);
                    issue.add("tags", custom.has("hs-tags") ? custom.get("hs-tags") : new JsonArray());
                }
                store.list("support_issues").add(issue);
                addMessage(store, issue.get("id").getAsString(), form, "user");
                return Response.ok(issue.deepCopy());
            }
        });
        r.post("support/issues/{id}/customer-survey", req -> {
            synchronized (store) {
                JsonObject issue = issue(store, req.param("id"));
                if (issue == null) {
                    return Response.error(404, "no such issue");
                }
                int rating = Integer.parseInt(req.form().getOrDefault("rating", "0"));
                if (rating < 1 || rating > 5) {
                    return Response.error(400, "rating must be 1 to 5");
                }
                issue.addProperty("csat_rating", rating);
                issue.addProperty("csat_feedback", req.form().get("feedback"));
                return Response.ok(issue.deepCopy());
            }
        });
        r.get("support/conversations/history", req -> {
            synchronized (store) {
                // The asking user's own conversations (an issue without user_id is the seed's user's).
                JsonArray issues = new JsonArray();
                for (JsonElement e : store.list("support_issues")) {
                    JsonObject issue = e.getAsJsonObject();
                    if ((issue.has("user_id") ? issue.get("user_id").getAsLong() : store.meId()) == UsersArea.me(store, req)) {
                        issues.add(e);
                    }
                }
                int from = Integer.parseInt(req.query.getOrDefault("cursor", "0"));
                JsonArray page = new JsonArray();
                // newest first
                for (int i = from; i < Math.min(from + 10, issues.size()); i++) {
                    page.add(issues.get(issues.size() - 1 - i).deepCopy());
                }
                JsonObject out = new JsonObject();
                out.add("issues", page);
                out.addProperty("has_older_messages", from + 10 < issues.size());
                out.addProperty("cursor", String.valueOf(from + page.size()));
                return Response.ok(out);
            }
        });
        r.post("support/admin/issues/{id}/reply", req -> addMessage(store, req.param("id"), req.form(), "agent"));
    }

    /** The user has seen the agent's messages: each unread one gets the read time. */
    private static Response markRead(Store store, String issueId, String readAt) {
        synchronized (store) {
            JsonObject issue = issue(store, issueId);
            if (issue == null) {
                return Response.error(404, "no such issue");
            }
            for (JsonElement e : issue.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if ("agent".equals(m.get("origin").getAsString()) && !m.has("read_at")) {
                    m.addProperty("read_at", readAt == null ? String.valueOf(System.currentTimeMillis()) : readAt);
                }
            }
            return Response.noContent();
        }
    }

    private static Response mark(Store store, String id, String field) {
        synchronized (store) {
            JsonObject faq = faq(store, id);
            if (faq == null) {
                return Response.error(404, "no such faq");
            }
            faq.addProperty(field, (faq.has(field) ? faq.get(field).getAsInt() : 0) + 1);
            return Response.noContent();
        }
    }

    private static Response addMessage(Store store, String issueId, Map<String, String> form, String origin) {
        synchronized (store) {
            JsonObject issue = issue(store, issueId);
            if (issue == null) {
                return Response.error(404, "no such issue");
            }
            String body = form.containsKey("body") ? form.get("body") : form.get("message-text");
            if (body == null || body.isEmpty()) {
                return Response.error(400, "empty message");
            }
            JsonArray messages = issue.getAsJsonArray("messages");
            JsonObject message = new JsonObject();
            message.addProperty("id", issueId + "-" + (messages.size() + 1));
            message.addProperty("body", body);
            message.addProperty("type", form.getOrDefault("type", "txt"));
            message.addProperty("origin", origin);
            message.addProperty("created_at", System.currentTimeMillis());
            if ("sc".equals(form.get("type"))) {
                // a screenshot: its bytes come base64 in "screenshot"
                byte[] image;
                try {
                    image = java.util.Base64.getDecoder().decode(form.getOrDefault("screenshot", ""));
                } catch (IllegalArgumentException e) {
                    return Response.error(400, "screenshot is not base64");
                }
                if (image.length == 0) {
                    return Response.error(400, "empty screenshot");
                }
                message.addProperty("size", image.length);
                message.addProperty("content_type", form.getOrDefault("content-type", "image/jpeg"));
            }
            if (form.containsKey("refers")) {
                message.addProperty("refers", form.get("refers"));
            }
            if ("ca".equals(form.get("type")) || "ncr".equals(form.get("type"))) {
                issue.addProperty("state", "ca".equals(form.get("type")) ? 3 : 4);
            } else if ("rr".equals(form.get("type")) && "agent".equals(origin)) {
                // the agent asks the user whether the problem is solved
                issue.addProperty("state", 2);
            } else if ("user".equals(origin)) {
                issue.addProperty("state", 1);
            }
            messages.add(message);
            return Response.ok(message.deepCopy());
        }
    }

    private static JsonObject faq(Store store, String id) {
        for (JsonElement e : store.list("support_faqs")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("publish_id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** A section as one FAQ-shaped answer: its title, and its questions' titles as the body. */
    private static JsonObject section(Store store, String id) {
        for (JsonElement e : store.list("support_sections")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("publish_id").getAsString())) {
                StringBuilder titles = new StringBuilder();
                for (JsonElement f : store.list("support_faqs")) {
                    JsonObject q = f.getAsJsonObject();
                    if (id.equals(q.get("section_publish_id").getAsString()) && !q.has("deleted")) {
                        titles.append(titles.length() == 0 ? "" : "\n").append(q.get("title").getAsString());
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("publish_id", id);
                out.addProperty("section_publish_id", id);
                out.addProperty("title", o.get("title").getAsString());
                out.addProperty("body", titles.toString());
                out.addProperty("language", "en");
                return out;
            }
        }
        return null;
    }

    private static JsonObject issue(Store store, String id) {
        for (JsonElement e : store.list("support_issues")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        return null;
    }
}
