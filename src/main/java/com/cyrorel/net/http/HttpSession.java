package com.cyrorel.net.http;

import java.util.ArrayList;
import java.util.List;

/**
 * One request: address, method, parameters, headers and an optional JSON body; after the request
 * it holds the answer's body. Parameters go into the query string for GET and for a JSON body,
 * otherwise into a form-encoded body.
 */
public class HttpSession {

    public enum HttpMethod {
        GET, POST
    }

    public enum ContentType {
        FORM, JSON
    }

    private String address;
    private HttpMethod httpMethod = HttpMethod.GET;
    private ContentType contentType = ContentType.FORM;
    private final List<HttpPair> params = new ArrayList<HttpPair>();
    private final List<HttpPair> headers = new ArrayList<HttpPair>();
    private String jsonParam;
    private Object responseData;

    public HttpSession() {
    }

    /**
     * Surrounding blanks are dropped, so an address typed with a trailing space still works.
     */
    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getAddress() {
        return address;
    }

    /**
     * A null value is left out of the request.
     */
    public void addParam(String name, String value) {
        if (name != null && value != null) {
            params.add(new HttpPair(name, value));
        }
    }

    public List<HttpPair> getParams() {
        return params;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.add(new HttpPair(name, value));
        }
    }

    public List<HttpPair> getHeaders() {
        return headers;
    }

    /**
     * The request body, sent as application/json.
     */
    public void addJsonParam(String json) {
        this.jsonParam = json;
        this.contentType = ContentType.JSON;
    }

    public String getJsonParam() {
        return jsonParam;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * Subclasses that sign their parameters fill them in here; they call it themselves once their
     * pairs are set.
     */
    public void buildParamPair() {
    }

    public Object getResponseData() {
        return responseData;
    }

    void setResponseData(Object responseData) {
        this.responseData = responseData;
    }
}
