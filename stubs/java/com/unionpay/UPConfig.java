// Stand-in for the UnionPay payment SDK (a vendor jar, not served): only the version the cashier
// reports; no payment is made through it.
package com.unionpay;

public class UPConfig {
    public static final String version = "stand-in";
}
