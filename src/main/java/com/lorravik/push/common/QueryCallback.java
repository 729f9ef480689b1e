/*
 * Fills a z holder from a request's outcome: a body marks success and is kept as the text, and an
 * exception marks failure with its text.
 */
package com.lorravik.push.common;

/**
 * Puts the query's answer into its result holder.
 */
final class QueryCallback implements com.lorravik.push.net.b.c {
    final z result;

    QueryCallback(z result) {
        this.result = result;
    }

    @Override
    public void a(String body) {
        result.succeeded = true;
        result.text = body;
    }

    @Override
    public void a(Exception error) {
        // String.valueOf turns even a null error into the text "null".
        result.succeeded = false;
        result.text = String.valueOf(error);
    }
}
