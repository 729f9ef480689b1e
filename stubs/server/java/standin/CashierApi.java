// Stand-in for the cashier's servers (hosts of the roles "cashier", "sso", "bind", "security",
// "cloudapi", "imprest" in seed.json), not the real service: written from the cashier's sessions
// (com.cyrorel.cashier.net.*) and the replies they parse. It checks the signatures it receives with
// the access credentials and merchant keys of the seed ("cashier" section), keeps orders (with the
// number of state queries), tickets, captchas, bound bank cards and its own SMS counts in memory,
// and answers every payment as unpaid: an order becomes paid only when a test calls
// markPaid(orderNo).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CashierApi {

    /** The cookie that ties a captcha to the card payment that uses it. */
    static final String CAPTCHA_COOKIE = "CASHIER_SID";

    /** The fields an order's sign covers (sorted by name, name and value joined, then the merchant key). */
    private static final List<String> SIGNED = Arrays.asList("orderno", "merchantid", "money", "clientip",
            "productname", "backendurl", "fontendurl", "gameid", "account", "ext", "imprestmode", "mode",
            "showhead", "aid");

    private static final String UNPAID = "订单未支付";

    /** The quick-pay fields the app sends triple-DES encrypted. */
    private static final List<String> ENCRYPTED = Arrays.asList("cardno", "cvv2", "validthru", "idcardno", "username");

    private final State state;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, JsonObject> bindRequests = new HashMap<>();
    private final Map<String, JsonObject> bankOrders = new HashMap<>();
    private final Map<String, Integer> smsSent = new HashMap<>();
    private String lastCaptcha;

    CashierApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
        r.on("cashier", "/payments/android", this::paymentTypes);
        r.on("cashier", "/wap/api/jsonp", this::pay);
        r.on("cashier", "GET", "/wap/api/captcha", this::captcha);
        r.on("cashier", "/wap/api/wncard/dp/jsonp", c -> cardPay(c, false));
        r.on("cashier", "/wap/api/phonecard/dp/jsonp", c -> cardPay(c, true));
        r.on("cashier", "/payment/order/query", this::orderQuery);
        r.on("cashier", "/payment/discount", this::discount);
        r.on("cashier", "/api/tgt/ttb/query/json", this::ttbQuery);
        r.on("cashier", "/api/tgt/sms/send/json", this::ttbSms);
        r.on("cashier", "/wap/api/tgt/ttb/pay/json", this::ttbPay);
        r.on("cashier", "GET", "/wap/pay/page", this::payPage);
        r.on("cashier", "GET", "/wap/qr/*", this::qrPage);
        r.on("sso", "POST", "/v1/tickets", this::ticket);
        r.on("bind", "/passport/getWoniuAid.do", this::aid);
        r.on("bind", "/fbi/passport/binding/mobile.do", this::bindMobile);
        r.on("security", "/api/*/*/querypassportmobile", this::queryMobile);
        r.on("cloudapi", "POST", "/yibao/querybank/list", this::bankList);
        r.on("cloudapi", "POST", "/yibao/bank/checkbind", this::checkBind);
        r.on("cloudapi", "POST", "/yibao/bindcard", this::bindCard);
        r.on("cloudapi", "POST", "/yibao/bindcard/sendsms", this::bindCardSms);
        r.on("cloudapi", "POST", "/yibao/bindcard/checksms", this::bindCardCheck);
        r.on("cloudapi", "POST", "/yibao/pay/create", this::bankOrder);
        r.on("cloudapi", "POST", "/yibao/sms/send", this::bankPaySms);
        r.on("cloudapi", "POST", "/yibao/pay/confirm", this::bankPayConfirm);
        r.on("imprest", "/ws/imprest/mobile/content/query.do", this::imprestProducts);
        r.on("imprest", "/ws/imprest/mobile/content/createorder.do", this::imprestOrder);
    }

    // ---- the test API

    /** A copy of the order, or null. */
    public synchronized JsonObject order(String orderNo) {
        JsonObject o = orders.get(orderNo);
        return o == null ? null : o.deepCopy();
    }

    public synchronized List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) list.add(o.deepCopy());
        return list;
    }

    /**
     * Marks the order paid (payment and crediting done); only a test may call this. A coin
     * recharge order (imprest type "w") credits its amount to the account's coin balance.
     */
    public void markPaid(String orderNo) {
        synchronized (state) {
            synchronized (this) {
                JsonObject o = orders.get(orderNo);
                if (o == null) throw new IllegalArgumentException("no order " + orderNo);
                if (paid(o)) return;
                o.addProperty("paymentState", "1");
                o.addProperty("imprestState", "1");
                o.addProperty("paidDate", System.currentTimeMillis());
                JsonObject account = state.account(Json.str(o, "creditAccount"));
                if (account != null) {
                    JsonObject ttb = Json.object(account, "ttb");
                    BigDecimal balance = Json.amount(Json.str(ttb, "balance"));
                    ttb.addProperty("balance", Json.money((balance == null ? BigDecimal.ZERO : balance)
                            .add(new BigDecimal(Json.str(o, "money")))));
                }
            }
        }
    }

    /** The code of the last captcha picture handed out. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** The account a sign-in ticket (TGT) belongs to, or null. */
    public synchronized String ticketAccount(String tgt) {
        return tgt == null ? null : tickets.get(tgt);
    }

    /** The merchant's key from the seed, for a test that signs an order as a merchant page would. */
    public String merchantKey(String merchantId) {
        JsonObject m = merchant(merchantId);
        return m == null ? null : Json.str(m, "key");
    }

    /**
     * An order's sign as the cashier's CommonUtil.sign makes it: the signed fields present, sorted
     * by name, each name followed by its value, then the merchant key; MD5, upper-case hex.
     */
    public static String sign(Map<String, String> fields, String key) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String name : SIGNED) {
            if (fields.containsKey(name)) sorted.put(name, fields.get(name));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append(e.getValue());
        return md5(sb.append(key).toString());
    }

    // ---- payment channels and orders (hostCashier)

    private void paymentTypes(Call c) throws IOException {
        if (merchant(c.param("merchantid")) == null) {
            c.json(Json.obj("code", "fail", "msg", "商户不存在"));
            return;
        }
        JsonObject cashier = state.section("cashier");
        JsonObject data;
        synchronized (state) {
            data = Json.obj("payments", Json.array(cashier, "payments").deepCopy(),
                    "fcbList", Json.array(cashier, "fcbList").deepCopy());
        }
        c.json(Json.obj("code", "success", "msg", "", "data", data));
    }

    private void pay(Call c) throws IOException {
        int platform = number(c.p("platformid"));
        JsonObject o = checkedOrder(c, platform);
        if (o == null) return;
        if (paid(o)) {
            wapFail(c, -4, "订单已支付");
            return;
        }
        JsonObject data = Json.obj("msgcode", 1, "message", "下单成功", "paymentOrder", paymentOrder(o));
        String orderNo = Json.str(o, "orderNo");
        if (platform == 2002) {
            data.add("paymentParams", Json.obj("orderInfo", "out_trade_no=" + enc(orderNo) + "&total_amount="
                    + Json.str(o, "money") + "&subject=" + enc(Json.str(o, "productname"))));
        } else if (platform == 2003 || platform == 2013) {
            data.add("paymentParams", weChatParams(orderNo));
        } else if (platform == 2005 || platform == 2031) {
            data.add("paymentParams", Json.obj("tn", state.randomDigits(21)));
        } else if (platform == 2020 || platform == 2021 || platform == 2024 || platform == 2025) {
            data.add("paymentParams", Json.obj("code", "success", "code_url", c.base() + "/wap/qr/" + enc(orderNo)));
        } else if (platform == 2019) {
            data.add("paymentParams", Json.obj("orderNo", orderNo, "money", Json.str(o, "money"),
                    "productName", Json.str(o, "productname")));
            data.addProperty("payUrl", c.base() + "/wap/pay/page");
        } else {
            data.addProperty("payUrl", c.base() + "/wap/pay/page?orderNo=" + enc(orderNo));
        }
        c.json(Json.obj("code", "success", "msg", "下单成功", "data", data));
    }

    private JsonObject weChatParams(String orderNo) {
        JsonObject w = state.section("cashier").getAsJsonObject("wechat");
        String appId = Json.str(w, "appid");
        String partnerId = Json.str(w, "partnerid");
        String prepayId = "wx" + state.randomDigits(16);
        String nonce = state.randomDigits(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + Json.str(w, "key"));
        System.out.println("[stand-in] chat-app prepay " + prepayId + " for order " + orderNo);
        return Json.obj("appid", appId, "partnerid", partnerId, "prepayid", prepayId, "noncestr", nonce,
                "timestamp", timestamp, "package", "Sign=WXPay", "sign", sign);
    }

    private void captcha(Call c) throws IOException {
        String sid = c.cookie(CAPTCHA_COOKIE);
        String code = state.randomDigits(4);
        if (sid == null || sid.isEmpty()) sid = state.newId("S");
        synchronized (this) {
            captchas.put(sid, code);
            lastCaptcha = code;
        }
        System.out.println("[stand-in] captcha for session " + sid + ": " + code);
        c.header("Set-Cookie", CAPTCHA_COOKIE + "=" + sid + "; Path=/");
        c.header("Cache-Control", "no-store");
        c.send(200, "image/png", digitsPng(code));
    }

    /** Game prepaid card (2008) or phone card (2009/2017): captcha, card fields, then the order's state. */
    private void cardPay(Call c, boolean phoneCard) throws IOException {
        String sid = c.cookie(CAPTCHA_COOKIE);
        String expected;
        synchronized (this) {
            expected = sid == null ? null : captchas.remove(sid);
        }
        if (expected == null || !expected.equalsIgnoreCase(c.p("captchaValue").trim())) {
            wapFail(c, -5, "验证码错误");
            return;
        }
        List<String> types = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : Json.array(state.section("cashier"), "payments")) {
                String type = Json.str(e.getAsJsonObject(), "type");
                if (type.equals(phoneCard ? "AM" : "AQ")) types.add(Json.str(e.getAsJsonObject(), "content"));
            }
        }
        if (!types.contains(c.p("cardtype"))) {
            wapFail(c, -6, "不支持的卡类型");
            return;
        }
        if ((phoneCard && c.p("cardNo").trim().isEmpty()) || c.p("cardPwd").trim().isEmpty()) {
            wapFail(c, -1, "卡号或密码不能为空");
            return;
        }
        JsonObject o = checkedOrder(c, number(c.p("platformid")));
        if (o == null) return;
        synchronized (this) {
            o.addProperty("cardType", c.p("cardtype"));
        }
        answerPayment(c, o);
    }

    /** The order's state; each query is counted in the order ("queries"). */
    private void orderQuery(Call c) throws IOException {
        JsonObject o;
        synchronized (this) {
            o = orders.get(c.p("orderNo"));
            if (o != null) o.addProperty("queries", o.has("queries") ? o.get("queries").getAsInt() + 1 : 1);
            o = o == null ? null : o.deepCopy();
        }
        if (o == null) {
            c.json(Json.obj("code", "fail", "msg", "订单不存在"));
            return;
        }
        c.json(Json.obj("code", "success", "msg", "", "data", Json.obj("paymentOrder", paymentOrder(o))));
    }

    private void discount(Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonElement e : Json.array(state.section("cashier"), "discounts")) {
                JsonObject d = e.getAsJsonObject();
                if (Json.str(d, "merchantId").equals(c.p("merchantId"))
                        && Json.str(d, "paymentId").equals(c.p("paymentId"))) {
                    list.add(d.deepCopy());
                }
            }
        }
        c.json(Json.obj("code", "success", "msg", "", "data", Json.obj("data", list)));
    }

    private void payPage(Call c) throws IOException {
        JsonObject o = order(c.p("orderNo"));
        if (o == null) {
            c.text(404, "text/html;charset=UTF-8", "<html><body>订单不存在</body></html>");
            return;
        }
        if (paid(o) && !Json.str(o, "fontendurl").isEmpty()) {
            c.header("Location", Json.str(o, "fontendurl"));
            c.send(302, null, new byte[0]);
            return;
        }
        c.text(200, "text/html;charset=UTF-8", orderPage("网页支付", o));
    }

    private void qrPage(Call c) throws IOException {
        JsonObject o = order(c.var(0));
        if (o == null) {
            c.text(404, "text/html;charset=UTF-8", "<html><body>订单不存在</body></html>");
            return;
        }
        c.text(200, "text/html;charset=UTF-8", orderPage("扫码支付", o));
    }

    private static String orderPage(String title, JsonObject o) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>订单号：" + Json.str(o, "orderNo") + "</p><p>商品：" + Json.str(o, "productname")
                + "</p><p>金额：" + Json.str(o, "money") + "</p><p>状态：" + (paid(o) ? "已支付" : "待支付")
                + "</p></body></html>";
    }

    // ---- coin balance and vouchers (hostCashier, signed in by ticket)

    private void ttbQuery(Call c) throws IOException {
        JsonObject account = ticketAccount(c);
        if (account == null) {
            wapFail(c, -7, "登录已失效，请重新登录");
            return;
        }
        if (merchant(c.param("merchantId")) == null) {
            wapFail(c, -3, "商户不存在");
            return;
        }
        JsonArray list = new JsonArray();
        long aid;
        synchronized (state) {
            JsonObject ttb = Json.object(account, "ttb");
            list.add(Json.obj("payTypeId", "o", "payTypeName", "余额", "amount", money(Json.str(ttb, "balance")),
                    "endTime", "", "sms", Json.str(ttb, "sms").isEmpty() ? "0" : Json.str(ttb, "sms")));
            for (JsonElement v : Json.array(ttb, "vouchers")) list.add(v.deepCopy());
            aid = account.get("aid").getAsLong();
        }
        c.json(Json.obj("code", "success", "msg", "", "data",
                Json.obj("msgcode", 1, "message", "", "aid", aid, "data", list)));
    }

    private void ttbSms(Call c) throws IOException {
        JsonObject account = ticketAccount(c);
        if (account == null) {
            wapFail(c, -7, "登录已失效，请重新登录");
            return;
        }
        String phone = Json.str(account, "phone");
        if (phone.isEmpty()) {
            c.json(Json.obj("code", "fail", "msg", "未绑定手机", "data", Json.obj("msgcode", -11,
                    "message", "未绑定手机", "data", Json.obj("remainderCounts", -1))));
            return;
        }
        int left = smsLeft(phone);
        if (left <= 0) {
            c.json(Json.obj("code", "fail", "msg", "短信发送次数已达上限", "data", Json.obj("msgcode", -12,
                    "message", "短信发送次数已达上限", "data", Json.obj("remainderCounts", 0))));
            return;
        }
        sendSms(phone, "余额支付");
        c.json(Json.obj("code", "success", "msg", "短信已发送", "data", Json.obj("msgcode", 1,
                "message", "短信已发送", "data", Json.obj("remainderCounts", left - 1))));
    }

    /** Pays with vouchers and coins ("id,amount#…#o,amount#"): every check is made, the order stays unpaid. */
    private void ttbPay(Call c) throws IOException {
        JsonObject account = ticketAccount(c);
        if (account == null) {
            wapFail(c, -7, "登录已失效，请重新登录");
            return;
        }
        JsonObject o = checkedOrder(c, number(c.p("platformid")));
        if (o == null) return;
        BigDecimal total = BigDecimal.ZERO;
        synchronized (state) {
            JsonObject ttb = Json.object(account, "ttb");
            for (String item : c.p("ttbDjjMoney").split("#")) {
                if (item.trim().isEmpty()) continue;
                String[] kv = item.split(",");
                BigDecimal amount = kv.length == 2 ? Json.amount(kv[1]) : null;
                if (amount == null || amount.signum() < 0) {
                    wapFail(c, -1, "支付金额格式错误");
                    return;
                }
                BigDecimal available;
                if (kv[0].equals("o")) {
                    available = Json.amount(Json.str(ttb, "balance"));
                } else {
                    JsonObject v = Json.find(Json.array(ttb, "vouchers"), "payTypeId", kv[0]);
                    available = v == null ? null : Json.amount(Json.str(v, "amount"));
                    if (available == null) {
                        wapFail(c, -10, "代金券不可用");
                        return;
                    }
                }
                if (available == null || available.compareTo(amount) < 0) {
                    wapFail(c, kv[0].equals("o") ? -9 : -10, kv[0].equals("o") ? "余额不足" : "代金券余额不足");
                    return;
                }
                total = total.add(amount);
            }
            if (total.compareTo(new BigDecimal(Json.str(o, "money"))) != 0) {
                wapFail(c, -4, "支付金额与订单金额不符");
                return;
            }
            if ("1".equals(Json.str(ttb, "sms")) && !state.checkSms(Json.str(account, "phone"), c.p("smscode"))) {
                wapFail(c, -8, "短信验证码错误");
                return;
            }
        }
        answerPayment(c, o);
    }

    // ---- sign-in and pass (hostSSO, hostBind, hostSecurity)

    private void ticket(Call c) throws IOException {
        JsonObject account = state.account(c.p("username"));
        String failure = null;
        if (account == null) {
            failure = "AccountNotFoundException";
        } else if ("locked".equals(Json.str(account, "state"))) {
            failure = "AccountLockedException";
        } else if ("frozen".equals(Json.str(account, "state"))) {
            failure = "AccountStateException";
        } else if (!Json.str(account, "password").equals(c.p("password"))) {
            failure = "FailedLoginException";
        }
        if (failure != null) {
            c.json(401, Json.obj("code", failure, "message", failure));
            return;
        }
        String tgt = "TGT-" + state.newId("") + "-standin";
        synchronized (this) {
            tickets.put(tgt, Json.str(account, "account"));
        }
        String location = c.base() + "/v1/tickets/" + tgt;
        c.header("Location", location);
        c.text(201, "text/html;charset=UTF-8", "<!DOCTYPE HTML><html><head><title>201 Created</title></head><body>"
                + "<h1>TGT Created</h1><form action=\"" + location + "\" method=\"POST\">Service:"
                + "<input type=\"text\" name=\"service\" value=\"\"><br><input type=\"submit\" value=\"Submit\">"
                + "</form></body></html>");
    }

    private void aid(Call c) throws IOException {
        String account = c.p("account");
        if ("y".equals(c.param("isAccountEncode"))) account = unhex(account);
        final Map<String, String> signed = new TreeMap<>();
        for (String name : new String[]{"accessId", "accessPasswd", "accessType", "issuer"}) {
            if (c.has(name)) signed.put(name, c.p(name));
        }
        signed.put("account", account);
        boolean ok = anyAccess(c.p("accessId"), a -> sameAccess(a, c.p("accessPasswd"), c.p("accessType"))
                && md5(String.join("", signed.values()) + Json.str(a, "seed")).equalsIgnoreCase(c.p("sVerifyStr")));
        if (!ok) {
            c.json(Json.obj("code", "0", "msg", "安全校验失败"));
            return;
        }
        JsonObject a = state.account(account);
        if (a == null) {
            c.json(Json.obj("code", "-1", "msg", "账号不存在"));
            return;
        }
        JsonObject reply = Json.obj("code", "1", "msg", "", "aid", Json.str(a, "aid"));
        if (!Json.str(a, "phone").isEmpty()) {
            reply.addProperty("mobile", mask(Json.str(a, "phone")));
            reply.addProperty("aliasName", Json.str(a, "nickname"));
        }
        c.json(reply);
    }

    /** type 1 sends a code to the phone, type 2 checks it and binds the phone to the account (by aid). */
    private void bindMobile(Call c) throws IOException {
        JsonObject data = dataInfo(c);
        if (data == null) return;
        String mobile = Json.str(data, "mobile");
        if (!mobile.matches("^1[0-9]{10}$")) {
            c.json(Json.obj("code", "-1", "msg", "手机号格式错误"));
            return;
        }
        if ("1".equals(Json.str(data, "type"))) {
            int left = smsLeft(mobile);
            if (left <= 0) {
                c.json(Json.obj("code", "-12", "msg", "短信发送次数已达上限", "data", Json.obj("remainderCounts", 0)));
                return;
            }
            sendSms(mobile, "绑定手机");
            c.json(Json.obj("code", "1", "msg", "验证码已发送", "data", Json.obj("remainderCounts", left - 1)));
        } else if ("2".equals(Json.str(data, "type"))) {
            if (!state.checkSms(mobile, Json.str(data, "validateCode"))) {
                c.json(Json.obj("code", "-8", "msg", "验证码错误"));
                return;
            }
            synchronized (state) {
                JsonObject a = state.accountByAid(Json.str(data, "aid"));
                if (a == null) {
                    c.json(Json.obj("code", "-1", "msg", "账号不存在"));
                    return;
                }
                a.addProperty("phone", mobile);
            }
            c.json(Json.obj("code", "1", "msg", "绑定成功"));
        } else {
            c.json(Json.obj("code", "-1", "msg", "参数错误"));
        }
    }

    private void queryMobile(Call c) throws IOException {
        final String account = c.p("account");
        boolean ok = c.var(0).equals(c.p("accessId")) && c.var(1).equals(c.p("accessType"))
                && anyAccess(c.var(0), a -> Json.str(a, "accessType").equals(c.var(1))
                && md5("account" + account + Json.str(a, "seed")).equalsIgnoreCase(c.p("sign")));
        if (!ok) {
            c.json(Json.obj("code", "0", "msg", "安全校验失败"));
            return;
        }
        JsonObject a = state.account(account);
        if (a == null) {
            c.json(Json.obj("code", "-1", "msg", "账号不存在"));
            return;
        }
        String phone = Json.str(a, "phone");
        c.json(Json.obj("code", "1", "msg", "", "bindState", phone.isEmpty() ? "0" : "1",
                "mobile", phone.isEmpty() ? "" : mask(phone)));
    }

    // ---- bank quick pay (hostCloudApi, signed headers, card fields encrypted)

    private void bankList(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        JsonObject account = state.accountByAid(Json.str(body, "aid"));
        if (account == null) {
            c.json(Json.obj("code", "fail", "msg", "账号不存在"));
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonElement e : Json.array(account, "bankCards")) {
                JsonObject card = e.getAsJsonObject();
                list.add(Json.obj("bankcode", Json.str(card, "bankcode"), "bindid", Json.str(card, "bindid"),
                        "card_top", Json.str(card, "card_top"), "card_last", Json.str(card, "card_last"),
                        "card_name", Json.str(card, "card_name"), "cardtype", card.get("cardtype").getAsInt(),
                        "phone", mask(Json.str(card, "phone")), "merchantaccount", Json.str(body, "merchantid")));
            }
        }
        c.json(Json.obj("code", "success", "msg", "", "data", Json.obj("cardlist", list)));
    }

    private void checkBind(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        String cardNo = field(body, "cardno");
        JsonObject bank = bank(cardNo);
        if (bank == null) {
            c.json(Json.obj("code", "fail", "msg", "不支持该银行卡"));
            return;
        }
        JsonObject account = ticketAccount(c);
        if (account != null && boundCard(account, cardNo) != null) {
            c.json(Json.obj("code", "3208", "msg", "该银行卡已绑定"));
            return;
        }
        c.json(Json.obj("code", "success", "msg", "", "data", Json.obj("bankname", Json.str(bank, "bankname"),
                "cardtype", bank.get("cardtype").getAsInt(), "bankcode", Json.str(bank, "bankcode"), "cardno", cardNo)));
    }

    private void bindCard(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        JsonObject account = ticketAccount(c);
        if (account == null) {
            c.json(Json.obj("code", "fail", "msg", "登录已失效，请重新登录"));
            return;
        }
        JsonObject card = card(c, body);
        if (card == null) return;
        String requestId = state.newId("YBR");
        card.addProperty("account", Json.str(account, "account"));
        synchronized (this) {
            bindRequests.put(requestId, card);
        }
        c.json(Json.obj("code", "success", "msg", "", "data", Json.obj("requestid", requestId)));
    }

    private void bindCardSms(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        JsonObject card;
        synchronized (this) {
            card = bindRequests.get(Json.str(body, "requestid"));
        }
        if (card == null) {
            c.json(Json.obj("code", "fail", "msg", "绑卡请求不存在"));
            return;
        }
        state.sendSms(Json.str(card, "phone"), "绑定银行卡");
        c.json(Json.obj("code", "success", "msg", "短信已下发", "data", Json.obj("requestid", Json.str(body, "requestid"))));
    }

    private void bindCardCheck(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        JsonObject card;
        synchronized (this) {
            card = bindRequests.get(Json.str(body, "requestid"));
        }
        if (card == null) {
            c.json(Json.obj("code", "fail", "msg", "绑卡请求不存在"));
            return;
        }
        if (!state.checkSms(Json.str(card, "phone"), Json.str(body, "validatecode"))) {
            c.json(Json.obj("code", "600116", "msg", "短信验证码错误"));
            return;
        }
        String bindId = state.newId("B");
        synchronized (state) {
            JsonObject account = state.account(Json.str(card, "account"));
            String cardNo = Json.str(card, "cardno");
            Json.array(account, "bankCards").add(Json.obj("bindid", bindId, "cardno", cardNo,
                    "bankcode", Json.str(card, "bankcode"), "card_name", Json.str(card, "bankname"),
                    "card_top", cardNo.substring(0, 6), "card_last", cardNo.substring(cardNo.length() - 4),
                    "cardtype", card.get("cardtype").getAsInt(), "phone", Json.str(card, "phone")));
        }
        synchronized (this) {
            bindRequests.remove(Json.str(body, "requestid"));
        }
        c.json(Json.obj("code", "success", "msg", "绑卡成功", "data", Json.obj("bindid", bindId)));
    }

    private void bankOrder(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        JsonObject m = merchant(Json.str(body, "merchantid"));
        if (m == null) {
            c.json(Json.obj("code", "fail", "msg", "商户不存在"));
            return;
        }
        int platform = number(Json.str(body, "paymentid"));
        boolean qr = platform == 2024 || platform == 2025;
        String phone = null;
        if (!qr) {
            if ("B".equals(Json.str(body, "paytype"))) {
                JsonObject account = state.accountByAid(Json.str(body, "aid"));
                JsonObject card = null;
                synchronized (state) {
                    if (account != null) card = Json.find(Json.array(account, "bankCards"), "bindid", Json.str(body, "bindid"));
                    if (card != null) phone = Json.str(card, "phone");
                }
                if (card == null) {
                    c.json(Json.obj("code", "fail", "msg", "绑卡信息不存在"));
                    return;
                }
            } else {
                JsonObject card = card(c, body);
                if (card == null) return;
                phone = Json.str(card, "phone");
            }
        }
        JsonObject o = upsertOrder(c, Json.str(body, "orderno"), Json.str(body, "merchantid"), Json.str(body, "money"),
                platform, Json.str(body, "productname"), null, Json.str(body, "aid"), Json.str(body, "gameid"),
                Json.str(body, "fontendurl"));
        if (o == null) return;
        String bankOrderId = state.newId("YB");
        synchronized (this) {
            bankOrders.put(bankOrderId, Json.obj("orderNo", Json.str(o, "orderNo"), "phone", phone));
        }
        JsonObject data = Json.obj("msgcode", 1, "message", "下单成功", "paymentOrder",
                Json.obj("orderNo", bankOrderId, "createDate", o.get("createDate").getAsLong()));
        if (qr) {
            data.add("paymentParams", Json.obj("code", "success", "code_url",
                    c.base() + "/wap/qr/" + enc(Json.str(o, "orderNo"))));
        }
        c.json(Json.obj("code", "success", "msg", "", "data", data));
    }

    private void bankPaySms(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        JsonObject bo;
        synchronized (this) {
            bo = bankOrders.get(Json.str(body, "orderid"));
        }
        if (bo == null || Json.str(bo, "phone").isEmpty()) {
            c.json(Json.obj("code", "fail", "msg", "订单不存在"));
            return;
        }
        state.sendSms(Json.str(bo, "phone"), "快捷支付");
        c.json(Json.obj("code", "success", "msg", "短信已下发"));
    }

    /** A right code hands the payment to the bank: the order stays unpaid until a test marks it paid. */
    private void bankPayConfirm(Call c) throws IOException {
        JsonObject body = msBody(c);
        if (body == null) return;
        JsonObject bo;
        synchronized (this) {
            bo = bankOrders.get(Json.str(body, "orderid"));
        }
        if (bo == null) {
            c.json(Json.obj("code", "fail", "msg", "订单不存在"));
            return;
        }
        if (!state.checkSms(Json.str(bo, "phone"), Json.str(body, "validatecode"))) {
            c.json(Json.obj("code", "600116", "msg", "短信验证码错误"));
            return;
        }
        synchronized (this) {
            bo.addProperty("submitted", true);
        }
        c.json(Json.obj("code", "success", "msg", "支付请求已提交，等待银行处理"));
    }

    /** The card of a bind or one-off payment request, decrypted and checked; null after answering a failure. */
    private JsonObject card(Call c, JsonObject body) throws IOException {
        String cardNo = field(body, "cardno");
        JsonObject bank = bank(cardNo);
        String phone = field(body, "phone");
        String name = field(body, body.has("username") ? "username" : "owner");
        String idNo = field(body, body.has("idcardno") ? "idcardno" : "idcard");
        String failure = null;
        if (bank == null) failure = "不支持该银行卡";
        else if (!phone.matches("^1[0-9]{10}$")) failure = "手机号格式错误";
        else if (name.trim().isEmpty() || idNo.trim().isEmpty()) failure = "持卡人信息不完整";
        else if ("C".equals(Json.str(body, "paytype"))
                && (field(body, "validthru").isEmpty() || field(body, "cvv2").isEmpty())) {
            failure = "信用卡有效期或安全码为空";
        }
        if (failure != null) {
            c.json(Json.obj("code", "fail", "msg", failure));
            return null;
        }
        return Json.obj("cardno", cardNo, "bankcode", Json.str(bank, "bankcode"), "bankname", Json.str(bank, "bankname"),
                "cardtype", bank.get("cardtype").getAsInt(), "phone", phone);
    }

    private JsonObject bank(String cardNo) {
        JsonObject best = null;
        synchronized (state) {
            for (JsonElement e : Json.array(state.section("cashier"), "banks")) {
                JsonObject b = e.getAsJsonObject();
                String bin = Json.str(b, "bin");
                if (cardNo.length() >= 12 && cardNo.matches("[0-9]+") && cardNo.startsWith(bin)
                        && (best == null || bin.length() > Json.str(best, "bin").length())) {
                    best = b;
                }
            }
        }
        return best;
    }

    private JsonObject boundCard(JsonObject account, String cardNo) {
        synchronized (state) {
            return Json.find(Json.array(account, "bankCards"), "cardno", cardNo);
        }
    }

    /** Checks the signed headers of a quick-pay request; the JSON body, or null after answering a failure. */
    private JsonObject msBody(final Call c) throws IOException {
        final String tgt = c.header("tgt") == null ? "null" : c.header("tgt");
        boolean ok = anyAccess(c.header("accessId"), a -> {
            if (!sameAccess(a, c.header("accessPasswd"), c.header("accessType"))) return false;
            // header values sorted by name: accessId, accessPasswd, accessType, second, signVersion, tgt
            String text = c.bodyText() + c.path + Json.str(a, "accessId") + Json.str(a, "accessPasswd")
                    + Json.str(a, "accessType") + c.header("second") + c.header("signVersion") + tgt + Json.str(a, "seed");
            return md5(text).equalsIgnoreCase(String.valueOf(c.header("accessVerify")));
        });
        if (!ok) {
            c.json(Json.obj("code", "fail", "msg", "签名校验失败"));
            return null;
        }
        long second = number(c.header("second"));
        if (Math.abs(System.currentTimeMillis() / 1000 - second) > 600) {
            c.json(Json.obj("code", "fail", "msg", "请求已过期"));
            return null;
        }
        return c.bodyJson();
    }

    /** A body field; the ones the app encrypts (MSHttpSession.checkDes) are decrypted. */
    private String field(JsonObject body, String name) {
        String value = Json.str(body, name);
        return ENCRYPTED.contains(name) ? decrypt(value) : value;
    }

    private String decrypt(String value) {
        if (value == null || value.isEmpty()) return "";
        try {
            byte[] key = Arrays.copyOf(Json.str(state.section("cashier"), "yibaoDesKey").getBytes(StandardCharsets.UTF_8), 24);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    // ---- recharge (hostImprest, dataInfo/securityInfo)

    private void imprestProducts(Call c) throws IOException {
        if (dataInfo(c) == null) return;
        String products;
        synchronized (state) {
            products = Json.GSON.toJson(Json.array(Json.object(state.section("cashier"), "imprest"), "products"));
        }
        c.json(Json.obj("code", "1", "msg", "", "data", products));
    }

    private void imprestOrder(Call c) throws IOException {
        JsonObject data = dataInfo(c);
        if (data == null) return;
        JsonObject imprest = Json.object(state.section("cashier"), "imprest");
        String type = Json.str(data, "impresttype");
        String mobile = Json.str(data, "mobileno");
        int amount = number(Json.str(data, "amount"));
        int shmoney = number(Json.str(data, "shmoney"));
        boolean ttbizKnown = false;
        synchronized (state) {
            for (JsonElement e : Json.array(imprest, "ttbiz")) ttbizKnown |= e.getAsString().equals(Json.str(data, "ttbiz"));
        }
        if (!ttbizKnown) {
            c.json(Json.obj("code", "-1", "msg", "业务编号无效"));
            return;
        }
        if (amount < 1 || shmoney < 1) {
            c.json(Json.obj("code", "-1", "msg", "充值数量或面额错误"));
            return;
        }
        JsonObject ext = new JsonObject();
        try {
            ext = Json.parse(Json.str(data, "ext")).getAsJsonObject();
        } catch (RuntimeException e) {
            // no extension given
        }
        String account = Json.str(ext, "loginAcc");
        String creditAccount = null;
        String productName;
        if (type.equals("w")) {
            if (state.account(mobile) == null) {
                c.json(Json.obj("code", "-1", "msg", "充值账号不存在"));
                return;
            }
            creditAccount = mobile;
            if (account.isEmpty()) account = mobile;
            productName = "余额充值" + shmoney * amount;
        } else {
            JsonObject product = null;
            synchronized (state) {
                for (JsonElement e : Json.array(imprest, "products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (Json.str(p, "type").equals(type) && number(Json.str(p, "shmoney")) == shmoney) product = p;
                }
            }
            if (product == null) {
                c.json(Json.obj("code", "-1", "msg", "充值面额不存在"));
                return;
            }
            if (!mobile.matches("^1[0-9]{10}$")) {
                c.json(Json.obj("code", "-1", "msg", "手机号格式错误"));
                return;
            }
            productName = mobile + "话费充值" + shmoney + "元";
        }
        JsonObject payer = state.account(account);
        String aid = payer != null ? Json.str(payer, "aid") : Json.str(ext, "loginAid");
        String merchantId = Json.str(imprest, "merchantid");
        String orderNo = state.newId("IMP");
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("orderno", orderNo);
        fields.put("merchantid", merchantId);
        fields.put("money", String.valueOf(shmoney * amount));
        fields.put("clientip", c.remoteIp());
        fields.put("productname", productName);
        fields.put("backendurl", Json.str(imprest, "backendurl"));
        fields.put("fontendurl", Json.str(imprest, "fontendurl"));
        fields.put("gameid", Json.str(imprest, "gameid"));
        fields.put("account", account);
        fields.put("ext", Json.str(data, "ext"));
        fields.put("mode", Json.str(imprest, "imprestmode"));
        String sign = sign(fields, merchantKey(merchantId));
        JsonObject o = Json.obj("orderNo", orderNo, "merchantid", merchantId, "money", fields.get("money"),
                "productname", productName, "account", account, "aid", aid, "gameid", fields.get("gameid"),
                "fontendurl", fields.get("fontendurl"), "createDate", System.currentTimeMillis(),
                "paymentState", "0", "imprestState", "0", "impresttype", type, "mobileno", mobile,
                "creditAccount", creditAccount);
        synchronized (this) {
            orders.put(orderNo, o);
        }
        c.json(Json.obj("code", "1", "msg", "", "data", Json.obj("orderno", orderNo, "aid", aid,
                "gameid", fields.get("gameid"), "merchantid", merchantId, "backendurl", fields.get("backendurl"),
                "fontendurl", fields.get("fontendurl"), "account", account, "clientip", fields.get("clientip"),
                "imprestmode", fields.get("mode"), "productname", productName, "ext", fields.get("ext"), "sign", sign)));
    }

    /** Checks dataInfo/securityInfo; the parsed dataInfo, or null after answering a failure. */
    private JsonObject dataInfo(Call c) throws IOException {
        final String raw = c.p("dataInfo");
        JsonObject security;
        JsonObject data;
        try {
            security = Json.parse(c.p("securityInfo")).getAsJsonObject();
            data = Json.parse(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            c.json(Json.obj("code", "0", "msg", "参数错误"));
            return null;
        }
        final JsonObject s = security;
        boolean ok = "json".equals(Json.str(s, "returnType")) && anyAccess(Json.str(s, "accessId"),
                a -> sameAccess(a, Json.str(s, "accessPasswd"), Json.str(s, "accessType"))
                        && md5(Json.str(a, "accessId") + Json.str(a, "accessPasswd") + Json.str(a, "accessType") + raw
                        + "json" + Json.str(a, "seed")).equalsIgnoreCase(Json.str(s, "verifyStr")));
        if (!ok) {
            c.json(Json.obj("code", "0", "msg", "安全校验失败"));
            return null;
        }
        return data;
    }

    // ---- shared

    private JsonObject merchant(String merchantId) {
        synchronized (state) {
            return Json.find(Json.array(state.section("cashier"), "merchants"), "merchantid", merchantId);
        }
    }

    /** Merchant, sign and amount checked, the order recorded; null after answering a failure. */
    private JsonObject checkedOrder(Call c, int platform) throws IOException {
        JsonObject m = merchant(c.param("merchantid"));
        if (m == null) {
            wapFail(c, -3, "商户不存在");
            return null;
        }
        if (!signOk(c, Json.str(m, "key"))) {
            wapFail(c, -2, "签名校验失败");
            return null;
        }
        if (!offered(platform)) {
            wapFail(c, -6, "不支持的支付方式");
            return null;
        }
        return upsertOrder(c, c.p("orderno"), c.p("merchantid"), c.p("money"), platform, c.p("productname"),
                c.param("account"), c.param("aid"), c.p("gameid"), c.p("fontendurl"));
    }

    private JsonObject upsertOrder(Call c, String orderNo, String merchantId, String money, int platform,
                                   String productName, String account, String aid, String gameId, String fontendUrl)
            throws IOException {
        BigDecimal amount = Json.amount(money);
        if (orderNo.isEmpty() || amount == null || amount.signum() <= 0) {
            wapFail(c, -1, "订单号或金额错误");
            return null;
        }
        synchronized (this) {
            JsonObject o = orders.get(orderNo);
            if (o == null) {
                o = Json.obj("orderNo", orderNo, "merchantid", merchantId, "money", money, "productname", productName,
                        "account", account, "aid", aid, "gameid", gameId, "fontendurl", fontendUrl,
                        "createDate", System.currentTimeMillis(), "paymentState", "0", "imprestState", "0");
                orders.put(orderNo, o);
            } else if (!Json.str(o, "merchantid").equals(merchantId)
                    || new BigDecimal(Json.str(o, "money")).compareTo(amount) != 0) {
                wapFail(c, -4, "订单信息与原订单不一致");
                return null;
            }
            o.addProperty("platformid", platform);
            if (aid != null && !aid.isEmpty()) o.addProperty("aid", aid);
            if (account != null && !account.isEmpty()) o.addProperty("account", account);
            return o;
        }
    }

    private boolean signOk(Call c, String key) {
        Map<String, String> fields = new HashMap<>();
        for (String name : SIGNED) {
            if (c.has(name)) fields.put(name, c.param(name));
        }
        List<Map<String, String>> variants = new ArrayList<>();
        variants.add(fields);
        if (!fields.containsKey("account")) {
            // CommonUtil.sign puts a null account into the signed text as "null"
            Map<String, String> v = new HashMap<>(fields);
            v.put("account", "null");
            variants.add(v);
        }
        if (fields.containsKey("aid")) {
            // the payer's aid is learnt by the cashier after the order was signed
            for (Map<String, String> v : new ArrayList<>(variants)) {
                Map<String, String> w = new HashMap<>(v);
                w.remove("aid");
                variants.add(w);
            }
        }
        for (Map<String, String> v : variants) {
            if (sign(v, key).equalsIgnoreCase(c.p("sign"))) return true;
        }
        return false;
    }

    private boolean offered(int platform) {
        synchronized (state) {
            JsonObject cashier = state.section("cashier");
            for (String list : new String[]{"payments", "fcbList"}) {
                for (JsonElement e : Json.array(cashier, list)) {
                    JsonObject p = e.getAsJsonObject();
                    String id = p.has("bankPlatformId") ? Json.str(p, "bankPlatformId") : Json.str(p, "content");
                    if (id.equals(String.valueOf(platform))) return true;
                }
            }
        }
        return platform == 4013 && offered(4001);
    }

    /** The order's answer to a payment request: msgcode 1 only when the order is paid. */
    private void answerPayment(Call c, JsonObject o) throws IOException {
        JsonObject order;
        synchronized (this) {
            order = paymentOrder(o);
        }
        if (paid(o)) {
            c.json(Json.obj("code", "success", "msg", "支付成功", "data",
                    Json.obj("msgcode", 1, "message", "支付成功", "paymentOrder", order)));
        } else {
            c.json(Json.obj("code", "fail", "msg", UNPAID, "data",
                    Json.obj("msgcode", 0, "message", UNPAID, "paymentOrder", order)));
        }
    }

    private static JsonObject paymentOrder(JsonObject o) {
        return Json.obj("orderNo", Json.str(o, "orderNo"), "money", Json.str(o, "money"),
                "createDate", o.get("createDate").getAsLong(), "paymentState", Json.str(o, "paymentState"),
                "imprestState", Json.str(o, "imprestState"));
    }

    private static boolean paid(JsonObject o) {
        return "1".equals(Json.str(o, "paymentState")) && "1".equals(Json.str(o, "imprestState"));
    }

    private static void wapFail(Call c, int msgcode, String message) throws IOException {
        c.json(Json.obj("code", "fail", "msg", message, "data", Json.obj("msgcode", msgcode, "message", message)));
    }

    private JsonObject ticketAccount(Call c) {
        String tgt = c.param("tgt") != null ? c.param("tgt") : c.header("tgt");
        String account = ticketAccount(tgt);
        return account == null ? null : state.account(account);
    }

    /** Sends a code whose count the limit covers (the cashier's own codes, not the platform's). */
    private void sendSms(String phone, String purpose) {
        synchronized (this) {
            Integer n = smsSent.get(phone);
            smsSent.put(phone, n == null ? 1 : n + 1);
        }
        state.sendSms(phone, purpose);
    }

    private int smsLeft(String phone) {
        JsonElement limit = state.section("cashier").get("smsLimit");
        Integer sent;
        synchronized (this) {
            sent = smsSent.get(phone);
        }
        return (limit == null ? 5 : limit.getAsInt()) - (sent == null ? 0 : sent);
    }

    private boolean anyAccess(String accessId, Predicate<JsonObject> check) {
        List<JsonObject> candidates = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : Json.array(state.section("cashier"), "access")) {
                if (Json.str(e.getAsJsonObject(), "accessId").equals(accessId)) candidates.add(e.getAsJsonObject());
            }
        }
        for (JsonObject a : candidates) {
            if (check.test(a)) return true;
        }
        return false;
    }

    private static boolean sameAccess(JsonObject a, String passwd, String type) {
        return Json.str(a, "accessPasswd").equals(passwd) && Json.str(a, "accessType").equals(type);
    }

    private static String money(String text) {
        BigDecimal v = Json.amount(text);
        return Json.money(v == null ? BigDecimal.ZERO : v);
    }

    private static String mask(String phone) {
        return phone.length() < 8 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Upper-case hex of the UTF-8 bytes back to text (BillingEncode.enCode's inverse). */
    private static String unhex(String hex) {
        try {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return new String(b, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return hex;
        }
    }

    /** MD5, upper-case hex, as BillingEncode.MD5. */
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the captcha picture: the digits drawn with a 3x5 font, written as a grey-scale PNG

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111",
            "111101111001111"};

    static byte[] digitsPng(String digits) throws IOException {
        int scale = 6;
        int width = (digits.length() * 4 + 1) * scale;
        int height = 7 * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int cx = x / scale - 1;
                int cy = y / scale - 1;
                boolean ink = false;
                if (cx >= 0 && cy >= 0 && cy < 5 && cx % 4 < 3 && cx / 4 < digits.length()) {
                    ink = FONT[digits.charAt(cx / 4) - '0'].charAt(cy * 3 + cx % 4) == '1';
                }
                raw.write(ink ? 0x30 : 0xF0);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 0, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
