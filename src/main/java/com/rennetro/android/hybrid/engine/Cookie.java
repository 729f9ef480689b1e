package com.rennetro.android.hybrid.engine;

/**
 * A cookie to put into the WebView's cookie store before a page loads.
 */
public class Cookie {
    public String domain;
    public String key;
    public String value;

    public Cookie(String domain, String key, String value) {
        this.domain = domain;
        this.key = key;
        this.value = value;
    }
}
