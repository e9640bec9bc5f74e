/*
 * Application class that sets up, when the UI process starts, the crash-restart activity, ARouter
 * routing and the Robust patch executor with PatchManipulateImp and HotFixCallback. It also offers
 * navigation back to the splash route or the login tip screen, and a cached, v-prefixed version
 * name. Static entry points start update checks and login-mode broadcasts. Update checks go
 * through ShhUpdateHelper, which calls back into showUpdateDialog when an update should be shown.
 */
package com.ixneren.genius.shh.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.exception.TextBookGlobalCrashHandler;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.hotfix.HotFixCallback;
import com.ixneren.genius.shh.hotfix.PatchManipulateImp;
import com.ixneren.genius.shh.main.login.v.LoginWebViewActivity;
import com.ixneren.genius.update.entity.ShhUpdateInfo;
import com.ixneren.genius.update.ui.ShhUpdateActivity;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.utils.LogUtil;
import com.meituan.robust.PatchExecutor;
import com.squareup.leakcanary.RefWatcher;

public class ShhMainApplication extends ShhBaseApplication {
    /**
     * Cached by getVersionName. It stays null if the package lookup fails, so the lookup is tried
     * again on the next call.
     */
    private String VERSION_NAME;

    private static final String TAG = ShhMainApplication.class.getSimpleName() + " jdoe";

    @Override
    public void onUiProcessCreate() {
        super.onUiProcessCreate();
        isShh = true;
        // Registers LoginWebViewActivity as the activity the crash handler is given for
        // restarting.
        TextBookGlobalCrashHandler.Instance().setRestartActivity(LoginWebViewActivity.class);
        // ARouter must be initialized here before restartToLogin can build a route through it.
        ARouter.init(this);
        ARouter.openLog();
        Log.d(TAG, getPackageName() + " onUiProcessCreate false");
        LogUtil.isDebug = false;
        // PatchManipulateImp finds and prepares the patches, and HotFixCallback logs the results
        // and removes the temp copies.
        new PatchExecutor(getApplicationContext(), new PatchManipulateImp(), new HotFixCallback()).start();

        RefWatcher refWatcher = RefWatcher.DISABLED;
    }

    @Override
    public void restartToLogin() {
        // Uses NEW_TASK because the navigation context is the application and not an activity;
        // CLEAR_TASK drops the existing back stack.
        ARouter.getInstance().build("/genius_main_shh/splash")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this);
        // Passes null to clear the JSON code interceptor after the navigation is issued.
        ExecutorTaskBuilder.setJsonCodeInterceptor(null);
    }

    /**
     * 跳转到登录提示界面
     */
    @Override
    public void goToLoginTip() {
        Intent intent = new Intent();
        // Points to TipLoginActivity by a class-name string, so renaming that class is not caught
        // when compiling.
        intent.setClassName(getPackageName(), "com.ixneren.genius.base.v.TipLoginActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ExecutorTaskBuilder.setJsonCodeInterceptor(null);
    }

    @Override
    public String getVersionName() {
        // Builds the name only while the cache is null or empty, and prefixes the package
        // versionName with v.
        if (VERSION_NAME == null || VERSION_NAME.isEmpty()) {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String versionName = packageInfo.versionName;
                VERSION_NAME = "v" + versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return VERSION_NAME;
    }

    /**
     * call update activity
     */
    public void showUpdateDialog(ShhUpdateInfo info) {
        Intent intent = new Intent();
        intent.setClass(this, ShhUpdateActivity.class);
        // ShhUpdateInfo must be Serializable or Parcelable for putExtra to accept it, and the key
        // must match the one ShhUpdateActivity reads.
        intent.putExtra("shh_key_update_object", info);

        // NEW_TASK is needed because this starts an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 检查更新, 非个人设置入口
     */
    public static void checkUpdate(boolean showTip) {
        // Delegates with isFromPersonalSetting set to false.
        checkUpdate(showTip, false);
    }

    public static void checkUpdate(boolean showTip, boolean isFromPersonalSetting) {
        // Casts the shared instance, which throws ClassCastException if getInstance returns a
        // different ShhBaseApplication subclass.
        ShhUpdateHelper.checkUpdate((ShhMainApplication) getInstance(), showTip, isFromPersonalSetting);
    }

    public static void onChangeLoginMode() {
        // Sends ACTION_LOGIN_MODE_CHANGE with no extras to any registered receivers.
        getInstance().sendBroadcast(new Intent(GeniusConstant.ACTION_LOGIN_MODE_CHANGE));
    }
}
