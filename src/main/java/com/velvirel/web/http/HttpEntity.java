/*
 * Wraps a response body; answer streams it as a file.
 */
package com.velvirel.web.http;

/**
 * 响应实体
 */
public class HttpEntity<T> {

    private final T body;

    public HttpEntity(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
