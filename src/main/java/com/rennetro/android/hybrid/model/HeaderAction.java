package com.rennetro.android.hybrid.model;

/**
 * A header button set by the page: its text, icon and the action reported back when tapped.
 */
public class HeaderAction {
    public String des;
    public String iconUrl;
    public String action;

    @Override
    public String toString() {
        return "HeaderAction{des='" + des + "', iconUrl='" + iconUrl + "', action='" + action + "'}";
    }
}
