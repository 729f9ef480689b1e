package com.snail.volley;

/**
 * Thrown by getHeaders/getParams when a request cannot be authorised. It is Volley's error, so a
 * Request here can narrow Volley's methods to it.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends com.android.volley.AuthFailureError {

    public AuthFailureError() {
    }

    public AuthFailureError(String message) {
        super(message);
    }
}
