/*
 * Forwards each outgoing HTTP request down the OkHttp chain unchanged and returns the response
 * that the rest of the chain produces.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChainPassThroughInterceptor implements Interceptor {

    // Passes the chain's request on unchanged.
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
