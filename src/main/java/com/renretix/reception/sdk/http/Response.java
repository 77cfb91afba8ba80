package com.renretix.reception.sdk.http;

import java.util.Map;

/**
 * An api answer: its status and its JSON object, parsed into a map.
 */
public class Response {

    private final int statusCode;
    /**
     * Null when the answer was not a JSON object. Check it before calling get.
     */
    private final Map<String, Object> body;

    public Response(int statusCode, Map<String, Object> body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, Object> getBody() {
        return body;
    }
}
