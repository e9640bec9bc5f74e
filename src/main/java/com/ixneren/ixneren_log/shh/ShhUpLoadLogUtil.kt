/*
 * Uploads locally stored log rows in batches and deletes rows already marked as uploaded. Each
 * pass runs on a thread-pool worker: it reads up to PACKAGESIZE pending rows, wraps each in user,
 * device and event JSON, and POSTs the array to the configured URL. A success reply marks the
 * batch through ShhLogManager.updateLogState. After a purge, a success reply or an error, another
 * pass is scheduled on the main looper after a random delay. The loop keeps itself running that
 * way until a pass returns without scheduling one.
 */
package com.ixneren.ixneren_log.shh

import android.Manifest
import android.location.Address
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.content.PermissionChecker

import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.db.greendao.ShhLogInfoDao
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.DeviceUtil
import com.ixneren.net.utils.NetWorkUtil
import com.ixneren.pdflib.ThreadPoolProxyFactory

import java.util.Random

import org.json.JSONArray
import org.json.JSONObject

object ShhUpLoadLogUtil {

    /**
     * Maximum rows per request, 50 by default; only this object can change it.
     */
    var PACKAGESIZE = 50
        private set

    // Uploads pending logs over Wi-Fi in batches, or purges already uploaded logs when none are pending.
    fun uploadOrClearLogs() {
        val url = ShhConfigInfoManager.logUploadUrl
        // With no URL configured, nothing is queued and no further pass is scheduled.
        if (url.isEmpty()) {
            return
        }


        ThreadPoolProxyFactory.getThreadPoolProxy().execute {
            val daoSession = ShhBaseApplication.getInstance().publicDaoSession
            // IsUpload 0 marks rows still to send; rows set to 1 are the ones purged below.
            val list = daoSession.shhLogInfoDao.queryBuilder()
                .where(ShhLogInfoDao.Properties.IsUpload.eq(0))
                .limit(PACKAGESIZE).list()
            if (null == list || list.isEmpty()) {
                val daoSession = ShhBaseApplication.getInstance().publicDaoSession
                // The delete runs directly in SQL, without detaching any entity objects the
                // session already holds.
                daoSession.shhLogInfoDao.queryBuilder().where(ShhLogInfoDao.Properties.IsUpload.eq(1))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
                continueCheckUpload()
                return@execute
            }
            // This check comes after the empty check, so purging happens on any network; without
            // Wi-Fi the pass ends and schedules no follow-up.
            if (!NetWorkUtil.isWifiConnect(ShhBaseApplication.getInstance())) {
                return@execute
            }
            val jsonObject = JSONArray()
            list.forEach {
                val userInfo = JSONObject()
                // userJson must hold a JSON object string, or the constructor throws JSONException
                // inside the worker task.
                val userJson = JSONObject(it.userJson)
                userInfo.put("userInfo", userJson)
                userInfo.put("appInfo", getDeviceJson())
                userInfo.put(
                    "eventInfo",
                    getEventJson(it.event_code, it.event_content, it.event_time)
                )
                jsonObject.put(userInfo)
            }
            ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost(jsonObject.toString())
                .setCallBack(object : IResponseCallBack {
                    override fun resultDataSuccess(code: Int, response: String?) {
                        // A null response becomes "", which JSONObject rejects; a missing
                        // "success" key also throws, and a false value neither marks the batch nor
                        // schedules another pass.
                        val result = JSONObject(response ?: "")
                        if (result.getBoolean("success")) {
                            ShhLogManager.updateLogState(list)
                            continueCheckUpload()
                        }
                    }

                    override fun resultDataMistake(
                        code: Int,
                        status: FProtocol.NetDataProtocol.ResponseStatus?,
                        message: String?
                    ) {
                        continueCheckUpload()
                    }

                }).build().execute()
        }
    }

    fun continueCheckUpload() {
        // Posting to the main looper lets this be called from the worker or callback thread.
        Handler(Looper.getMainLooper()).postDelayed({
            uploadOrClearLogs()
        }, getUploadDelay().toLong())
    }

    /**
     * Builds the event object from the stored content map, converting two known keys to Int
     * (non-numeric text throws NumberFormatException) and two id keys to arrays. For an id value
     * ["12","34"], the first and last characters are cut, quotes removed and the rest split on
     * commas, giving the array 12, 34. "[]" yields an empty array because trailing empty pieces
     * are dropped. Content keys named eventId are overwritten by nothing, but trigger_time is
     * written last and so replaces any content key of that name.
     */
    fun getEventJson(
        event_id: String,
        event_content: MutableMap<String, String>,
        event_time: String
    ): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("eventId", event_id)
        if (event_content.isNotEmpty()) {
            var str: JSONArray;
            event_content.forEach {
                if (it.key == "bookselves_viewModel_now"
                    || it.key == "app_model_now"
                ) {
                    jsonObject.put(it.key, it.value.toInt())
                } else if ((it.key == "book_eTextBook_id"
                            || it.key == "book_note__serverId")
                    && (it.value.contains("[") && it.value.contains("]"))
                ) {
                    str = JSONArray();
                    it.value.substring(
                        1,
                        it.value.length - 1
                    ).replace("\"", "")
                        .split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
                            str.put(it)
                        }
                    jsonObject.put(it.key, str)
                } else {
                    jsonObject.put(it.key, it.value)
                }
            }
        }
        jsonObject.put("trigger_time", event_time)
        return jsonObject
    }

    /**
     * Collects app and device details for each uploaded record. The device id is sent only when
     * READ_PHONE_STATE is granted, otherwise as an empty string. The last location is read only
     * with fine-location permission, and lookup errors are printed and treated as no location.
     */
    fun getDeviceJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("appId", "03")
        jsonObject.put("appVersonId", "02")
        jsonObject.put(
            "device_network_ip",
            ConstantUtil.getIPAddress(ShhBaseApplication.getInstance())
        )
        jsonObject.put(
            "device_platform_name",
            ConstantUtil.getDeviceTypeCode(ShhBaseApplication.getInstance())
        )
        jsonObject.put(
            "device_app_verson",
            DeviceUtil.getAppVersionName(ShhBaseApplication.getInstance())
        )
        jsonObject.put(
            "device_machine_uuid",
            if (PermissionChecker.checkCallingOrSelfPermission(
                    ShhBaseApplication.getInstance(),
                    Manifest.permission.READ_PHONE_STATE
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                DeviceUtil.getDeviceId(ShhBaseApplication.getInstance())
            } else {
                ""
            }
        )
        jsonObject.put(
            "device_machine_cpu",
            Build.CPU_ABI
        )
        jsonObject.put(
            "device_machine_memory",
            ConstantUtil.getInternalToatalSpace(ShhBaseApplication.getInstance())
        )
        jsonObject.put(
            "device_machine_verson",
            DeviceUtil.getModel()
        )
        jsonObject.put(
            "device_system_verson",
            Build.VERSION.RELEASE
        )
        var location: Location? = null
        try {
            if (PermissionChecker.checkCallingOrSelfPermission(
                    ShhBaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                location = ConstantUtil.getLastLocation(ShhBaseApplication.getInstance())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (null == location) {
            jsonObject.put(
                "device_location_position",
                ""
            )
        } else {
            // The position is written as "longitude,latitude", in that order.
            jsonObject.put(
                "device_location_position",
                "${location?.longitude},${location?.latitude}"
            )
        }
        // Without a location the address stays null, and org.json's put with a null value removes
        // the key, so the four address fields are then absent from the object.
        val address: Address? =
            if (null == location) null else ConstantUtil.getAddress(
                location?.longitude!!,
                location?.latitude!!
            )
        jsonObject.put(
            "device_location_country",
            address?.countryName
        )
        jsonObject.put(
            "device_location_province",
            address?.adminArea
        )
        jsonObject.put(
            "device_location_city",
            address?.locality
        )
        jsonObject.put(
            "device_location_area",
            address?.subLocality
        )
        return jsonObject
    }

    private fun getUploadDelay(): Int {
        // nextInt(61) returns 0 to 60, so the delay is 60 to 120 seconds; a draw of 15 gives
        // 75,000 ms.
        return ((60 + Random().nextInt(61)) * 1000)
    }
}
