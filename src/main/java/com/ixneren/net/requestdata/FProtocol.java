/*
 * Names the request methods ExecutorTask switches on and the two kinds of failure it reports to
 * IResponseCallBack.
 */
package com.ixneren.net.requestdata;

/**
 * 网络请求协议
 */
public class FProtocol {

    /**
     * 请求方式
     */
    public enum HttpMethod {
        GET,
        POST,
        /**
         * body 为 json
         */
        POST_JSON,
        /**
         * Uses the same json body as POST_JSON.
         */
        PUT_JSON,
        /**
         * Sends the form fields set through setPostParameters.
         */
        DELETE,
        /**
         * 上传文件，带进度
         */
        POST_UPLOAD
    }

    public static class NetDataProtocol {

        /**
         * 请求失败的类型
         */
        public enum ResponseStatus {
            /**
             * 请求没有拿到有效的响应
             */
            LOAD_MISTAKE,
            /**
             * 响应内容无法处理
             */
            LOAD_EXCEPTION
        }
    }
}
