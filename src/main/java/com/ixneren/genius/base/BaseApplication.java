/*
 * Application base that does most of its setup only in the process whose name equals the package
 * name: key-value storage, crash reporting, image loading, activity tracking, location and audio
 * conversion, then a hand-off to subclasses through onUiProcessCreate. onCreate calls onExit
 * before onUiProcessCreate, so subclasses drop old per-session state before building new state.
 * Lifecycle callbacks keep mCurrentActivity pointing at the resumed activity and send heartbeat
 * messages 0 on resume and 1 on pause. The static install path takes the downloaded update APK and
 * either starts the system installer or, on Android 8.0 and later without permission, opens the
 * unknown-sources settings screen.
 */
package com.ixneren.genius.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.FileProvider;
import android.util.Log;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import cn.onlinecache.breakpad.NativeBreakpad;

import com.ixneren.genius.HeartBeatHandler;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.exception.TextBookGlobalCrashHandler;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.F1llibApplication;
import com.ixneren.net.analysis.ActivityLifecycleCallbacksImp;
import com.ixneren.net.utils.LogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.Iterator;

public abstract class BaseApplication extends MultiDexApplication {
    /**
     * Set to true once the unknown-sources settings screen has been opened from
     * startInstallPermissionSettingActivity; nothing in this class sets it back to false.
     */
    public static boolean goToRequireInstallPermission;
    /**
     * Result of the asynchronous load in configAudioRecord: false until onSuccess runs, and set to
     * false again on failure.
     */
    public static boolean isSupportFFmpeg;
    /**
     * Assigned only in the UI process, so getInstance returns null in any other process.
     */
    protected static BaseApplication instance;
    private static final String TAG = BaseApplication.class.getSimpleName();

    public static BaseApplication getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Last resumed activity; on pause it is cleared only if the paused activity is still the
     * stored one, so a late pause from an older activity does not wipe a newer one.
     */
    private Activity mCurrentActivity;
    public boolean isShh =false;

    /**
     * Receives message 0 on every activity resume and message 1 on every pause.
     */
    HeartBeatHandler heartBeatHandler = new HeartBeatHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in every process, before the UI process check.
        QbSdk.initX5Environment(this, null);
        boolean isUiProcess = isUiProcess();
        if(isUiProcess){
            // Set first so that everything below, including subclass setup and the static install
            // helpers, can reach the application through getInstance.
            instance = this;
            // Called before onUiProcessCreate so that overrides can release leftover per-session
            // state first.
            onExit();
            MMKV.initialize(this);
            onUiProcessCreate();
            TextBookGlobalCrashHandler.Instance().init();
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                    .setDownsampleEnabled(true)
                    .build();
            Fresco.initialize(BaseApplication.this,config);
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImp() {
                @Override
                public void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    heartBeatHandler.sendEmptyMessage(0);
                    mCurrentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    super.onActivityPaused(activity);
                    heartBeatHandler.sendEmptyMessage(1);
                    if (activity == mCurrentActivity) {
                        mCurrentActivity = null;
                    }
                }
            });
            F1llibApplication.setInstance(this);
            initNativeCrashHandler();
            ConstantUtil.requestLocation(this);
            configAudioRecord();
        }
    }

    /**
     * Finds this process's name by matching its pid among the running processes. If the manager is
     * null or no entry matches, the name stays empty and the result is false, so all UI-only setup
     * in onCreate is skipped.
     */
    public boolean isUiProcess() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        }
        Log.d(TAG, getPackageName() + " isUiProcess " + processName);
        return getPackageName().equals(processName);
    }

    public abstract void onUiProcessCreate();

    /**
     * Empty hook; overrides must call super.
     */
    @CallSuper
    public void onExit() {

    }

    /**
     * Ends the process with exit status 2.
     */
    public void suicide() {
        System.exit(2);
    }

    /**
     * Tests FLAG_DEBUGGABLE in the application info. Any exception yields false, which subclasses
     * treat as a release build.
     */
    public boolean isApkInDebug() {
        try {
            ApplicationInfo info = getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public abstract void restartToLogin();

    public abstract void goToLoginTip();

    public abstract String getVersionName();

    /**
     * The load result arrives later through the callback, so isSupportFFmpeg can still be false
     * right after onCreate returns.
     */
    private void configAudioRecord() {
        AndroidAudioConverter.load(this, new ILoadCallback() {
            @Override
            public void onSuccess() {
                isSupportFFmpeg = true;
            }

            @Override
            public void onFailure(Exception e) {
                isSupportFFmpeg = false;
            }
        });
    }


    /**
     * Only when external storage is mounted: creates <external storage>/<package>/crash/ if it is
     * missing and points the native crash reporter at it. Otherwise native crash reporting is not
     * initialized at all.
     */
    private void initNativeCrashHandler() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String crashPath = Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName() + "/crash/";
            File crashFile = new File(crashPath);
            if (!crashFile.exists()) {
                crashFile.mkdirs();
            }
            NativeBreakpad.init(crashPath);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate and before any class in them is loaded.
        MultiDex.install(this);
    }

    /**
     * 安装APP
     */
    public static void install(boolean isShowSettingDialog) {
        // With permission, which is always the case before Android 8.0, the install runs directly.
        // Without permission, the settings screen opens only when isShowSettingDialog is true;
        // otherwise executeInstall is still called.
        boolean isVerifiedInstallPermission = isVerifiedInstallPermission();
        if (isVerifiedInstallPermission) {
            executeInstall();
        } else {
            //没有授权安装未知来源APP
            if (isShowSettingDialog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startInstallPermissionSettingActivity();
            } else {
                executeInstall();
            }
        }
    }

    /**
     * Builds a VIEW intent for the APK at the update download path. On Android 7.0 and later the
     * file is shared through the "<package>.fileprovider" authority with read permission granted;
     * earlier versions use a plain file URI.
     */
    private static void executeInstall() {
        Intent installIntent = new Intent("android.intent.action.VIEW");
        File apkFile = new File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH);
        LogUtil.d(TAG, "install " + apkFile.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getInstance(), getInstance().getPackageName() + ".fileprovider", apkFile);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // 只有apk文件大于0并且真实存在才安装
        if (apkFile.length() > 0 && apkFile.exists() && apkFile.isFile()) {
            // Needed because startActivity is called on the application context, not on an
            // activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getInstance().startActivity(installIntent);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure to start, such as no activity that can handle the intent, is shown as
                // a toast instead of being thrown.
                ToastUtil.showToast(R.string.check_update_fail);
            }
        }
    }

    /**
     * 有未知应用安装权限吗？
     */
    private static boolean isVerifiedInstallPermission() {
        // Before Android 8.0 there is no per-app unknown-sources permission, so it counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return getInstance().getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 跳转到 “允许安装未知来源” 系统界面
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity() {
        ToastUtil.showToast(R.string.install_unknow_apk);
        try {
            //注意这个是8.0新API
            Uri packageURI = Uri.parse("package:" + getInstance().getPackageName());
            // Opens the unknown-sources settings page for this package only.
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            intent.addFlags(268435456);
            getInstance().startActivity(intent);
            // Set only after startActivity returns, so a failed start leaves the flag unchanged.
            goToRequireInstallPermission = true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.install_unknow_apk);
        }
    }
}
