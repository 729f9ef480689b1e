// Stand-in for the smaller services the app's modules call (not the real services): the web
// container's offline package server (role "packages", LocalService), the push client's uploads
// (role "push", com.lorravik.push.common.d and its tasks), the statistics collector (role
// "statistics", the rows of the app's statistics module) and the IP-location lookup (role
// "iplookup", that module's URL_GET_ADDRESS). What they receive is kept in memory and read back by
// tests; the push and statistics servers can be taken down (HTTP 503) and brought back, as a
// server outage would, so that their clients' retries can be followed.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MiscApi {

    private final State state;
    private final Map<String, byte[]> zips = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final List<JsonObject> pushUploads = new ArrayList<>();
    private final List<JsonObject> statisticsRows = new ArrayList<>();
    private volatile boolean pushUp = true;
    private volatile boolean statisticsUp = true;

    MiscApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
        r.on("packages", "GET", "/api/1.0/pkg/local", this::packageList);
        r.on("packages", "GET", "/api/1.0/pkg/file/*", this::packageFile);

        r.on("push", "/api/q/a/*", up(this::pushQuery));
        r.on("push", "/api/dv/*/alias/*", up(c -> device(c, c.var(0), c.var(1), "alias", c.p("alias"))));
        r.on("push", "/api/dv/*/screen/*", up(c -> device(c, c.var(0), c.var(1), "screens", list(c.params("screen")))));
        r.on("push", "/api/dv/*/tag", up(this::pushTags));
        r.on("push", "/api/dv/*/*/ignore", up(c -> device(c, c.var(0), c.var(1), "ignore", "1".equals(c.p("ignore")))));
        r.on("push", "/api/dv/*/*/authsms", up(this::pushAuthSms));
        r.on("push", "/api/s/read/*", up(c -> pushRecord(c, "read", Json.obj("msgid", list(c.params("msgid"))))));
        r.on("push", "/api/collect/app/*", up(c -> pushRecord(c, "apps", Json.obj("apps", c.p("apps")))));
        r.on("push", "/api/statis/*", up(c -> pushRecord(c, "basic", params(c))));
        r.on("push", "/api/statis/*/*", up(c -> pushRecord(c, "device", params(c))));

        r.on("statistics", "/**", this::statisticsRow);
        r.on("iplookup", "GET", "/location/ip", this::ipLocation);
    }

    /** The push routes answer 503 while the push server is down. */
    private Router.Handler up(Router.Handler handler) {
        return c -> {
            if (pushUp) {
                handler.handle(c);
            } else {
                c.text(503, "text/plain;charset=UTF-8", "push server down");
            }
        };
    }

    // ---- the test API

    /** Takes the push server down (every push route answers 503) or brings it back. */
    public void pushAvailable(boolean up) {
        pushUp = up;
    }

    /** Takes the statistics collector down (it answers 503 and keeps nothing) or brings it back. */
    public void statisticsAvailable(boolean up) {
        statisticsUp = up;
    }

    /**
     * Publishes a package of an app, as the package server's operator does: its files (path to
     * text) are served under a folder named after the host; a non-null md5 is listed instead of
     * the file's own checksum (a file damaged on its way to the server).
     */
    public void publishPackage(String app, String name, String version, String host, Map<String, String> files, String md5) {
        JsonObject p = Json.obj("app", app, "name", name, "version", version, "host", host, "files", Json.tree(files));
        if (md5 != null) p.addProperty("md5", md5);
        synchronized (state) {
            Json.array(state.section("hybrid"), "packages").add(p);
        }
    }

    /** What the push client uploaded: each entry has "kind", "appkey" and the values sent. */
    public synchronized List<JsonObject> pushUploads() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : pushUploads) copy.add(o.deepCopy());
        return copy;
    }

    /** A push device's state (alias, tags, ignore, screens), or null. */
    public synchronized JsonObject pushDevice(String appKey, String deviceId) {
        JsonObject d = devices.get(appKey + "/" + deviceId);
        return d == null ? null : d.deepCopy();
    }

    /** The statistics rows received: method, path, parameters, user agent. */
    public synchronized List<JsonObject> statisticsRows() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : statisticsRows) copy.add(o.deepCopy());
        return copy;
    }

    // ---- web container offline packages

    private void packageList(Call c) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject p : packages(c.p("app"))) {
            String file = Json.str(p, "name") + "-" + Json.str(p, "version") + ".zip";
            list.add(Json.obj("name", Json.str(p, "name"), "version", Json.str(p, "version"), "host", Json.str(p, "host"),
                    "url", c.base() + "/api/1.0/pkg/file/" + file, "md5", p.has("md5") ? Json.str(p, "md5") : md5(zip(p))));
        }
        if (list.size() == 0) {
            c.json(Json.obj("code", 1, "msg", "unknown app " + c.p("app"), "data", list));
        } else {
            c.json(Json.obj("code", 0, "msg", "", "data", list));
        }
    }

    private void packageFile(Call c) throws IOException {
        for (JsonObject p : packages(null)) {
            if ((Json.str(p, "name") + "-" + Json.str(p, "version") + ".zip").equals(c.var(0))) {
                c.send(200, "application/zip", zip(p));
                return;
            }
        }
        c.text(404, "text/plain;charset=UTF-8", "no package " + c.var(0));
    }

    /** The seed's packages of the app (all when app is null). */
    private List<JsonObject> packages(String app) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : Json.array(state.section("hybrid"), "packages")) {
                JsonObject p = e.getAsJsonObject();
                if (app == null || Json.str(p, "app").equals(app)) list.add(p.deepCopy());
            }
        }
        return list;
    }

    /** The package as a zip: each file under a folder named after the host it serves. */
    private synchronized byte[] zip(JsonObject p) throws IOException {
        String key = Json.str(p, "name") + "-" + Json.str(p, "version");
        byte[] data = zips.get(key);
        if (data != null) return data;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> f : p.getAsJsonObject("files").entrySet()) {
                ZipEntry entry = new ZipEntry(Json.str(p, "host") + "/" + f.getKey());
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        data = out.toByteArray();
        zips.put(key, data);
        return data;
    }

    // ---- push uploads

    private void pushQuery(Call c) throws IOException {
        JsonObject d = pushDevice(c.var(0), c.p("app"));
        c.json(Json.obj("code", 0, "msg", "", "data", d == null ? new JsonObject() : d));
    }

    private void pushTags(Call c) throws IOException {
        synchronized (this) {
            JsonObject d = deviceRecord(c.var(0), c.p("app"));
            LinkedHashSet<String> tags = new LinkedHashSet<>();
            for (JsonElement t : Json.array(d, "tags")) tags.add(t.getAsString());
            if ("1".equals(c.p("off"))) {
                tags.removeAll(c.params("tag"));
            } else {
                tags.addAll(c.params("tag"));
            }
            d.add("tags", list(new ArrayList<>(tags)));
        }
        pushRecord(c, "tag", params(c));
    }

    private void pushAuthSms(Call c) throws IOException {
        String mobile = c.p("mobile");
        if (!mobile.matches("^1[0-9]{10}$")) {
            c.json(Json.obj("code", 1, "msg", "手机号格式错误"));
            return;
        }
        state.sendSms(mobile, "push authsms");
        synchronized (this) {
            pushUploads.add(Json.obj("kind", "authsms", "appkey", c.var(0), "device", c.var(1), "mobile", mobile,
                    "time", c.p("time")));
        }
        c.json(Json.obj("code", 0, "msg", "验证码已发送"));
    }

    private void device(Call c, String appKey, String deviceId, String field, Object value) throws IOException {
        synchronized (this) {
            deviceRecord(appKey, deviceId).add(field, Json.tree(value));
            pushUploads.add(Json.obj("kind", field, "appkey", appKey, "device", deviceId, field, value));
        }
        c.json(Json.obj("code", 0, "msg", ""));
    }

    private void pushRecord(Call c, String kind, JsonObject values) throws IOException {
        synchronized (this) {
            JsonObject o = Json.obj("kind", kind, "appkey", c.var(0));
            for (Map.Entry<String, JsonElement> e : values.entrySet()) o.add(e.getKey(), e.getValue());
            pushUploads.add(o);
        }
        c.json(Json.obj("code", 0, "msg", ""));
    }

    private JsonObject deviceRecord(String appKey, String deviceId) {
        JsonObject d = devices.get(appKey + "/" + deviceId);
        if (d == null) devices.put(appKey + "/" + deviceId, d = Json.obj("device", deviceId));
        return d;
    }

    private static JsonObject params(Call c) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : c.allParams().entrySet()) {
            o.add(e.getKey(), e.getValue().size() == 1 ? Json.tree(e.getValue().get(0)) : list(e.getValue()));
        }
        return o;
    }

    private static JsonArray list(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    // ---- statistics and IP location

    private void statisticsRow(Call c) throws IOException {
        if (!statisticsUp) {
            c.text(503, "text/plain;charset=UTF-8", "statistics server down");
            return;
        }
        synchronized (this) {
            statisticsRows.add(Json.obj("method", c.method, "host", c.host, "path", c.path, "params", params(c),
                    "userAgent", c.header("User-Agent"), "time", System.currentTimeMillis()));
        }
        c.text(200, "text/plain;charset=UTF-8", "ok");
    }

    private void ipLocation(Call c) throws IOException {
        if (c.p("ak").trim().isEmpty()) {
            c.json(Json.obj("status", 101, "message", "AK参数不存在"));
            return;
        }
        JsonObject where = Json.object(state.section("misc"), "ipLocation");
        String province = Json.str(where, "province");
        String city = Json.str(where, "city");
        c.json(Json.obj("address", "CN|" + province + "|" + city, "status", 0, "content", Json.obj(
                "address", province + city,
                "address_detail", Json.obj("province", province, "city", city, "district", "", "street", "",
                        "street_number", "", "city_code", Json.str(where, "cityCode")))));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
