package com.rennetro.android.hybrid.model;

/**
 * An offline web package of the update config: name, version, the host it serves, download url
 * and MD5.
 */
public class HtmlZip {
    public String name;
    public String version;
    public String host;
    public String url;
    public String md5;

    @Override
    public String toString() {
        return "HtmlZip{name='" + name + "', version='" + version + "', host='" + host + "'}";
    }
}
