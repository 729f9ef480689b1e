package com.lorravik.push.net;

/**
 * A request parameter: name and value (a name may repeat).
 */
public class a {
    public final String a;
    public final String b;

    public a(String name, String value) {
        this.a = name;
        this.b = value == null ? "" : value;
    }
}
