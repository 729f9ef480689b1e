// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// the start, sign-in and account. Seed data: standin/account.json (State.data); the accounts
// and their profiles are in seed.json.
//
// Log-in: the password check sends an SMS code to the bound phone (or answers 1041 when none is
// bound); the code check opens a session and sets the nsh_agent_* cookies, the free-card log-in
// checks that session and sets the nsh_dls_* cookies. Both identity cookies carry session tokens;
// the account endpoints answer 1013 without a live session and 1006 for a frozen account.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the start, sign-in and account endpoints from the shared seed data in State. Two locks
 * split the work: `this` guards the in-memory maps of pending SMS flows, and `state` guards the
 * JSON data that other handlers also read and change. The log-in, bind, register and reset flows
 * each need their SMS-code request before the matching submit.
 */
final class AccountApi {

    /**
     * Eleven digits starting with 1, matched against the whole string. For example, 13800001234
     * passes, while 2380000123 and 1380000123 fail.
     */
    private static final String PHONE = "^1[0-9]{10}$";

    /**
     * Holds the account records, sessions, SMS codes and seed data. Any change to its JSON is made
     * inside `synchronized (state)`.
     */
    private final State state;
    /** Accounts whose password was checked, by what the next SMS code is for ("login", "bind"). */
    private final Map<String, String> pending = new HashMap<>();
    /** Phones an SMS code was sent to for binding or registering, by account (or phone). */
    private final Map<String, String> pendingPhones = new HashMap<>();

    AccountApi(State state) {
        this.state = state;
    }

    /**
     * Each handler is bound by a group name, an HTTP method and a path. A path can have both a GET
     * and a POST handler, as bundling and register do: GET sends the code and POST submits it.
     */
    void routes(Router r) {
        r.on("platform", "POST", "/platform/app/agent/login", this::login);
        r.on("platform", "POST", "/platform/app/agent/msg/check", this::checkSmsCode);
        r.on("dealer", "POST", "/store/account/check/miancard", this::freeCardLogin);
        r.on("platform", "GET", "/platform/app/agent/mobile/bundling", this::bindCode);
        r.on("platform", "POST", "/platform/app/agent/mobile/bundling", this::bindMobile);
        r.on("platform", "GET", "/platform/app/agent/register", this::registerCode);
        r.on("platform", "POST", "/platform/app/agent/register", this::register);
        r.on("platform", "POST", "/platform/base/operation/send/code", this::resetCode);
        r.on("platform", "POST", "/platform/base/operation/reset/password", this::resetPassword);
        r.on("platform", "POST", "/platform/app/agent/pwd/modify", this::modifyPassword);
        r.on("platform", "POST", "/platform/app/agent/logout", this::logout);

        r.on("sdk", "GET", "/api/1.0/sdk/init", this::sdkInit);
        r.on("dealer", "GET", "/backend/gonggao/info/check", this::notice);
        r.on("platform", "GET", "/platform/apk/check/version", this::checkVersion);
        r.on("static", "GET", "/apk/*", this::apk);
        // The province list is sent as stored, with no code/msg envelope. The client config on the
        // next route is wrapped by AppApi.ok.
        r.on("platform", "GET", "/clientConfig/json/provinceCity.json", c -> c.json(data().get("provinceCity")));
        r.on("platform", "GET", "/clientConfig/json/DicClient/android.json",
                c -> AppApi.ok(c, Json.array(data(), "clientConfig")));

        r.on("contract", "GET", "/card/localCity", this::localCity);
        r.on("dealer", "GET", "/store/freestore/game/tuiguang/userinfo", this::userInfo);
        r.on("dealer", "GET", "/platform/account/info/get", this::accountDetail);
        r.on("dealer", "GET", "/platform/jxs/account/handle/balance/cash", this::balanceCash);
        r.on("dealer", "GET", "/platform/jxs/esim/transaction/user/cash", this::transactionCash);
        r.on("platform", "GET", "/platform/web/agent/bond", this::bond);
        r.on("dealer", "POST", "/backend/getui/app/report/clientid", this::pushClient);
        r.on("dealer", "POST", "/platform/app/feedback/save", this::feedback);
        r.on("platform", "POST", "/platform/app/agent/location", this::location);
        r.on("platform", "GET", "/platform/web/agent/user/returnCount", this::returnCount);
        r.on("dealer", "GET", "/platform/jxs/esim/v2/prettyno/feature/list", this::prettyNo);
        r.on("dealer", "POST", "/platform/account/info/enlightenStatus", this::submitApply);
        r.on("dealer", "GET", "/platform/account/check/reason", this::checkReason);
    }

    private JsonObject data() {
        return state.data("account");
    }

    private static JsonObject profile(JsonObject account) {
        return Json.object(account, "profile");
    }

    // ---- log-in

    private void login(Call c) throws IOException {
        // The account is looked up before the empty check, so an empty name is still trimmed and
        // looked up; the empty check then answers 1001 first.
        JsonObject a = state.account(c.p("account").trim());
        // The checks run in a fixed order, so the first failing one picks the answer: empty 1001,
        // wrong password 1002, not "normal" 1005, maintenance 1013, no phone 1041. A frozen
        // account with the right password therefore gets 1005 even during maintenance.
        if (c.p("account").trim().isEmpty() || c.p("password").isEmpty()) {
            AppApi.fail(c, "1001", "账号或密码不能为空");
        } else if (a == null || !Json.str(a, "password").equals(c.p("password"))) {
            AppApi.fail(c, "1002", "账号或密码错误");
        } else if (!"normal".equals(Json.str(a, "state"))) {
            AppApi.fail(c, "1005", "账号已被锁定，请联系客服");
        } else if (maintenance() != null) {
            AppApi.fail(c, "1013", "系统维护中");
        } else if (Json.str(a, "phone").isEmpty()) {
            // Marking the account "bind" is what lets bindCode and bindMobile go on after this
            // 1041 answer.
            synchronized (this) {
                pending.put(Json.str(a, "account"), "bind");
            }
            AppApi.fail(c, "1041", "账号未绑定手机，请先绑定手机");
        } else {
            // A later flow overwrites this mark. If resetCode runs for the same account after
            // log-in, the mark becomes "reset" and checkSmsCode answers 1003.
            synchronized (this) {
                pending.put(Json.str(a, "account"), "login");
            }
            String code = state.sendSms(Json.str(a, "phone"), "login " + Json.str(a, "account"));
            // With autoSms set on the account, the value sendSms returned goes back in msg, so a
            // client can finish log-in without reading an SMS. Otherwise msg is "OK". value always
            // carries the bound phone.
            boolean auto = a.has("autoSms") && a.get("autoSms").getAsBoolean();
            c.json(Json.obj("code", "0", "msg", auto ? code : "OK", "value", Json.str(a, "phone")));
        }
    }

    private void checkSmsCode(Call c) throws IOException {
        JsonObject a = state.account(c.p("account").trim());
        synchronized (this) {
            // Only an account whose last password check asked for a log-in code can get here; a
            // "bind" or "reset" mark answers 1003.
            if (a == null || !"login".equals(pending.get(Json.str(a, "account")))) {
                AppApi.fail(c, "1003", "请先输入账号密码登录");
                return;
            }
        }
        if (!state.checkSms(Json.str(a, "phone"), c.p("smsCode"))) {
            AppApi.fail(c, "1004", "验证码错误");
            return;
        }
        // The mark is removed only after the code passes, so a wrong code (1004) leaves it in
        // place and the user can retry without re-entering the password.
        synchronized (this) {
            pending.remove(Json.str(a, "account"));
        }
        agentSession(c, a);
    }

    /** Opens a session for the account: the nsh_agent_* cookies and the user's name, photo, rights. */
    private void agentSession(Call c, JsonObject a) throws IOException {
        // Every log-in path that succeeds ends here (SMS log-in and phone binding). Each call adds
        // a new token and leaves the account's older tokens live.
        JsonObject p = profile(a);
        String token = newSession(a);
        c.header("Set-Cookie", "nsh_agent_user_id=" + Json.str(p, "userId") + "; nsh_agent_account="
                + Json.str(a, "account") + "; nsh_agent_user_identity=" + token + "; nsh_agent_user_source="
                + Json.str(p, "source") + ";");
        AppApi.ok(c, Json.obj("name", Json.str(a, "nickname"), "photo", Json.str(p, "photo"),
                "agentFunction", Json.str(p, "function")));
    }

    /**
     * Checks that the agentIdentity token belongs to a live session, that the session's account
     * matches agentAccount and that its profile userId matches agentId. Only then does it issue a
     * second, separate token in the nsh_dls_* cookies.
     */
    private void freeCardLogin(Call c) throws IOException {
        JsonObject a = sessionAccount(c.p("agentIdentity"));
        if (a == null || !Json.str(a, "account").equals(c.p("agentAccount"))
                || !Json.str(profile(a), "userId").equals(c.p("agentId"))) {
            AppApi.fail(c, "1007", "代理商身份校验失败，请重新登录");
            return;
        }
        JsonObject p = profile(a);
        JsonObject auth = Json.object(p, "authority");
        String token = newSession(a);
        c.header("Set-Cookie", "nsh_dls_agent_user_id=" + Json.str(p, "dlsId") + "; nsh_dls_agent_account="
                + Json.str(a, "account") + "; nsh_dls_login_source=" + Json.str(p, "source")
                + "; nsh_dls_operate_status=" + Json.str(p, "operateStatus") + "; nsh_dls_agent_user_identity=" + token
                + "; nsh_dls_free_authority=" + Json.str(auth, "free") + "; nsh_dls_goods_authority="
                + Json.str(auth, "goods") + "; nsh_dls_game_authority=" + Json.str(auth, "game") + ";");
        AppApi.ok(c, Json.obj("accountType", Json.str(p, "accountType")));
    }

    /**
     * A token is "S" followed by 16 random digits and maps to the account name in data's sessions
     * object. In this class only logout removes a token.
     */
    private String newSession(JsonObject a) {
        synchronized (state) {
            String token = "S" + state.randomDigits(16);
            Json.object(data(), "sessions").addProperty(token, Json.str(a, "account"));
            return token;
        }
    }

    /**
     * A null token or one not in sessions gives null. Otherwise the session's account name is
     * resolved again through state.account, so its current record and state are used.
     */
    private JsonObject sessionAccount(String token) {
        synchronized (state) {
            JsonObject sessions = Json.object(data(), "sessions");
            return token == null || !sessions.has(token) ? null : state.account(sessions.get(token).getAsString());
        }
    }

    /**
     * The account of the request's session (either identity cookie), or null after answering
     * 1013 (no live session) or 1006 (the account is frozen).
     */
    private JsonObject agent(Call c) throws IOException {
        // The nsh_dls token is tried first; the nsh_agent token is tried only when the first one
        // is missing or not live.
        JsonObject a = sessionAccount(c.cookie("nsh_dls_agent_user_identity"));
        if (a == null) a = sessionAccount(c.cookie("nsh_agent_user_identity"));
        // On 1013, a is already null, so the return below gives null to the caller. Every caller
        // returns at once on null, so exactly one answer is sent.
        if (a == null) {
            AppApi.fail(c, "1013", "登录已失效，请重新登录");
        } else if (!"normal".equals(Json.str(a, "state"))) {
            AppApi.fail(c, "1006", "账号已被冻结");
            return null;
        }
        return a;
    }

    /**
     * Drops whichever of the two tokens the request carries. It answers OK even without cookies or
     * a live session.
     */
    private void logout(Call c) throws IOException {
        synchronized (state) {
            JsonObject sessions = Json.object(data(), "sessions");
            for (String cookie : new String[] {"nsh_agent_user_identity", "nsh_dls_agent_user_identity"}) {
                if (c.cookie(cookie) != null) sessions.remove(c.cookie(cookie));
            }
        }
        AppApi.ok(c, null);
    }

    // ---- bind a phone, register, reset the password

    private void bindCode(Call c) throws IOException {
        String account = c.p("account").trim();
        String phone = c.p("phone").trim();
        synchronized (this) {
            // Needs the "bind" mark that login sets when the account has no phone. A password
            // check is therefore needed first.
            if (!"bind".equals(pending.get(account))) {
                AppApi.fail(c, "1003", "请先输入账号密码登录");
                return;
            }
        }
        if (!phone.matches(PHONE)) {
            AppApi.fail(c, "1008", "手机号格式错误");
        } else if (state.accountByPhone(phone) != null) {
            AppApi.fail(c, "1043", "该手机号已被其他账号绑定");
        } else {
            synchronized (this) {
                // The phone is kept per account, so bindMobile can require that the code is
                // submitted for the same phone it was sent to. A second bindCode call replaces the
                // earlier phone.
                pendingPhones.put(account, phone);
            }
            state.sendSms(phone, "bind " + account);
            AppApi.ok(c, null);
        }
    }

    private void bindMobile(Call c) throws IOException {
        String account = c.p("account").trim();
        String phone = c.p("phone").trim();
        synchronized (this) {
            // Both the "bind" mark and the phone from bindCode must match. Submitting another
            // phone answers 1003 before any code check.
            if (!"bind".equals(pending.get(account)) || !phone.equals(pendingPhones.get(account))) {
                AppApi.fail(c, "1003", "请先获取验证码");
                return;
            }
        }
        if (!state.checkSms(phone, c.p("validateCode"))) {
            AppApi.fail(c, "1004", "验证码错误");
            return;
        }
        JsonObject a;
        // The phone is written both as the log-in phone and as the profile's contact phone, so
        // detail shows it too. The user is then logged in straight away.
        synchronized (state) {
            a = state.account(account);
            a.addProperty("phone", phone);
            profile(a).addProperty("contactPhone", phone);
        }
        synchronized (this) {
            pending.remove(account);
            pendingPhones.remove(account);
        }
        agentSession(c, a);
    }

    private void registerCode(Call c) throws IOException {
        String phone = c.p("phone").trim();
        if (!phone.matches(PHONE)) {
            AppApi.fail(c, "1008", "手机号格式错误");
        } else if (state.accountByPhone(phone) != null || state.account(phone) != null) {
            AppApi.fail(c, "1044", "该手机号已注册");
        } else {
            synchronized (this) {
                // Registration keys the pending phone by the phone itself, because no account
                // exists yet.
                pendingPhones.put(phone, phone);
            }
            state.sendSms(phone, "register");
            AppApi.ok(c, null);
        }
    }

    private void register(Call c) throws IOException {
        String phone = c.p("phone").trim();
        synchronized (this) {
            if (!phone.equals(pendingPhones.get(phone))) {
                AppApi.fail(c, "1003", "请先获取验证码");
                return;
            }
        }
        // Length is checked before the code, so a short password answers 1045 without using up the
        // SMS check.
        if (c.p("pwd").length() < 6) {
            AppApi.fail(c, "1045", "密码至少6位");
        } else if (!state.checkSms(phone, c.p("validateCode"))) {
            AppApi.fail(c, "1004", "验证码错误");
        } else {
            // Each new id is one more than the largest of its kind over all accounts. For example,
            // userIds 105 and 98 give 106. The scan and addAccount run under one lock on state, so
            // two registrations can't get the same ids.
            synchronized (state) {
                long aid = 0;
                long userId = 0;
                long dlsId = 0;
                long agentId = 0;
                for (JsonElement e : state.accounts()) {
                    JsonObject o = e.getAsJsonObject();
                    aid = max(aid, o, "aid");
                    userId = max(userId, profile(o), "userId");
                    dlsId = max(dlsId, profile(o), "dlsId");
                    agentId = max(agentId, profile(o), "agentId");
                }
                // newAccount is the seed template for new profiles. deepCopy keeps each new
                // account from sharing (and changing) the template's objects.
                JsonObject p = Json.object(data(), "newAccount").deepCopy();
                p.addProperty("userId", userId + 1);
                p.addProperty("dlsId", dlsId + 1);
                p.addProperty("agentId", agentId + 1);
                p.addProperty("contactName", "");
                p.addProperty("contactPhone", phone);
                // The nickname ends with the last four digits of the 11-digit phone: 13800001234
                // gives "1234". A new account starts "normal" with a zero balance and no cards.
                state.addAccount(Json.obj("account", phone, "password", c.p("pwd"), "phone", phone, "aid", aid + 1,
                        "nickname", "代理商" + phone.substring(7), "state", "normal", "balance", "0.00",
                        "ttb", Json.obj("balance", "0.00", "sms", "0", "vouchers", new JsonArray()),
                        "bankCards", new JsonArray(), "profile", p));
            }
            synchronized (this) {
                pendingPhones.remove(phone);
            }
            AppApi.ok(c, null);
        }
    }

    /** The larger of m and the record's number field (m when the record has none). */
    private static long max(long m, JsonObject o, String field) {
        // A missing or non-numeric field gives null from Json.amount, so m stays. longValue drops
        // any fraction, so "7.9" counts as 7.
        BigDecimal v = Json.amount(Json.str(o, field));
        return v == null ? m : Math.max(m, v.longValue());
    }

    private void resetCode(Call c) throws IOException {
        JsonObject a = state.account(c.p("account").trim());
        if (a == null) {
            AppApi.fail(c, "1002", "账号不存在");
        } else if (Json.str(a, "phone").isEmpty()) {
            AppApi.fail(c, "1041", "账号未绑定手机");
        } else {
            synchronized (this) {
                // The "reset" mark replaces any "login" or "bind" mark the account had.
                pending.put(Json.str(a, "account"), "reset");
            }
            state.sendSms(Json.str(a, "phone"), "reset " + Json.str(a, "account"));
            AppApi.ok(c, null);
        }
    }

    private void resetPassword(Call c) throws IOException {
        JsonObject a = state.account(c.p("account").trim());
        synchronized (this) {
            if (a == null || !"reset".equals(pending.get(Json.str(a, "account")))) {
                AppApi.fail(c, "1003", "请先获取验证码");
                return;
            }
        }
        // The order is: mismatch 1046, then length 1045, then code 1004. Only a request that
        // passes all three uses the code.
        if (!c.p("newPwd").equals(c.p("pwdConfirm"))) {
            AppApi.fail(c, "1046", "两次输入的密码不一致");
        } else if (c.p("newPwd").length() < 6) {
            AppApi.fail(c, "1045", "密码至少6位");
        } else if (!state.checkSms(Json.str(a, "phone"), c.p("validateCode"))) {
            AppApi.fail(c, "1004", "验证码错误");
        } else {
            synchronized (state) {
                a.addProperty("password", c.p("newPwd"));
            }
            synchronized (this) {
                pending.remove(Json.str(a, "account"));
            }
            AppApi.ok(c, null);
        }
    }

    /**
     * Needs no session or SMS code: the old password alone authorises the change, and it answers
     * 1002 for both an unknown account and a wrong old password.
     */
    private void modifyPassword(Call c) throws IOException {
        JsonObject a = state.account(c.p("account").trim());
        if (a == null || !Json.str(a, "password").equals(c.p("oldPwd"))) {
            AppApi.fail(c, "1002", "账号或原密码错误");
        } else if (c.p("newPwd").length() < 6) {
            AppApi.fail(c, "1045", "密码至少6位");
        } else {
            synchronized (state) {
                a.addProperty("password", c.p("newPwd"));
            }
            AppApi.ok(c, null);
        }
    }

    // ---- start: settings, notice, version

    private void sdkInit(Call c) throws IOException {
        // smsTimeout comes from the seed data as a string.
        c.json(Json.obj("code", "0", "msg", "", "smsTimeout", Json.str(data(), "smsTimeout")));
    }

    /** The notice whose time window holds now, or null. */
    private JsonObject activeNotice() {
        // This fixed-width format sorts the same as text and as time. A notice is active when from
        // <= now < to. For example, from "2024-01-01 00:00:00" to "2024-01-02 00:00:00" holds at
        // "2024-01-01 12:00:00". The first matching notice in seed order wins.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        synchronized (state) {
            for (JsonElement e : Json.array(data(), "notices")) {
                JsonObject n = e.getAsJsonObject();
                if (Json.str(n, "from").compareTo(now) <= 0 && now.compareTo(Json.str(n, "to")) < 0) return n;
            }
        }
        return null;
    }

    private JsonObject maintenance() {
        JsonObject n = activeNotice();
        // Only an active notice with maintenance true counts. An active plain notice does not
        // block log-in or the version check.
        return n != null && n.has("maintenance") && n.get("maintenance").getAsBoolean() ? n : null;
    }

    private void notice(Call c) throws IOException {
        JsonObject n = activeNotice();
        // Both cases answer through fail. Code "0" with an empty msg means no notice, and
        // "88888888" carries the notice text for the app to show.
        if (n == null) {
            AppApi.fail(c, "0", "");
        } else {
            AppApi.fail(c, "88888888", Json.str(n, "text"));
        }
    }

    private void checkVersion(Call c) throws IOException {
        // During maintenance, the version check answers with the notice text instead of release
        // data.
        JsonObject n = maintenance();
        if (n != null) {
            AppApi.fail(c, "88888888", Json.str(n, "text"));
            return;
        }
        JsonObject release;
        synchronized (state) {
            // A deep copy is read under the lock, so the answer is built from a snapshot even if
            // the seed's release changes meanwhile.
            release = Json.object(data(), "release").deepCopy();
        }
        long installed;
        try {
            // A missing or non-numeric versionCode answers "1". Otherwise the update flag is true
            // only when the release is newer: for example, release 12 against installed 11 gives
            // true, and 12 against 12 gives false.
            installed = Long.parseLong(c.p("versionCode"));
        } catch (NumberFormatException e) {
            AppApi.fail(c, "1", "版本号错误");
            return;
        }
        AppApi.ok(c, Json.obj("update", release.get("versionCode").getAsLong() > installed,
                "version", Json.str(release, "version"), "desc", Json.str(release, "desc"),
                "apkUrl", "https://static.example/apk/" + Json.str(release, "file"),
                "size", release.get("size").getAsLong(), "forceUpdate", Json.str(release, "forceUpdate")));
    }

    /** The release's APK: size bytes (an empty zip's end record, padded). */
    private void apk(Call c) throws IOException {
        JsonObject release;
        synchronized (state) {
            release = Json.object(data(), "release").deepCopy();
        }
        // c.var(0) is the part of the path matched by "*". Only the release's file name is served;
        // any other name gets a 404.
        if (!c.var(0).equals(Json.str(release, "file"))) {
            c.text(404, "text/plain;charset=UTF-8", "no file " + c.var(0));
            return;
        }
        // size is read as a long and narrowed to int for the array. The signature is copied only
        // as far as the array reaches: size 2 keeps two of its bytes and size 0 sends an empty
        // body.
        byte[] apk = new byte[(int) release.get("size").getAsLong()];
        byte[] end = {0x50, 0x4b, 0x05, 0x06};
        System.arraycopy(end, 0, apk, 0, Math.min(end.length, apk.length));
        c.send(200, "application/vnd.android.package-archive", apk);
    }

    // ---- the account's data

    private void localCity(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        JsonObject city = Json.object(profile(a), "localCity");
        // The inner code is "0" when the profile's localCity has a local net and "1" when it is
        // empty. The whole city object goes out either way.
        boolean known = !Json.str(city, "localNet").isEmpty();
        c.json(Json.obj("code", "0", "msg", "", "data", Json.obj("code", known ? "0" : "1",
                "value", city.deepCopy())));
    }

    private void userInfo(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        JsonObject p = profile(a);
        JsonObject auth = Json.object(p, "authority");
        // identity echoes the nsh_dls cookie, so it is null for a client that only holds the
        // nsh_agent cookie.
        AppApi.ok(c, Json.obj("userId", p.get("userId"), "account", Json.str(a, "account"),
                "bssNumber", Json.str(p, "bssNumber"), "agentId", p.get("agentId"),
                "identity", c.cookie("nsh_dls_agent_user_identity"), "channel", Json.str(p, "channel"),
                "accountName", Json.str(a, "nickname"), "accountType", Json.str(p, "accountType"),
                "photoUrl", Json.str(p, "photo"), "operateStatus", Json.str(p, "operateStatus"),
                "source", Json.str(p, "source"), "freeAuthority", Json.str(auth, "free"),
                "goodsAuthority", Json.str(auth, "goods"), "gameAuthority", Json.str(auth, "game")));
    }

    /** The account detail (MyAccountDetailModel's value) from the account's profile. */
    private JsonObject detail(JsonObject a) {
        // The store and nested objects are deep-copied. Changes the caller makes to the answer
        // therefore don't reach the stored profile.
        synchronized (state) {
            JsonObject p = profile(a);
            JsonObject store = Json.object(p, "store").deepCopy();
            store.addProperty("contactName", Json.str(p, "contactName"));
            store.addProperty("contactPhone", Json.str(p, "contactPhone"));
            store.addProperty("agentId", Json.str(p, "agentId"));
            store.addProperty("aliPayAccount", Json.str(p, "aliPayAccount"));
            store.addProperty("aliPayName", Json.str(p, "aliPayName"));
            JsonObject v = Json.obj("account", Json.str(a, "account"), "agentId", p.get("agentId"),
                    "userId", p.get("userId"), "aliasName", Json.str(a, "nickname"), "bssNo", Json.str(p, "bssNumber"),
                    "channel", Json.str(p, "channel"), "tages", Json.array(p, "tags").deepCopy(),
                    "agentInfo", Json.object(p, "agentInfo").deepCopy(), "userStoreInfoEntity", store,
                    "belongStoreName", Json.str(store, "storeName"));
            // These profile fields are also copied to the top level, next to their copies inside
            // userStoreInfoEntity.
            for (String k : new String[] {"contactName", "contactPhone", "aliPayName", "aliPayAccount", "freeStatus",
                    "gameStatus", "realNameAuthStatus", "realStoreAuthStatus"}) {
                v.addProperty(k, Json.str(p, k));
            }
            return v;
        }
    }

    private void accountDetail(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        // An empty account parameter means the session's own account. Naming any other account
        // answers 1009.
        if (!c.p("account").isEmpty() && !c.p("account").equals(Json.str(a, "account"))) {
            AppApi.fail(c, "1009", "无权查看该账号");
            return;
        }
        AppApi.ok(c, detail(a));
    }

    private void balanceCash(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        BigDecimal balance = state.balance(Json.str(a, "account"));
        JsonObject p = profile(a);
        // A null balance from State is reported as zero, formatted by Json.money.
        AppApi.ok(c, Json.obj("accountIncomeCashTotal", Json.money(balance == null ? BigDecimal.ZERO : balance),
                "accountFreeCardCash", Json.str(p, "freeCardCash")));
    }

    private void transactionCash(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        JsonObject p = profile(a);
        AppApi.ok(c, Json.obj("id", Json.str(p, "userId"), "userId", Json.str(p, "userId"),
                "account", Json.str(a, "account"), "cash", Json.str(p, "transactionCash")));
    }

    private void bond(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        AppApi.ok(c, Json.obj("bondSum", Json.str(profile(a), "bondSum")));
    }

    // ---- what the app reports

    private void pushClient(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        // The account parameter must be the session's own account and pushCid must be non-empty.
        // Each account keeps one entry, replaced on every report.
        if (!c.p("account").equals(Json.str(a, "account")) || c.p("pushCid").isEmpty()) {
            AppApi.fail(c, "1010", "参数错误");
            return;
        }
        synchronized (state) {
            Json.object(data(), "pushClients").add(Json.str(a, "account"), Json.obj("userId", c.p("userId"),
                    "pushAppId", c.p("pushAppId"), "pushCid", c.p("pushCid")));
        }
        AppApi.ok(c, null);
    }

    private void feedback(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        if (c.p("text").trim().isEmpty()) {
            AppApi.fail(c, "1011", "反馈内容不能为空");
            return;
        }
        synchronized (state) {
            Json.array(data(), "feedback").add(Json.obj("account", Json.str(a, "account"), "feedType", c.p("feedType"),
                    "appVersionName", c.p("appVersionName"), "text", c.p("text"), "contact", c.p("contact")));
        }
        AppApi.ok(c, null);
    }

    private void location(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        synchronized (state) {
            // The account and mobile stored here are the request's parameters as sent, not the
            // session's account.
            Json.array(data(), "locations").add(Json.obj("account", c.p("account"), "mobile", c.p("mobile"),
                    "latitude", c.p("latitude"), "longitude", c.p("longitude"), "address", c.p("address")));
        }
        AppApi.ok(c, null);
    }

    private void returnCount(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        int n;
        synchronized (state) {
            JsonObject counts = Json.object(data(), "returnCounts");
            String key = Json.str(a, "account");
            // Counts calls per account, starting at 1: the first call for an account answers 1 and
            // the third answers 3.
            n = (counts.has(key) ? counts.get(key).getAsInt() : 0) + 1;
            counts.addProperty(key, n);
        }
        AppApi.ok(c, n);
    }

    private void prettyNo(Call c) throws IOException {
        if (agent(c) == null) return;
        // featureList is sent as a JSON array, but priceInterval is sent as its JSON text in a
        // string.
        JsonObject p = Json.object(data(), "prettyNo");
        AppApi.ok(c, Json.obj("featureList", Json.array(p, "featureList").deepCopy(),
                "priceInterval", Json.GSON.toJson(Json.array(p, "priceInterval"))));
    }

    // ---- card and game rights

    private void submitApply(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        synchronized (state) {
            JsonObject p = profile(a);
            // Both rights can be applied for in one call. The answer is the full account detail
            // after the change.
            if ("1".equals(c.p("cardApply"))) apply(p, "freeStatus");
            if ("1".equals(c.p("gameApply"))) apply(p, "gameStatus");
        }
        AppApi.ok(c, detail(a));
    }

    /** An apply puts a right that is not applied for (or refused) under review. */
    private static void apply(JsonObject p, String field) {
        String s = Json.str(p, field);
        // Only an empty, "0" or "3" status moves to "1" and clears the audit reason. Any other
        // status, for example "1" or "2", is left as it is, so repeating an apply changes nothing.
        if (s.isEmpty() || "0".equals(s) || "3".equals(s)) {
            p.addProperty(field, "1");
            p.addProperty("auditReason", "");
        }
    }

    private void checkReason(Call c) throws IOException {
        JsonObject a = agent(c);
        if (a == null) return;
        // This is the reason kept in the profile; an apply clears it.
        AppApi.ok(c, Json.obj("reason", Json.str(profile(a), "auditReason")));
    }
}
