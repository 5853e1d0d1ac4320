/*
 * Type constructed from a delay value and a Retrofit response.
 */
package app.model.values;

import retrofit2.Response;

public class ResponseBox {
    public ResponseBox(long delay, Response response) {}
}
