// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// the web container and JS bridge. Seed data: standin/web.json (State.data).
// - The pages the web container opens ("pages": host, path, title, text), served as small HTML
//   bodies that greet the agent the WebView's cookie names.
// - The upload addresses the pages hand to the bridge ("uploads" names them): the ID-card photos
//   of MianJiaJSApi.uploadOCRPhoto (apiParams fields + id_card_front_pic/id_card_back_pic), the
//   document photos of UploadPhotoFragmentV2 (apiParams fields + image_<i>, answered as text with
//   a numeric code) and the drawn signature of DrawingActivityV2 (fields + drawFile). An order
//   whose photos need a signature (its "signature" flag) takes its photos only after the
//   signature of that order has come in.
// - Animated GIFs of the static host ("gifs": size, frame duration, one colour per frame), made
//   on request, for the screens that show a downloaded GIF.
// - FSNetTask.qrUpfile / qrUpfileValidate: the QR-order signature (part "file") and its check,
//   which passes only when that order's signature has come in.
// What came in is kept under "received" and read back by tests (plain Java types).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public final class WebApi {

    private final State state;

    WebApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
        JsonObject uploads = Json.object(data(), "uploads");
        r.on("platform", "POST", Json.str(uploads, "idcard"), this::idCardPhotos);
        r.on("platform", "POST", Json.str(uploads, "photos"), this::documentPhotos);
        r.on("platform", "POST", Json.str(uploads, "signature"), this::signature);
        r.on("platform", "POST", "/platform/app/agent/qr/upfile", this::qrUpfile);
        r.on("platform", "POST", "/platform/web/agent/open/card/module/qr/upfile/validate", this::qrUpfileValidate);
        r.on("static", "GET", "/web/gif/*", this::gif);
        for (JsonElement e : Json.array(data(), "pages")) {
            JsonObject p = e.getAsJsonObject();
            r.on(Json.str(p, "role"), "GET", Json.str(p, "path"), this::page);
        }
    }

    // ---- the test API (plain Java types: tests run in another class loader)

    /**
     * What came in under one kind ("idcard", "photos", "signature", "qr", "qrValidate"): each
     * entry's text fields, and for each file part its name mapped to "<file name>:<size>".
     */
    public static List<Map<String, String>> received(State state, String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : Json.array(Json.object(state.data("web"), "received"), kind)) {
                Map<String, String> m = new LinkedHashMap<>();
                for (String k : e.getAsJsonObject().keySet()) m.put(k, Json.str(e.getAsJsonObject(), k));
                out.add(m);
            }
        }
        return out;
    }

    /** The address of one of the upload endpoints ("idcard", "photos", "signature"). */
    public static String uploadUrl(State state, String kind) {
        synchronized (state) {
            return "https://" + state.hosts("platform").get(0) + Json.str(Json.object(state.data("web"), "uploads"), kind);
        }
    }

    // ---- pages

    private void page(Call c) throws IOException {
        JsonObject p;
        synchronized (state) {
            p = null;
            for (JsonElement e : Json.array(data(), "pages")) {
                JsonObject o = e.getAsJsonObject();
                if (Json.str(o, "host").equals(c.host) && Json.str(o, "path").equals(c.path)) p = o;
            }
        }
        if (p == null) {
            c.text(404, "text/html;charset=UTF-8", "<html><head><title>404</title></head><body>找不到页面</body></html>");
            return;
        }
        JsonObject agent = AppApi.agent(state, c);
        String greeting = agent == null ? "" : "<p id=\"agent\">" + Json.str(agent, "account") + "</p>";
        c.text(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + Json.str(p, "title") + "</title></head><body><h1>" + Json.str(p, "title") + "</h1>" + greeting
                + "<p>" + Json.str(p, "text") + "</p></body></html>");
    }

    /** An animated GIF: one frame per colour of the seed's entry, looping forever. */
    private void gif(Call c) throws IOException {
        JsonObject spec;
        synchronized (state) {
            spec = Json.object(data(), "gifs").has(c.var(0)) ? Json.object(Json.object(data(), "gifs"), c.var(0)) : null;
        }
        if (spec == null) {
            c.text(404, "text/plain;charset=UTF-8", "no such picture");
            return;
        }
        int width = Integer.parseInt(Json.str(spec, "width"));
        int height = Integer.parseInt(Json.str(spec, "height"));
        String delay = String.valueOf(Integer.parseInt(Json.str(spec, "frameMs")) / 10);
        ImageWriter writer = ImageIO.getImageWritersBySuffix("gif").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.prepareWriteSequence(null);
            boolean first = true;
            for (JsonElement colour : Json.array(spec, "frames")) {
                BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = frame.createGraphics();
                g.setColor(Color.decode(colour.getAsString()));
                g.fillRect(0, 0, width, height);
                g.dispose();
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", delay);
                control.setAttribute("transparentColorIndex", "0");
                root.appendChild(control);
                if (first) {
                    IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                    IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                    loop.setAttribute("applicationID", "NETSCAPE");
                    loop.setAttribute("authenticationCode", "2.0");
                    loop.setUserObject(new byte[]{1, 0, 0});
                    apps.appendChild(loop);
                    root.appendChild(apps);
                    first = false;
                }
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(frame, null, meta), null);
            }
            writer.endWriteSequence();
        }
        c.send(200, "image/gif", out.toByteArray());
    }

    // ---- uploads handed in by the pages

    /** MianJiaJSApi.uploadOCRPhoto: both sides of the card, as JPEG, with the page's fields. */
    private void idCardPhotos(Call c) throws IOException {
        if (AppApi.agent(state, c) == null) {
            AppApi.fail(c, "1013", "登录已失效，请重新登录");
            return;
        }
        for (String part : new String[]{"id_card_front_pic", "id_card_back_pic"}) {
            if (!jpeg(c.file(part))) {
                AppApi.fail(c, "2001", "身份证照片不完整");
                return;
            }
        }
        JsonObject record = record(c, "idcard");
        AppApi.ok(c, Json.obj("orderId", Json.str(record, "orderId")));
    }

    /** UploadPhotoFragmentV2: the photos of every slot; a text answer with a numeric code. */
    private void documentPhotos(Call c) throws IOException {
        if (AppApi.agent(state, c) == null) {
            c.json(Json.obj("code", 1013, "msg", "登录已失效，请重新登录"));
            return;
        }
        String orderId = c.p("orderId");
        JsonObject order = order(orderId);
        if (order == null) {
            c.json(Json.obj("code", 2002, "msg", "订单不存在"));
            return;
        }
        int photos = Integer.parseInt(Json.str(order, "photos"));
        for (int i = 0; i < photos; i++) {
            if (!jpeg(c.file("image_" + i))) {
                c.json(Json.obj("code", 2001, "msg", "请上传第" + (i + 1) + "张照片"));
                return;
            }
        }
        if (Boolean.parseBoolean(Json.str(order, "signature")) && find("signature", "orderId", orderId) == null) {
            c.json(Json.obj("code", 2003, "msg", "请先完成电子签名"));
            return;
        }
        record(c, "photos");
        c.json(Json.obj("code", 0, "msg", "上传成功", "value", orderId));
    }

    /** DrawingActivityV2: the drawn signature (drawFile) of an order. */
    private void signature(Call c) throws IOException {
        if (AppApi.agent(state, c) == null) {
            AppApi.fail(c, "1013", "登录已失效，请重新登录");
            return;
        }
        if (order(c.p("orderId")) == null) {
            AppApi.fail(c, "2002", "订单不存在");
            return;
        }
        if (!png(c.file("drawFile"))) {
            AppApi.fail(c, "2004", "签名图片无效");
            return;
        }
        record(c, "signature");
        AppApi.ok(c, Json.obj("orderId", c.p("orderId")));
    }

    /** FSNetTask.qrUpfile: the signature of a QR order, by the logged-in agent. */
    private void qrUpfile(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            AppApi.fail(c, "1013", "登录已失效，请重新登录");
            return;
        }
        if (!Json.str(agent, "account").equals(c.p("account"))) {
            AppApi.fail(c, "2005", "账号不一致");
            return;
        }
        if (c.p("phone").isEmpty() || !png(c.file("file"))) {
            AppApi.fail(c, "2004", "签名图片无效");
            return;
        }
        record(c, "qr");
        AppApi.ok(c, null);
    }

    /** FSNetTask.qrUpfileValidate: passes when the order's signature has come in. */
    private void qrUpfileValidate(Call c) throws IOException {
        if (AppApi.agent(state, c) == null) {
            AppApi.fail(c, "1013", "登录已失效，请重新登录");
            return;
        }
        JsonObject upload = null;
        synchronized (state) {
            for (JsonElement e : received("qr")) {
                JsonObject o = e.getAsJsonObject();
                if (Json.str(o, "nId").equals(c.p("nId")) && Json.str(o, "phone").equals(c.p("phone"))) upload = o;
            }
        }
        if (upload == null) {
            AppApi.fail(c, "2006", "未找到签名，请重新签名");
            return;
        }
        record(c, "qrValidate");
        AppApi.ok(c, null);
    }

    // ---- helpers

    private JsonObject data() {
        return state.data("web");
    }

    private JsonArray received(String kind) {
        return Json.array(Json.object(data(), "received"), kind);
    }

    private JsonObject order(String orderId) {
        synchronized (state) {
            return Json.find(Json.array(data(), "orders"), "orderId", orderId);
        }
    }

    private JsonObject find(String kind, String name, String value) {
        synchronized (state) {
            return Json.find(received(kind), name, value);
        }
    }

    /** Keeps the request's fields and files under the kind. */
    private JsonObject record(Call c, String kind) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : c.allParams().entrySet()) o.addProperty(e.getKey(), e.getValue().get(0));
        for (String part : new String[]{"id_card_front_pic", "id_card_back_pic", "drawFile", "file", "image_0", "image_1",
                "image_2", "image_3"}) {
            Call.Upload u = c.file(part);
            if (u != null) o.addProperty(part, u.fileName + ":" + u.data.length);
        }
        synchronized (state) {
            received(kind).add(o);
        }
        return o;
    }

    private static boolean jpeg(Call.Upload u) {
        return u != null && u.data.length > 2 && (u.data[0] & 0xff) == 0xff && (u.data[1] & 0xff) == 0xd8;
    }

    private static boolean png(Call.Upload u) {
        return u != null && u.data.length > 8 && (u.data[0] & 0xff) == 0x89 && u.data[1] == 'P' && u.data[2] == 'N';
    }
}
