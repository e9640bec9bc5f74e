package com.ixneren.genius.shh.main

import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.ixneren.genius.HeartBeatHandler
import com.ixneren.genius.base.v.AppCompatActivityWithHandler
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.net.interfaces.IJsonCodeInterceptor
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.NetWorkUtil
import org.json.JSONObject

/**
 * The launcher. Loads the saved gateway and configs, fetches the gateway list and the gateway's
 * app config when online, then opens the shelf directly when the saved user may log in
 * automatically, else the login page.
 */
@Route(path = "/genius_main_shh/splash")
class ShhSplashActivity : AppCompatActivityWithHandler() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved values first, so the app also starts offline or when the requests fail.
        ShhConfigInfoManager.loadLastShhGateWayInfo()
        ShhConfigInfoManager.loadShhConfigInfoFromMMKV()
        ShhConfigInfoManager.getAppConfigFromMMKV()
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            goNext()
            return
        }
        ShhConfigInfoManager.getAllGateWayInfo(object : IResponseCallBack {
            override fun resultDataSuccess(reqType: Int, result: String?) {
                requestAppConfig()
            }

            override fun resultDataMistake(reqType: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus?, result: String?) {
                LogUtil.e(TAG, "gateway list not fetched $result")
                // The last used gateway, if any, still serves.
                if (ShhConfigInfoManager.currentGateItem != null) requestAppConfig() else goNext()
            }
        })
    }

    private fun requestAppConfig() {
        ShhConfigInfoManager.getCurrentGateWayAppConfig(object : IResponseCallBack {
            override fun resultDataSuccess(reqType: Int, result: String?) {
                // The same reply is the ShhConfigInfo (upload and user centre addresses).
                ShhConfigInfoManager.onShhConfigInfo(try { JSONObject(result).optString("data") } catch (e: Exception) { null })
                goNext()
            }

            override fun resultDataMistake(reqType: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus?, result: String?) {
                LogUtil.e(TAG, "app config not fetched $result")
                goNext()
            }
        })
    }

    private fun goNext() {
        if (isFinishing) return
        if (canAutoLogin()) {
            HeartBeatHandler.userId = ShhUserManager.getUserId()
            ExecutorTaskBuilder.setJsonCodeInterceptor(object : IJsonCodeInterceptor {
                override fun getCode(): Int {
                    return 998
                }

                override fun setData(data: String) {
                    ShhMainApplication.getInstance().goToLoginTip()
                }
            })
            // The shelf refreshes the saved user's info with its token.
            navigate(ARouter.getInstance().build("/genius_main_shh/book_shelf").withBoolean("user_info", true))
        } else {
            navigate(ARouter.getInstance().build("/genius_main_shh/login"))
        }
    }

    private fun navigate(postcard: Postcard) {
        postcard.navigation(this, object : NavCallback() {
            override fun onArrival(postcard: Postcard) {
                finish()
            }
        })
    }

    /**
     * A saved alive user whose config allows auto login, seen within the allowed offline time
     * (allow_auto_login_time, in the unit of the alive time stamp; 0 means no limit).
     */
    private fun canAutoLogin(): Boolean {
        val aliveInfo = ShhUserManager.loadShhAliveInfoFromMMKV() ?: return false
        if (ShhUserManager.getShhUser() == null) {
            ShhUserManager.userInfo = ShhUserManager.getShhUserFromMMKV()
        }
        if (!ShhUserManager.hasUser() || ShhUserManager.getToken().isEmpty()) return false
        val userConfig = ShhConfigInfoManager.getUserConfigFromMMKV() ?: return false
        if (!ShhConfigInfoManager.isAutoLogin) return false
        val offlineTime = userConfig.login?.allow_auto_login_time ?: 0L
        return offlineTime <= 0L || System.currentTimeMillis() - aliveInfo.time_stamp <= offlineTime
    }

    companion object {
        private val TAG = ShhSplashActivity::class.java.simpleName
    }
}
