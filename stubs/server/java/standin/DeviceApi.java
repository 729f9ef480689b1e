// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// devices and recognition, for the logged-in agent (1013 without a session). Seed data:
// standin/device.json (State.data): the agents' blank-card orders (phone, order id, the IMSI and
// message centre the platform gave the number; an empty value = not allocated yet), the key the
// phone-SIM write data is sealed with (the app's placeholder key, DesBase64Tool) and the phone
// models that can write a SIM. What the app submits changes that data: the ICCID it read is bound
// to the order, a reported write marks the order written (and a written number gets no IMSI
// again). Salts handed out, reader error logs, write-card tracking and liveness reports are kept
// in "received" and read back by tests.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DeviceApi {

    private final State state;

    DeviceApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
        r.on("platform", "GET", "/platform/web/agent/device/salt", this::salt);
        r.on("platform", "POST", "/platform/app/agent/insert/log", c -> record(c, "errorLog"));
        r.on("platform", "POST", "/platform/web/agent/emptyCard/writeCardLog", c -> record(c, "writeCardLog"));
        r.on("platform", "POST", "/platform/app/agent/feitian/check/log", c -> record(c, "facialCheck"));
        r.on("platform", "GET", "/platform/web/agent/emptymoduleCard/device/number", this::phoneTypes);
        for (String kind : new String[]{"emptyCard", "emptymoduleCard"}) {
            String base = "/platform/web/agent/" + kind;
            r.on("platform", "GET", base + "/imsiAndMsgCenter", this::imsi);
            r.on("platform", "POST", base + "/jdwriteCard", c -> writeData(c, false));
            r.on("platform", "POST", base + "/writecard", this::writeCard);
        }
        r.on("contract", "POST", "/card/jdwriteCard", c -> writeData(c, true));
    }

    // ---- the test API

    /** What the app sent under one kind: "salt", "errorLog", "writeCardLog", "facialCheck", "jdwrite". */
    public static List<Map<String, String>> received(State state, String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : Json.array(Json.object(state.data("device"), "received"), kind)) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    m.put(f.getKey(), Json.str(e.getAsJsonObject(), f.getKey()));
                }
                out.add(m);
            }
        }
        return out;
    }

    /** A blank-card order as it stands now (its fields as text), or null. */
    public static Map<String, String> order(State state, String phone) {
        synchronized (state) {
            JsonObject o = Json.find(Json.array(state.data("device"), "orders"), "phone", phone);
            if (o == null) return null;
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : o.keySet()) m.put(k, Json.str(o, k));
            return m;
        }
    }

    // ---- handlers

    private JsonObject data() {
        return state.data("device");
    }

    private void remember(String kind, JsonObject entry) {
        Json.array(Json.object(data(), "received"), kind).add(entry);
    }

    /** The logged-in agent's account; without a session the answer is 1013 and null returned. */
    private String agent(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "请重新登录");
            return null;
        }
        return Json.str(agent, "account");
    }

    private void record(Call c, String kind) throws IOException {
        String agent = agent(c);
        if (agent == null) return;
        JsonObject entry = new JsonObject();
        for (String name : c.allParams().keySet()) entry.addProperty(name, c.p(name));
        entry.addProperty("agent", agent);
        synchronized (state) {
            remember(kind, entry);
        }
        AppApi.ok(c, null);
    }

    /** A new salt for the reader's verify token. */
    private void salt(Call c) throws IOException {
        if (agent(c) == null) return;
        String salt;
        synchronized (state) {
            salt = state.randomDigits(18);
            remember("salt", Json.obj("value", salt));
        }
        AppApi.ok(c, salt);
    }

    private void phoneTypes(Call c) throws IOException {
        if (agent(c) == null) return;
        JsonArray brands = new JsonArray();
        synchronized (state) {
            int id = 0;
            for (JsonElement e : Json.array(data(), "phoneTypes")) {
                JsonObject brand = e.getAsJsonObject();
                JsonArray models = new JsonArray();
                for (JsonElement m : Json.array(brand, "models")) {
                    JsonObject model = m.getAsJsonObject();
                    models.add(Json.obj("id", ++id, "devuceNumber", Json.str(model, "number"),
                            "deviceName", Json.str(model, "name"), "stattus", 1));
                }
                brands.add(Json.obj("brandName", Json.str(brand, "brand"), "modelIfo", models));
            }
        }
        AppApi.ok(c, brands);
    }

    /** The agent's order of the number, or null. */
    private JsonObject order(String agent, String phone) {
        JsonObject order = Json.find(Json.array(data(), "orders"), "phone", phone);
        return order != null && Json.str(order, "agent").equals(agent) ? order : null;
    }

    /** The agent's order of a number that still waits for its card; answers the failure itself when none. */
    private JsonObject waitingOrder(Call c, boolean contract) throws IOException {
        String agent = agent(c);
        if (agent == null) return null;
        JsonObject order = order(agent, c.p("phoneNum"));
        if (order == null) {
            fail(c, contract, "2101", "该号码没有待写卡的订单");
            return null;
        }
        if ("written".equals(Json.str(order, "status"))) {
            fail(c, contract, "2102", "该号码已写卡");
            return null;
        }
        String bound = Json.str(order, "iccid");
        if (!bound.isEmpty() && c.has("iccid") && !bound.equals(c.p("iccid"))) {
            fail(c, contract, "2103", "卡号与订单已绑定的卡不符");
            return null;
        }
        return order;
    }

    private static void fail(Call c, boolean contract, String code, String msg) throws IOException {
        if (contract) {
            c.json(Json.obj("code", "0", "msg", "成功", "data", Json.obj("code", code, "msg", msg)));
        } else {
            AppApi.fail(c, code, msg);
        }
    }

    /** The IMSI and message centre of the number; the ICCID read from the blank card is bound. */
    private void imsi(Call c) throws IOException {
        JsonObject value;
        synchronized (state) {
            JsonObject order = waitingOrder(c, false);
            if (order == null) return;
            if (c.p("iccid").isEmpty()) {
                AppApi.fail(c, "2104", "卡号不能为空");
                return;
            }
            order.addProperty("iccid", c.p("iccid"));
            value = Json.obj("imsi", Json.str(order, "imsi"), "msgCenter", Json.str(order, "msgCenter"),
                    "iccid", c.p("iccid"));
        }
        AppApi.ok(c, value);
    }

    /**
     * The data the phone writes into its own SIM, sealed with the write key: the number, card and
     * IMSI, and the ADN entries to write ("count,version,number,tag,..."): the IMSI and the message
     * centre.
     */
    private void writeData(Call c, boolean contract) throws IOException {
        String sealed;
        synchronized (state) {
            JsonObject order = waitingOrder(c, contract);
            if (order == null) return;
            if (!Json.str(order, "imsi").equals(c.p("imsi")) || Json.str(order, "imsi").isEmpty()) {
                fail(c, contract, "2105", "IMSI与号码不符");
                return;
            }
            JsonObject payload = Json.obj("mdn", c.p("phoneNum"), "iccid", c.p("iccid"), "imsi", c.p("imsi"),
                    "oldimsi", "", "opertype", c.p("operType"),
                    "data", "2,1," + c.p("imsi") + ",IMSI," + c.p("msgCenter") + ",SMSP");
            sealed = seal(payload.toString(), Json.str(data(), "writeKey"));
            remember("jdwrite", Json.obj("phoneNum", c.p("phoneNum"), "operType", c.p("operType"),
                    "slot", c.p("slot"), "contract", String.valueOf(contract)));
        }
        if (contract) {
            c.json(Json.obj("code", "0", "msg", "成功", "data", Json.obj("code", "0", "msg", "成功", "value", sealed)));
        } else {
            AppApi.ok(c, sealed);
        }
    }

    /** The written card reported: it must be the order's number, card and IMSI. */
    private void writeCard(Call c) throws IOException {
        String agent = agent(c);
        if (agent == null) return;
        synchronized (state) {
            JsonObject order = order(agent, c.p("phoneNum"));
            if (order == null || !Json.str(order, "orderId").equals(c.p("orderId"))) {
                AppApi.fail(c, "2101", "该号码没有待写卡的订单");
                return;
            }
            boolean same = Json.str(order, "iccid").equals(c.p("iccid")) && Json.str(order, "imsi").equals(c.p("imsi"));
            if (!same) {
                AppApi.fail(c, "2103", "卡号或IMSI与订单不符");
                return;
            }
            order.addProperty("status", "written");
            order.addProperty("writeDeviceNum", c.p("writeDeviceNum"));
            if (c.has("model")) order.addProperty("model", c.p("model"));
        }
        AppApi.ok(c, Json.obj("phone", c.p("phoneNum"), "status", "1"));
    }

    /** DES (ECB, PKCS5) with the key's first 8 bytes, as Base64: what the app's DesBase64Tool opens. */
    private static String seal(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
