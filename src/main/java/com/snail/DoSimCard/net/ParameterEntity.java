/*
 * Describes one multipart parameter: a name, a text value or an input stream, and a type string.
 * The request builders use the type to choose between sending text, reading a file at the value's
 * path, or sending the stream. The type defaults to text/plain.
 */
package com.snail.DoSimCard.net;

import java.io.InputStream;

public class ParameterEntity {
    private String name;
    private String value;
    private String type = ParameterType.CONTENT_TEXT_PLAIN;
    private InputStream streamValue;

    public ParameterEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * The value stays null here, so in the multipart builders this form fits only the
     * "stream/jpeg" type; the other types read getValue.
     */
    public ParameterEntity(String name, String type, InputStream in) {
        this.name = name;
        this.type = type;
        this.streamValue = in;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prefixes "key" to the name; "avatar", for example, gives "keyavatar". The builders pass it
     * alongside the name for stream parts.
     */
    public String getKey() {
        return "key" + getName();
    }

    public InputStream getInputStreamValue() {
        return streamValue;
    }

    public void setInputStreamValue(InputStream streamValue) {
        this.streamValue = streamValue;
    }

}
