package com.rennetro.android.hybrid.engine;

import com.rennetro.android.hybrid.model.Header;

/**
 * What the engine and the WebView clients tell the container's screen.
 */
public interface WebContainerUIInterface {
    void onProgressChange(int newProgress);

    void onReceivedTitle(String title);

    void onReceivedError(String url);

    void refreshHeader(Header header);

    void urlRedirect(String url);

    void onPageFinished();
}
