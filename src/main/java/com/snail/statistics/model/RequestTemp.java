package com.snail.statistics.model;

/**
 * An event held back until the address id is known: its parameters, ip and channel id.
 */
public class RequestTemp {
    private final String url;
    private final String ip;
    private final String channelId;

    public RequestTemp(String url, String ip, String channelId) {
        this.url = url;
        this.ip = ip;
        this.channelId = channelId;
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }

    public String getChannelId() {
        return channelId;
    }
}
