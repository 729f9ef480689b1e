package com.lorravik.push.common;

/**
 * The answer of a query (d.a(Context)): whether it succeeded and the body, or the error.
 */
public class z {
    boolean a;
    String b = "";

    @Override
    public String toString() {
        return (a ? "ok: " : "failed: ") + b;
    }
}
