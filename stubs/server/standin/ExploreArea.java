// Stand-in server: wine explore. Filters the seeded "vintages" (VintageBackend JSON with a "price")
// by the explore query parameters the app sends, pages them and counts facets; the currency answered is the seeded prices' own.
// A merchant's storefront (merchant_ids[]) answers that merchant's checkout prices as the matches' prices.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ExploreArea implements Area {

    @Override
    public void register(Router r, Store store) {
        r.get("vintages/_explore", req -> {
            List<JsonObject> found = matches(store, req);
            int start = req.query.containsKey("start_from") ? Integer.parseInt(req.query.get("start_from")) : 0;
            int limit = req.query.containsKey("limit") ? Integer.parseInt(req.query.get("limit")) : 25;
            JsonArray page = new JsonArray();
            // The market's currency is the one the seeded amounts are in (no conversion is seeded), else the asked one.
            String currency = req.query.getOrDefault("currency_code", "USD");
            for (int i = start; i < Math.min(found.size(), start + limit); i++) {
                JsonObject v = found.get(i).deepCopy();
                JsonObject match = new JsonObject();
                match.add("price", v.remove("price"));
                JsonObject sold = sold(store, req.all("merchant_ids[]"), v);
                if (sold != null) {
                    JsonObject price = new JsonObject();
                    price.add("id", sold.get("id"));
                    price.addProperty("type", "vc");
                    price.add("amount", sold.get("amount"));
                    if (sold.has("discount_from_price")) {
                        price.add("discounted_from", sold.get("discount_from_price"));
                    }
                    price.add("currency", sold.get("currency"));
                    price.addProperty("bottle_quantity", 1);
                    match.add("price", price);
                }
                currency = path(match, "price", "currency") != null ? path(match, "price", "currency").getAsString() : currency;
                match.add("vintage", v);
                page.add(match);
            }
            JsonObject out = new JsonObject();
            out.add("matches", page);
            out.addProperty("records_matched", found.size());
            JsonObject market = new JsonObject();
            market.addProperty("country", req.query.getOrDefault("country_code", "us"));
            market.addProperty("currency", currency);
            out.add("market", market);
            if (req.flag("facets")) {
                out.add("facets", facets(found));
            }
            return Response.ok(out);
        });
        r.get("vintages/_find", req -> {
            // The text search: the seeded vintages whose vintage, wine or winery name holds every word.
            JsonArray out = new JsonArray();
            if (req.query.get("q") != null && !req.query.get("q").trim().isEmpty()) {
                for (JsonObject v : matches(store, req)) {
                    // A vintage stored with only its wine id is answered with its wine, as vintages/{id} answers it.
                    JsonObject vintage = v.has("wine") ? v.deepCopy() : VintagesArea.vintage(store, v.get("id").getAsLong());
                    vintage.remove("price");
                    out.add(vintage);
                }
            }
            return Response.ok(out);
        });
        r.get("vintages/explore/_price_range", req -> {
            // The market's price bounds up to twice the dearest seeded price; the defaults up to it.
            float max = 0;
            String currency = req.query.getOrDefault("currency_code", "USD");
            synchronized (store) {
                for (JsonElement e : store.list("vintages")) {
                    max = Math.max(max, num(e.getAsJsonObject(), "price", "amount"));
                    currency = path(e.getAsJsonObject(), "price", "currency") != null ? path(e.getAsJsonObject(), "price", "currency").getAsString() : currency;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("currency", currency);
            out.add("price_range", range(0, (float) Math.ceil(2 * max)));
            out.add("defaults", range(0, (float) Math.ceil(max)));
            return Response.ok(out);
        });
        r.get("vintages/_explore/distribution", req -> {
            // The number of matches at each structure level (1.0-5.0) of the wine style, per dimension.
            List<JsonObject> found = matches(store, req);
            JsonObject structure = new JsonObject();
            for (String dim : new String[]{"acidity", "fizziness", "intensity", "sweetness", "tannin"}) {
                int[] counts = new int[6];
                for (JsonObject v : found) {
                    JsonElement level = path(v, "wine", "style", dim);
                    if (level == null) {
                        // Else the level of the stored wine style the wine names.
                        synchronized (store) {
                            for (JsonElement style : store.list("wine_styles")) {
                                if (style.getAsJsonObject().get("id").equals(path(v, "wine", "style_id"))) {
                                    level = style.getAsJsonObject().get(dim);
                                }
                            }
                        }
                    }
                    if (level != null && !level.isJsonNull()) {
                        counts[Math.max(1, Math.min(5, Math.round(level.getAsFloat())))]++;
                    }
                }
                JsonObject values = new JsonObject();
                for (int i = 1; i <= 5; i++) {
                    if (counts[i] > 0) {
                        values.addProperty(i + ".0", counts[i]);
                    }
                }
                structure.add(dim, values);
            }
            JsonObject out = new JsonObject();
            out.add("structure", structure);
            out.addProperty("records_matched", found.size());
            return Response.ok(out);
        });
    }

    private static JsonObject range(float min, float max) {
        JsonObject range = new JsonObject();
        range.addProperty("minimum", min);
        range.addProperty("maximum", max);
        return range;
    }

    /** The seeded vintages that pass every filter of the request, best rated first. */
    static List<JsonObject> matches(Store store, Request req) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("vintages")) {
                JsonObject v = e.getAsJsonObject();
                if (in(req.all("vintage_ids[]"), path(v, "id"))
                        && in(req.all("wine_style_ids[]"), path(v, "wine", "style_id"))
                        && in(req.all("wine_type_ids[]"), path(v, "wine", "type_id"))
                        && in(req.all("country_codes[]"), path(v, "wine", "region", "country"))
                        && in(req.all("region_ids[]"), path(v, "wine", "region", "id"))
                        && in(req.all("wine_years[]"), path(v, "year"))
                        && (in(req.all("merchant_ids[]"), path(v, "merchant_id")) || sold(store, req.all("merchant_ids[]"), v) != null)
                        && any(req.all("grape_ids[]"), path(v, "wine", "grapes"))
                        && any(req.all("food_ids[]"), path(v, "wine", "foods"))
                        && atLeast(req.query.get("min_rating"), path(v, "statistics", "ratings_average"))
                        && atMost(req.query.get("max_rating"), path(v, "statistics", "ratings_average"))
                        && atLeast(req.query.get("price_range_min"), path(v, "price", "amount"))
                        && atMost(req.query.get("price_range_max"), path(v, "price", "amount"))
                        && text(req.query.get("q"), v)) {
                    out.add(v);
                }
            }
        }
        out.sort((a, b) -> Float.compare(num(b, "statistics", "ratings_average"), num(a, "statistics", "ratings_average")));
        return out;
    }

    /** Per filter, the ids found among the matches (most matches first) and how many matches carry each. */
    private static JsonObject facets(List<JsonObject> found) {
        String[][] keys = {{"wine_style_ids", "wine", "style_id"}, {"wine_type_ids", "wine", "type_id"},
                {"region_ids", "wine", "region", "id"}, {"grape_ids", "wine", "grapes"}, {"food_ids", "wine", "foods"},
                {"country_codes", "wine", "region", "country"}, {"wine_years", "year"}};
        JsonObject all = new JsonObject();
        for (String[] key : keys) {
            Map<String, Integer> counts = new TreeMap<>();
            String[] p = java.util.Arrays.copyOfRange(key, 1, key.length);
            for (JsonObject v : found) {
                JsonElement value = path(v, p);
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                for (JsonElement id : value.isJsonArray() ? value.getAsJsonArray() : single(value)) {
                    counts.merge(id.getAsString(), 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            JsonObject facet = new JsonObject();
            JsonArray ids = new JsonArray();
            JsonArray results = new JsonArray();
            for (Map.Entry<String, Integer> e : sorted) {
                ids.add(e.getKey());
                results.add(e.getValue());
            }
            facet.add("ids", ids);
            facet.add("results", results);
            all.add(key[0], facet);
        }
        JsonObject out = new JsonObject();
        out.add("facets", all);
        return out;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonElement path(JsonObject o, String... keys) {
        JsonElement cur = o;
        for (String k : keys) {
            if (cur == null || !cur.isJsonObject() || !cur.getAsJsonObject().has(k)) {
                return null;
            }
            cur = cur.getAsJsonObject().get(k);
        }
        return cur;
    }

    private static float num(JsonObject o, String... keys) {
        JsonElement e = path(o, keys);
        return e == null || e.isJsonNull() ? 0 : e.getAsFloat();
    }

    private static boolean in(List<String> wanted, JsonElement value) {
        return wanted.isEmpty() || (value != null && !value.isJsonNull() && wanted.contains(value.getAsString()));
    }

    /** The seeded checkout price of one of the merchants for the vintage (that merchant sells it), else null. */
    private static JsonObject sold(Store store, List<String> merchants, JsonObject v) {
        for (JsonElement e : store.list("checkout_prices")) {
            JsonObject price = e.getAsJsonObject();
            if (price.get("vintage_id").getAsLong() == v.get("id").getAsLong()
                    && merchants.contains(price.get("merchant_id").getAsString())) {
                return price;
            }
        }
        return null;
    }

    private static boolean any(List<String> wanted, JsonElement values) {
        if (wanted.isEmpty()) {
            return true;
        }
        if (values == null || !values.isJsonArray()) {
            return false;
        }
        for (JsonElement e : values.getAsJsonArray()) {
            if (wanted.contains(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean atLeast(String bound, JsonElement value) {
        return bound == null || (value != null && !value.isJsonNull() && value.getAsFloat() >= Float.parseFloat(bound));
    }

    private static boolean atMost(String bound, JsonElement value) {
        return bound == null || (value != null && !value.isJsonNull() && value.getAsFloat() <= Float.parseFloat(bound));
    }

    private static boolean text(String q, JsonObject v) {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        String hay = (v.get("name") + " " + path(v, "wine", "name") + " " + path(v, "wine", "winery", "name")).toLowerCase();
        for (String word : q.toLowerCase().split("\\s+")) {
            if (!hay.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
