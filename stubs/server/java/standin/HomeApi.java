// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// home and messages. Seed data: standin/home.json (State.data): the home page templates,
// notices (for every agent; who read which in "noticeReads"), messages (per account, each with its
// own read status), the b2b hint pages and the list page size. Marking read changes that data, so
// the lists and the unread counts answer what the app marked. The home page's images are served as
// small PNGs by the "static" role.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class HomeApi {

    private final State state;

    HomeApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
        r.on("dealer", "GET", "/platform/app/homepage/info", this::homePage);
        r.on("dealer", "GET", "/store/notice/info/list", this::noticeList);
        r.on("dealer", "POST", "/store/notice/info/read", this::noticeRead);
        r.on("dealer", "GET", "/store/notice/info/detail", this::noticeDetail);
        r.on("dealer", "GET", "/store/home/message/list", this::messageList);
        r.on("dealer", "POST", "/store/home/message/read", this::messageRead);
        r.on("dealer", "GET", "/store/home/message/detail", this::messageDetail);
        r.on("dealer", "GET", "/store/home/message/unRead", this::unread);
        r.on("dealer", "GET", "/dlsSpace/client/esim/b2b/content/*", this::hint);
        r.on("static", "GET", "/home/img/*", this::image);
    }

    private JsonObject home() {
        return state.data("home");
    }

    // ---- home page

    private void homePage(Call c) throws IOException {
        JsonArray cells;
        synchronized (state) {
            cells = Json.array(home(), "homePage").deepCopy();
        }
        AppApi.ok(c, cells);
    }

    /** A small PNG for a home page image, its colour taken from the name. */
    private void image(Call c) throws IOException {
        String name = c.var(0);
        if (!name.endsWith(".png")) {
            c.text(404, "text/plain;charset=UTF-8", "no image " + name);
            return;
        }
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        c.send(200, "image/png", out.toByteArray());
    }

    // ---- notices

    private void noticeList(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "请重新登录");
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            JsonArray read = Json.array(Json.object(home(), "noticeReads"), Json.str(agent, "account"));
            for (JsonElement e : Json.array(home(), "notices")) {
                JsonObject n = e.getAsJsonObject();
                rows.add(Json.obj("id", n.get("id"), "cTitle", Json.str(n, "title"), "cDesc", Json.str(n, "desc"),
                        "cDate", Json.str(n, "date"), "cReadStatus", read.contains(n.get("id")) ? "1" : "0"));
            }
        }
        page(c, rows);
    }

    private void noticeRead(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "请重新登录");
            return;
        }
        synchronized (state) {
            JsonArray read = Json.array(Json.object(home(), "noticeReads"), Json.str(agent, "account"));
            for (String id : ids(c.p("noticeIds"))) {
                JsonObject n = Json.find(Json.array(home(), "notices"), "id", id);
                if (n != null && !read.contains(n.get("id"))) read.add(n.get("id"));
            }
        }
        AppApi.ok(c, null);
    }

    private void noticeDetail(Call c) throws IOException {
        JsonObject n;
        synchronized (state) {
            n = Json.find(Json.array(home(), "notices"), "id", c.p("id"));
        }
        if (n == null) {
            AppApi.fail(c, "1", "公告不存在");
            return;
        }
        AppApi.ok(c, Json.obj("cContent", Json.str(n, "content")));
    }

    // ---- messages

    /** The agent's messages, newest first as the seed keeps them. */
    private List<JsonObject> messages(JsonObject agent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.array(home(), "messages")) {
            if (Json.str(e.getAsJsonObject(), "account").equals(Json.str(agent, "account"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private void messageList(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "请重新登录");
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonObject m : messages(agent)) {
                rows.add(Json.obj("id", m.get("id"), "messageId", m.get("messageId"), "readStatus", Json.str(m, "readStatus"),
                        "createTime", m.get("createTime"), "desc", Json.str(m, "desc"), "title", Json.str(m, "title"),
                        "type", Json.str(m, "type")));
            }
        }
        page(c, rows);
    }

    private void messageRead(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "请重新登录");
            return;
        }
        synchronized (state) {
            List<String> ids = ids(c.p("messageIds"));
            for (JsonObject m : messages(agent)) {
                if (ids.contains(Json.str(m, "id"))) m.addProperty("readStatus", "1");
            }
        }
        AppApi.ok(c, null);
    }

    private void messageDetail(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "请重新登录");
            return;
        }
        JsonObject found = null;
        synchronized (state) {
            for (JsonObject m : messages(agent)) {
                if (Json.str(m, "messageId").equals(c.p("id"))
                        && (c.p("needType").isEmpty() || Json.str(m, "type").equals(c.p("needType")))) {
                    found = m;
                }
            }
        }
        if (found == null) {
            AppApi.fail(c, "1", "消息不存在");
            return;
        }
        AppApi.ok(c, Json.obj("content", Json.str(found, "content")));
    }

    /** Unread messages and notices of the agent ("type" 0 counts notices only, 1 messages only). */
    private void unread(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "请重新登录");
            return;
        }
        int msg = 0;
        int notice = 0;
        synchronized (state) {
            for (JsonObject m : messages(agent)) {
                if (!"1".equals(Json.str(m, "readStatus"))) msg++;
            }
            JsonArray read = Json.array(Json.object(home(), "noticeReads"), Json.str(agent, "account"));
            for (JsonElement e : Json.array(home(), "notices")) {
                if (!read.contains(e.getAsJsonObject().get("id"))) notice++;
            }
        }
        String type = c.p("type");
        AppApi.ok(c, Json.obj("msg", type.equals("0") ? 0 : msg, "notice", type.equals("1") ? 0 : notice));
    }

    // ---- b2b hint pages (static files: an unknown type is not found)

    private void hint(Call c) throws IOException {
        String file = c.var(0);
        JsonObject item = null;
        if (file.endsWith(".json")) {
            synchronized (state) {
                JsonObject hints = Json.object(home(), "hints");
                String type = file.substring(0, file.length() - 5);
                if (hints.has(type)) item = hints.getAsJsonObject(type).deepCopy();
            }
        }
        if (item == null) {
            c.text(404, "text/plain;charset=UTF-8", "no hint " + file);
            return;
        }
        c.json(Json.obj("code", "0", "msg", "", "item", item));
    }

    // ---- paging

    /** Answers one page of the rows: "page" from 1, the seed's page size. */
    private void page(Call c, List<JsonObject> rows) throws IOException {
        int size;
        synchronized (state) {
            size = home().has("pageSize") ? home().get("pageSize").getAsInt() : 10;
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.p("page").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int total = (rows.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        AppApi.ok(c, Json.obj("page", Json.obj("irequestPageNum", page, "itotalPageCount", total,
                "itotalRowCount", rows.size(), "ipageRowCount", size), "list", list));
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }
}
