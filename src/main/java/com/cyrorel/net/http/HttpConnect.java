/*
 * Each instance runs one request. request() stores the session, starts a thread that builds and
 * sends it through execute, and posts the result to the main looper, where deliver hands it to the
 * listener once. cancel() disconnects whatever connection the worker has opened and delivers
 * CANCEL at once, and the finished flag then drops the worker's later result. execute turns the
 * session into an address, method, headers and body, adds and stores cookies through the static
 * CookieManager, and maps each kind of failure to an HttpError.
 */
package com.cyrorel.net.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one HttpSession with HttpURLConnection on a background thread and reports the result on the
 * main thread. cancel() before the result is out reports CANCEL instead. The cashier's cookies are
 * kept for the process in its own store (a captcha and the payment that uses it share the server's
 * session); the process-wide CookieHandler is left alone.
 */
public class HttpConnect {
    /**
     * Milliseconds: 15 s to connect, 30 s to wait for data.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * One store for the whole process, shared by every HttpConnect through sendCookies and
     * keepCookies.
     */
    private static final CookieManager COOKIES = new CookieManager();

    /** Adds the stored cookies of the connection's address to its request. */
    public static void sendCookies(HttpURLConnection c) throws IOException {
        URI uri = toUri(c);
        if (uri == null) {
            return;
        }
        // CookieManager.get gives header names such as Cookie mapped to cookie strings, and
        // several values are joined with "; " into one header.
        for (Map.Entry<String, List<String>> e : COOKIES.get(uri, new HashMap<String, List<String>>()).entrySet()) {
            if (!e.getValue().isEmpty()) {
                c.setRequestProperty(e.getKey(), TextUtils.join("; ", e.getValue()));
            }
        }
    }

    /** Stores the cookies an answer sets. */
    public static void keepCookies(HttpURLConnection c) throws IOException {
        URI uri = toUri(c);
        if (uri != null) {
            // put takes the Set-Cookie headers out of the answer's header fields.
            COOKIES.put(uri, c.getHeaderFields());
        }
    }

    /** The connection's address as a URI, or null when it is not a valid one (no cookies then). */
    private static URI toUri(HttpURLConnection c) {
        try {
            return c.getURL().toURI();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnHttpResultListener onHttpResultListener;
    /**
     * volatile because the worker thread sets it and cancel() reads it on the main thread.
     */
    private volatile HttpURLConnection connection;
    private HttpSession httpSession;
    /**
     * Read and written only on the main thread, inside deliver.
     */
    private boolean finished;

    public void setOnHttpResultListener(OnHttpResultListener onHttpResultListener) {
        this.onHttpResultListener = onHttpResultListener;
    }

    public void request(final HttpSession session) {
        // Kept so cancel() can build a CANCEL result for the same session.
        this.httpSession = session;
        new Thread("cashier-http") {
            @Override
            public void run() {
                final HttpResult result = execute(session);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }.start();
    }

    public void cancel() {
        HttpURLConnection c = connection;
        if (c != null) {
            // Disconnecting cuts off the worker's blocking I/O. If the worker has not opened a
            // connection yet it runs on, but its result is still dropped by deliver.
            c.disconnect();
        }
        if (httpSession != null) {
            // Delivered at once (cancel is called on the main thread), so it reaches the listener
            // that is current when the request is cut off.
            deliver(new HttpResult(httpSession, HttpResult.HttpError.CANCEL));
        }
    }

    /**
     * Main thread only; the first result (answer or cancel) wins.
     */
    private void deliver(HttpResult result) {
        // A second result, such as the worker's answer arriving after a cancel, is ignored.
        if (finished) {
            return;
        }
        finished = true;
        if (onHttpResultListener != null) {
            onHttpResultListener.onHttpResult(result);
        }
    }

    private HttpResult execute(HttpSession session) {
        HttpURLConnection c = null;
        try {
            boolean json = session.getContentType() == HttpSession.ContentType.JSON;
            boolean post = session.getHttpMethod() == HttpSession.HttpMethod.POST;
            String query = encode(session.getParams());
            String address = session.getAddress();
            String body = null;
            // A JSON session sends its JSON text, empty if none; a form POST sends the encoded
            // parameters; a GET has no body.
            if (json) {
                body = session.getJsonParam() == null ? "" : session.getJsonParam();
            } else if (post) {
                body = query;
            }
            // Parameters go into the URL for GET and JSON; for example a/pay?x=1 with k=v becomes
            // a/pay?x=1&k=v.
            if ((json || !post) && query.length() > 0) {
                address += (address.contains("?") ? "&" : "?") + query;
            }
            c = (HttpURLConnection) new URL(address).openConnection();
            // Published before connecting, so cancel() can cut the request off while it is in
            // progress.
            connection = c;
            c.setConnectTimeout(CONNECT_TIMEOUT);
            c.setReadTimeout(READ_TIMEOUT);
            // Any body means POST, so a JSON session whose method is GET is still sent as POST.
            c.setRequestMethod(body != null ? "POST" : "GET");
            for (HttpPair header : session.getHeaders()) {
                c.setRequestProperty(header.getName(), header.getValue());
            }
            // Added after the session's headers, so stored cookies replace a Cookie header the
            // session set itself.
            sendCookies(c);
            if (c.getRequestMethod().equals("POST")) {
                // A Content-Type given among the session's headers is kept.
                if (c.getRequestProperty("Content-Type") == null) {
                    c.setRequestProperty("Content-Type", json ? "application/json; charset=utf-8"
                            : "application/x-www-form-urlencoded; charset=utf-8");
                }
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write((body == null ? "" : body).getBytes("UTF-8"));
                }
            }
            int code = c.getResponseCode();
            // Cookies are stored for every status, as soon as the headers have arrived.
            keepCookies(c);
            boolean ok = code >= 200 && code < 300;
            // A non-2xx body comes from the error stream, which may be null; read then returns
            // null.
            session.setResponseData(read(ok ? c.getInputStream() : c.getErrorStream()));
            c.disconnect();
            return ok ? new HttpResult(session, null)
                    : new HttpResult(session, HttpResult.HttpError.RESPONSE_ERROR, String.valueOf(code));
        } catch (SocketTimeoutException e) {
            // Caught before IOException, of which these exceptions are subclasses, so that each
            // one keeps its own HttpError.
            return new HttpResult(session, HttpResult.HttpError.CONNECT_TIME_OUT);
        } catch (ConnectException | UnknownHostException e) {
            return new HttpResult(session, HttpResult.HttpError.CONNECT_FAILED);
        } catch (IOException e) {
            // Any other I/O error carries the exception's text as extra.
            return new HttpResult(session, HttpResult.HttpError.CONNECT_FAILED, e.toString());
        } catch (OutOfMemoryError e) {
            // A body too large for memory becomes a result instead of ending the worker thread
            // with an error.
            return new HttpResult(session, HttpResult.HttpError.OUT_OF_MEMORY);
        } catch (Exception e) {
            return new HttpResult(session, HttpResult.HttpError.ERROR, e.toString());
        } finally {
            if (c != null) {
                // Covers the failure paths; on success the connection was already disconnected
                // above.
                c.disconnect();
            }
        }
    }

    private static String encode(List<HttpPair> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (HttpPair pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Names and values are URL-encoded as UTF-8; for example name a b with value x&y gives
            // a+b=x%26y.
            sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads 4 KB chunks until the end of the stream and decodes the whole body as UTF-8 at the
        // end, so multi-byte characters split across chunks stay intact.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
