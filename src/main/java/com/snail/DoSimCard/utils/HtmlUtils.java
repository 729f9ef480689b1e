package com.snail.DoSimCard.utils;

/**
 * Wraps server HTML fragments into pages for a WebView.
 */
public class HtmlUtils {

    /**
     * Puts an HTML fragment into a full UTF-8 page that fits the screen width: images and tables
     * are scaled down to it and long words wrap.
     */
    public static String formatHtmlForBody(String body) {
        return "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:12px;word-wrap:break-word;word-break:break-all;}"
                + "img{max-width:100%;height:auto;}table{max-width:100%;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
