// Stand-in for the app's REST backend: a small JDK HTTP server on 127.0.0.1 over an in-memory
// Store seeded from stubs/server/seed.json. Each area of the API registers its routes from its
// own file (UsersArea, ReferenceArea, ...); add a new area to AREAS.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class StandInServer {

    /** Every area of the API; each registers its routes on the router. */
    static final Area[] AREAS = {new ProfileArea(), new UsersArea(), new ReferenceArea(), new ShopArea(), new ExploreArea(), new SupportArea(), new VintagesArea(), new AdventuresArea(), new FeedArea(), new ScansArea(), new SyncArea(), new CartArea(), new OrdersArea(), new TranslatorArea(), new WineReviewsArea()};

    /** "METHOD /path" of every request answered, in order (tests read it). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Prints one line per request to stdout when set. */
    public static volatile boolean log;

    public final Store store;
    private final Router router = new Router();
    private final HttpServer http;
    private final SearchSocket search;

    private StandInServer(Store store, int port) throws IOException {
        this.store = store;
        for (Area area : AREAS) {
            area.register(router, store);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        search = new SearchSocket(store);
    }

    /** Starts on an ephemeral port with the seed data file. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(Store.load(), port);
    }

    /** Base URL with a trailing slash, for the soltator.api.url setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The websocket user search, for the soltator.search.url setting. */
    public String searchUrl() {
        return search.url();
    }

    public void stop() {
        http.stop(0);
        try {
            search.stop();
        } catch (IOException ignored) {
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        try {
            res = router.dispatch(Request.of(ex));
        } catch (Exception e) {
            res = Response.error(500, String.valueOf(e));
        }
        byte[] body = res.body == null ? new byte[0] : res.body.getBytes(StandardCharsets.UTF_8);
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        if (log) {
            System.out.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res.status, res.body == null ? -1 : body.length);
        if (res.body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Runs the server alone: java standin.StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        log = true;
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.url());
        Thread.currentThread().join();
    }
}
