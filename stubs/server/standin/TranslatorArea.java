// Stand-in server: the translator's translate call (the wine page's description). It is a stand-in for the
// outside translation service: each word found in the seeded glossary of the target language
// (translator.glossary.<to> in seed-translator.json) is replaced, every other word is kept as written.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TranslatorArea implements Area {
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    @Override
    public void register(Router r, Store store) {
        r.post("translate", req -> {
            // Only one target language is read, so each text gets one translation, unlike the
            // translation service, whose translate call takes several to parameters and answers
            // one translation per target for each text.
            String to = req.query.get("to");
            synchronized (store) {
                JsonObject t = store.table("translator");
                String auth = req.header("Authorization");
                if (!issued(t, auth)) {
                    return Response.error(401, "bad token");
                }
                JsonObject languages = t.has("languages") ? t.getAsJsonObject("languages") : new JsonObject();
                if (to == null || !languages.has(to)) {
                    return Response.error(400, "unsupported language " + to);
                }
                JsonObject glossary = t.has("glossary") && t.getAsJsonObject("glossary").has(to)
                        ? t.getAsJsonObject("glossary").getAsJsonObject(to) : new JsonObject();
                JsonArray out = new JsonArray();
                for (JsonElement e : JsonParser.parseString(req.body).getAsJsonArray()) {
                    JsonObject item = new JsonObject();
                    JsonArray translations = new JsonArray();
                    JsonObject translation = new JsonObject();
                    translation.addProperty("text", translate(e.getAsJsonObject().get("text").getAsString(), glossary));
                    translation.addProperty("to", to);
                    translations.add(translation);
                    item.add("translations", translations);
                    out.add(item);
                }
                return Response.ok(out);
            }
        });
    }

    /** Whether the Authorization header carries a token the translator issued. */
    static boolean issued(JsonObject translator, String auth) {
        return translator.has("tokens") && auth != null && auth.startsWith("Bearer ")
                && translator.getAsJsonArray("tokens").contains(new JsonPrimitive(auth.substring("Bearer ".length())));
    }

    /** The text with each glossary word replaced; a capital first letter stays capital. */
    static String translate(String text, JsonObject glossary) {
        Matcher m = WORD.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String word = m.group();
            String key = word.toLowerCase(Locale.ROOT);
            String repl = word;
            if (glossary.has(key)) {
                repl = glossary.get(key).getAsString();
                if (Character.isUpperCase(word.charAt(0)) && !repl.isEmpty()) {
                    repl = Character.toUpperCase(repl.charAt(0)) + repl.substring(1);
                }
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(repl));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
