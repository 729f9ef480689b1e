package com.lorravik.push.common;

/**
 * The answer of a query (d.a(Context)): whether it succeeded and the body, or the error.
 */
public class z {
    boolean succeeded;
    String text = "";

    @Override
    public String toString() {
        return (succeeded ? "ok: " : "failed: ") + text;
    }
}
