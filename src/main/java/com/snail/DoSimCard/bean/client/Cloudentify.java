package com.snail.DoSimCard.bean.client;

/**
 * Client config "Cloudentify".
 */
public class Cloudentify {
    /** "true" selects the test mode */
    private String isTest;

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }
}
