/*
 * Wraps a single remaining phone-number count kept as a string, so callers parse it before any
 * arithmetic.
 */
package com.snail.DoSimCard.bean.extend;

public class PhoneNoPool {
    private String remainPhoneCnt;

    public String getRemainPhoneCnt() {
        return remainPhoneCnt;
    }

    public void setRemainPhoneCnt(String remainPhoneCnt) {
        this.remainPhoneCnt = remainPhoneCnt;
    }
}
