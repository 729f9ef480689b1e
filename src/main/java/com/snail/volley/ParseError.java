/*
 * Error for a response that could not be parsed, holding the response or the cause.
 */
package com.snail.volley;

public class ParseError extends VolleyError {
    public ParseError() { }

    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
