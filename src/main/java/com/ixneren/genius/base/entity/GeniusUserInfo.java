/*
 * Holds the older user profile as public fields with getters and setters. The school and its
 * classes come as one OrganBean, and a teacher's subjects come as two parallel string lists.
 * Unlike GeniusUser, this class is neither Serializable nor observable.
 */
package com.ixneren.genius.base.entity;

import com.ixneren.genius.model.OrganBean;
import java.util.List;

/**
 * The user record of schema 4 and before (table GENIUS_USER_INFO). GeniusOpenHelper reads it once
 * when moving to schema 5 and copies it into GeniusUser. user_type is the server's code: "01" student,
 * "02" teacher. organ is the school with its departments (classes); subjects and subjects2 are a
 * teacher's subject codes and their short names, matched by index.
 */
public class GeniusUserInfo {

    /**
     * The fields are public as well as having accessors, so code can change them without a setter;
     * both ways reach the same field.
     */
    public String user_id;
    public String user_name;
    public String login_name;
    /**
     * There is no separate code field here, unlike GeniusUser, so this one string is the only type
     * information.
     */
    public String user_type;
    public String user_source;
    public String sex;
    public String birthday;
    public String tel;
    public String email;
    public String qq;
    public String wechat;
    public String sina;
    public String image_url;
    public OrganBean organ;
    /**
     * Nothing keeps subjects and subjects2 the same length. Code that pairs them by index must
     * stop at the shorter list; for example, sizes 3 and 2 give two pairs.
     */
    public List<String> subjects;
    public List<String> subjects2;

    /**
     * Stores every argument by reference with no checks, so lists passed in stay shared with the
     * caller.
     */
    public GeniusUserInfo(String user_id, String user_name, String login_name, String user_type, String user_source, String sex, String birthday, String tel, String email, String qq, String wechat, String sina, String image_url, OrganBean organ, List<String> subjects, List<String> subjects2) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.login_name = login_name;
        this.user_type = user_type;
        this.user_source = user_source;
        this.sex = sex;
        this.birthday = birthday;
        this.tel = tel;
        this.email = email;
        this.qq = qq;
        this.wechat = wechat;
        this.sina = sina;
        this.image_url = image_url;
        this.organ = organ;
        this.subjects = subjects;
        this.subjects2 = subjects2;
    }

    /**
     * Leaves all fields null; subjects and subjects2 stay null, not empty, until set.
     */
    public GeniusUserInfo() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_source() {
        return user_source;
    }

    public void setUser_source(String user_source) {
        this.user_source = user_source;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public OrganBean getOrgan() {
        return organ;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    /**
     * Returns the live list, or null when none was set.
     */
    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public List<String> getSubjects2() {
        return subjects2;
    }

    public void setSubjects2(List<String> subjects2) {
        this.subjects2 = subjects2;
    }
}
