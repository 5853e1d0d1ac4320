// Stand-in server: matches "METHOD path/{param}" routes, one handler per method and path; of those
// that match, the one naming the most segments outright answers, else the first.
package standin;

import java.util.ArrayList;
import java.util.List;

public class Router {

    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String pattern, Handler h) { add(new Route("GET", pattern, h)); }
    public void post(String pattern, Handler h) { add(new Route("POST", pattern, h)); }
    public void put(String pattern, Handler h) { add(new Route("PUT", pattern, h)); }
    public void delete(String pattern, Handler h) { add(new Route("DELETE", pattern, h)); }

    /** One handler per method and path: a second route of the same shape is refused (it would never answer). */
    private void add(Route route) {
        for (Route other : routes) {
            if (other.method.equals(route.method) && shape(other).equals(shape(route))) {
                throw new IllegalStateException("two handlers for " + route.method + " " + shape(route));
            }
        }
        routes.add(route);
    }

    private static String shape(Route route) {
        return String.join("/", route.parts).replaceAll("\\{[^}/]*}", "{}");
    }

    Response dispatch(Request req) throws Exception {
        String[] path = split(req.path);
        boolean pathKnown = false;
        Route best = null;
        for (Route route : routes) {
            if (!matches(route.parts, path, req)) {
                continue;
            }
            pathKnown = true;
            // A route that names more segments outright wins ("vintages/_prices" over "vintages/{id}").
            if (route.method.equals(req.method) && (best == null || literals(route) > literals(best))) {
                best = route;
            }
        }
        if (best != null) {
            matches(best.parts, path, req);
            return best.handler.handle(req);
        }
        return pathKnown ? Response.error(405, "method not allowed") : Response.error(404, "no such path: " + req.path);
    }

    private static int literals(Route route) {
        int n = 0;
        for (String part : route.parts) {
            if (!part.startsWith("{")) {
                n++;
            }
        }
        return n;
    }

    private static boolean matches(String[] pattern, String[] path, Request req) {
        if (pattern.length != path.length) {
            return false;
        }
        for (int i = 0; i < path.length; i++) {
            if (!pattern[i].startsWith("{") && !pattern[i].equals(path[i])) {
                return false;
            }
        }
        req.params.clear();
        for (int i = 0; i < path.length; i++) {
            if (pattern[i].startsWith("{")) {
                req.params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            }
        }
        return true;
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }
}
