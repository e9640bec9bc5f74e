/*
 * Asks a remote endpoint whether a newer app version exists and decides whether to open the update
 * screen, logging check outcomes through ShhLogManager. checkUpdate stops early when offline, then
 * sends a GET request to the configured update URL with a fixed version_code. The success callback
 * parses the data field with Gson and filters by download URL, entry point and update type before
 * calling ShhMainApplication.showUpdateDialog. Request failures and parse errors are logged
 * through saveCheckVersionLogInfo.
 */
package com.ixneren.genius.shh.main;

import android.widget.Toast;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.manager.ShhConfigInfoManager;
import com.ixneren.genius.update.entity.ShhUpdateInfo;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.DeviceUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.net.utils.StringUtil;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShhUpdateHelper {
    private static final String TAG = ShhUpdateHelper.class.getSimpleName() + " jdoe ";

    public static void checkUpdate(ShhMainApplication application, final boolean showTip, boolean isFromPersonalSetting) {
        // Without a connection no request is made, and a toast appears only when showTip is set.
        if (!NetWorkUtil.isConnect(application)) {
            if (showTip) {
                Toast.makeText(application, R.string.check_update_fail, Toast.LENGTH_LONG).show();
            }
            return;
        }

        final String version_code = "2.5.2.3";
        // The %s is filled with version_code, so an update URL U becomes U?version_code=2.5.2.3.
        String path = String.format(ShhConfigInfoManager.INSTANCE.getUpdateUrl() + "?version_code=%s", version_code);

        new ExecutorTaskBuilder().setPath(path).setMethod(FProtocol.HttpMethod.GET).setCallBack(new IResponseCallBack() {

            @Override
            public void resultDataSuccess(int requestTag, String resultStr) {
                try {
                    // An empty body ends quietly, with no toast and no log entry.
                    if (StringUtil.isEmpty(resultStr)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(resultStr);
                    // A missing data field gives an empty string, which the next check treats as
                    // already up to date.
                    String updateInfoJsonStr = jsonObject.optString("data");
                    if ("".equals(updateInfoJsonStr)) {
                        // 当前已经是最新版本。
                        if (showTip) {
                            ToastUtil.showToast(R.string.newest_version);
                            // Logged only when showTip is set, so a silent check that finds no
                            // update leaves no log entry.
                            saveCheckVersionLogInfo(version_code);
                        }
                        return;
                    }

                    // A null result from Gson is handled the same way as an up-to-date reply.
                    ShhUpdateInfo updateInfo = new Gson().fromJson(updateInfoJsonStr, ShhUpdateInfo.class);
                    if (updateInfo == null) {
                        if (showTip) {
                            //"已经是最新版本，不需要更新";
                            ToastUtil.showToast(R.string.newest_version);
                            saveCheckVersionLogInfo(version_code);
                        }
                        return;
                    }
                    // Without a download URL nothing is shown, even when showTip is set.
                    if (StringUtil.isEmpty(updateInfo.download_url)) {
                        //"没有下载地址，不需要更新";
                        return;
                    }
                    // From personal settings, any update is logged and shown. Otherwise an
                    // optional update is never shown, and other types are shown unless the config
                    // switch is on and the type is not force. Example: switch on and a type that
                    // is neither optional nor force, so the method returns without showing
                    // anything.
                    if (isFromPersonalSetting) {
                        saveCheckVersionLogInfo(updateInfo.version_code);
                    } else if (ShhUpdateInfo.ShhUpdateType.OPTIONAL.getName().equals(updateInfo.update_type)) {
                        return;
                    } else {
                        // Reads the switch from the MMKV store with ID config, which is false when
                        // unset.
                        boolean isOptionalSwitchOn = MMKV.mmkvWithID("config").getBoolean("key_shh_whether_optional_update", false);
                        boolean isForce = ShhUpdateInfo.ShhUpdateType.FORCE.getName().equals(updateInfo.update_type);
                        if (isOptionalSwitchOn && !isForce) {
                            return;
                        }
                    }
                    application.showUpdateDialog(updateInfo);
                } catch (Exception e) {
                    // Any parse or display failure is caught and logged with the requested
                    // version_code.
                    e.printStackTrace();
                    //"解析返回信息报错";
                    saveCheckVersionLogInfo(version_code);
                }
            }

            @Override
            public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus aCode, String errMsg) {
                if (showTip) {
                    ToastUtil.showToast(R.string.check_update_fail);
                }
                // Logged whatever showTip is, unlike the up-to-date path.
                saveCheckVersionLogInfo(version_code);
            }
        }).build().execute();
    }

    /**
     * Records the installed version name and the given version under the check-version event.
     * Callers pass either the requested version_code or the version_code returned by the server.
     */
    public static void saveCheckVersionLogInfo(String newlyVersion) {
        Map<String, String> logInfo = new HashMap<>();
        logInfo.put("personCenter_checkVersion_current", DeviceUtil.getAppVersionName(ShhBaseApplication.getInstance()));
        logInfo.put("personCenter_checkVersion_newly", newlyVersion);
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_personCenter_checkVersion.getCode(), logInfo);
    }
}
