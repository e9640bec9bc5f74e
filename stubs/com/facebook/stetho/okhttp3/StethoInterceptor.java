// Stand-in for Stetho's com.facebook.stetho.okhttp3.StethoInterceptor (com.facebook.stetho:
// stetho-okhttp3 is not served on Maven Central). Stetho shows an app's HTTP traffic in Chrome
// DevTools; with no DevTools bridge on the JVM this interceptor lets each call through unchanged
// and writes the request line, the response code and the time taken to the log instead.
package com.facebook.stetho.okhttp3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    private static final String TAG = "Stetho";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + " ms)");
        return response;
    }
}
