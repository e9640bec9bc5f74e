/*
 * Sends a periodic JSON heartbeat POST to a configured URL while a repeating START message is
 * queued on this handler. START sends one heartbeat and queues the next START one minute later.
 * STOP drops any queued START, which ends the loop until START arrives again. The URL comes from
 * the Shh config or the general config, chosen by the application's isShh flag, and no request is
 * made when it is empty. The static userId is shared by all instances and is sent as-is,
 * defaulting to the guest marker.
 */
package com.ixneren.genius;

import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.shh.manager.ShhConfigInfoManager;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatHandler extends Handler {

    private final static String TAG = HeartBeatHandler.class.getSimpleName() + " devlog";
    public static final int START = 0;
    public static final int STOP = 1;
    private static final String NETWORK_WIFI = "03";
    private static final String NETWORK_3G_4G = "02";
    private static final String NETWORK_MOBILE = "00";
    private static final String NETWORK_2G = "01";
    private static final String NETWORK_NONE = "-1";
    public static final String GuestStr = "Guest";
    /**
     * Read on every send, so a change here shows up in the next heartbeat without restarting the
     * loop.
     */
    public static String userId = GuestStr;
    /**
     * Device id, fetched lazily from the secure settings and cached after the first non-empty
     * read.
     */
    private String did;

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case START:
                    // If attemptSend throws, control jumps to the catch below and the next START
                    // is not queued, so the loop stops.
                    attemptSend();
                    // Guards against two parallel chains. If START was posted twice, each would
                    // queue its own delayed START and heartbeats would go out twice per minute.
                    if (!hasMessages(START))
                        sendEmptyMessageDelayed(START, 60 * 1000);
                    break;
                case STOP:
                    removeMessages(START);
                    break;
                default:
                    break;
            }
            LogUtil.d(TAG, msg.what + " " + hasMessages(START));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attemptSend() throws JSONException {
        if (TextUtils.isEmpty(did))
            did = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

        //心跳日志地址
        String url = BaseApplication.getInstance().isShh ? ShhConfigInfoManager.INSTANCE.getHeartBeatUrl() : GeniusUserManager.INSTANCE.getConfigUrl("heartbeat_platform_url");
        // An empty URL only skips this beat. handleMessage still queues the next START, so sending
        // resumes once the config supplies a URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        JSONObject json = new JSONObject();

        json.put("apiVer", "0.1.0");
        json.put("userId", userId);
        json.put("devId", did);
        json.put("devType", "01");
        json.put("appId", "03");
        json.put("appVer", BaseApplication.getInstance().getVersionName());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatted in the device's default time zone.
        json.put("devTime", format.format(new Date()));

        ExecutorTaskBuilder builder = new ExecutorTaskBuilder();
        builder.setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost(json.toString())
                .setCallBack(new IResponseCallBack() {

                    @Override
                    public void resultDataSuccess(int statusCode, String data) {
                        LogUtil.d("devlog", "resultDataSuccess: " + data);
                    }

                    @Override
                    public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
                        LogUtil.d("devlog", "resultDataMistake: " + data);
                    }
                });

        // The outcome only reaches the callbacks above, which just log it, so a failed beat is not
        // retried; the next one comes with the next START.
        builder.build().execute();

        LogUtil.d("devlog", json.toString());
    }
}
