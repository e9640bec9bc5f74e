package com.ixneren.genius.base.v

import android.app.AlertDialog
import android.os.Bundle
import com.ixneren.genius.base.BaseApplication
import com.tencent.mmkv.MMKV

/**
 * Shown when the server reports that the session has ended (BaseApplication.goToLoginTip). The
 * only way on is to sign in again, which restartToLogin starts in a new task.
 */
class TipLoginActivity : AppCompatActivityWithHandler() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved session is dropped, as switching account does, so that the splash opens the sign-in page.
        MMKV.mmkvWithID("data").putString("alive_info", null)
        MMKV.mmkvWithID("config").putString("user_config", null)
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录") { dialog, _ ->
                    dialog.dismiss()
                    BaseApplication.getInstance().restartToLogin()
                    finish()
                }
                .show()
    }

    override fun onBackPressed() {
        // The old session cannot be returned to.
        BaseApplication.getInstance().restartToLogin()
        finish()
    }
}
