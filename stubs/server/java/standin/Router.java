// Stand-in for the platform servers the app calls (not the real service): the routing table.
// A route names a host role of the seed ("hosts" in seed.json: a role stands for one or more host
// names), a method ("*" = any) and a path pattern whose "*" matches one segment and a trailing
// "**" the rest; the matched segments are Call.var(n).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Router {

    public interface Handler {
        void handle(Call c) throws Exception;
    }

    private static final class Route {
        final Set<String> hosts;
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(Set<String> hosts, String method, String[] pattern, Handler handler) {
            this.hosts = hosts;
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final State state;
    private final List<Route> routes = new ArrayList<>();

    Router(State state) {
        this.state = state;
    }

    /** Registers a route for every host of the role. */
    public void on(String role, String method, String pattern, Handler handler) {
        Set<String> hosts = new HashSet<>(state.hosts(role));
        if (hosts.isEmpty()) throw new IllegalStateException("seed.json names no host for role " + role);
        routes.add(new Route(hosts, method.toUpperCase(), segments(pattern), handler));
    }

    /** The routes answering GET and POST alike. */
    public void on(String role, String pattern, Handler handler) {
        on(role, "*", pattern, handler);
    }

    /** Finds the route and runs it; false when none matches. */
    boolean dispatch(Call c) throws Exception {
        String[] path = segments(c.path);
        for (Route r : routes) {
            if (!r.hosts.contains(c.host)) continue;
            if (!r.method.equals("*") && !r.method.equals(c.method)) continue;
            List<String> vars = match(r.pattern, path);
            if (vars == null) continue;
            c.vars.addAll(vars);
            r.handler.handle(c);
            return true;
        }
        return false;
    }

    private static String[] segments(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    private static List<String> match(String[] pattern, String[] path) {
        List<String> vars = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("**")) {
                vars.add(String.join("/", Arrays.copyOfRange(path, Math.min(i, path.length), path.length)));
                return vars;
            }
            if (i >= path.length) return null;
            if (pattern[i].equals("*")) {
                vars.add(path[i]);
            } else if (!pattern[i].equals(path[i])) {
                return null;
            }
        }
        return pattern.length == path.length ? vars : null;
    }
}
