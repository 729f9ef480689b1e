/*
 * Builds a form body from the parameter list, posts it with HttpURLConnection and sends the result
 * to one of the callback's two methods. Any exception goes to a(Exception): from encoding,
 * connecting, a non-200 status or reading. Only a fully read body reaches a(String). The success
 * callback runs outside the try, so an exception it throws goes up to the task instead of being
 * reported as a failed request.
 */
package com.lorravik.push.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * One request to the push server: POSTs the name/value pairs (net.a) form-encoded to the url and
 * reports the answer to the callback. a() runs it on the calling thread (the callers are tasks on
 * the push executor).
 */
public class b {

    /**
     * The answer: a(body) for HTTP 200, a(error) otherwise.
     */
    public interface c {
        void a(String body);

        void a(Exception error);
    }

    private final String url;
    private final List params;
    private final c callback;

    public b(String url, List params, c callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public void a() {
        String body;
        try {
            StringBuilder form = new StringBuilder();
            // Each item must be a net.a pair, or the cast throws and the request is reported as
            // failed. Names may repeat, for example msgid=a1&msgid=b2.
            for (Object o : params) {
                com.lorravik.push.net.a pair = (com.lorravik.push.net.a) o;
                if (form.length() > 0) {
                    form.append('&');
                }
                // URLEncoder turns a space into "+" and "&" into "%26", so a value cannot split
                // the form into extra fields.
                form.append(URLEncoder.encode(pair.a, "UTF-8")).append('=').append(URLEncoder.encode(pair.b, "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
            // Both timeouts are 15 seconds, given in milliseconds; a stalled server ends in the
            // catch with a timeout exception.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Only 200 counts as success, so a 201 or 204 is reported through a(Exception) as
            // well.
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            // The body is decoded as UTF-8, whatever charset the server declares.
            body = bytes.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            com.lorravik.push.util.g.b("mpush", "request failed: " + e);
            // With a null callback the request is fire-and-forget; the result is only logged.
            if (callback != null) {
                callback.a(e);
            }
            return;
        }
        if (callback != null) {
            callback.a(body);
        }
    }
}
