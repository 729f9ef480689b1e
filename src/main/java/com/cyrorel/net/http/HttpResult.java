package com.cyrorel.net.http;

/**
 * Outcome of one request: success (a 2xx answer, body in the session's response data) or the kind
 * of failure. For RESPONSE_ERROR the extra holds the HTTP status code and the session holds the
 * body of the error answer.
 */
public class HttpResult {

    public enum HttpError {
        CONNECT_FAILED, CONNECT_TIME_OUT, RESPONSE_ERROR, ERROR, OUT_OF_MEMORY, CANCEL
    }

    private final HttpSession httpSession;
    private final HttpError httpError;
    private final String[] extra;

    HttpResult(HttpSession httpSession, HttpError httpError, String... extra) {
        this.httpSession = httpSession;
        this.httpError = httpError;
        this.extra = extra;
    }

    public boolean isSuccess() {
        return httpError == null;
    }

    public HttpSession getHttpSession() {
        return httpSession;
    }

    /**
     * Null on success.
     */
    public HttpError getHttpError() {
        return httpError;
    }

    public String[] getExtra() {
        return extra;
    }
}
