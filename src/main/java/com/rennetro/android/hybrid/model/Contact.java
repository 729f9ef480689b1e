package com.rennetro.android.hybrid.model;

/**
 * A picked contact, sent to the page as JSON {"name", "num"}.
 */
public class Contact {
    public String name;
    public String num;

    public Contact(String name, String num) {
        this.name = name;
        this.num = num;
    }

    @Override
    public String toString() {
        return "Contact{name='" + name + "', num='" + num + "'}";
    }
}
