package com.snail.DoSimCard.bean.client;

/**
 * Client config "electronicProtocol": the agreement page.
 */
public class ElectronicProtocol {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
