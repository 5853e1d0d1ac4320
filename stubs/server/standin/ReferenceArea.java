// Stand-in server: the reference data the app syncs (countries, currencies, wine styles and
// their levels, wine types, grapes, foods, volumes, detection rules) and Firebase remote config.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ReferenceArea implements Area {

    private static final String[] COUNTRY_STATISTICS = {"regions_count", "users_count", "wineries_count", "wines_count"};
    private static final String[] STYLE_DETAILS = {"description", "interesting_facts", "food", "grapes"};

    @Override
    public void register(Router r, Store store) {
        r.get("countries", req -> Response.ok(copy(store, "countries",
                req.flag("include_currencies") ? new String[0] : new String[]{"currency"},
                req.flag("include_statistics") ? new String[0] : COUNTRY_STATISTICS)));
        r.get("currencies", req -> Response.ok(copy(store, "currencies")));
        r.get("wine-styles/_levels", req -> Response.ok(copy(store, "wine_style_levels")));
        r.get("wine-styles", req -> Response.ok(copy(store, "wine_styles",
                req.flag("include_details") ? new String[0] : STYLE_DETAILS)));
        r.get("wine-types", req -> Response.ok(copy(store, "wine_types")));
        r.get("grapes", req -> Response.ok(copy(store, "grapes")));
        r.get("foods", req -> Response.ok(copy(store, "foods")));
        r.get("volumes", req -> Response.ok(copy(store, "volumes")));
        // Firebase remote config values (the app's stand-in fetches them from here).
        r.get("remote_config", req -> {
            JsonObject answer = new JsonObject();
            synchronized (store) {
                answer.add("entries", store.table("remote_config").deepCopy());
            }
            return Response.ok(answer);
        });
        r.get("tastes/languages/{code}/detection_rules", req -> {
            JsonObject rules = store.table("detection_rules");
            String code = req.param("code");
            String language = code.split("[-_]")[0];
            JsonElement found = rules.has(code) ? rules.get(code) : rules.get(language);
            return found == null ? Response.error(404, "no rules for " + code) : Response.ok(found.deepCopy());
        });
    }

    /** A copy of the collection with the given fields left out of each element. */
    private static JsonArray copy(Store store, String name, String[]... without) {
        synchronized (store) {
            JsonArray out = store.list(name).deepCopy();
            for (JsonElement e : out) {
                for (String[] fields : without) {
                    for (String f : fields) {
                        e.getAsJsonObject().remove(f);
                    }
                }
            }
            return out;
        }
    }
}
