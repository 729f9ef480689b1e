/*
 * A NetworkError variant for a failed connection, optionally holding its cause.
 */
package com.snail.volley;

public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
