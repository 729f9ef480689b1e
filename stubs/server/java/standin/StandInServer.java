// Stand-in for the platform servers the app calls (the "*.example" hosts of config/URLs, the
// cashier's hosts, the web container's package server, push, statistics, IP lookup). It is not the
// real service: a plain server written from the app's own requests and reply parsing, keeping its
// state in memory (seeded from standin/seed.json) and computing every answer from the request and
// that state.
//
// It listens on 127.0.0.1 as an HTTP proxy, so no URL in the app changes: the JVM's
// http.proxyHost/Port and https.proxyHost/Port point at it. "CONNECT host:443" is answered
// "200 Connection established" and tunnelled to an internal HTTPS server (key store: system property
// standin.keystore, default target/test-tls.p12, password changeit; the client trusts it through
// javax.net.ssl.trustStore); a proxied plain request ("GET http://host/path HTTP/1.1") goes to an
// internal HTTP server with its request line in origin form. Handlers are chosen by Host and path.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final State state;
    private final Router router;
    private final AppApi app;
    private final CashierApi cashier;
    private final MiscApi misc;

    private ExecutorService pool;
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket proxy;

    public StandInServer() {
        this(State.fromSeed());
    }

    public StandInServer(State state) {
        this.state = state;
        this.router = new Router(state);
        this.app = new AppApi(state);
        this.cashier = new CashierApi(state);
        this.misc = new MiscApi(state);
        app.routes(router);
        cashier.routes(router);
        misc.routes(router);
    }

    /** Starts on the port (0 = a free one) and returns this server. */
    public synchronized StandInServer start(int port) throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 50);
        http.createContext("/", ex -> serve(ex, false));
        http.setExecutor(pool);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", ex -> serve(ex, true));
        https.setExecutor(pool);
        https.start();
        proxy = new ServerSocket(port, 50, LOOPBACK);
        final ServerSocket listening = proxy;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    final Socket client = listening.accept();
                    pool.execute(() -> tunnel(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stand-in-proxy");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public synchronized int getPort() {
        return proxy.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (proxy != null) proxy.close();
        } catch (IOException ignored) {
            // nothing to do
        }
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        proxy = null;
        http = null;
        https = null;
    }

    /** The state: accounts, balances, SMS codes sent (lastSmsCode), the seed's sections. */
    public State state() {
        return state;
    }

    public AppApi app() {
        return app;
    }

    /** The cashier's stand-in: orders, markPaid (the only way an order becomes paid), captcha. */
    public CashierApi cashier() {
        return cashier;
    }

    public MiscApi misc() {
        return misc;
    }

    /** Shortcut for state().lastSmsCode(phone). */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** Starts on the port given as the first argument (default 0) and prints it. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = new StandInServer().start(port);
        System.out.println("[stand-in] proxy listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    // ---- internal servers

    private void serve(HttpExchange ex, boolean secure) {
        try {
            Call c;
            try {
                c = new Call(ex, secure);
            } catch (IOException e) {
                ex.close();
                return;
            }
            System.out.println("[stand-in] " + c.method + " " + c.base() + ex.getRequestURI());
            try {
                if (!router.dispatch(c)) {
                    System.out.println("[stand-in] no handler for " + c.method + " " + c.host + c.path);
                    c.text(404, "text/plain;charset=UTF-8", "no stand-in handler for " + c.host + c.path);
                } else if (!c.answered()) {
                    c.text(500, "text/plain;charset=UTF-8", "handler gave no answer");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!c.answered()) c.text(500, "text/plain;charset=UTF-8", String.valueOf(e));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static SSLContext sslContext() throws IOException {
        String file = System.getProperty("standin.keystore", "target/test-tls.p12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(file)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("key store " + file + ": " + e, e);
        }
    }

    // ---- the proxy

    private void tunnel(Socket client) {
        Socket upstream = null;
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            List<String> headers = new ArrayList<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) headers.add(line);
            String[] parts = requestLine.split(" ");
            if (parts.length < 3) return;
            if (parts[0].equalsIgnoreCase("CONNECT")) {
                upstream = new Socket(LOOPBACK, https.getAddress().getPort());
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } else {
                // absolute form "http://host[:port]/path?query" to origin form "/path?query"
                String target = parts[1];
                String hostPart = null;
                int scheme = target.indexOf("://");
                if (scheme >= 0) {
                    int slash = target.indexOf('/', scheme + 3);
                    hostPart = slash < 0 ? target.substring(scheme + 3) : target.substring(scheme + 3, slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                StringBuilder head = new StringBuilder();
                head.append(parts[0]).append(' ').append(escape(target)).append(' ').append(parts[2]).append("\r\n");
                boolean hasHost = false;
                for (String h : headers) {
                    String name = h.substring(0, Math.max(0, h.indexOf(':'))).trim().toLowerCase(Locale.ROOT);
                    if (name.equals("connection") || name.equals("proxy-connection")) continue;
                    if (name.equals("host")) hasHost = true;
                    head.append(h).append("\r\n");
                }
                if (!hasHost && hostPart != null) head.append("Host: ").append(hostPart).append("\r\n");
                // one request per connection: the internal server closes after answering
                head.append("Connection: close\r\n\r\n");
                upstream = new Socket(LOOPBACK, http.getAddress().getPort());
                upstream.getOutputStream().write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                upstream.getOutputStream().flush();
            }
            final Socket up = upstream;
            Thread toUpstream = new Thread(() -> {
                try {
                    copy(in, up.getOutputStream());
                    up.shutdownOutput();
                } catch (IOException ignored) {
                    // either side closed
                }
            }, "stand-in-pipe");
            toUpstream.setDaemon(true);
            toUpstream.start();
            copy(upstream.getInputStream(), client.getOutputStream());
        } catch (IOException e) {
            // either side closed
        } finally {
            closeQuietly(upstream);
            closeQuietly(client);
        }
    }

    /** Percent-encodes the bytes a URI may not hold raw (statistics rows send "|" as it is). */
    private static String escape(String target) {
        StringBuilder sb = new StringBuilder();
        for (char ch : target.toCharArray()) {
            if (ch > 32 && ch < 127 && "\"<>\\^`{|}".indexOf(ch) < 0) {
                sb.append(ch);
            } else {
                sb.append(String.format("%%%02X", ch & 0xff));
            }
        }
        return sb.toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') break;
            if (b != '\r') line.write(b);
        }
        if (b == -1 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static void closeQuietly(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
