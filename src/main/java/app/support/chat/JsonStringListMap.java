/*
 * Converts a JSON object whose values are arrays into a map from each key to a list of strings.
 */
package app.support.chat;

import app.common.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStringListMap
{
    public Map<String, List<String>> map;

    public JsonStringListMap(JSONObject jsonStringListMap)
    {
        try {
            map = new HashMap<>();
            for (Iterator<String> iter = jsonStringListMap.keys(); iter.hasNext();) {
                String key = iter.next();
                List<String> stringList = NetworkUtils.toStringList(jsonStringListMap.getJSONArray(key));
                this.map.put(key, stringList);
            }
        } catch (JSONException ex) {
            NetworkUtils.logMessage("j.i.o0.o0.d", "HSCharacters constructor error : " + ex.getMessage());
        }
    }
}
