// Stand-in server: label and menu scans (scans/label, scans/label/{id}, scans/menu, scans/menu/{id}).
// An upload is stored; the first poll answers 204 (still processing), the next one the match: the
// seeded vintages (label_vintages) whose wine name appears in the uploaded file's name, else unmatched.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ScansArea implements Area {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    @Override
    public void register(Router r, Store store) {
        r.post("scans/label", req -> upload(store, "label_scans", req));
        r.get("scans/label/{id}", req -> label(store, req.param("id")));
        r.delete("scans/label/{id}", req -> delete(store, "label_scans", req.param("id")));
        r.post("scans/menu", req -> upload(store, "menu_scans", req));
        r.get("scans/menu/{id}", req -> menu(store, req.param("id")));
        r.delete("scans/menu/{id}", req -> delete(store, "menu_scans", req.param("id")));
    }

    /** Stores the multipart image's name and size; answers the processing id. */
    private static Response upload(Store store, String kind, Request req) {
        Matcher m = FILE_NAME.matcher(req.body);
        if (!m.find()) {
            return Response.error(400, "no image part");
        }
        synchronized (store) {
            JsonArray scans = store.list(kind);
            long id = 1000 + scans.size() + 1;
            JsonObject scan = new JsonObject();
            scan.addProperty("id", id);
            scan.addProperty("processing_id", "p" + id);
            scan.addProperty("file_name", m.group(1));
            scan.addProperty("size", req.body.length());
            scan.addProperty("polls", 0);
            scans.add(scan);
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("processing_id", "p" + id);
            out.addProperty("status", "Created");
            out.addProperty("matches_after_msec", 0);
            return Response.ok(out);
        }
    }

    private static JsonObject find(Store store, String kind, String id) {
        for (JsonElement e : store.list(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("processing_id").getAsString().equals(id) || o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** True on the first poll of a scan (it is then still processing). */
    private static boolean processing(JsonObject scan) {
        int polls = scan.get("polls").getAsInt();
        scan.addProperty("polls", polls + 1);
        return polls == 0;
    }

    /** The seeded vintages whose wine name is in the uploaded file's name. */
    private static JsonArray matches(Store store, JsonObject scan) {
        String name = scan.get("file_name").getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("label_vintages")) {
            String wine = e.getAsJsonObject().getAsJsonObject("wine").get("name").getAsString();
            if (name.contains(wine.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""))) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    private static Response label(Store store, String id) {
        synchronized (store) {
            JsonObject scan = find(store, "label_scans", id);
            if (scan == null) {
                return Response.error(404, "no such scan");
            }
            if (processing(scan)) {
                return Response.noContent();
            }
            JsonArray found = matches(store, scan);
            JsonObject out = new JsonObject();
            out.addProperty("id", scan.get("id").getAsLong());
            out.addProperty("processing_id", scan.get("processing_id").getAsString());
            out.addProperty("upload_status", "Completed");
            out.addProperty("match_status", found.size() > 0 ? "Matched" : "NotFound");
            if (found.size() > 0) {
                out.addProperty("vintage_id", found.get(0).getAsJsonObject().get("id").getAsLong());
            }
            JsonObject image = new JsonObject();
            image.addProperty("location", "//images.standin/labels/" + scan.get("file_name").getAsString());
            out.add("image", image);
            return Response.ok(out);
        }
    }

    private static Response menu(Store store, String id) {
        synchronized (store) {
            JsonObject scan = find(store, "menu_scans", id);
            if (scan == null) {
                return Response.error(404, "no such scan");
            }
            if (processing(scan)) {
                return Response.noContent();
            }
            JsonArray found = matches(store, scan);
            JsonArray lines = new JsonArray();
            for (int i = 0; i < found.size(); i++) {
                JsonObject vintage = found.get(i).getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("id", i + 1);
                line.addProperty("line", i);
                line.addProperty("text", vintage.getAsJsonObject("wine").get("name").getAsString() + " " + vintage.get("year").getAsString());
                line.add("vintage", vintage);
                lines.add(line);
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", scan.get("id").getAsLong());
            out.addProperty("status", found.size() > 0 ? "Matched" : "Unmatched");
            out.add("matches", lines);
            return Response.ok(out);
        }
    }

    private static Response delete(Store store, String kind, String id) {
        synchronized (store) {
            JsonObject scan = find(store, kind, id);
            if (scan == null) {
                return Response.error(404, "no such scan");
            }
            store.list(kind).remove(scan);
            return new Response(204, null);
        }
    }
}
