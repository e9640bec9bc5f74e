/*
 * Wraps OkHttp to run blocking GET, POST, PUT and DELETE requests with form or JSON bodies, a
 * blocking multipart file upload and a file download, plus an asynchronous single-file upload that
 * can be cancelled by tag. The blocking methods share one lazily built client with a long read
 * timeout and a Stetho network interceptor. The asynchronous upload uses a second client whose
 * dispatcher runs at most five requests at a time. The GET, form POST, PUT and DELETE methods
 * stamp the user agent, a no-cache header and a DEVICE_INFO header built from the value given to
 * setDeviceInfo plus the current time. The blocking methods catch every exception and return "" or
 * false unless isValidResponse accepts the response; where a method takes an F1ResponseHandler,
 * the handler then receives the response too.
 */
package com.ixneren.net.requestdata;

import android.net.Uri;
import android.text.TextUtils;

import com.ixneren.net.F1ResponseHandler;
import com.ixneren.net.interfaces.ProgressListener;
import com.ixneren.net.interfaces.UploadCallback;
import com.ixneren.net.responsedata.ProgressRequestBody;
import com.ixneren.net.utils.LogUtil;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtil {
    /**
     * Built on first use by getCustomClient; volatile so the double-checked lock publishes a fully
     * built client to other threads.
     */
    private static volatile OkHttpClient client;
    /**
     * Used only by upload and cancelCallByTag, and built lazily by getUploadClient in the same
     * double-checked way.
     */
    private static volatile OkHttpClient uploadClient;
    private static final String TAG = HttpUtil.class.getSimpleName()+" jdoe";
    private static final String SIMPLE_DATE_PATTERN = "yyyyMMddhhmmss";
    /**
     * Shared by every request that sends DEVICE_INFO; format is overridden as synchronized because
     * SimpleDateFormat keeps mutable state and requests may run on several threads at once. The
     * pattern yields 14 digits: year, month, day, hour on a 12-hour clock, minute and second.
     */
    private static final DateFormat simpleDateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.CHINESE) {
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    };
    /**
     * Global, not per request: it is set through setDeviceInfo and read by each request that adds
     * the DEVICE_INFO header; the deviceInfo parameters of the request methods play no part in it.
     */
    private static String DEVICE_INFO = "";
    private static String DEFAULT_USERAGENT = System.getProperty("http.agent") + ";ca";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Cap on concurrent calls in the upload client's dispatcher; further enqueued calls wait in
     * its queue until one finishes.
     */
    private static final int MAX_REQUESTS = 5;

    public static void setDeviceInfo(String deviceInfo) {
        DEVICE_INFO = deviceInfo;
    }


    /**
     * Accepts any 2xx status and also 401, so a 401 body is still returned and passed to the
     * handler; a 404 or 500, or a null response, yields false and the caller gets "".
     */
    private static boolean isValidResponse(Response response) {
        return response != null && (response.isSuccessful() || response.code() == 401);
    }


    /**
     * Blocks until the response arrives, so it must run off the main thread. Headers go in this
     * order: If-Modified-Since only when lastModified is non-empty, then the fixed ones, then the
     * caller's. addHeader appends, so a caller header with a fixed name produces a second value
     * instead of replacing it.
     */
    public static String httpGet(String url, String deviceInfo, String lastModified, HashMap<String, String> headers, F1ResponseHandler f1ResponseHandler) {
        String resultStr = "";
        Request.Builder requestBuilder = new Request.Builder();
        if (!TextUtils.isEmpty(lastModified)) {
            requestBuilder.addHeader("If-Modified-Since", lastModified);
        }
        requestBuilder.addHeader("User-Agent", DEFAULT_USERAGENT).addHeader("Cache-Control", "no-cache").addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));
        if (headers != null && headers.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.url(url).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            // The body is read before the status check, so it is consumed even when the response
            // is rejected; an IOException here or in execute lands in the catch and "" is
            // returned.
            String responseStr = response.body().string();
            if (isValidResponse(response)) {
                resultStr = responseStr;
                if (f1ResponseHandler != null) {
                    f1ResponseHandler.onGetResponse(response, responseStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Sends only the caller's headers, without the user agent, cache or DEVICE_INFO headers the
     * other methods add; requestArgs goes out as the UTF-8 JSON body.
     */
    public static String httpPostJson(String url, String requestArgs, String deviceInfo, HashMap<String, String> headers, F1ResponseHandler f1ResponseHandler) {
        String resultStr = "";
        Request.Builder requestBuilder = new Request.Builder();
        if (headers == null) {
            headers = new HashMap<>();
        }
        Set<String> headerKeys = headers.keySet();
        Iterator<String> iterator = headerKeys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            requestBuilder.addHeader(key, headers.get(key));
        }
        RequestBody requestBody = RequestBody.create(JSON, requestArgs);
        Request request = requestBuilder.url(url).post(requestBody).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            String responseStr = response.body().string();
            if (isValidResponse(response)) {
                resultStr = responseStr;
                if (f1ResponseHandler != null) {
                    f1ResponseHandler.onGetResponse(response, responseStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }


    /**
     * Form-encoded POST: each requestArgs entry becomes one field, and a null map yields an empty
     * form.
     */
    public static String httpPost(String url, HashMap<String, String> requestArgs, String deviceInfo, HashMap<String, String> headers, F1ResponseHandler f1ResponseHandler) {
        String resultStr = "";
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (requestArgs == null) {
                requestArgs = new HashMap<>();
            }
            Set<String> keys = requestArgs.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // FormBody.Builder.add throws on a null key or value, which the catch below turns
                // into an empty result.
                formBuilder.add(key, requestArgs.get(key));
            }
            Request.Builder requestBuilder = new Request.Builder();
            if (headers == null) {
                headers = new HashMap<>();
            }
            Iterator<String> headerKeys = headers.keySet().iterator();
            while (headerKeys.hasNext()) {
                String key = headerKeys.next();
                requestBuilder.addHeader(key, headers.get(key));
            }
            FormBody requestBody = formBuilder.build();
            // Here the fixed headers are added after the caller's, so a repeated header name ends
            // up carrying both values.
            Request request = requestBuilder.addHeader("User-Agent", DEFAULT_USERAGENT).addHeader("Cache-Control", "no-cache").addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date())).url(url).post(requestBody).build();
            Response response = getCustomClient().newCall(request).execute();
            String responseStr = response.body().string();
            if (isValidResponse(response)) {
                resultStr = responseStr;
                if (f1ResponseHandler != null) {
                    f1ResponseHandler.onGetResponse(response, responseStr);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Form-encoded PUT built like httpPost, except that the fixed headers come first and the
     * caller's headers are appended afterwards.
     */
    public static String httpPut(String url, HashMap<String, String> params, String deviceInfo, HashMap<String, String> headers, F1ResponseHandler f1ResponseHandler) {
        String result = "";
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params == null) {
                params = new HashMap<>();
            }
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                formBuilder.add(key, params.get(key));
            }
            FormBody body = formBuilder.build();
            Request.Builder requestBuilder = new Request.Builder().addHeader("User-Agent", DEFAULT_USERAGENT).addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date())).url(url).put(body);
            if (headers == null) {
                headers = new HashMap<>();
            }
            Iterator<String> headerKeys = headers.keySet().iterator();
            while (headerKeys.hasNext()) {
                String key = headerKeys.next();
                requestBuilder.addHeader(key, headers.get(key));
            }
            Response response = getCustomClient().newCall(requestBuilder.build()).execute();
            String responseStr = response.body().string();
            if (isValidResponse(response)) {
                result = responseStr;
                if (f1ResponseHandler != null) {
                    f1ResponseHandler.onGetResponse(response, responseStr);
                }
            }
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        return result;
    }




    /**
     * params is sent verbatim as the UTF-8 JSON body, with the fixed headers followed by the
     * caller's.
     */
    public static String httpPutJson(String url, String params, String deviceInfo, HashMap<String, String> headers, F1ResponseHandler f1ResponseHandler) {
        String result = "";
        try {
            RequestBody body = RequestBody.create(JSON, params);
            Request.Builder requestBuilder = new Request.Builder().addHeader("User-Agent", DEFAULT_USERAGENT).addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date())).url(url).put(body);
            if (headers == null) {
                headers = new HashMap<>();
            }
            Iterator<String> headerKeys = headers.keySet().iterator();
            while (headerKeys.hasNext()) {
                String key = headerKeys.next();
                requestBuilder.addHeader(key, headers.get(key));
            }
            Response response = getCustomClient().newCall(requestBuilder.build()).execute();
            String responseStr = response.body().string();
            if (isValidResponse(response)) {
                result = responseStr;
                if (f1ResponseHandler != null) {
                    f1ResponseHandler.onGetResponse(response, responseStr);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            e.printStackTrace();
        }
        return result;
    }


    public static String httpDelete(String url, HashMap<String, String> params, String deviceInfo, HashMap<String, String> headers, F1ResponseHandler f1ResponseHandler) {
        String result = "";
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params == null) {
                params = new HashMap<>();
            }
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                formBuilder.add(key, params.get(key));
            }
            FormBody body = formBuilder.build();
            // Uses method("DELETE", body) so the parameters travel in a form-encoded request body,
            // not in the query string.
            Request.Builder requestBuilder = new Request.Builder().addHeader("User-Agent", DEFAULT_USERAGENT).addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date())).url(url).method("DELETE", body);
            if (headers == null) {
                headers = new HashMap<>();
            }
            Iterator<String> headerKeys = headers.keySet().iterator();
            while (headerKeys.hasNext()) {
                String key = headerKeys.next();
                requestBuilder.addHeader(key, headers.get(key));
            }
            Response response = getCustomClient().newCall(requestBuilder.build()).execute();
            String responseStr = response.body().string();
            if (isValidResponse(response)) {
                result = responseStr;
                if (f1ResponseHandler != null) {
                    f1ResponseHandler.onGetResponse(response, responseStr);
                }
            }
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 文件上传
     *
     * @param url       上传到的url
     * @param filePaths 绝对路径
     */
    public static String httpUploadFile(String url, ArrayList<String> filePaths) {
        LogUtil.i("HttpUtil", "upload files url is \n ::: " + filePaths);
        String result = "";
        try {
            // A null or empty list returns "" without contacting the server.
            if (filePaths == null || filePaths.size() == 0) {
                return result;
            }
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM); // 文件格式化
            // The content type comes from the file name's extension via the JDK's file name map;
            // unknown extensions fall back to "multipart/form-data".
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            for (int i = 0; i < filePaths.size(); i++) {
                Uri uri = Uri.parse(filePaths.get(i));
                File file = new File(filePaths.get(i));
                String filepath = file.getName();
                String contentType = fileNameMap.getContentTypeFor(filepath);
                if (contentType == null) {
                    contentType = "multipart/form-data";
                }
                RequestBody fileBody = RequestBody.create(MediaType.parse(contentType), file);
                // Every part uses the same field name "upload"; the filename is the last segment
                // of the path parsed as a Uri, so "/sdcard/a/b.jpg" gives "b.jpg".
                multipartBuilder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"upload\"; filename=\"" + uri.getLastPathSegment() + "\""), fileBody);
            }
            MultipartBody requestbody = multipartBuilder.build();
            Request request = new Request.Builder().addHeader("User-Agent", DEFAULT_USERAGENT).url(url).post(requestbody).build();
            // Runs on the shared custom client, not the upload client, so cancelCallByTag cannot
            // reach this call and the 120-second read timeout applies.
            Response response = getCustomClient().newCall(request).execute();
            String responseStr = response.body().string();
            if (isValidResponse(response)) {
                result = responseStr;
            }
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param url      实际的url
     * @param filePath 本地保存地址
     * @return True/False
     */
    public static boolean httpSyncDownLoadFile(String url, String filePath) {
        LogUtil.i("HttpUtil", "getFile url to path\n ::: " + filePath);
        try {
            Request request = new Request.Builder().addHeader("User-Agent", DEFAULT_USERAGENT).url(url).build();
            // try-with-resources closes the response and releases its connection on every exit,
            // including the early return true.
            try (Response response = getCustomClient().newCall(request).execute()) {
                if (isValidResponse(response)) {
                    InputStream is = response.body().byteStream();
                    // Overwrites any existing file at filePath; the body is copied chunk by chunk
                    // so it is never held whole in memory.
                    try (FileOutputStream fos = new FileOutputStream(filePath)) {
                        byte[] bytes = new byte[1204];
                        int tmp = -1;
                        while ((tmp = is.read(bytes)) != -1) {
                            fos.write(bytes, 0, tmp);
                        }
                    }
                    // True only after the stream is fully copied; a rejected status falls through
                    // to false, and a failure mid-copy returns false and leaves a partial file
                    // behind.
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Timeouts: 10 seconds to connect, 15 to write the file body and 10 to read. The request cap
     * is set on the built client's dispatcher because it is a dispatcher setting, not a builder
     * option.
     */
    private static OkHttpClient getUploadClient() {
        if (uploadClient == null) {
            synchronized (HttpUtil.class) {
                if (uploadClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS);
                    uploadClient = builder.build();
                    uploadClient.dispatcher().setMaxRequests(MAX_REQUESTS);
                }
            }
        }

        return uploadClient;
    }

    /**
     * The first null check skips locking once the client exists; the second stops two threads that
     * both saw null from building two clients.
     */
    private static OkHttpClient getCustomClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Registered as a network interceptor, so Stetho sees each request as it is
                    // sent on the wire.
                    builder.addNetworkInterceptor(new StethoInterceptor());
                    builder.connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(120, TimeUnit.SECONDS);
                    client = builder.build();
                }
            }
        }

        return client;
    }

    /**
     * Returns at once; if uploadPath does not exist it returns without invoking any callback. The
     * file is posted as the whole request body through ProgressRequestBody, which is given the
     * listener.
     */
    public static void upload(String url, HashMap<String, String> requestArgs, HashMap<String, String> headers, final String tag,
                              final String uploadPath, final ProgressListener listener, final UploadCallback uploadCallback) {
        final File file = new File(uploadPath);
        if (!file.exists()) {
            return;
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

        Request.Builder requestBuilder = new Request.Builder();
        if (requestArgs == null) {
            requestArgs = new HashMap<>();
        }
        for (String key : requestArgs.keySet()) {
            multipartBuilder.addFormDataPart(key, requestArgs.get(key));
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        for (String key : headers.keySet()) {
            requestBuilder.addHeader(key, headers.get(key));
        }

        MediaType MEDIA_TYPE_ZIP = MediaType.parse("application/zip");
        String fileName = file.getName();
        String guessMimeType = URLConnection.guessContentTypeFromName(fileName);
        // The MIME type is guessed from the file name; when the JDK knows no type for it,
        // application/zip is used.
        MediaType MEDIA_TYPE_M = TextUtils.isEmpty(guessMimeType) ? MEDIA_TYPE_ZIP : MediaType.parse(guessMimeType);

        // the tag is set through the Object overload so it can later be matched in cancelCallByTag
        final Request request = requestBuilder.url(url).tag((Object) tag).post(
                ProgressRequestBody.createProgressRequestBody(MEDIA_TYPE_M, file, listener)//带进度的requestbody
        ).build();
        // enqueue runs the call on the upload client's dispatcher, at most MAX_REQUESTS at once,
        // and the callbacks below arrive on its background threads, not the main thread.
        Call call = getUploadClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both network errors and cancellation through cancelCallByTag arrive here as an
                // IOException.
                LogUtil.d(TAG, "IOException " + e);
                e.printStackTrace();
                uploadCallback.onMistake(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                // Uses the same acceptance rule as the blocking methods: 2xx or 401 goes to
                // onSuccess, and anything else passes the body text to onMistake.
                if (!isValidResponse(response)) {
                    uploadCallback.onMistake(responseStr);
                    return;
                }
                uploadCallback.onSuccess(responseStr);
            }
        });
    }

    /**
     * Cancels each queued and running call on the upload client whose request tag equals the given
     * tag, for example the tag string passed to upload; a null tag cancels nothing.
     */
    public static void cancelCallByTag(Object tag) {
        for (Call call : getUploadClient().dispatcher().queuedCalls()) {
            if (tag == null) {
                continue;
            }
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : getUploadClient().dispatcher().runningCalls()) {
            if (tag == null) {
                continue;
            }
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
