// Stand-in for the platform servers the app calls (not the real service): the app's own platform
// endpoints (FSNetTask: hosts of the roles "platform", "dealer", "contract", "sdk" in seed.json).
// Replies use the envelope the app's models parse: {"code": "0", "msg": "…", "value": …}, code
// "0" = success; the agent is known by the session cookie the log-in answer sets.
package standin;

import java.io.IOException;

public final class AppApi {

    private final State state;

    AppApi(State state) {
        this.state = state;
    }

    /** The routing table: one line per endpoint, r.on(role, method, path, handler). */
    void routes(Router r) {
        // The endpoints of FSNetTask are added here, e.g.
        // r.on("platform", "POST", "/platform/app/agent/login", this::login);
    }

    // ---- the envelope

    static void ok(Call c, Object value) throws IOException {
        c.json(Json.obj("code", "0", "msg", "成功", "value", value));
    }

    static void fail(Call c, String code, String msg) throws IOException {
        c.json(Json.obj("code", code, "msg", msg));
    }
}
