package com.snail.DoSimCard.bean.fsreponse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * Envelope shared by every response: {"code","msg","value"}. The code and message come from the
 * body; the response headers are handed over by FSRequest after parsing and never come from or go
 * into JSON.
 */
public class BaseDataModel implements IResponseHeader {

    private String code;
    private String msg;
    private Map<String, String> responseHeaders;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Header names are matched case-insensitively by Volley's map, e.g. get("Set-Cookie").
     */
    @JSONField(serialize = false, deserialize = false)
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @JSONField(serialize = false, deserialize = false)
    @Override
    public void setResponseHeaders(Map<String, String> headers) {
        this.responseHeaders = headers;
    }
}
