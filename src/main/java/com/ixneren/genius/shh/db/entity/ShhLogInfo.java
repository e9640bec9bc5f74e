/*
 * Holds one usage-event record as plain values: a numeric id, an event code, a string-to-string
 * content map, a time string, a user JSON string and an upload flag. Values arrive either all at
 * once through the six-argument constructor or one at a time through setters, and nothing is
 * validated or copied.
 */
package com.ixneren.genius.shh.db.entity;

import java.util.Map;

/**
 * 基础功能使用信息
 * event_code        编号
 * event_content     事件内容
 * isUpload     是否已经上传
 */
public class ShhLogInfo {

    private Long event_id;
    private String event_code;
    /**
     * The map is stored by reference, so later changes to the caller's map show through
     * getEvent_content, and a null map stays null.
     */
    private Map<String,String> event_content;
    private String event_time;
    private String userJson;
    /**
     * This is a boxed Integer, so it can be null as well as any number; no value is interpreted
     * here.
     */
    private Integer isUpload;

    public ShhLogInfo(Long event_id, String event_code, Map<String, String> event_content, String event_time,String userJson, Integer isUpload) {
        this.event_id = event_id;
        this.event_code = event_code;
        this.event_content = event_content;
        this.event_time = event_time;
        this.userJson = userJson;
        this.isUpload = isUpload;
    }

    public ShhLogInfo() {
    }

    public Long getEvent_id() {
        return event_id;
    }

    public void setEvent_id(Long event_id) {
        this.event_id = event_id;
    }

    public String getEvent_code() {
        return event_code;
    }

    public void setEvent_code(String event_code) {
        this.event_code = event_code;
    }

    public Map<String, String> getEvent_content() {
        return event_content;
    }

    public void setEvent_content(Map<String, String> event_content) {
        this.event_content = event_content;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getUserJson() {
        return userJson;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }

    public Integer getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }
}
