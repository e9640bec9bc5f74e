/*
 * Logs every activity lifecycle step under one tag, naming the activity by its simple class name.
 * Once registered with Application.registerActivityLifecycleCallbacks it does nothing else, so
 * subclasses add behaviour by overriding single steps.
 */
package com.ixneren.net.analysis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixneren.net.utils.LogUtil;

/**
 * Logs each lifecycle step of every activity; subclasses override the steps they act on and call
 * super to keep the log.
 */
public class ActivityLifecycleCallbacksImp implements Application.ActivityLifecycleCallbacks {
    /**
     * One tag for all steps, so that the whole lifecycle can be filtered together in the log.
     */
    private static final String TAG = "ActivityLifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each step logs in the same form, the simple class name plus the step, for example
        // "MainActivity onCreated".
        LogUtil.d(TAG, activity.getClass().getSimpleName() + " onCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.d(TAG, activity.getClass().getSimpleName() + " onStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.d(TAG, activity.getClass().getSimpleName() + " onResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.d(TAG, activity.getClass().getSimpleName() + " onPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.d(TAG, activity.getClass().getSimpleName() + " onStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.d(TAG, activity.getClass().getSimpleName() + " onSaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.d(TAG, activity.getClass().getSimpleName() + " onDestroyed");
    }
}
