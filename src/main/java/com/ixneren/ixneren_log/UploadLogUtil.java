/*
 * Batches locally stored log records into JSON and posts them to a configured log endpoint,
 * repeating until the queue is drained. uploadOrClearLogs reads up to PACKAGESIZE unsent rows on a
 * worker pool. It builds one entry per row from the row's saved user JSON, a freshly gathered
 * device snapshot and the row's event data, then posts the array. A response with success true, or
 * a transport failure, calls continueCheckUpload, which waits a random 30–59 seconds on the main
 * looper and starts the next round. Once no unsent rows remain, rows already flagged as uploaded
 * are deleted and the loop ends.
 */
package com.ixneren.ixneren_log;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.greendao.LogInfoDao;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.DeviceUtil;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.pdflib.ThreadPoolProxyFactory;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadLogUtil {

    /**
     * Maximum number of records sent per request; a larger queue is drained over several delayed
     * rounds.
     */
    public static final int PACKAGESIZE = 50;

    /**
     * Returns at once when no endpoint URL is configured. All database and network work then runs
     * on the shared thread pool, not on the caller's thread.
     */
    public static void uploadOrClearLogs() {
        final String logUrl = GeniusUserManager.INSTANCE.getConfigUrl("device_log_platform_url");
        if (TextUtils.isEmpty(logUrl)) {
            return;
        }
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                final List<LogInfo> logInfos = ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao().queryBuilder()
                        .where(LogInfoDao.Properties.IsUpload.eq(0)).limit(PACKAGESIZE).list();
                // An empty unsent queue ends a cycle: only then are rows with IsUpload equal to 1
                // purged, and no further round is scheduled.
                if (logInfos.isEmpty()) {
                    ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao().queryBuilder()
                            .where(LogInfoDao.Properties.IsUpload.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
                    return;
                }
                // Without Wi-Fi the round stops without rescheduling, so pending rows wait until
                // uploadOrClearLogs is next called.
                if (!NetWorkUtil.isWifiConnect(ReaderBaseApplication.getInstance())) {
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                for (LogInfo logInfo : logInfos) {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject appInfo;
                    // Starts as an empty object so a missing or malformed stored user JSON still
                    // produces an entry; the parse exception is only printed.
                    JSONObject userInfo = new JSONObject();
                    try {
                        userInfo = new JSONObject(logInfo.getUserJson());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Device data is read at upload time for every row, not when the event was
                    // logged, so each entry reflects the device as it is now.
                    appInfo = UploadLogUtil.getDeviceJson();
                    JSONObject eventInfo = UploadLogUtil.getEventJson(logInfo.getEvent_code(), logInfo.getEvent_content(), logInfo.getEvent_time());
                    // If a put fails, the row is left out of the array, but it stays in logInfos
                    // and is still passed to LogManager.updateLogState on success.
                    try {
                        jsonObject.put("userInfo", userInfo);
                        jsonObject.put("appInfo", appInfo);
                        jsonObject.put("eventInfo", eventInfo);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.d("cchenjsonArray", jsonArray.toString());
                ExecutorTaskBuilder executorTaskBuilder = new ExecutorTaskBuilder()
                        .setPath(logUrl)
                        .setMethod(FProtocol.HttpMethod.POST_JSON)
                        .setJsonToPost(jsonArray.toString())
                        .setCallBack(new IResponseCallBack() {
                            @Override
                            public void resultDataSuccess(int requestCode, String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    LogUtil.d("cchenjsonArray", jsonObject.toString());
                                    // getBoolean throws when the key is absent or not a boolean.
                                    // That JSONException, like a false flag, ends the loop without
                                    // passing the batch on or scheduling another round.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // The same logInfos list that was queried is passed on, so
                                        // LogManager receives exactly this round's rows before the
                                        // next round is scheduled.
                                        LogManager.updateLogState(logInfos);
                                        continueCheckUpload();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String data) {
                                // Transport errors schedule another round after the short delay
                                // and send nothing to LogManager. This repeats for as long as
                                // errors persist.
                                continueCheckUpload();
                            }
                        });
                executorTaskBuilder.build().execute();
            }
        });
    }

    /**
     * The Handler is bound to the main looper, so this can be called from any thread, including
     * network callbacks. The delayed run only re-enters uploadOrClearLogs, which moves the work
     * back onto the pool.
     */
    public static void continueCheckUpload() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadOrClearLogs();
            }
        }, getUploadDelay(false));
    }

    /**
     * Builds a user description from a GeniusUser. School and class fields appear only when a
     * school is set, and the classes come only from the first teaching grade.
     */
    private static JSONObject getUserJson(GeniusUser geniusUser) {
        JSONObject userObject = new JSONObject();
        try {
            int userRoleCode = -1;
            try {
                 // user_role_name is the parsed number when the type code is a non-negative
                 // integer, else the raw code: "2" gives 2, while "-3" or "abc" stay strings
                 // because userRoleCode is not above -1.
                 userRoleCode = Integer.valueOf(geniusUser.getUser_type_code());
            } catch (Exception e) {
                e.printStackTrace();
            }
            userObject.put("user_role_name", userRoleCode > -1 ? userRoleCode : geniusUser.getUser_type_code());
            userObject.put("user_person_name", geniusUser.getUser_name());
            userObject.put("user_person_id", geniusUser.getUser_id());
            if (geniusUser.getSchool() != null) {
                userObject.put("user_school_name", geniusUser.getSchool().getSchool_name());
                userObject.put("user_school_id", geniusUser.getSchool().getSchool_id());
                JSONArray classList = new JSONArray();
                if (geniusUser.getTeaching_grade_list() != null && geniusUser.getTeaching_grade_list().size() > 0) {
                    List<GeniusUser.TeachingGrade.ClazzListBean> clazzList = geniusUser.getTeaching_grade_list().get(0).getClazz_list();
                    for (GeniusUser.TeachingGrade.ClazzListBean clazzListBean : clazzList) {
                        if (clazzListBean != null) {
                            JSONObject classObject = new JSONObject();
                            classObject.put("user_grade_name", clazzListBean.getGrade());
                            classObject.put("user_grade_id", clazzListBean.getGrade_id());
                            classObject.put("user_class_name", ConstantUtil.removeParenthesis(clazzListBean.getClass_name()));
                            classObject.put("user_class_id", clazzListBean.getClass_id());
                            classList.put(classObject);
                        }
                    }
                }
                userObject.put("classinfo", classList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userObject;
    }

    /**
     * Gathers device, app and location details. Any failure is printed and the object filled so
     * far is returned, so callers always get a non-null but possibly partial object.
     */
    public static JSONObject getDeviceJson() {
        final JSONObject deviceObject = new JSONObject();
        try {
            deviceObject.put("device_network_ip", ConstantUtil.getIPAddress(ReaderBaseApplication.getInstance()));// 联网IP
            deviceObject.put("device_platform_name", ConstantUtil.getDeviceTypeCode(ReaderBaseApplication.getInstance()));// 设备平台
            deviceObject.put("device_app_verson", DeviceUtil.getAppVersionName(ReaderBaseApplication.getInstance()));// 应用版本
            // The device id is read only when READ_PHONE_STATE is granted; otherwise an empty
            // string is sent.
            deviceObject.put("device_machine_uuid", PermissionChecker.checkCallingOrSelfPermission(ShhBaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? DeviceUtil.getDeviceId(ShhBaseApplication.getInstance()) : "");// 设备机器码
            deviceObject.put("device_machine_cpu", Build.CPU_ABI);// CPU型号
            deviceObject.put("device_machine_memory", ConstantUtil.getInternalToatalSpace(ReaderBaseApplication.getInstance()));// 内存大小
            deviceObject.put("device_machine_verson", DeviceUtil.getModel());// 设备型号
            deviceObject.put("device_system_verson", Build.VERSION.RELEASE);// 系统版本
            deviceObject.put("appId", "03");// 应用标识
            Location location = ConstantUtil.getLastLocation(ReaderBaseApplication.getInstance()); // 当前经纬度
            // Position is longitude first, then latitude, joined by a comma. The address fields
            // stay empty when there is no last location or no address is found.
            deviceObject.put("device_location_position", location == null ? "" : location.getLongitude() + "," + location.getLatitude());
            Address address = null;
            if (location != null) {
                address = ConstantUtil.getAddress(location.getLongitude(), location.getLatitude());
            }
            deviceObject.put("device_location_country", address == null ? "" : address.getCountryName());// 当前地理位置国家
            deviceObject.put("device_location_province", address == null ? "" : address.getAdminArea());// 当前地理位置省名
            deviceObject.put("device_location_city", address == null ? "" : address.getLocality()); // 当前地理位置市名
            deviceObject.put("device_location_area", address == null ? "" : address.getSubLocality());// 当前地理位置区县名
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceObject;
    }

    /**
     * Flattens a record's event data into one object: eventId first, then each content entry as a
     * string except the four keys converted below. trigger_time is added last and overrides any
     * entry with the same name.
     */
    private static JSONObject getEventJson(String event_code, Map<String, String> event_content, String event_time) {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("eventId", event_code);
            if (event_content != null) {
                Set<Map.Entry<String, String>> entries = event_content.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String entryKey = entry.getKey();
                    String entryValue = entry.getValue();
                    // These two keys are sent as numbers. A value that Integer.valueOf rejects is
                    // printed, and the key is omitted entirely.
                    if ("bookselves_viewModel_now".equals(entryKey) || "app_model_now".equals(entryKey)) {
                        try {
                            eventObject.put(entryKey, Integer.valueOf(entryValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        continue;
                    } else if ("book_eTextBook_id".equals(entryKey) && entryValue.contains("[") && entryValue.contains("]")) {
                        JSONArray jsonArray = new JSONArray();
                        try {
                            String value = entryValue.substring(1, entryValue.length() - 1).replace("\"", "");
                            String[] split = value.split(",");
                            for (String s : split) {
                                jsonArray.put(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        eventObject.put(entryKey, jsonArray);
                        continue;
                    } else if ("book_note__serverId".equals(entryKey) && entryValue.contains("[") && entryValue.contains("]")) {
                        JSONArray jsonArray = new JSONArray();
                        try {
                            String value = entryValue.substring(1, entryValue.length() - 1).replace("\"", "");
                            String[] split = value.split(",");
                            for (String s : split) {
                                jsonArray.put(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        eventObject.put(entryKey, jsonArray);
                        continue;
                    }
                    eventObject.put(entry.getKey(), entry.getValue());
                }
            }
            eventObject.put("trigger_time", event_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventObject;
    }

    /**
     * Returns a random delay in milliseconds: 30–59 seconds on the short path, 60–119 on the long
     * one. For example, nextInt returning 12 on the short path gives (12 + 30) × 1000 = 42000.
     */
    public static long getUploadDelay(boolean isLongDelay) {
        Random random = new Random();
        return (random.nextInt(isLongDelay ? 60 : 30) + (isLongDelay ? 60 : 30)) * 1000;
    }
}
