package com.cyrorel.net.http;

/**
 * One request parameter (or header): a name and its value.
 */
public class HttpPair {
    private final String name;
    private final String value;

    public HttpPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
