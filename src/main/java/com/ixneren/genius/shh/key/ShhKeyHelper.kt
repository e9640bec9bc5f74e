package com.ixneren.genius.shh.key

import android.arch.lifecycle.MutableLiveData
import com.ixneren.genius.shh.ShhResponseHandler
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.utils.ResponseCodeUtils
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.MD5Util
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * Signs the requests of the shh API. Every request carries the user's token, the time and a sign:
 * the MD5 of the API path, the time and the access key, which the server hands out once per login
 * (requestKey). Before a key is known the sign is made with an empty key.
 */
class ShhKeyHelper private constructor() {

    /**
     * The access key got by requestKey; an empty string when the request failed.
     */
    val keyUserData = MutableLiveData<String>()

    /**
     * Asks the server for the access key of the user with this token, and posts it to
     * keyUserData on the main thread.
     */
    fun requestKey(token: String?) {
        ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getApiKey())
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(getKeyHeaders(token, null, ShhGeniusWeb.API_KEY))
                .setResponseHandler(ShhResponseHandler)
                .setCallBack(object : IResponseCallBack {
                    override fun resultDataSuccess(requestCode: Int, result: String?) {
                        var key = ""
                        if (ResponseCodeUtils.getResponseCode(result) == 1) {
                            try {
                                val json = JSONObject(result)
                                // data is either the key itself or an object holding it.
                                val data = json.optJSONObject("data")
                                key = data?.optString("key") ?: json.optString("data")
                            } catch (e: Exception) {
                                LogUtil.e(TAG, "requestKey $e")
                            }
                        }
                        if (key.isNotEmpty()) {
                            ShhUserManager.key = key
                        }
                        keyUserData.value = key
                    }

                    override fun resultDataMistake(requestCode: Int, status: FProtocol.NetDataProtocol.ResponseStatus?, message: String?) {
                        LogUtil.e(TAG, "requestKey failed $message")
                        keyUserData.value = ""
                    }
                })
                .build().execute()
    }

    fun getKeyHeaders(token: String?, path: String?): HashMap<String, String> = getKeyHeaders(token, null, path)

    /**
     * @param token  the user's token; null takes the current user's
     * @param params headers to send besides the signed ones
     * @param path   the API path being signed, without host and query
     */
    fun getKeyHeaders(token: String?, params: HashMap<String, String>?, path: String?): HashMap<String, String> {
        val headers = HashMap<String, String>()
        params?.let { headers.putAll(it) }
        val timestamp = System.currentTimeMillis().toString()
        headers[HEADER_TOKEN] = token ?: ShhUserManager.getToken()
        headers[HEADER_TIMESTAMP] = timestamp
        headers[HEADER_SIGN] = MD5Util.md5((path ?: "") + timestamp + currentKey())
        return headers
    }

    /**
     * The key of this run, or the one LoginWebViewActivity kept from the last login.
     */
    private fun currentKey(): String {
        if (ShhUserManager.key.isNotEmpty()) {
            return ShhUserManager.key
        }
        return try {
            MMKV.mmkvWithID("key").getString("key", "") ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    companion object {
        private const val TAG = "ShhKeyHelper"
        const val HEADER_TOKEN = "token"
        const val HEADER_TIMESTAMP = "timestamp"
        const val HEADER_SIGN = "sign"

        private val helper: ShhKeyHelper by lazy { ShhKeyHelper() }

        fun getInstance(): ShhKeyHelper = helper
    }
}
