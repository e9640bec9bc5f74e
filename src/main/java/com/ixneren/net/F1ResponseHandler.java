package com.ixneren.net;

import okhttp3.Response;

/**
 * Sees every valid response of a request that set it, on the request's worker thread, before the
 * callback gets the body. Used to read headers the body does not carry.
 */
public abstract class F1ResponseHandler {

    /**
     * @param response   响应，body 已被读取
     * @param respString 响应内容
     */
    public abstract void onGetResponse(Response response, String respString);
}
