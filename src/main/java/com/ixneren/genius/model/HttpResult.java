package com.ixneren.genius.model;

/**
 * The common envelope of the server's JSON answers: code 1 means success, and data holds the
 * payload, whose type the caller names through a TypeToken, for example
 * HttpResult&lt;List&lt;NoteShareResponse&gt;&gt;.
 */
public class HttpResult<T> {

    private int code;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
