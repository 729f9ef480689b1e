// Stand-in for the platform servers the app calls (not the real service): the state, in memory,
// seeded from standin/seed.json (a fresh copy per server). Accounts, the SMS codes it "sends"
// (printed to System.out and checked), and the sections of the seed the handlers read and change.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class State {

    private final JsonObject seed;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> smsCounts = new HashMap<>();
    private final Map<String, JsonObject> datas = new HashMap<>();
    private long sequence = 1000;

    public State(JsonObject seed) {
        this.seed = seed;
    }

    /** A fresh state from the shipped seed file. */
    public static State fromSeed() {
        try (InputStream in = State.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IllegalStateException("standin/seed.json is not on the class path");
            return new State(Json.parse(new String(Call.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A top-level section of the seed (created empty when absent). Guard changes with synchronized (state). */
    public synchronized JsonObject section(String name) {
        return Json.object(seed, name);
    }

    /** The seed file standin/<name>.json of one area, loaded once into this state. */
    public synchronized JsonObject data(String name) {
        JsonObject data = datas.get(name);
        if (data == null) {
            try (InputStream in = State.class.getResourceAsStream("/standin/" + name + ".json")) {
                data = in == null ? new JsonObject()
                        : Json.parse(new String(Call.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            datas.put(name, data);
        }
        return data;
    }

    /** The host names of a role ("hosts" in the seed). */
    public synchronized List<String> hosts(String role) {
        List<String> hosts = new ArrayList<>();
        for (JsonElement e : Json.array(Json.object(seed, "hosts"), role)) {
            hosts.add(e.getAsString());
        }
        return hosts;
    }

    // ---- accounts

    public synchronized JsonArray accounts() {
        return Json.array(seed, "accounts");
    }

    /** The account with this name, or null. */
    public synchronized JsonObject account(String name) {
        return Json.find(accounts(), "account", name);
    }

    public synchronized JsonObject accountByPhone(String phone) {
        return Json.find(accounts(), "phone", phone);
    }

    public synchronized JsonObject accountByAid(String aid) {
        return Json.find(accounts(), "aid", aid);
    }

    /** Adds an account record (register); its "account" must be new. */
    public synchronized JsonObject addAccount(JsonObject record) {
        if (account(Json.str(record, "account")) != null) throw new IllegalArgumentException("account exists");
        accounts().add(record);
        return record;
    }

    /** The account's balance (its "balance" field), or null when there is no such account. */
    public synchronized BigDecimal balance(String account) {
        JsonObject a = account(account);
        return a == null ? null : Json.amount(Json.str(a, "balance"));
    }

    // ---- SMS codes

    /** "Sends" a new 6-digit code to the phone: printed to the log, kept until checked. */
    public synchronized String sendSms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        Integer n = smsCounts.get(phone);
        smsCounts.put(phone, n == null ? 1 : n + 1);
        System.out.println("[stand-in] SMS to " + phone + " (" + purpose + "): code " + code);
        return code;
    }

    /** True when the code is the last one sent to the phone; a matching code is used up. */
    public synchronized boolean checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent.equals(code.trim())) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** How many codes were sent to the phone since the server started. */
    public synchronized int smsCount(String phone) {
        Integer n = smsCounts.get(phone);
        return n == null ? 0 : n;
    }

    // ---- ids

    /** A new id: the prefix, the time and a running number. */
    public synchronized String newId(String prefix) {
        return prefix + System.currentTimeMillis() + (++sequence);
    }

    public synchronized String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
