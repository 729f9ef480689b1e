package com.rennetro.android.hybrid.exception;

/**
 * A downloaded package does not have the MD5 its config gives.
 */
public class MD5NotMatchException extends Exception {
    public MD5NotMatchException() {
        super("MD5 not match");
    }
}
