/*
 * Plain holder for one hot fix patch, keeping the patch_app, patch_version, patch_url, patch_id
 * and patch_now values as public strings, with a toString that prints each of them.
 */
package com.ixneren.genius.update.entity;

/**
 * 热修复文件配置类
 */
public class HotFixItem {

    public String patch_app;
    public String patch_version;
    public String patch_url;
    public String patch_id;
    public String patch_now;

    @Override
    public String toString() {
        return "HotFixItem{" +
                "patch_app='" + patch_app + '\'' +
                ", patch_version='" + patch_version + '\'' +
                ", patch_url='" + patch_url + '\'' +
                ", patch_id='" + patch_id + '\'' +
                ", patch_now='" + patch_now + '\'' +
                '}';
    }
}
