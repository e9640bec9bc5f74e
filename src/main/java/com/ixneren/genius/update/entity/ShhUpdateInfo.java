/*
 * Serializable holder for an update notice, keeping version, download address, checksum, message,
 * alert and page fields as raw strings. The nested enum lists update kinds, each paired with a
 * string code. Nothing here converts update_type into an enum value.
 */
package com.ixneren.genius.update.entity;

import java.io.Serializable;

/**
 * 智慧盒升级信息实体类
 */

public class ShhUpdateInfo implements Serializable {
    /**
     * The fixed serial id keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 5122975692183055304L;

    public String version_code;     //  应用versionCode
    public String version_name;     //   应用versionName
    public String update_type;      //   升级文件的类型
    public String download_url;     //    新版本APK下载地址
    public String md5;              //       这是新版本APP的md5值
    public String content;          //     升级信息
    public String app_alert_type;   //      提示类型
    public String h5url;

    /**
     * LatestVersion and Other both carry an empty name, so a lookup by getName cannot tell these
     * two apart.
     */
    public enum ShhUpdateType {
        //当前版本是最新版本
        LatestVersion(""),
        //升级建议
        ADVICE("ADVICE"),
        //强制升级
        FORCE("FORCE"),
        //静默升级
        SILENCE("SILENCE"),
        //可选升级
        OPTIONAL("OPTIONAL"),
        //其它情况
        Other("");

        private final String name;

        ShhUpdateType(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    @Override
    public String toString() {
        return "ShhUpdateInfo{" +
                "version_code='" + version_code + '\'' +
                ", version_name='" + version_name + '\'' +
                ", update_type='" + update_type + '\'' +
                ", download_url='" + download_url + '\'' +
                ", md5='" + md5 + '\'' +
                ", content='" + content + '\'' +
                ", app_alert_type='" + app_alert_type + '\'' +
                ", h5url='" + h5url + '\'' +
                '}';
    }
}
