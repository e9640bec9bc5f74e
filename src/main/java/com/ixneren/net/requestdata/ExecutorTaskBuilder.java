/*
 * Collects the parts of one HTTP request through chained setters and freezes them into an
 * ExecutorTask. execute() hands the task to the shared thread pool, where run() picks the HttpUtil
 * call by method and passes the result to deliver or deliverMistake. Both of these post to a
 * main-thread Handler. deliver first checks the body's "code" against the static interceptor, so
 * matching responses skip the callback. Uploads take their own path through HttpUtil.upload, whose
 * callbacks come back into deliver and deliverMistake.
 */
package com.ixneren.net.requestdata;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixneren.net.F1ResponseHandler;
import com.ixneren.net.interfaces.IJsonCodeInterceptor;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.interfaces.ProgressListener;
import com.ixneren.net.interfaces.UploadCallback;
import com.ixneren.net.threadpool.ThreadPoolProxyFactory;
import com.ixneren.net.utils.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Collects one request and builds the task that sends it. The request runs on the shared thread
 * pool through HttpUtil; the callback, the upload progress and the json code interceptor are all
 * called on the main thread.
 */
public class ExecutorTaskBuilder {
    private static final String TAG = ExecutorTaskBuilder.class.getSimpleName();

    /**
     * Shared by every request; null turns interception off.
     */
    private static volatile IJsonCodeInterceptor jsonCodeInterceptor;

    /**
     * Created with the main looper, so every post from pool or okhttp threads runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String path;
    private FProtocol.HttpMethod method = FProtocol.HttpMethod.GET;
    private HashMap<String, String> headers;
    private String jsonToPost;
    private HashMap<String, String> postParameters;
    private String fileToUpload;
    private ProgressListener uploadProgressListener;
    private F1ResponseHandler responseHandler;
    private IResponseCallBack callBack;
    private String tag;
    private int requestCode;

    /**
     * This applies to every task, including ones already running, because deliver reads it only
     * when a response arrives.
     */
    public static void setJsonCodeInterceptor(IJsonCodeInterceptor interceptor) {
        jsonCodeInterceptor = interceptor;
    }

    /**
     * @param path 完整的请求地址
     */
    public ExecutorTaskBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public ExecutorTaskBuilder setMethod(FProtocol.HttpMethod method) {
        this.method = method;
        return this;
    }

    public ExecutorTaskBuilder setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Body of POST_JSON and PUT_JSON requests.
     */
    public ExecutorTaskBuilder setJsonToPost(String json) {
        this.jsonToPost = json;
        return this;
    }

    /**
     * Form fields of POST and DELETE requests, and of POST_UPLOAD.
     */
    public ExecutorTaskBuilder setPostParameters(HashMap<String, String> postParameters) {
        this.postParameters = postParameters;
        return this;
    }

    /**
     * @param filePath 本地文件的绝对路径，用于 POST_UPLOAD
     */
    public ExecutorTaskBuilder setFileToUpload(String filePath) {
        this.fileToUpload = filePath;
        return this;
    }

    public ExecutorTaskBuilder setUploadProgressListener(ProgressListener listener) {
        this.uploadProgressListener = listener;
        return this;
    }

    public ExecutorTaskBuilder setResponseHandler(F1ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        return this;
    }

    public ExecutorTaskBuilder setCallBack(IResponseCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Tag of an upload, so HttpUtil.cancelCallByTag can stop it.
     */
    public ExecutorTaskBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Handed back as the int argument of the callback.
     */
    public ExecutorTaskBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ExecutorTask build() {
        // The task copies each field, so setters called after build do not change it, but the
        // header and parameter maps are the same objects, not copies.
        return new ExecutorTask(this);
    }

    /**
     * One request, sent once by execute().
     */
    public static class ExecutorTask implements Runnable {
        private final String path;
        private final FProtocol.HttpMethod method;
        private final HashMap<String, String> headers;
        private final String jsonToPost;
        private final HashMap<String, String> postParameters;
        private final String fileToUpload;
        private final ProgressListener uploadProgressListener;
        private final F1ResponseHandler responseHandler;
        private final IResponseCallBack callBack;
        private final String tag;
        private final int requestCode;

        ExecutorTask(ExecutorTaskBuilder builder) {
            path = builder.path;
            // A null method falls back to GET.
            method = builder.method == null ? FProtocol.HttpMethod.GET : builder.method;
            headers = builder.headers;
            // A null json body becomes an empty string, so the json calls get text, not null.
            jsonToPost = builder.jsonToPost == null ? "" : builder.jsonToPost;
            postParameters = builder.postParameters;
            fileToUpload = builder.fileToUpload;
            uploadProgressListener = builder.uploadProgressListener;
            responseHandler = builder.responseHandler;
            callBack = builder.callBack;
            tag = builder.tag;
            requestCode = builder.requestCode;
        }

        public void execute() {
            ThreadPoolProxyFactory.getThreadPoolProxy().execute(this);
        }

        @Override
        public void run() {
            LogUtil.d(TAG, method + " " + path);
            String result;
            try {
                // Each call yields the body as a string on this pool thread. GET sends neither
                // jsonToPost nor postParameters.
                switch (method) {
                    case POST:
                        result = HttpUtil.httpPost(path, postParameters, null, headers, responseHandler);
                        break;
                    case POST_JSON:
                        result = HttpUtil.httpPostJson(path, jsonToPost, null, headers, responseHandler);
                        break;
                    case PUT_JSON:
                        result = HttpUtil.httpPutJson(path, jsonToPost, null, headers, responseHandler);
                        break;
                    case DELETE:
                        result = HttpUtil.httpDelete(path, postParameters, null, headers, responseHandler);
                        break;
                    case POST_UPLOAD:
                        upload();
                        // The upload reports through its own callback, so run() must return here
                        // instead of falling through to deliver with no result.
                        return;
                    case GET:
                    default:
                        result = HttpUtil.httpGet(path, null, null, headers, responseHandler);
                        break;
                }
            } catch (Exception e) {
                // A malformed url is rejected by okhttp before any request is sent.
                LogUtil.e(TAG, path + " " + e);
                // String.valueOf turns a null exception message into "null", so the callback gets
                // a non-null message as IResponseCallBack promises.
                deliverMistake(FProtocol.NetDataProtocol.ResponseStatus.LOAD_EXCEPTION, String.valueOf(e.getMessage()));
                return;
            }
            deliver(result);
        }

        private void upload() {
            // The wrapper posts each percentage to the main thread. Without a listener, null is
            // passed on and no progress is posted.
            ProgressListener listener = null;
            if (uploadProgressListener != null) {
                listener = new ProgressListener() {
                    @Override
                    public void onProgress(final int progress) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadProgressListener.onProgress(progress);
                            }
                        });
                    }
                };
            }
            // An empty or missing path fails before any request is made, with LOAD_MISTAKE and the
            // path in the message.
            if (TextUtils.isEmpty(fileToUpload) || !new java.io.File(fileToUpload).exists()) {
                deliverMistake(FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "file not found: " + fileToUpload);
                return;
            }
            HttpUtil.upload(path, postParameters, headers, tag, fileToUpload, listener, new UploadCallback() {
                @Override
                public void onSuccess(String result) {
                    deliver(result);
                }

                @Override
                public void onMistake(String message) {
                    // A null failure message becomes an empty string to keep the callback's
                    // message non-null.
                    deliverMistake(FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, message == null ? "" : message);
                }
            });
        }

        /**
         * HttpUtil gives an empty string for a failed request, so an empty body counts as a
         * mistake.
         */
        private void deliver(final String result) {
            if (TextUtils.isEmpty(result)) {
                deliverMistake(FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "");
                return;
            }
            // Read once into a local, so a concurrent setJsonCodeInterceptor cannot swap or clear
            // it between the check and the post.
            final IJsonCodeInterceptor interceptor = jsonCodeInterceptor;
            // The interceptor wins over the callback: with 401 set, a body {"code":401} goes only
            // to setData, even when a callback is present.
            if (interceptor != null && interceptor.getCode() == readCode(result)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        interceptor.setData(result);
                    }
                });
                return;
            }
            // Without a callback a successful result is dropped, though the interceptor above
            // still sees it.
            if (callBack == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.resultDataSuccess(requestCode, result);
                }
            });
        }

        private void deliverMistake(final FProtocol.NetDataProtocol.ResponseStatus status, final String message) {
            // Mistakes go only to the callback; the interceptor never sees them.
            if (callBack == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.resultDataMistake(requestCode, status, message);
                }
            });
        }

        /**
         * The "code" of a json object body; Integer.MIN_VALUE for anything else.
         */
        private static int readCode(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A body with no "code" key, a code that getInt cannot read as a number, or text
                // that is not a json object all fall through to Integer.MIN_VALUE.
                if (jsonObject.has("code")) {
                    return jsonObject.getInt("code");
                }
            } catch (Exception e) {
                // not a json object, nothing to intercept
            }
            return Integer.MIN_VALUE;
        }
    }
}
