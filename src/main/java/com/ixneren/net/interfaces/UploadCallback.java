package com.ixneren.net.interfaces;

/**
 * Outcome of HttpUtil.upload. Both methods run on the okhttp thread that finished the call.
 */
public interface UploadCallback {

    void onSuccess(String result);

    void onMistake(String message);
}
