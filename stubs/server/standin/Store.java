// Stand-in server: the in-memory store, seeded from the data file stubs/server/seed.json
// (or the file named by -Dstandin.seed) and each area's seed-<area>.json beside it. Areas read and change it under its lock.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Store {

    public final JsonObject data;

    Store(JsonObject data) {
        this.data = data;
    }

    /** The seed file, merged with each area's own seed-<area>.json beside it (lists joined, tables merged). */
    static Store load() throws IOException {
        Path seed = Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
        JsonObject data = read(seed);
        try (DirectoryStream<Path> areas = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path area : areas) {
                for (Map.Entry<String, JsonElement> e : read(area).entrySet()) {
                    JsonElement have = data.get(e.getKey());
                    if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                        have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else if (have != null && have.isJsonObject() && e.getValue().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                            have.getAsJsonObject().add(f.getKey(), f.getValue());
                        }
                    } else {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return new Store(data);
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The named collection; created empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The object under that key (e.g. a per-user or per-language table); created empty if missing. */
    public synchronized JsonObject table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The element of a collection with that "id", or null. */
    public synchronized JsonObject byId(String collection, long id) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** The id of the signed-in user of this device ("me" in the seed). */
    public synchronized long meId() {
        return data.get("me").getAsLong();
    }
}
