/*
 * Error that carries the server's response, or none when built empty.
 */
package com.snail.volley;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }
    public ServerError() {
        super();
    }
}
