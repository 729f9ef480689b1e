package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.rennetro.android.hybrid.bridge.ExposedJsApi;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.ui.activity.cordova.MianJiaJSApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page's part of the web bridge and the WebView's own work, played by a test (no page loads
 * and no JavaScript runs under Robolectric): loading the page the container asked for (local
 * package first, else the network with the WebView's cookies) and reporting it to the container's
 * clients as a WebView does, the handshake prompt, calls on the JS objects the container
 * injected, and what the app sent back to the page.
 */
final class Page {
    final Activity activity;
    final WebView webView;
    private String secret;

    /** The web view on the activity's screen that was asked to load a URL starting with the prefix. */
    Page(Activity activity, String urlPrefix) {
        this.activity = activity;
        AppHost.idle();
        webView = find(activity.getWindow().getDecorView(), urlPrefix);
        assertNotNull("no web view loading " + urlPrefix, webView);
    }

    // ---- the WebView's part

    /**
     * Loads the URL the container asked for as a WebView does: the container's interception
     * first (offline packages), otherwise the network with the cookies of the WebView's cookie
     * store; then the page-load callbacks (progress, title, finished). Returns the body.
     */
    String load() throws Exception {
        String url = url();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        String body;
        WebResourceResponse local = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, url);
        if (local != null) {
            body = read(local.getData());
        } else {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) http.setRequestProperty("Cookie", cookies);
            body = read(http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream());
        }
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(body);
        if (title.find()) shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.group(1));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        AppHost.idle();
        return body;
    }

    String url() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    // ---- the page's part

    /** prompt(message) in the page; the answer, or null when the container left it to the system. */
    String prompt(String message) {
        JsPromptResult result = new JsPromptResult(r -> { });
        boolean handled = shadowOf(webView).getWebChromeClient()
                .onJsPrompt(webView, url(), message, "", result);
        return handled ? result.getStringResult() : null;
    }

    /** _renneTroNative.exec(secret, service, action, callbackId, args), after the handshake. */
    String exec(String service, String action, String callbackId, String args) throws Exception {
        String answer = bridge().exec(secret(), service, action, callbackId, args);
        AppHost.idle();
        return answer;
    }

    /** _renneTroNative.exec with a secret the page chose. */
    String execWith(String secret, String service, String action, String callbackId, String args) throws Exception {
        return bridge().exec(secret, service, action, callbackId, args);
    }

    /** _renneTroNative.retrieve(secret): the queued messages, or null. */
    String retrieve() throws Exception {
        return bridge().retrieve(secret());
    }

    /** The one message an answer or retrieve() carried, for the callback id. */
    static JSONObject message(String answer, String callbackId) throws Exception {
        assertNotNull("no message for " + callbackId, answer);
        JSONArray list = new JSONArray(answer);
        for (int i = 0; i < list.length(); i++) {
            if (callbackId.equals(list.getJSONObject(i).optString("callbackId"))) return list.getJSONObject(i);
        }
        throw new AssertionError("no message for " + callbackId + " in " + answer);
    }

    String secret() {
        if (secret == null) secret = prompt("_renneTroNative");
        return secret;
    }

    ExposedJsApi bridge() {
        return (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_renneTroNative");
    }

    /** window.FreeStoreInterface, the H5 containers' MianJiaJSApi. */
    MianJiaJSApi freeStore() {
        return (MianJiaJSApi) shadowOf(webView).getJavascriptInterface("FreeStoreInterface");
    }

    /** The last script the app ran in the page (null once taken by clearJs). */
    String lastJs() {
        AppHost.idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** Forgets the scripts run so far, so that lastJs() shows only what comes next. */
    void clearJs() {
        webView.evaluateJavascript("", null);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static WebView find(View view, String urlPrefix) {
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            return url != null && url.startsWith(urlPrefix) ? (WebView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i), urlPrefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
