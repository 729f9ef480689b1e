package com.snail.app.android.library.ocrlibrary.core.config;

/**
 * Recognised fields: name, number and address on the front of an ID card, issuing authority and
 * validity period on the back.
 */
public enum TFieldID {
    NAME, NUM, ADDRESS, ISSUE, PERIOD
}
