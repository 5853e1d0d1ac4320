/*
 * Wraps a raw, untyped Retrofit Response in one final public field.
 */
package app.model.holder;

import retrofit2.Response;

public class ResultHolder {
    public final Response result;


    public ResultHolder(Response response) {
        this.result = response;
    }

}
