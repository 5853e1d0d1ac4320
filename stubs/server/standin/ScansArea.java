// Stand-in server: label and menu scans (scans/label, scans/label/{id} GET, PUT and DELETE, scans/menu,
// scans/menu/{id}).
// An upload is stored; the first poll answers 204 (still processing), the next one the match. A label
// matches the seeded vintage (vintages) whose label_color is nearest to the mean colour of the
// middle of the uploaded picture (within a distance of 60), else it is unmatched; with
// add_user_vintage (on the upload or a later PUT) the matched wine joins the uploader's user_vintages; a wine list lists
// the seeded label_vintages whose wine name appears in the uploaded file's name, and the one
// whose vintage's label_color the picture's colour is nearest to (as for a label).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ScansArea implements Area {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    @Override
    public void register(Router r, Store store) {
        r.post("scans/label", req -> upload(store, "label_scans", req));
        r.get("scans/label/{id}", req -> label(store, req.param("id")));
        r.put("scans/label/{id}", req -> edit(store, req));
        r.delete("scans/label/{id}", req -> delete(store, "label_scans", req.param("id")));
        r.post("scans/menu", req -> upload(store, "menu_scans", req));
        r.get("scans/menu/{id}", req -> menu(store, req.param("id")));
        r.delete("scans/menu/{id}", req -> delete(store, "menu_scans", req.param("id")));
    }

    /** Stores the multipart image's name, size and location; answers the processing id. */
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
            scan.addProperty("user_id", UsersArea.me(store, req));
            scan.addProperty("add_user_vintage", "true".equals(req.query.get("add_user_vintage")));
            for (String at : new String[] {"location_latitude", "location_longitude", "location_accuracy"}) {
                if (req.query.get(at) != null) {
                    scan.addProperty(at, Double.parseDouble(req.query.get(at)));
                }
            }
            String color = meanColor(req);
            if (color != null) {
                scan.addProperty("color", color);
            }
            scans.add(scan);
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("processing_id", "p" + id);
            out.addProperty("status", "Created");
            out.addProperty("matches_after_msec", 0);
            return Response.ok(out);
        }
    }

    /** Mean colour (#rrggbb) of the middle half of the uploaded image part, null if it is no image. */
    static String meanColor(Request req) {
        String raw = new String(req.bytes, StandardCharsets.ISO_8859_1);
        int name = raw.indexOf("filename=\"");
        int start = name < 0 ? -1 : raw.indexOf("\r\n\r\n", name);
        int end = start < 0 ? -1 : raw.indexOf("\r\n--", start + 4);
        if (end < 0) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(raw.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1)));
            if (image == null) {
                return null;
            }
            long r = 0, g = 0, b = 0, n = 0;
            for (int y = image.getHeight() / 4; y < image.getHeight() * 3 / 4; y++) {
                for (int x = image.getWidth() / 4; x < image.getWidth() * 3 / 4; x++) {
                    int rgb = image.getRGB(x, y);
                    r += (rgb >> 16) & 0xff;
                    g += (rgb >> 8) & 0xff;
                    b += rgb & 0xff;
                    n++;
                }
            }
            return n == 0 ? null : String.format("#%02x%02x%02x", r / n, g / n, b / n);
        } catch (Exception e) {
            return null;
        }
    }

    /** The seeded vintage whose label colour is nearest to the scan's, within 60; else null. */
    private static JsonObject labelMatch(Store store, JsonObject scan) {
        if (!scan.has("color")) {
            return null;
        }
        int c = Integer.parseInt(scan.get("color").getAsString().substring(1), 16);
        JsonObject best = null;
        double bestDistance = 60;
        for (JsonElement e : store.list("vintages")) {
            JsonObject vintage = e.getAsJsonObject();
            if (!vintage.has("label_color")) {
                continue;
            }
            int l = Integer.parseInt(vintage.get("label_color").getAsString().substring(1), 16);
            double distance = Math.sqrt(Math.pow(((c >> 16) & 0xff) - ((l >> 16) & 0xff), 2)
                    + Math.pow(((c >> 8) & 0xff) - ((l >> 8) & 0xff), 2) + Math.pow((c & 0xff) - (l & 0xff), 2));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = vintage;
            }
        }
        return best;
    }

    /** The scanned wine joins the user's wines; answers the new user vintage's id. */
    private static long addUserVintage(Store store, JsonObject scan, long vintageId) {
        long id = 1;
        for (JsonElement e : store.list("user_vintages")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject uv = new JsonObject();
        uv.addProperty("id", id);
        uv.addProperty("user_id", scan.get("user_id").getAsLong());
        uv.addProperty("vintage_id", vintageId);
        uv.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        uv.add("image", labelImage(scan));
        store.list("user_vintages").add(uv);
        return id;
    }

    private static JsonObject labelImage(JsonObject scan) {
        JsonObject image = new JsonObject();
        image.addProperty("location", "//images.standin/labels/" + scan.get("file_name").getAsString());
        return image;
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

    /** The seeded vintages whose wine name is in the uploaded file's name, then the one of the picture's label colour. */
    private static JsonArray matches(Store store, JsonObject scan) {
        String name = scan.get("file_name").getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("label_vintages")) {
            String wine = e.getAsJsonObject().getAsJsonObject("wine").get("name").getAsString();
            if (name.contains(wine.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""))) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        JsonObject byColour = labelMatch(store, scan);
        for (JsonElement e : store.list("label_vintages")) {
            if (byColour != null && e.getAsJsonObject().get("id").equals(byColour.get("id")) && !out.contains(e)) {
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
            return result(store, scan);
        }
    }

    /** With add_user_vintage=true the matched wine joins the uploader's wines; answers the scan. */
    private static Response edit(Store store, Request req) {
        synchronized (store) {
            JsonObject scan = find(store, "label_scans", req.param("id"));
            if (scan == null) {
                return Response.error(404, "no such scan");
            }
            if ("true".equals(req.query.get("add_user_vintage"))) {
                scan.addProperty("add_user_vintage", true);
            }
            return result(store, scan);
        }
    }

    private static Response result(Store store, JsonObject scan) {
        // A scan sent back to the experts (_rematch) keeps its stored state; no vintage until they match it again.
        boolean stored = scan.has("match_status");
        JsonObject found = stored ? null : labelMatch(store, scan);
        JsonObject out = new JsonObject();
        out.addProperty("id", scan.get("id").getAsLong());
        out.addProperty("processing_id", scan.get("processing_id").getAsString());
        if (scan.has("user_id")) {
            out.add("user_id", scan.get("user_id"));
        }
        out.addProperty("upload_status", "Completed");
        out.addProperty("match_status", stored ? scan.get("match_status").getAsString() : found != null ? "Matched" : "NotFound");
        if (found != null) {
            out.addProperty("vintage_id", found.get("id").getAsLong());
            if (scan.get("add_user_vintage").getAsBoolean() && !scan.has("user_vintage_id")) {
                scan.addProperty("user_vintage_id", addUserVintage(store, scan, found.get("id").getAsLong()));
            }
        }
        if (scan.has("user_vintage_id")) {
            out.addProperty("user_vintage_id", scan.get("user_vintage_id").getAsLong());
        }
        out.add("image", labelImage(scan));
        return Response.ok(out);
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
