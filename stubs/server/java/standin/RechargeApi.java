// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// recharge, remit and packages. Seed data: standin/recharge.json (State.data). A remit or
// a package the agent pays lowers the agent's balance (the account's "balance" in seed.json, read
// by queryBalanceCash); a package the user pays lowers the number's own balance; remits and orders
// are added to the records the history screens read.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class RechargeApi {

    private static final String BASE = "/platform/app/agent/order/";
    private static final String WEB = "/platform/web/agent/order/";
    private static final int PAGE_ROWS = 10;

    private final State state;

    RechargeApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
        r.on("platform", "GET", BASE + "ttb/cfg", this::ttbCfg);
        r.on("platform", "GET", BASE + "user/activity/*", this::userActivity);
        r.on("platform", "GET", WEB + "user/check/*", this::phoneCheck);
        r.on("platform", "GET", WEB + "user/info/*", this::phoneDetail);
        r.on("platform", "GET", BASE + "tubi/balance", this::threeBalance);
        r.on("platform", "POST", BASE + "transfernew", this::transfer);
        r.on("platform", "GET", BASE + "transfer", this::remitRecords);
        r.on("platform", "GET", "/platform/web/agent/imprest/records/bydate", this::rechargeRecords);
        r.on("platform", "GET", BASE + "products/group", this::pkgGroups);
        r.on("platform", "GET", BASE + "product/*", this::goods);
        r.on("platform", "GET", BASE + "remain/size/*", this::remains);
        r.on("platform", "GET", WEB + "user/balance/check/*", this::userBalanceCheck);
        r.on("platform", "POST", BASE + "send/msg", this::sendOrderSms);
        r.on("platform", "POST", BASE + "product/draw", this::buyPackage);
        // the app's address has a double slash ("order//product"); the decoded path keeps it
        r.on("platform", "POST", BASE + "/product/draw/monthpkg", this::monthly);
        r.on("platform", "GET", BASE + "orderinfo", this::orders);
    }

    // ---- remit: prices, rewards, the number and its balances

    private void ttbCfg(Call c) throws IOException {
        if (agent(c) == null) return;
        synchronized (state) {
            AppApi.ok(c, data().getAsJsonArray("ttbCfg").deepCopy());
        }
    }

    private void userActivity(Call c) throws IOException {
        if (agent(c) == null) return;
        JsonArray list = new JsonArray();
        synchronized (state) {
            JsonObject s = subscriber(c.var(0));
            if (s == null) {
                AppApi.fail(c, "1041", "该号码不是本网用户");
                return;
            }
            for (JsonElement e : Json.array(s, "rewards")) {
                JsonObject a = e.getAsJsonObject();
                list.add(Json.obj("activityNo", Json.str(a, "activityNo"), "activityName", Json.str(a, "activityName"),
                        "activityPrePay", Json.str(a, "activityPrePay")));
            }
        }
        AppApi.ok(c, list);
    }

    private void phoneCheck(Call c) throws IOException {
        if (agent(c) == null) return;
        synchronized (state) {
            if (usable(c, c.var(0)) == null) return;
        }
        AppApi.ok(c, null);
    }

    private void phoneDetail(Call c) throws IOException {
        if (agent(c) == null) return;
        JsonObject value;
        synchronized (state) {
            JsonObject s = subscriber(c.var(0));
            if (s == null) {
                AppApi.fail(c, "1041", "该号码不是本网用户");
                return;
            }
            value = Json.obj("userName", Json.str(s, "userName"), "province", Json.str(s, "province"),
                    "city", Json.str(s, "city"), "userState", Json.str(s, "state"),
                    "activityStatus", Json.str(s, "activityStatus"), "activityConfig", Json.str(s, "activityConfig"),
                    "flowRemainSize", Json.str(s, "flowRemainSize"), "voiceRemainSize", Json.str(s, "voiceRemainSize"),
                    "msgRemainSize", Json.str(s, "msgRemainSize"),
                    "balance", Json.obj("amounts", Json.str(s, "amounts"), "giveAmounts", Json.str(s, "giveAmounts"),
                            "coupons", Json.str(s, "coupons")));
        }
        AppApi.ok(c, value);
    }

    private void threeBalance(Call c) throws IOException {
        if (agent(c) == null) return;
        JsonObject value;
        synchronized (state) {
            JsonObject s = subscriber(c.p("phoneNum"));
            if (s == null) {
                AppApi.fail(c, "1041", "该号码不是本网用户");
                return;
            }
            value = Json.obj("amounts", Json.str(s, "amounts"), "giveAmounts", Json.str(s, "giveAmounts"),
                    "coupons", Json.str(s, "coupons"), "callPkgs", Json.str(s, "callPkgs"));
        }
        AppApi.ok(c, value);
    }

    /**
     * Moves the price from the agent's balance to the number's; an activity number gets the gift
     * its config names for the price. A chosen reward with no places left still remits, with code
     * 4022.
     */
    private void transfer(Call c) throws IOException {
        JsonObject agent = agent(c);
        if (agent == null) return;
        BigDecimal price = Json.amount(c.p("price"));
        String activityNo = c.p("activityNum");
        String code = "0";
        String msg = "成功";
        synchronized (state) {
            JsonObject s = usable(c, c.p("phoneNum"));
            if (s == null) return;
            if (price == null || price.compareTo(BigDecimal.TEN) < 0 || price.compareTo(new BigDecimal(10000)) > 0) {
                AppApi.fail(c, "1401", "划账金额须在10到10000之间");
                return;
            }
            if (!pay(agent, price)) {
                AppApi.fail(c, "1403", "账户余额不足");
                return;
            }
            BigDecimal gift = BigDecimal.ZERO;
            if ("1".equals(Json.str(s, "activityStatus"))) {
                try {
                    for (JsonElement e : Json.parse(Json.str(s, "activityConfig")).getAsJsonArray()) {
                        JsonObject cfg = e.getAsJsonObject();
                        BigDecimal tubi = Json.amount(Json.str(cfg, "tubinum"));
                        if (tubi != null && tubi.compareTo(price) == 0) gift = Json.amount(Json.str(cfg, "activitynum"));
                    }
                } catch (RuntimeException e) {
                    // no usable config
                }
            }
            add(s, "amounts", price);
            add(s, "giveAmounts", gift);
            String activityName = "";
            if (!activityNo.isEmpty()) {
                JsonObject reward = Json.find(Json.array(s, "rewards"), "activityNo", activityNo);
                int quota = reward == null ? 0 : reward.get("quota").getAsInt();
                BigDecimal prePay = reward == null ? null : Json.amount(Json.str(reward, "activityPrePay"));
                if (quota > 0 && (prePay == null || prePay.compareTo(price) <= 0)) {
                    reward.addProperty("quota", quota - 1);
                    activityName = Json.str(reward, "activityName");
                } else {
                    code = "4022";
                    msg = "充值成功，活动办理失败：名额已满";
                }
            }
            Json.array(data(), "remits").add(Json.obj("agent", Json.str(agent, "account"),
                    "account", Json.str(agent, "account"), "accountDest", Json.str(s, "phone"),
                    "city", Json.str(s, "city"), "createTime", now(), "money", Json.money(price),
                    "rechargeAmount", Json.money(price.add(gift)), "bssActivityName", activityName));
        }
        if (code.equals("0")) {
            AppApi.ok(c, null);
        } else {
            AppApi.fail(c, code, msg);
        }
    }

    /** Both record addresses in one: with beginDate/endDate (getRemitAccountRecord) or without (huaZhang). */
    private void remitRecords(Call c) throws IOException {
        JsonObject agent = agent(c);
        if (agent == null) return;
        page(c, records(agent, "remits", "createTime", c.p("beginDate"), c.p("endDate"), null));
    }

    private void rechargeRecords(Call c) throws IOException {
        JsonObject agent = agent(c);
        if (agent == null) return;
        page(c, records(agent, "recharges", "update", c.p("beginDate"), c.p("endDate"), null));
    }

    // ---- packages

    /** The groups are the same for everyone; no session is needed (the app asks again as it closes the list). */
    private void pkgGroups(Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonElement e : Json.array(Json.object(data(), "groups"), c.p("pkgType"))) {
                JsonObject g = e.getAsJsonObject();
                list.add(Json.obj("id", Json.str(g, "id"), "name", Json.str(g, "name"), "checked", false));
            }
        }
        if (list.size() == 0) {
            AppApi.fail(c, "1047", "套餐类型不存在");
        } else {
            AppApi.ok(c, list);
        }
    }

    /** The packages of a type (and group, when given) with the number's state of each monthly one. */
    private void goods(Call c) throws IOException {
        if (agent(c) == null) return;
        String type = c.var(0);
        String typeId = c.p("typeId");
        JsonArray list = new JsonArray();
        synchronized (state) {
            JsonObject s = usable(c, c.p("phone"));
            if (s == null) return;
            for (JsonElement e : Json.array(data(), "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!Json.str(g, "pkgType").equals(type) || !(typeId.isEmpty() || Json.str(g, "typeId").equals(typeId))) continue;
                JsonObject row = g.deepCopy();
                String order = Json.str(Json.object(s, "monthly"), Json.str(g, "id"));
                row.addProperty("isOrder", order.isEmpty() ? "1" : order);
                list.add(row);
            }
        }
        if (list.size() == 0) {
            AppApi.fail(c, "1048", "暂无可订购的套餐");
        } else {
            AppApi.ok(c, list);
        }
    }

    private void remains(Call c) throws IOException {
        if (agent(c) == null) return;
        JsonObject value;
        synchronized (state) {
            JsonObject s = usable(c, c.var(0));
            if (s == null) return;
            value = Json.obj("userName", Json.str(s, "userName"), "flowRemainSize", Json.str(s, "flowRemainSize"),
                    "voiceRemainSize", Json.str(s, "voiceRemainSize"), "msgRemainSize", Json.str(s, "msgRemainSize"));
        }
        AppApi.ok(c, value);
    }

    private void userBalanceCheck(Call c) throws IOException {
        if (agent(c) == null) return;
        BigDecimal price = Json.amount(c.p("price"));
        synchronized (state) {
            JsonObject s = usable(c, c.var(0));
            if (s == null) return;
            if (price == null) {
                AppApi.fail(c, "1401", "金额错误");
                return;
            }
            if (Json.amount(Json.str(s, "amounts")).compareTo(price) < 0) {
                AppApi.fail(c, "1403", "用户余额不足");
                return;
            }
        }
        AppApi.ok(c, null);
    }

    /** The SMS code for an order the user pays: sent to the number. */
    private void sendOrderSms(Call c) throws IOException {
        if (agent(c) == null) return;
        String phone = c.p("phone");
        synchronized (state) {
            if (usable(c, phone) == null) return;
            if (goods(c.p("packageId")) == null) {
                AppApi.fail(c, "1049", "套餐不存在");
                return;
            }
        }
        state.sendSms(phone, "package order " + c.p("packageId"));
        AppApi.ok(c, null);
    }

    /**
     * A single package: phoneNum, packageId, subFeeModel = the count, handlingCharge = the price
     * to pay, payDeadline = the SMS code, productCode = who pays (1 agent, 2 user); remindMobile
     * is the number told of the order.
     */
    private void buyPackage(Call c) throws IOException {
        JsonObject agent = agent(c);
        if (agent == null) return;
        String phone = c.p("phoneNum");
        String chargeType = c.p("productCode");
        int count;
        try {
            count = Integer.parseInt(c.p("subFeeModel"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        synchronized (state) {
            JsonObject s = usable(c, phone);
            if (s == null) return;
            JsonObject g = goods(c.p("packageId"));
            if (g == null || Json.str(g, "monthAutoPkg").equals("true")) {
                AppApi.fail(c, "1049", "套餐不存在");
                return;
            }
            if (count < 1) {
                AppApi.fail(c, "1401", "订购数量错误");
                return;
            }
            BigDecimal price = Json.amount(Json.str(g, "price")).multiply(new BigDecimal(count));
            if (!charge(c, agent, s, g, chargeType, price, c.p("payDeadline"))) return;
            order(agent, s, g, "1", "", chargeType, price);
        }
        AppApi.ok(c, null);
    }

    /**
     * A monthly package: phoneNum, packageId, autoSubscribeTag = 1 subscribe / 2 unsubscribe,
     * autoSubscribeDay = when it starts (1 this month, 2 next month), productCode = who pays,
     * remind = the SMS code; remindMobile is the number told of the order.
     */
    private void monthly(Call c) throws IOException {
        JsonObject agent = agent(c);
        if (agent == null) return;
        String chargeType = c.p("productCode");
        boolean unsubscribe = "2".equals(c.p("autoSubscribeTag"));
        synchronized (state) {
            JsonObject s = usable(c, c.p("phoneNum"));
            if (s == null) return;
            JsonObject g = goods(c.p("packageId"));
            if (g == null || !Json.str(g, "monthAutoPkg").equals("true")) {
                AppApi.fail(c, "1049", "套餐不存在");
                return;
            }
            JsonObject monthly = Json.object(s, "monthly");
            String now = Json.str(monthly, Json.str(g, "id"));
            if (unsubscribe) {
                if (!now.equals("0") && !now.equals("2")) {
                    AppApi.fail(c, "1050", "该号码未订购此套餐");
                    return;
                }
                if (Json.str(g, "sendMsg").equals("true") && "2".equals(chargeType)
                        && !state.checkSms(Json.str(s, "phone"), c.p("remind"))) {
                    AppApi.fail(c, "1362", "短信验证码错误");
                    return;
                }
                monthly.addProperty(Json.str(g, "id"), "3");
                order(agent, s, g, "2", "2", chargeType, Json.amount(Json.str(g, "price")));
            } else {
                if (!now.isEmpty() && !now.equals("1")) {
                    AppApi.fail(c, "1051", "该号码已订购此套餐");
                    return;
                }
                BigDecimal price = Json.amount(Json.str(g, "price"));
                if (!charge(c, agent, s, g, chargeType, price, c.p("remind"))) return;
                monthly.addProperty(Json.str(g, "id"), "2".equals(c.p("autoSubscribeDay")) ? "2" : "0");
                order(agent, s, g, "2", "1", chargeType, price);
            }
        }
        AppApi.ok(c, null);
    }

    /** Orders of the agent: orderType 1 single packages, 2 monthly; month yyyy-MM (all when absent). */
    private void orders(Call c) throws IOException {
        JsonObject agent = agent(c);
        if (agent == null) return;
        String month = c.p("month");
        page(c, records(agent, "orders", "creatTime", month, month, c.p("orderType")));
    }

    // ---- helpers (callers hold the state's lock where they read or change it)

    private JsonObject data() {
        return state.data("recharge");
    }

    /** The logged-in agent; answers "1013" (log in again) and returns null when there is none. */
    private JsonObject agent(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) AppApi.fail(c, "1013", "登录已失效，请重新登录");
        return agent;
    }

    private JsonObject subscriber(String phone) {
        return Json.find(Json.array(data(), "subscribers"), "phone", phone);
    }

    /** The number when it is of this network and in service; otherwise answers the failure. */
    private JsonObject usable(Call c, String phone) throws IOException {
        JsonObject s = subscriber(phone);
        if (s == null) {
            AppApi.fail(c, "1041", "该号码不是本网用户");
        } else if (!Json.str(s, "state").equals("normal")) {
            AppApi.fail(c, "1042", "该号码已停机，无法办理");
            s = null;
        }
        return s;
    }

    private JsonObject goods(String id) {
        return Json.find(Json.array(data(), "goods"), "id", id);
    }

    /** Takes the amount from the agent's balance; false when it is too low. */
    private boolean pay(JsonObject agent, BigDecimal amount) {
        BigDecimal balance = Json.amount(Json.str(agent, "balance"));
        if (balance == null || balance.compareTo(amount) < 0) return false;
        agent.addProperty("balance", Json.money(balance.subtract(amount)));
        return true;
    }

    private static void add(JsonObject o, String name, BigDecimal amount) {
        BigDecimal v = Json.amount(Json.str(o, name));
        o.addProperty(name, Json.money((v == null ? BigDecimal.ZERO : v).add(amount)));
    }

    /**
     * Charges an order to the agent (chargeType 1) or the number (2), as the goods allow; the
     * user's payment needs the SMS code when the goods ask for one. Answers the failure and
     * returns false when it cannot.
     */
    private boolean charge(Call c, JsonObject agent, JsonObject s, JsonObject g, String chargeType, BigDecimal price,
                           String smsCode) throws IOException {
        String allowed = Json.str(g, "chargeType");
        if (!(chargeType.equals("1") || chargeType.equals("2")) || !(allowed.equals("3") || allowed.equals(chargeType))) {
            AppApi.fail(c, "1402", "不支持的支付方式");
            return false;
        }
        if (chargeType.equals("1")) {
            if (!pay(agent, price)) {
                AppApi.fail(c, "1403", "账户余额不足");
                return false;
            }
            return true;
        }
        if (Json.str(g, "sendMsg").equals("true") && !state.checkSms(Json.str(s, "phone"), smsCode)) {
            AppApi.fail(c, "1362", "短信验证码错误");
            return false;
        }
        BigDecimal amounts = Json.amount(Json.str(s, "amounts"));
        if (amounts.compareTo(price) < 0) {
            AppApi.fail(c, "1403", "用户余额不足");
            return false;
        }
        s.addProperty("amounts", Json.money(amounts.subtract(price)));
        return true;
    }

    private void order(JsonObject agent, JsonObject s, JsonObject g, String kind, String orderType, String chargeType,
                       BigDecimal price) {
        Json.array(data(), "orders").add(Json.obj("agent", Json.str(agent, "account"), "orderId", state.newId("PKG"),
                "kind", kind, "orderType", orderType, "phone", Json.str(s, "phone"), "goodsName", Json.str(g, "name"),
                "price", Json.money(price), "chargeType", chargeType, "creatTime", now()));
    }

    /**
     * The agent's rows of a record list, newest first, whose time (yyyy-MM-dd… text) lies between
     * the dates given (either may be blank; a yyyy-MM date covers its month); kind filters orders.
     */
    private List<JsonObject> records(JsonObject agent, String list, String timeField, String begin, String end,
                                     String kind) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : Json.array(data(), list)) {
                JsonObject o = e.getAsJsonObject();
                String time = Json.str(o, timeField);
                if (!Json.str(o, "agent").equals(Json.str(agent, "account"))) continue;
                if (kind != null && !kind.isEmpty() && !Json.str(o, "kind").equals(kind)) continue;
                if (!begin.isEmpty() && time.compareTo(begin) < 0) continue;
                if (!end.isEmpty() && time.substring(0, Math.min(end.length(), time.length())).compareTo(end) > 0) continue;
                JsonObject row = o.deepCopy();
                row.remove("agent");
                row.remove("kind");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Json.str(b, timeField).compareTo(Json.str(a, timeField)));
        return rows;
    }

    private static void page(Call c, List<JsonObject> rows) throws IOException {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.p("page")));
        } catch (NumberFormatException e) {
            // first page
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_ROWS; i < Math.min(rows.size(), page * PAGE_ROWS); i++) list.add(rows.get(i));
        int pages = (rows.size() + PAGE_ROWS - 1) / PAGE_ROWS;
        AppApi.ok(c, Json.obj("list", list, "page", Json.obj("irequestPageNum", page, "itotalPageCount", pages,
                "itotalRowCount", rows.size(), "ipageRowCount", PAGE_ROWS)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
