package com.rennetro.android.hybrid.engine;

/**
 * An in-app router: jump returns true when it handled the url itself, so the WebView does not
 * load it.
 */
public interface InternalRedirectInterface {
    boolean jump(String url);
}
