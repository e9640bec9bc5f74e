package com.ixneren.net.interfaces;

/**
 * Set once for all requests through ExecutorTaskBuilder.setJsonCodeInterceptor. When a response
 * body carries the "code" this returns, the body goes to setData instead of the request's own
 * callback.
 */
public interface IJsonCodeInterceptor {

    /**
     * @return 需要拦截的code
     */
    int getCode();

    /**
     * @param data 被拦截的响应内容
     */
    void setData(String data);
}
