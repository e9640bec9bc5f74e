/*
 * Keeps a gateway list, the chosen gateway and three config objects in memory, and saves each one
 * to MMKV as Gson JSON. Callers pass raw JSON to the pares and on methods, which parse it, set the
 * in-memory field and save it. The load and FromMMKV methods restore fields from storage. Gateway
 * data lives in the "gateWayConfig" store, configs in "config", and the offline time in "data".
 * Picking a gateway also writes the shared ShhGeniusWeb.GateWay value. The accessors at the bottom
 * read only the in-memory fields, so they return empty strings or false until a config has been
 * parsed or loaded.
 */
package com.ixneren.genius.shh.manager

import android.text.TextUtils
import com.ixneren.genius.model.AppGateWayConfigItem
import com.ixneren.genius.shh.ShhResponseHandler
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.db.entity.AppConfig
import com.ixneren.genius.shh.db.entity.ShhConfigInfo
import com.ixneren.genius.shh.db.entity.UserConfig
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object ShhConfigInfoManager {
    private val TAG = this.javaClass.simpleName

    //config_info  总配置
    var shhConfigInfo: ShhConfigInfo? = null
        private set
    private var appConfig: AppConfig? = null
    /**
     * The whole parsed gateway list. paresShhGateWayConfig assigns it even when no item with type
     * 99 is found, and in that case it is not saved.
     */
    var shhGateWayConfig: List<AppGateWayConfigItem>? = null
    /**
     * The gateway in use. It is set either by getReleaseGateWay or by loadLastShhGateWayInfo from
     * the stored last gateway.
     */
    var currentGateItem : AppGateWayConfigItem? = null
    /**
     * Most accessors below read this field. onUserConfig replaces it, and getUserConfigFromMMKV
     * always overwrites it, even with null.
     */
    private var userConfig: UserConfig? = null

    //  根据网关信息，重新设置 Gatewayweb

    fun paresShhGateWayConfig(dataJson: String): Boolean {
        try {
            // If Gson throws, the field keeps its previous list and the method returns false. A
            // JSON null or an empty array also returns false.
            shhGateWayConfig = Gson().fromJson(dataJson, object : TypeToken<List<AppGateWayConfigItem>>() {}.type)
            if (shhGateWayConfig != null && shhGateWayConfig!!.isNotEmpty()) {
                return getReleaseGateWay(shhGateWayConfig!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //设置目前生产环境的网关地址
    private fun getReleaseGateWay(shhGateWayConfig: List<AppGateWayConfigItem>): Boolean {
        // Only the first item whose type is 99 is used. For example, types [1, 99, 99] pick the
        // second item and ignore the third. With no such item, nothing is saved and the method
        // returns false.
        for (item in shhGateWayConfig) {
            if (item.type == 99) {
                currentGateItem = item
                ShhGeniusWeb.GateWay = item.platform_url
                //保存最后使用的网关
                if (loadLastShhGateWayInfo() == null) {
                    val mmkv = MMKV.mmkvWithID("gateWayConfig")
                    mmkv.putString("last_gateway", Gson().toJson(item))
                }
                // The full list is saved only after an item with type 99 was found.
                saveGateWayConfigInfo()
                return true
            }
        }
        return false
    }

    private fun saveGateWayConfigInfo() {
        val mmkv = MMKV.mmkvWithID("gateWayConfig")
        mmkv.putString("gateway_config", Gson().toJson(shhGateWayConfig))
    }

    /**
     * Reads the list written by saveGateWayConfigInfo and leaves shhGateWayConfig untouched.
     * Returns null if nothing was ever saved.
     */
    fun getGateWayConfigFromMMKV(): List<AppGateWayConfigItem>? {
        var gateWayConfig: List<AppGateWayConfigItem>? = null
        val mmkv = MMKV.mmkvWithID("gateWayConfig")
        val gateWayConfigStr = mmkv.getString("gateway_config", null)
        if (gateWayConfigStr != null) {
            gateWayConfig = Gson().fromJson(gateWayConfigStr, object : TypeToken<List<AppGateWayConfigItem>>() {}.type)
        }
        return gateWayConfig
    }

    /**
     * Expects config JSON whose "data" envelope has already been removed. Null or empty input
     * changes nothing.
     */
    fun onShhConfigInfo(configJson: String?) {
        //数据传送为空
        if (TextUtils.isEmpty(configJson)) {
            return
        }
        try {
            //数据解析
            shhConfigInfo = Gson().fromJson(configJson, object : TypeToken<ShhConfigInfo>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If parsing threw, the field keeps its earlier value and that value is saved again. A
        // JSON null clears the field and skips saving.
        if (shhConfigInfo != null) {
            //数据保存在本地
            saveShhConfigInfo()
        }
    }

    fun onAppConfigs(configJson: String?) {
        //数据传送为空
        if (TextUtils.isEmpty(configJson)) {
            return
        }
        try {
            //数据解析
            appConfig = Gson().fromJson(configJson, object : TypeToken<AppConfig>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Same rule as onShhConfigInfo: when parsing fails, the previous appConfig is saved again.
        if (appConfig != null) {
            //数据保存在本地
            saveAppConfig()
        }
    }

    /**
     * Unlike onAppConfigs, this takes the whole response envelope and pulls out its "data" string
     * itself. It returns true only when a UserConfig was parsed and saved.
     */
    fun onUserConfig(configJson: String?): Boolean {
        var userJsonData: String? = null
        try {
            // A missing "data" key or malformed JSON returns false before any field changes.
            userJsonData = JSONObject(configJson).getString("data")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        if (TextUtils.isEmpty(userJsonData)) {
            return false
        }
        try {
            // When parsing fails, it returns false and keeps the old userConfig. A JSON null
            // clears the field and returns false.
            userConfig = Gson().fromJson(userJsonData, object : TypeToken<UserConfig>() {}.type)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        if (userConfig != null) {
            val mmkv = MMKV.mmkvWithID("data")
            // A missing login block or time is stored as 0. For example, {"login":{}} writes
            // offline_time = 0.
            val timeInt: Long = userConfig?.login?.allow_auto_login_time ?: 0L
            mmkv.putLong("offline_time", timeInt)
            saveUserConfig()
            return true
        }
        return false
    }

    /**
     * Restores the stored last gateway and, if one exists, makes it current by setting
     * currentGateItem and ShhGeniusWeb.GateWay. Returns null and changes nothing when none is
     * stored.
     */
    fun loadLastShhGateWayInfo(): AppGateWayConfigItem? {
        val mmkv = MMKV.mmkvWithID("gateWayConfig")
        val lastGateway = mmkv.getString("last_gateway", null)
        var lastGateWayItem: AppGateWayConfigItem? = null
        if (lastGateway != null) {
            lastGateWayItem = Gson().fromJson(lastGateway, object : TypeToken<AppGateWayConfigItem>() {}.type)
        }
        if (lastGateWayItem != null) {
            currentGateItem = lastGateWayItem
            ShhGeniusWeb.GateWay = lastGateWayItem.platform_url
        }
        return lastGateWayItem
    }

    private fun saveShhConfigInfo() {
        val mmkv = MMKV.mmkvWithID("config")
        mmkv.putString("config_info", Gson().toJson(shhConfigInfo))
    }

    private fun saveAppConfig() {
        val mmkv = MMKV.mmkvWithID("config")
        mmkv.putString("app_config", Gson().toJson(appConfig))
    }

    private fun saveUserConfig() {
        val mmkv = MMKV.mmkvWithID("config")
        mmkv.putString("user_config", Gson().toJson(userConfig))
    }

    /**
     * Only reads config_info. loadShhConfigInfoFromMMKV is the version that also updates the
     * field.
     */
    private fun getShhConfigInfoFromMMKV(): ShhConfigInfo? {
        var shhConfigInfo: ShhConfigInfo? = null
        val mmkv = MMKV.mmkvWithID("config")
        val shhConfigInfoJson = mmkv.getString("config_info", null)
        if (shhConfigInfoJson != null) {
            shhConfigInfo = Gson().fromJson(shhConfigInfoJson, object : TypeToken<ShhConfigInfo>() {}.type)
        }
        return shhConfigInfo
    }

    fun getUserConfigFromMMKV(): UserConfig? {
        val mmkv = MMKV.mmkvWithID("config")
        // The default is an empty string, not null, so the else branch is never taken. Gson
        // returns null for empty input, so when nothing is stored, userConfig is cleared to null.
        val userConfigJson = mmkv.getString("user_config", "")
        userConfig =
            if (userConfigJson != null) Gson().fromJson(userConfigJson, object : TypeToken<UserConfig>() {}.type) else null
        return userConfig
    }

    /**
     * Keeps the current field when storage holds nothing, unlike getUserConfigFromMMKV.
     */
    fun loadShhConfigInfoFromMMKV(): ShhConfigInfo? {
        val info = getShhConfigInfoFromMMKV()
        if (info != null) {
            shhConfigInfo = info
        }
        return info
    }

    fun getAppConfigFromMMKV(): AppConfig? {
        val mmkv = MMKV.mmkvWithID("config")
        // Uses the same empty-string default as user_config, but a null result leaves appConfig as
        // it was.
        val configJson = mmkv.getString("app_config", "")
        val config: AppConfig? = if (configJson != null) Gson().fromJson(configJson, object : TypeToken<AppConfig>() {}.type) else null
        if (config != null) {
            appConfig = config
        }
        return config
    }

    /**
     * 获取所有的网关地址
     *
     */
    fun getAllGateWayInfo(callBack: IResponseCallBack) {
        // The key headers are built from the fixed url string below, separately from the request
        // path.
        val getAllGateWayUrl = ShhGeniusWeb.getAppEvnconfig()
        val url = "/config/Cm898ZMkxo7OlBlO"
        val builder = ExecutorTaskBuilder()
            .setPath(getAllGateWayUrl)
            .setMethod(FProtocol.HttpMethod.GET)
            .setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(null, url))
        val task = builder
            .setCallBack(object : IResponseCallBack {
                // Here errorMessage holds the response body, and its "data" string is parsed as
                // the gateway list. The caller gets success, with the original body, only if a
                // gateway with type 99 was selected. Otherwise it gets resultDataMistake with code
                // 0, a null status and an empty message.
                override fun resultDataSuccess(errorCode: Int, errorMessage: String) {
                    var data: String? = null
                    try {
                        data = JSONObject(errorMessage).getString("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callBack.resultDataMistake(0, null, "")
                        return
                    }
                    if (!TextUtils.isEmpty(data) && paresShhGateWayConfig(data!!)) {
                        callBack.resultDataSuccess(errorCode, errorMessage)
                    } else {
                        callBack.resultDataMistake(0, null, "")
                    }
                }

                override fun resultDataMistake(
                    errorCode: Int,
                    responseStatus: FProtocol.NetDataProtocol.ResponseStatus,
                    errorMessage: String
                ) {
                    // Request errors are passed on to the caller unchanged.
                    callBack.resultDataMistake(errorCode, responseStatus, errorMessage)
                }
            })
            .build()
        task.execute()
    }

    /**
     * 通过当前网关获取应用配置
     *
     * @param callBack
     */
    fun getCurrentGateWayAppConfig(callBack: IResponseCallBack) {
        val url = "/teaching/api/v1/config/info"
        // Unlike getAllGateWayInfo, this request sets ShhResponseHandler and is sent to
        // ShhGeniusWeb.getConfigInfo().
        val builder: ExecutorTaskBuilder = ExecutorTaskBuilder()
            .setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(null, url)
            )
            .setPath(ShhGeniusWeb.getConfigInfo())
            .setMethod(FProtocol.HttpMethod.GET)
            .setResponseHandler(ShhResponseHandler)
            .setCallBack(object : IResponseCallBack {
                override fun resultDataSuccess(errorCode: Int, errorMessage: String) {
                    var appConfigResponseStr: String? = null
                    try {
                        appConfigResponseStr = JSONObject(errorMessage).getString("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If the "data" key is missing, the string stays null and onAppConfigs ignores
                    // it. The caller is still told success, so success does not prove appConfig
                    // changed.
                    onAppConfigs(appConfigResponseStr)
                    callBack.resultDataSuccess(errorCode, errorMessage)
                }

                override fun resultDataMistake(
                    errorCode: Int,
                    responseStatus: FProtocol.NetDataProtocol.ResponseStatus,
                    errorMessage: String
                ) {
                    callBack.resultDataMistake(errorCode, responseStatus, errorMessage)
                }
            })
        val task = builder.build()
        task.execute()
    }

    /**
     * These accessors read only the in-memory fields. Any null step returns an empty string. Flags
     * are true only when the value equals 1, so 0, 2 or a missing field all give false.
     */
    val tab_current_name: String
        get() = if (userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.tab_current_name != null) userConfig!!.bookself!!.tab_current_name!! else ""

    val tab_all_name: String
        get() = if (userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.tab_all_name != null) userConfig!!.bookself!!.tab_all_name!! else ""

    val tab_resource_center_name: String
        get() = if (userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.tab_resource_center_name != null) userConfig!!.bookself!!.tab_resource_center_name!! else ""

    val isTextbookDeletion: Boolean
        get() = userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.is_textbook_deletion == 1

    val isTextbookMovement: Boolean
        get() = userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.is_textbook_movement == 1

    /**
     * Reads the same login block whose allow_auto_login_time onUserConfig stores as offline_time.
     */
    val isAutoLogin: Boolean
        get() = userConfig != null && userConfig!!.login != null && userConfig!!.login!!.is_auto_login == 1

    /**
     * loginUrl, updateUrl, heartBeatUrl and logUploadUrl come from appConfig. All the other
     * accessors come from userConfig.
     */
    val loginUrl: String
        get() = if (appConfig != null && appConfig!!.login != null && appConfig!!.login!!.login_url != null) appConfig!!.login!!.login_url!! else ""

    fun hasResCenter(): Boolean =
        userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.is_show_resource_center == 1

    val resCenterUrl: String
        get() = if (userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.resource_center_url != null) userConfig!!.bookself!!.resource_center_url!! else ""

    fun hasReadingRoom(): Boolean =
        userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.is_show_reading_room == 1

    val readingRoomUrl: String
        get() = if (userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.show_reading_room_url != null) userConfig!!.bookself!!.show_reading_room_url!! else ""

    val tabReadingRoomName: String
        get() = if (userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.tab_reading_room_name != null) userConfig!!.bookself!!.tab_reading_room_name!! else ""

    fun showScanning(): Boolean =
        userConfig != null && userConfig!!.bookself != null && userConfig!!.bookself!!.is_open_scanning == 1

    /**
     * The elvis operator binds before ==, so a missing resource block becomes 0 == 1, which is
     * false.
     */
    fun hasResList(): Boolean =
        userConfig?.resource?.is_resource_list ?: 0 == 1

    val resListUrl: String
        get() = if (userConfig != null && userConfig!!.resource != null && userConfig!!.resource!!.resource_list_url != null) userConfig!!.resource!!.resource_list_url!! else ""

    fun hasExercise(): Boolean =
        userConfig?.resource?.is_exercise ?: 0 == 1

    val isAllowedCreateClass: Boolean
        get() = userConfig != null && userConfig!!.user_center != null && userConfig!!.user_center!!.is_allow_class_management == 1

    val createClassUrl: String
        get() = if (userConfig != null && userConfig!!.user_center != null && userConfig!!.user_center!!.class_management_url != null) userConfig!!.user_center!!.class_management_url!! else ""

    /**
     * The only accessor that reads the upload_attachment block.
     */
    val uploadAttachmentUrl: String
        get() = if (userConfig != null && userConfig!!.upload_attachment != null && userConfig!!.upload_attachment!!.upload_attachment_url != null) userConfig!!.upload_attachment!!.upload_attachment_url!! else ""

    fun hasPointReading(): Boolean =
        userConfig?.resource?.is_point_reading ?: 0 == 1

    val pointReadingUrl: String
        get() = if (userConfig != null && userConfig!!.resource != null && userConfig!!.resource!!.point_reading_url != null) userConfig!!.resource!!.point_reading_url!! else ""

    val exerciseUrl: String
        get() = if (userConfig != null && userConfig!!.resource != null && userConfig!!.resource!!.exercise_url != null) userConfig!!.resource!!.exercise_url!! else ""

    val softwareLicenceUrl: String
        get() = if (userConfig != null && userConfig!!.user_center != null && userConfig!!.user_center!!.software_licence_url != null) userConfig!!.user_center!!.software_licence_url!! else ""

    val avatarUrl: String
        get() = if (userConfig != null && userConfig!!.user_center != null && userConfig!!.user_center!!.avatar_url != null) userConfig!!.user_center!!.avatar_url!! else ""

    val updateUrl: String
        get() = if (appConfig != null && appConfig!!.app != null && appConfig!!.app!!.andorid_version_update_url != null) appConfig!!.app!!.andorid_version_update_url!! else ""

    val heartBeatUrl: String
        get() = if (appConfig != null && appConfig!!.data_collector != null && appConfig!!.data_collector!!.heart_beat_url != null) appConfig!!.data_collector!!.heart_beat_url!! else ""

    val logUploadUrl: String
        get() = if (appConfig != null && appConfig!!.data_collector != null && appConfig!!.data_collector!!.upload_log_url != null) appConfig!!.data_collector!!.upload_log_url!! else ""

    /**
     * isShowManagerProFile, managerProFileTitle and managerProFileUrl all read user_center. The
     * title and URL are returned even when the flag is not 1.
     */
    val isShowManagerProFile: Boolean
        get() = userConfig != null && userConfig!!.user_center != null && userConfig!!.user_center!!.show_manage_user_profile == 1

    fun managerProFileTitle(): String =
        if (userConfig != null && userConfig!!.user_center != null && userConfig!!.user_center!!.manage_user_profile_title != null) userConfig!!.user_center!!.manage_user_profile_title!! else ""


    fun managerProFileUrl(): String =
        if (userConfig != null && userConfig!!.user_center != null && userConfig!!.user_center!!.manage_user_profile_url != null) userConfig!!.user_center!!.manage_user_profile_url!! else ""
}
