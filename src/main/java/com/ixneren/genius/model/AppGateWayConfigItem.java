package com.ixneren.genius.model;

/**
 * One gateway (server environment) the app can talk to, from the gateway config list. type 99
 * marks the release gateway; platform_url is the base address the requests go to, and name is what
 * the environment chooser shows. Kept in MMKV as JSON, so the field names are the JSON keys.
 */
public class AppGateWayConfigItem {

    private String name;
    private String platform_url;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatform_url() {
        return platform_url;
    }

    public void setPlatform_url(String platform_url) {
        this.platform_url = platform_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
