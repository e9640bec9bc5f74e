package com.ixneren.genius.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.genius.base.BaseApplication;

/**
 * Shows toasts with the application context. Callable from any thread: the toast is posted to the
 * main thread. A new message replaces the toast that is still showing.
 */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        showToast(BaseApplication.getInstance().getString(resId), duration);
    }

    /**
     * An empty message shows nothing.
     */
    public static void showToast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg, duration);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration);
                }
            });
        }
    }

    private static void show(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getInstance(), msg, duration);
        toast.show();
    }
}
