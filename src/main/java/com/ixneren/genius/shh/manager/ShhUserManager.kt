/*
 * Keeps the signed-in user in memory and as JSON in the MMKV store "data" under "user_info". A
 * server response is parsed, the default school moved to the front, the token applied and the
 * result saved. Most getters read only the in-memory user and return "" or false when it is
 * absent. The stored user can be read without touching the cache, while the stored alive info
 * replaces the cached user. Sharing checks and redirect parameters differ by role, as decided by
 * isTeacher.
 */
package com.ixneren.genius.shh.manager

import android.text.TextUtils
import com.android.databinding.library.baseAdapters.BR
import com.ixneren.genius.model.LastAliveInfo
import com.ixneren.genius.shh.db.entity.ShhBookAttributionInfo
import com.ixneren.genius.shh.db.entity.ShhUserInfo
import com.ixneren.genius.shh.entity.ShhUserInfoResponse
import com.ixneren.net.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object ShhUserManager {

    var userInfo: ShhUserInfo? = null

    var key: String = ""

    fun onGetUserInfo(s: String, token: String) {
        LogUtil.i("jdoe", " requestUserInfo\n $s")
        // Cleared first, so no earlier user stays in place. Empty or malformed input gives a
        // null result, which is handled as a failed response below.
        userInfo = null
        val type = object : TypeToken<ShhUserInfoResponse>() {}.type
        val result: ShhUserInfoResponse? = try {
            Gson().fromJson<ShhUserInfoResponse>(s, type)
        } catch (e: JsonParseException) {
            null
        }
        // Success needs code 1 and non-null data; any other response puts an empty ShhUserInfo in
        // place, so userInfo is non-null after every call.
        if (result != null && result.code == 1 && result.data != null) {
            userInfo = result.data
            userInfo?.apply {
                // move the default school to the front
                val attrs = schools.filter {
                    it.is_default == true
                }.toList()

                attrs.let {
                    if (it.isNotEmpty()) {
                        schools.remove(it[0])
                        schools.add(0, it[0])
                    }
                }
                LogUtil.i("jdoe", " schools\n ${schools.toString()}")
            }
        } else {
            userInfo = ShhUserInfo()
        }
        // An empty token keeps whatever token the parsed data carried.
        if (!(TextUtils.isEmpty(token))) {
            userInfo?.token = token
        }
        // Saved on failure too, so storage is overwritten with the empty user.
        saveUser()
    }

    fun saveUser() {
        MMKV.mmkvWithID("data").putString("user_info", Gson().toJson(userInfo))
    }

    fun getShhUser(): ShhUserInfo? {
        return userInfo
    }

    fun hasUser(): Boolean {
        // False for a missing user or an id of 0, including the empty user when its id is 0.
        return !(userInfo == null || userInfo?.id ?: 0L == 0L)
    }

    fun getUserId(): String {
        userInfo?.let {
            return it.id.toString()
        }

        return ""
    }

    fun isTeacher(): Boolean {
        userInfo?.let {
            if (it.user_type != null) {
                // Exact, case-sensitive match; "teacher" does not count.
                return it.user_type.equals("TEACHER")
            }
        }
        return false
    }

    fun getCurrentAttributions(): MutableList<ShhBookAttributionInfo.Attribution> {
        userInfo?.let {
            if (it.currentAttributions != null) {
                // The user's own list is returned; the empty fallback is a fresh list not attached
                // to any user, so additions to it are lost.
                return it.currentAttributions
            }
        }
        return mutableListOf()
    }

    fun getShhUserFromMMKV(): ShhUserInfo? {
        val info = MMKV.mmkvWithID("data").getString("user_info", null)
        info?.let {
            val type = object : TypeToken<ShhUserInfo>() {}.type
            // Unlike the alive-info loader, this does not set userInfo.
            return Gson().fromJson(info, type)
        }
        return null
    }

    fun loadShhAliveInfoFromMMKV(): LastAliveInfo? {
        val info = MMKV.mmkvWithID("data").getString("alive_info", null)
        info?.let {
            val type = object : TypeToken<LastAliveInfo>() {}.type
            val aliveInfo = Gson().fromJson<LastAliveInfo>(it, type)
            aliveInfo?.let {
                // The cached user is replaced by the one held in the alive info, which may be
                // null.
                userInfo = it.shhUserInfo
            }
            return aliveInfo
        }
        return null
    }

    fun getToken(): String {
        userInfo?.let {
            return it.token ?: ""
        }
        return ""
    }

    fun getUserChosenSchoolName(): String {
        userInfo?.let {
            return it.currentSchoolName ?: ""
        }
        return ""
    }

    fun getUserChosenSchoolId(): String {
        userInfo?.let {
            return it.currentSchoolID ?: ""
        }
        return ""
    }

    fun getUserChosenClassName(): String {
        userInfo?.let {
            return it.currentClassName ?: ""
        }
        return ""
    }

    fun getUserChosenClassId(): String {
        userInfo?.let {
            return it.currentClassID ?: ""
        }
        return ""
    }

    fun refreshAvatar(url: String) {
        userInfo?.avatar = url
        // Data-binding observers of avatar are notified; the new URL reaches storage only on the
        // next saveUser.
        userInfo?.notifyPropertyChanged(BR.avatar)
    }

    fun canShare(): Boolean {
        // Teachers need a chosen school and everyone else a chosen class; with no user, isTeacher
        // is false and the class check fails.
        if (isTeacher()) {
            if (userInfo?.currentSchoolID.isNullOrEmpty()) return false
        }
        if (!isTeacher()) {
            if (userInfo?.currentClassID.isNullOrEmpty()) return false
        }

        return true
    }

    fun getRedirectParamsId(): String {
        // A teacher with school 12 gets "&school_id=12"; any other user with school 12 and class 5
        // gets "&school_id=12&class_id=5". Missing ids leave nothing after "=".
        var id = "&school_id=" + (userInfo?.currentSchoolID ?: "")
        id += if (isTeacher()) "" else "&class_id=" + (userInfo?.currentClassID ?: "")
        return id
    }
}
