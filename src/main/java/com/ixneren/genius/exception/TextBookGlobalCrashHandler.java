package com.ixneren.genius.exception;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.ixneren.genius.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常处理: an uncaught exception on the main thread is written to
 * <external storage>/<package>/crash/ (beside the native dumps) and the app is started again at
 * the restart activity. Exceptions of other threads go to the handler that was installed before.
 */
public class TextBookGlobalCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = TextBookGlobalCrashHandler.class.getSimpleName();
    private static TextBookGlobalCrashHandler instance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Class<? extends Activity> restartActivity;

    private TextBookGlobalCrashHandler() {
    }

    public static synchronized TextBookGlobalCrashHandler Instance() {
        if (instance == null) {
            instance = new TextBookGlobalCrashHandler();
        }
        return instance;
    }

    /**
     * Installs this handler once; the one found before stays for the other threads.
     */
    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) {
            return;
        }
        mDefaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 崩溃后重新启动的界面
     */
    public void setRestartActivity(Class<? extends Activity> activity) {
        restartActivity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (thread != Looper.getMainLooper().getThread()) {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        saveCrashInfo(ex);
        BaseApplication app = BaseApplication.getInstance();
        if (app != null && restartActivity != null) {
            Intent intent = new Intent(app, restartActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
            // The new task starts in a fresh process once this one is gone.
            Process.killProcess(Process.myPid());
        } else if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * One file per crash, e.g. crash_2024-05-01_10-20-30.log. Nothing is written when external
     * storage is not mounted.
     */
    private void saveCrashInfo(Throwable ex) {
        BaseApplication app = BaseApplication.getInstance();
        if (app == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + app.getPackageName() + "/crash/");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")))) {
            writer.println("time: " + time);
            writer.println("version: " + app.getVersionName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "crash info not saved", e);
        }
    }
}
