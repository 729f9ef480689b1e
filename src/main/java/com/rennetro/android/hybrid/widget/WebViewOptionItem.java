/*
 * Plain holder for one menu entry: the constructor sets title, icon url, action and callBackId
 * exactly as given, with no checks or defaults.
 */
package com.rennetro.android.hybrid.widget;

/**
 * An entry of the header's "more" menu.
 */
public class WebViewOptionItem {
    public String mTitle;
    public String mIconUrl;
    public String mAction;
    public String callBackId;

    public WebViewOptionItem(String title, String iconUrl, String action, String callBackId) {
        this.mTitle = title;
        this.mIconUrl = iconUrl;
        this.mAction = action;
        this.callBackId = callBackId;
    }
}
