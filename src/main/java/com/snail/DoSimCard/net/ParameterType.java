/*
 * Holds the MIME strings used as ParameterEntity types. The multipart builders act on text, JSON
 * and "stream/jpeg", and treat every other value as a file path.
 */
package com.snail.DoSimCard.net;

public class ParameterType {
    public static final String CONTENT_JSON = "application/json;charset=UTF-8";
    public static final String CONTENT_TEXT_PLAIN = "text/plain";
    public static final String CONTENT_BINARY = "application/octet-stream";// 二进制数据
    public static final String CONTENT_IMAGE_JPEG = "image/jpeg";
    public static final String CONTENT_IMAGE_PNG = "image/png";
    public static final String CONTENT_IMAGE_GIF = "image/gif";
    public static final String CONTENT_IMAGE_STREAM_JPEG_TYPE = "stream/jpeg";
}
