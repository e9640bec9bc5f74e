/*
 * Base activity that, on every resume, calls BaseApplication.install(false) when
 * BaseApplication.goToRequireInstallPermission is set, and provides a Handler base class that
 * holds its activity only through a weak reference.
 */
package com.ixneren.genius.base.v

import android.app.Activity
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.ixneren.genius.base.BaseApplication
import java.lang.ref.WeakReference

open class AppCompatActivityWithHandler : AppCompatActivity() {


    override fun onResume() {
        super.onResume()
        // 跳转安装权限页面回调后
        if (BaseApplication.goToRequireInstallPermission) {
            BaseApplication.install(false)
            // Cleared after the call so later resumes don't repeat the install.
            BaseApplication.goToRequireInstallPermission = false
        }
    }

    open class StaticHandler protected constructor(activity: Activity) : Handler() {

        internal var mActivityReference: WeakReference<Activity>

        init {
            mActivityReference = WeakReference(activity)
        }

        /**
         * Returns null once the activity has been garbage collected, so callers must check before
         * use.
         */
        fun getActivity(): Activity? {
            return mActivityReference.get()
        }

    }
}
