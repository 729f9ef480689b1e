package com.snail.DoSimCard.bean.fsreponse;

import java.util.Map;

/**
 * Lets a response model receive the headers sent with it. A Map holds one value per header name.
 */
public interface IResponseHeader {
    void setResponseHeaders(Map<String, String> headers);
}
