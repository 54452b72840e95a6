/*
 * Returns the response body as a String decoded with the platform default charset, and its parse
 * hooks report no success, code -1 and an empty message whatever the body contains.
 */
package com.m4399.biule.network;

public abstract class StringRequest extends TypedRequest {
    @Override
    public Object parseResponse(final byte[] body) {
        return parseString(body);
    }

    public final String parseString(final byte[] body) {
        return new String(body);
    }

    @Override
    protected boolean parseSuccess() {
        return false;
    }

    @Override
    protected int parseCode() {
        return -1;
    }

    @Override
    protected String parseMessage() {
        return "";
    }
}
