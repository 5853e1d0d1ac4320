// Stand-in for the Stripe SDK's token (payments are not rebuilt): read from the token JSON that a
// Google Pay payment carries; only its id is kept. Null when the text is not a token.
package com.stripe.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public static Token fromString(String json) {
        try {
            String id = new JSONObject(json).optString("id", null);
            return id == null ? null : new Token(id);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }
}
