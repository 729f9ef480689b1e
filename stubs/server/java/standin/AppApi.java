// Stand-in for the platform servers the app calls (not the real service): the app's own platform
// endpoints (FSNetTask: hosts of the roles "platform", "dealer", "contract", "sdk" in seed.json).
// Replies use the envelope the app's models parse: {"code": "0", "msg": "…", "value": …}, code
// "0" = success; the agent is known by the session cookie the log-in answer sets.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class AppApi {

    private final State state;

    AppApi(State state) {
        this.state = state;
    }

    /** The routing table: each area's endpoints, r.on(role, method, path, handler). */
    void routes(Router r) {
        new AccountApi(state).routes(r);
        new HomeApi(state).routes(r);
        new RechargeApi(state).routes(r);
        new IncomeApi(state).routes(r);
        new WebApi(state).routes(r);
        new DeviceApi(state).routes(r);
    }

    /** The logged-in agent: the account the session cookie names, or null. */
    static JsonObject agent(State state, Call c) {
        String account = c.cookie("nsh_dls_agent_account");
        if (account == null) account = c.cookie("nsh_agent_account");
        return account == null ? null : state.account(account);
    }

    // ---- the envelope

    static void ok(Call c, Object value) throws IOException {
        c.json(Json.obj("code", "0", "msg", "成功", "value", value));
    }

    static void fail(Call c, String code, String msg) throws IOException {
        c.json(Json.obj("code", code, "msg", msg));
    }
}
