package com.lorravik.push;

/**
 * Result of an SMS authorisation request: an error, or null and the server's answer.
 */
public interface AuthSmsCallBack {
    void callBack(Exception error, String result);
}
