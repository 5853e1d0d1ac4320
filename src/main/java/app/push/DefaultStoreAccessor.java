/*
 * Builds a Faq from a JSON body, reading every field with optString, so a missing field does not
 * make the parse fail.
 */
package app.push;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.CodedException;
import app.errors.ErrorCode;
import j.i.faq.Faq;
import j.i.v.j.s.StoreAccessor;

/**
 * Parses support server replies.
 */
public class DefaultStoreAccessor implements StoreAccessor {

    public Faq parseFaq(String body) {
        try {
            JSONObject json = new JSONObject(body);
            return new Faq(json.optString("publish_id"), json.optString("section_publish_id"),
                    json.optString("title"), json.optString("body"), json.optString("language"));
        } catch (JSONException e) {
            // Only a body that is not a JSON object reaches this point, and its parse error is
            // rethrown as a coded error marked NON_RETRIABLE.
            throw CodedException.wrap(e, ErrorCode.NON_RETRIABLE);
        }
    }
}
