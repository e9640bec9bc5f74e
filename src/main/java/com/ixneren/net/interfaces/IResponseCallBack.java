package com.ixneren.net.interfaces;

import com.ixneren.net.requestdata.FProtocol;

/**
 * Receives the outcome of one request built with ExecutorTaskBuilder, always on the main thread.
 * The int is the request code set on the builder (0 when none was set).
 */
public interface IResponseCallBack {

    /**
     * @param requestCode 请求码
     * @param result      服务器返回的内容
     */
    void resultDataSuccess(int requestCode, String result);

    /**
     * @param requestCode 请求码
     * @param status      失败类型
     * @param message     失败信息，不为null
     */
    void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String message);
}
