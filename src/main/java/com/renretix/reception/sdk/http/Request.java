package com.renretix.reception.sdk.http;

import java.util.HashMap;
import java.util.Map;

/**
 * One call to the api: an endpoint relative to the api's base URL or absolute, its headers, a
 * timeout in seconds and an optional JSON body.
 */
public class Request {

    private String endpoint;
    /**
     * Starts empty. send iterates over it, so it must not be set to null.
     */
    private Map<String, Object> headers = new HashMap<>();
    /**
     * Zero, the default, means no timeout.
     */
    private int timeout;
    /**
     * An Object, so it can hold a map or an array. Null sends no body.
     */
    private Object body;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Object getBody() {
        return body;
    }

    /**
     * Serialized as a JSON object.
     */
    public void setBody(Map body) {
        this.body = body;
    }

    /**
     * The body is sent as a JSON array.
     */
    public void setListBody(String[] body) {
        // For example, {"a", "b"} is sent as ["a","b"].
        this.body = body;
    }
}
