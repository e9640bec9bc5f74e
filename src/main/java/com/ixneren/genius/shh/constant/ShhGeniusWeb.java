package com.ixneren.genius.shh.constant;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixneren.net.F1llibApplication;

/**
 * Server addresses of the shh app. The app first asks the configuration server
 * (getAppEvnconfig()) for its gateways; the one it picks is kept in GateWay and every API address
 * below is built on it. The configuration server's address is a setting, read in this order:
 * <ol>
 * <li>the system property {@value #PROP_CONFIG_BASE} (or {@value #PROP_CONFIG_TEST_BASE} in test
 * model),</li>
 * <li>the string {@value #KEY_CONFIG_BASE} (or {@value #KEY_CONFIG_TEST_BASE}) in the preferences
 * file {@value #SP_NET_CONFIG},</li>
 * <li>{@value #DEFAULT_CONFIG_BASE}.</li>
 * </ol>
 * Until a gateway is chosen the API addresses use the configuration server's address too.
 */
public class ShhGeniusWeb {

    public static final String PROP_CONFIG_BASE = "ixneren.config.base";
    public static final String PROP_CONFIG_TEST_BASE = "ixneren.config.test.base";
    public static final String SP_NET_CONFIG = "net_config";
    public static final String KEY_CONFIG_BASE = "config_base";
    public static final String KEY_CONFIG_TEST_BASE = "config_test_base";
    public static final String DEFAULT_CONFIG_BASE = "http://localhost:8080";

    /**
     * 测试模式：the configuration server is the test one, when one is set.
     */
    public static boolean NetTestModel_Shh = false;

    /**
     * 当前网关地址，如 "http://host:port"
     */
    public static String GateWay;

    /**
     * 资源列表，也是其签名路径
     */
    public static final String GET_RESOURCE_LIST = "/teaching/api/v1/textbook/resource/list";
    /**
     * 按关键字搜索资源，也是其签名路径
     */
    public static final String SEARCH_RESOURCE_LIST = "/teaching/api/v1/textbook/resource/search";

    private static String readSetting(String property, String key) {
        String value = System.getProperty(property);
        if (TextUtils.isEmpty(value)) {
            Application application = F1llibApplication.getInstance();
            if (application != null) {
                value = application.getSharedPreferences(SP_NET_CONFIG, Context.MODE_PRIVATE).getString(key, null);
            }
        }
        return TextUtils.isEmpty(value) ? null : trimSlash(value);
    }

    private static String trimSlash(String url) {
        String result = url.trim();
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * 配置服务器地址
     */
    public static String getConfigBase() {
        String base = null;
        if (NetTestModel_Shh) {
            base = readSetting(PROP_CONFIG_TEST_BASE, KEY_CONFIG_TEST_BASE);
        }
        if (base == null) {
            base = readSetting(PROP_CONFIG_BASE, KEY_CONFIG_BASE);
        }
        return base == null ? DEFAULT_CONFIG_BASE : base;
    }

    /**
     * 获取所有网关的地址
     */
    public static String getAppEvnconfig() {
        return getConfigBase() + "/config/Cm898ZMkxo7OlBlO";
    }

    /**
     * 当前网关，未选定时为配置服务器地址
     */
    public static String getShhApiGateBase() {
        return TextUtils.isEmpty(GateWay) ? getConfigBase() : trimSlash(GateWay);
    }

    /**
     * 应用配置
     */
    public static String getConfigInfo() {
        return getShhApiGateBase() + "/teaching/api/v1/config/info";
    }

    /**
     * 用户信息
     */
    public static String getUserInfo() {
        return getShhApiGateBase() + "/ucenter/api/v1/user/info";
    }

    /**
     * 修改头像，后接 "?avatar=..."
     */
    public static String getUploadAvatar() {
        return getShhApiGateBase() + "/ucenter/api/v1/user/avatar";
    }

    /**
     * 切换学校
     */
    public static String getSwitchSchool() {
        return getShhApiGateBase() + "/teaching/api/v1/user/school/switch";
    }

    /**
     * 书桌（常用课本）
     */
    public static String getCommonBooks() {
        return getShhApiGateBase() + "/teaching/api/v1/usebook/bookdesk";
    }

    /**
     * 书柜（全部课本）
     */
    public static String getAllBooks() {
        return getShhApiGateBase() + "/teaching/api/v1/usebook/bookcase";
    }

    /**
     * 本学期课本归属
     */
    public static String getBookCurrentsemester() {
        return getShhApiGateBase() + "/teaching/api/v1/usebook/currentsemester";
    }

    /**
     * 学科
     */
    public static String getSubjects() {
        return getShhApiGateBase() + "/teaching/api/v1/usebook/subjects";
    }

    /**
     * 占用课本，%s 为课本 uuid
     */
    public static String getApiAlaimbook() {
        return getShhApiGateBase() + "/teaching/api/v1/usebook/claimbook/%s";
    }

    /**
     * 课本使用日志
     */
    public static String getApiUseBookLog() {
        return getShhApiGateBase() + "/teaching/api/v1/usebook/log";
    }

    /**
     * 课本密钥
     */
    public static String getBookKey(String bookId) {
        return getShhApiGateBase() + "/teaching/api/v1/textbook/key/" + bookId;
    }

    /**
     * 课本目录，%s 为课本 uuid
     */
    public static String getBookCatalog() {
        return getShhApiGateBase() + "/teaching/api/v1/textbook/chapter/%s";
    }

    /**
     * 课本扩展状态，%s 为课本 uuid
     */
    public static String getBookExtends() {
        return getShhApiGateBase() + "/teaching/api/v1/textbook/extend/%s";
    }

    /**
     * 课本习题，%s 为课本 uuid
     */
    public static String getBookExercise() {
        return getShhApiGateBase() + "/teaching/api/v1/textbook/exercise/%s";
    }

    /**
     * 课本扩展资源，%s 为课本 uuid
     */
    public static String getBookExtendRes() {
        return getShhApiGateBase() + "/teaching/api/v1/textbook/extend/resource/%s";
    }

    /**
     * 空中课堂资源，%s 为课本 uuid
     */
    public static String getBookAirClassList() {
        return getShhApiGateBase() + "/teaching/api/v1/textbook/extend/aircourse/nav/resource/%s";
    }

    /**
     * 云笔记数量
     */
    public static String getBookCloudNoteCount() {
        return getShhApiGateBase() + "/teaching/api/v1/note/annotation/count";
    }

    /**
     * 学生可分享的对象，%s 依次为班级 id 和课本 uuid
     */
    public static String getStuShareTarget() {
        return getShhApiGateBase() + "/teaching/api/v1/note/share/target?class_id=%s&uuid=%s";
    }

    /**
     * 资源列表，后接查询参数
     */
    public static String getResourceList() {
        return getShhApiGateBase() + GET_RESOURCE_LIST;
    }

    /**
     * 按关键字搜索资源，后接查询参数
     */
    public static String getResourceByKeyWord() {
        return getShhApiGateBase() + SEARCH_RESOURCE_LIST;
    }

    /**
     * 跳转页面，%s 为编码后的目标地址
     */
    public static String getRedirect() {
        return getShhApiGateBase() + "/teaching/redirect?url=%s";
    }

    /**
     * 访问密钥，也是其签名路径；ShhKeyHelper.requestKey 登录后取一次
     */
    public static final String API_KEY = "/ucenter/api/v1/user/key";

    public static String getApiKey() {
        return getShhApiGateBase() + API_KEY;
    }
}
