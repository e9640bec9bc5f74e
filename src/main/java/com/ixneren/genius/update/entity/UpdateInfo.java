/*
 * Serializable update record whose type, downloadUrl and title fields are filled by Gson from the
 * JSON keys way, apk_url and content; the other fields map under their own names. UpdateType pairs
 * each kind with an integer code, from -1 for LatestVersion to 3 for Other.
 */
package com.ixneren.genius.update.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 更新信息实体类
 */
public class UpdateInfo implements Serializable {
    private static final long serialVersionUID = 6142523293448335364L;

    public String app;
    public String origin_code;
    public String target_code;
    public String target_name;
    /**
     * Gson reads this int from the key way, so the JSON name and the Java name differ; renaming
     * the field does not change the mapping.
     */
    @SerializedName("way")
    public int type;
    @SerializedName("apk_url")
    public String downloadUrl;
    @SerializedName("content")
    public String title;


    /**
     * Codes rise in declaration order, so Remind is 0 and Force is 1.
     */
    public enum UpdateType {
        LatestVersion(-1),
        Remind(0),
        Force(1),
        Silent(2),
        Other(3);
        private final int code;

        UpdateType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "app='" + app + '\'' +
                ", origin_code='" + origin_code + '\'' +
                ", target_code='" + target_code + '\'' +
                ", target_name='" + target_name + '\'' +
                ", type=" + type +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
