// Stand-in server: status and JSON body of an answer.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Response {
    public final int status;
    public final String body;

    Response(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public static Response ok(JsonElement json) {
        return new Response(200, json.toString());
    }

    public static Response noContent() {
        return new Response(204, null);
    }

    public static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Response(status, o.toString());
    }
}
