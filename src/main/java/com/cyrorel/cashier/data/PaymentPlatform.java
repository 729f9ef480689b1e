package com.cyrorel.cashier.data;

/**
 * One payment channel of the channel list; content carries the channel's own data (the card type
 * of a prepaid-card entry).
 */
public class PaymentPlatform {
    private Integer platformId;
    private String platformName;
    private String content;

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
