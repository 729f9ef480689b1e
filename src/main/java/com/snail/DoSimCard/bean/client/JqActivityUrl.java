package com.snail.DoSimCard.bean.client;

/**
 * Client config "jqActivityUrl": the remit activity banner and its rule.
 */
public class JqActivityUrl {
    private boolean show;
    /** banner image */
    private String url;
    /** rule text */
    private String rule;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
