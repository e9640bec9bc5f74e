/*
 * Sends blocking HTTP GET, POST, PUT, DELETE, JSON and file-upload requests through one lazily
 * built OkHttpClient and hands back the raw Response. Each method builds a Request with its
 * headers and executes it on the calling thread. Most requests carry the shared User-Agent, a
 * no-cache Cache-Control and a DEVICE_INFO value that joins the string set by setDeviceInfo with
 * the current time from the shared date format. Most methods return the response only for 2xx
 * codes, and otherwise close it and return null, which they also do when the call fails. A
 * returned response is the caller's to close, and the conditional GET also records the server's
 * Last-Modified value for the next request.
 */
package com.ixneren.net.responsedata;

import android.text.TextUtils;

import com.ixneren.net.F1llibApplication;
import com.ixneren.net.interfaces.ProgressListener;
import com.ixneren.net.requestdata.LastModified;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.MD5Util;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

class ResponseUtil {

    private static final DateFormat simpleDateFormat;
    /**
     * Fourteen digits: year, month, day, hour on the 12-hour clock, minutes and seconds.
     */
    private static final String SIMPLE_DATE_PATTERN = "yyyyMMddhhmmss";
    /**
     * Starts empty, so DEVICE_INFO headers read just "&nowTime=..." until setDeviceInfo is called.
     */
    private static String DEVICE_INFO = "";

    /**
     * The platform's http.agent system property with ";ca" appended, read once when the class
     * loads.
     */
    private static String DEFAULT_USERAGENT = System.getProperty("http.agent") + ";ca";

    static {
        // Only format(Date, StringBuffer, FieldPosition) is synchronized, but
        // DateFormat.format(Date), used by every method below, funnels into it, so each timestamp
        // is produced under the lock and concurrent requests do not share the formatter's mutable
        // state mid-call.
        simpleDateFormat = new SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.CHINESE) {
            @Override
            public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
                return super.format(date, toAppendTo, pos);
            }
        };
    }

    /**
     * Replaces the prefix of the DEVICE_INFO header for every request built afterwards; requests
     * already built keep the old value.
     */
    public static void setDeviceInfo(String deviceInfo) {
        DEVICE_INFO = deviceInfo;
    }

    /**
     * Returns the response only when response.isSuccessful() holds. Otherwise it returns null, and so does an
     * IOException, which is logged under the "HttpUtil" tag.
     */
    public static Response httpGet(String url, String token) {
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

        Request request = builder.url(url).build();
        try {
            // execute() blocks the calling thread until the response headers arrive or one of the
            // timeouts set in getCustomClient fires.
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            // Closing a non-2xx response before returning null releases its connection, since the
            // caller never receives it to close.
            response.close();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;

    }

    /**
     * Sends lastModify as If-Modified-Since. OkHttp's isSuccessful covers only codes 200 to 299,
     * so a 304 Not Modified reply is closed and yields null just like an error. The headers are
     * built outside the try, so a null lastModify, which OkHttp rejects as a header value, throws
     * to the caller.
     */
    public static Response httpGet(String url, String token, String lastModify) {

        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")//强制使用Okhttpcache中缓存数据不可用
                .addHeader("If-Modified-Since", lastModify)
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

        Request request = builder.url(url).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                // 保存本次响应的 Last-Modified，供下次条件请求使用
                LastModified.saveLastModified(F1llibApplication.getInstance(), MD5Util.md5(url), response.header("Last-Modified"));
                return response;
            }
            response.close();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;

    }

    /**
     * headMap entries are added after the defaults with addHeader, which appends rather than
     * replaces, so a headMap entry for User-Agent produces a second User-Agent header. A null or
     * empty map adds nothing.
     */
    public static Response httpGet(String url, String token, HashMap<String, String> headMap) {
        Response response = null;
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));
        if (headMap != null && headMap.size() > 0) {
            for (Map.Entry<String, String> entry : headMap.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.url(url).build();
        try {
            response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;

    }

    /**
     * A null param map becomes an empty form. Building the request, including from a malformed
     * URL, sits inside a catch of Exception, so such failures are logged and return null instead
     * of throwing as they do in the GET overloads.
     */
    public static Response httpPost(String url, HashMap<String, String> param, String token) {
        Response response = null;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (param == null)
                param = new HashMap<>();
            // Field order in the encoded body follows HashMap iteration, not insertion order.
            for (String key : param.keySet()) {
                formBuilder.add(key, param.get(key));
            }
            FormBody formBody = formBuilder.build();

            Request.Builder builder = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

            Request request = builder.url(url).post(formBody).build();

            response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     * Same flow as the form POST, sent with the PUT method.
     */
    public static Response httpPut(String url, HashMap<String, String> param, String token) {
        Response response = null;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (param == null)
                param = new HashMap<>();
            for (String key : param.keySet()) {
                formBuilder.add(key, param.get(key));
            }
            FormBody formBody = formBuilder.build();

            Request.Builder builder = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

            Request request = builder.url(url).put(formBody).build();

            response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    public static Response httpDelete(String url, HashMap<String, String> param, String token) {
        Response response = null;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (param == null)
                param = new HashMap<>();
            for (String key : param.keySet()) {
                formBuilder.add(key, param.get(key));
            }
            FormBody formBody = formBuilder.build();

            Request.Builder builder = new Request.Builder()
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

            // DELETE is given the form body through method(), since the builder's bodiless
            // delete() would drop the parameters.
            Request request = builder.url(url).method("DELETE", formBody).build();

            response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     * Built on first use by getCustomClient and then reused by every request, so all calls share
     * one connection pool and one set of timeouts.
     */
    private static OkHttpClient client = null;

    /**
     * The outer null test skips the lock once the client exists, and the inner test under the
     * class lock stops two threads that both saw null from each building a client.
     */
    private static OkHttpClient getCustomClient() {
        if (client == null) {
            synchronized (ResponseUtil.class) {
                if (client == null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    // Added as a network interceptor, so Stetho sees each exchange as it goes on
                    // the wire, including the headers OkHttp adds itself.
                    clientBuilder.addNetworkInterceptor(new StethoInterceptor());
                    // 10 s to connect or write and 30 s for reads; a timeout surfaces as an
                    // IOException that the callers turn into null.
                    clientBuilder
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS);
                    client = clientBuilder.build();
                }
            }

        }

        return client;
    }

    /**
     * Unlike the other GET overloads, this returns any response without checking response.isSuccessful().
     * Null means only that an IOException was logged.
     */
    public static Response httpGet(String url, HashMap<String, String> headMap) {
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));
        if (headMap != null && headMap.size() > 0) {
            for (Map.Entry<String, String> entry : headMap.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.url(url).build();
        try {
            Response response = getCustomClient().newCall(request).execute();
            return response;
        } catch (IOException e) {
            LogUtil.e("HttpUtil", e.toString());
        }
        return null;
    }

    /**
     * Here caller headers go in before the defaults, the reverse of the GET overload, so a header
     * named in headMap appears ahead of the default value of the same name. Besides the log line,
     * the stack trace is printed.
     */
    public static Response httpPost(String url, HashMap<String, String> paramMap, HashMap<String, String> headMap) {
        Response response = null;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (paramMap == null)
                paramMap = new HashMap<>();
            for (String key : paramMap.keySet()) {
                formBuilder.add(key, paramMap.get(key));
            }

            Request.Builder builder = new Request.Builder();
            if (headMap == null)
                headMap = new HashMap<>();
            for (String key : headMap.keySet()) {
                builder.addHeader(key, headMap.get(key));
            }
            FormBody formBody = formBuilder.build();
            builder
                    .addHeader("User-Agent", DEFAULT_USERAGENT)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("DEVICE_INFO", DEVICE_INFO + "&nowTime=" + simpleDateFormat.format(new Date()));

            Request request = builder.url(url).post(formBody).build();

            response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e("HttpUtil", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every JSON POST body uses this type, so OkHttp encodes the string as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Posts the json string as the body. Unlike the form methods, no DEVICE_INFO header is added,
     * and failures are only printed as a stack trace. The request is built before the try, so a
     * malformed URL throws to the caller.
     */
    public static Response httpPostJson(String url, HashMap<String, String> headMap, HashMap<String, String> paramMap, String token, String json) {
        Response response = null;
        Request.Builder builder = new Request.Builder();
        if (headMap == null)
            headMap = new HashMap<>();
        for (String key : headMap.keySet()) {
            builder.addHeader(key, headMap.get(key));
        }
        RequestBody body = RequestBody.create(JSON, json);
        Request request = builder.url(url)
                .addHeader("User-Agent", DEFAULT_USERAGENT)
                .addHeader("Cache-Control", "no-cache")
                .post(body).build();
        try {
            response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the file as the request body, wrapped by ProgressRequestBody together with listener. A
     * missing file returns null before any request is built. Only the headMap entries go out as
     * headers, with no default User-Agent, Cache-Control or DEVICE_INFO.
     */
    public static Response httpPostUpload(String url, HashMap<String, String> headMap,
                                    HashMap<String, String> paramMap, String uploadFile, ProgressListener listener) {
        File file = new File(uploadFile);
        if (!file.exists()) {
            return null;
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        Request.Builder builder = new Request.Builder();

        // 遍历paramsMap中所有参数
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        for (String key : paramMap.keySet()) {
            multipartBuilder.addFormDataPart(key, paramMap.get(key));
        }

        if (headMap == null) {
            headMap = new HashMap<>();
        }
        for (String key : headMap.keySet()) {
            builder.addHeader(key, headMap.get(key));
        }

        // 尝试推测媒体类型
        MediaType fileType = MediaType.parse("application/zip");
        // Guesses from the file name's extension, so "a.jpg" gives "image/jpeg", while an unknown
        // extension gives null and the application/zip default stays.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (!TextUtils.isEmpty(contentType)) {
            fileType = MediaType.parse(contentType);
        }

        RequestBody requestBody = ProgressRequestBody.createProgressRequestBody(fileType, file, listener);
        Request request = builder.url(url).post(requestBody).build();

        try {
            Response response = getCustomClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return response;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
