package com.cyrorel.cashier.callback;

/**
 * The caller's result of a payment or recharge: code 1 paid, 0 cancelled or failed, otherwise the
 * server's code; msg the text to show.
 */
public interface PaymentCallback {
    void onPaymentCallback(int code, String msg);
}
