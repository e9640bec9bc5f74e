package com.ixneren.genius.base.key

import com.ixneren.genius.constant.GeniusWeb
import com.ixneren.genius.manager.GeniusUserManager
import com.ixneren.genius.utils.ResponseCodeUtils
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.MD5Util
import org.json.JSONObject

/**
 * Signs the requests of the older API the same way ShhKeyHelper signs the shh ones: token, time,
 * and the MD5 of path, time and access key. The access key is fetched in the background the first
 * time a request asks for it.
 */
class KeyHelper private constructor() {

    @Volatile
    private var key: String = ""

    @Volatile
    private var requesting = false

    /**
     * Fetches the access key when none is known yet, or always when force is set. Returns at once;
     * requests signed before the key arrives use an empty key.
     */
    fun requestKey(force: Boolean) {
        synchronized(this) {
            if (requesting || (!force && key.isNotEmpty())) {
                return
            }
            requesting = true
        }
        ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + API_KEY)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(getKeyHeaders(null, API_KEY))
                .setCallBack(object : IResponseCallBack {
                    override fun resultDataSuccess(requestCode: Int, result: String?) {
                        if (ResponseCodeUtils.getResponseCode(result) == 1) {
                            try {
                                val json = JSONObject(result)
                                val data = json.optJSONObject("data")
                                val newKey = data?.optString("key") ?: json.optString("data")
                                if (newKey.isNotEmpty()) {
                                    key = newKey
                                }
                            } catch (e: Exception) {
                                LogUtil.e(TAG, "requestKey $e")
                            }
                        }
                        requesting = false
                    }

                    override fun resultDataMistake(requestCode: Int, status: FProtocol.NetDataProtocol.ResponseStatus?, message: String?) {
                        LogUtil.e(TAG, "requestKey failed $message")
                        requesting = false
                    }
                })
                .build().execute()
    }

    /**
     * @param token the user's token; null takes the current user's
     * @param path  the API path being signed, without host and query
     */
    fun getKeyHeaders(token: String?, path: String?): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val timestamp = System.currentTimeMillis().toString()
        headers["token"] = token ?: GeniusUserManager.token
        headers["timestamp"] = timestamp
        headers["sign"] = MD5Util.md5((path ?: "") + timestamp + key)
        return headers
    }

    companion object {
        private const val TAG = "KeyHelper"
        const val API_KEY = "/api/v2/user/key"

        @JvmField
        val instance = KeyHelper()
    }
}
