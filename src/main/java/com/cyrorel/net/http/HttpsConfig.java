/*
 * run() sets the process-wide default SSL socket factory and host name verifier of
 * HttpsURLConnection to ones that accept every certificate chain and every host name. These
 * defaults apply to HttpsURLConnection objects created afterwards. The static flag, guarded by the
 * class lock, makes later calls return at once. It is set only after both defaults are in place,
 * so a failed attempt is tried again on the next call.
 */
package com.cyrorel.net.http;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The cashier's "ignore SSL" setting (sandbox and TJ hosts): from the first run() on, HTTPS
 * connections accept any certificate and host name.
 */
public class HttpsConfig {
    private static boolean done;

    public static synchronized void run() {
        if (done) {
            return;
        }
        try {
            // Both check methods return without throwing, and for an X509TrustManager that means
            // the chain is accepted.
            TrustManager[] trustAll = {new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAll, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
            done = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
