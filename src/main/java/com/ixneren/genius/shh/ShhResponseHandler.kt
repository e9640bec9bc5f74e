/*
 * Reads a token from the IXNEREN_TOKEN header of each response handed to onGetResponse and parses
 * it as ShhTokenResponse JSON. When the parsed token is non-empty, it stores the token on the
 * current user and saves that user. It then writes a timestamped snapshot of the user into the
 * "data" MMKV store.
 */
package com.ixneren.genius.shh

import com.ixneren.genius.model.LastAliveInfo
import com.ixneren.genius.shh.entity.ShhTokenResponse
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.net.F1ResponseHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import okhttp3.Response

//Shh use header to return the token,so we need something like interceptor to detect changes in token
object ShhResponseHandler : F1ResponseHandler() {
    override fun onGetResponse(response: Response?, respString: String?) {
        response?.header("IXNEREN_TOKEN")?.takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson<ShhTokenResponse?>(
                it,
                object : TypeToken<ShhTokenResponse>() {}.type
            )?.token?.takeIf { it.isNotEmpty() }?.let {
                // If getShhUser() returns null, the assignment is skipped but saving and the
                // snapshot below still run.
                ShhUserManager.getShhUser()?.token = it
                ShhUserManager.saveUser()
                val lastAliveInfo = LastAliveInfo()
                lastAliveInfo.shhUserInfo = ShhUserManager.getShhUser()
                lastAliveInfo.time_stamp = System.currentTimeMillis()
                // The snapshot is stored as JSON under "alive_info" and pairs the user with the
                // time in milliseconds at which the token arrived.
                MMKV.mmkvWithID("data").putString("alive_info", Gson().toJson(lastAliveInfo))
            }
        }
    }
}
