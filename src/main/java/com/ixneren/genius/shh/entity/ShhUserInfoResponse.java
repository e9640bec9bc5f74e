/*
 * Wraps a user-info reply: a success flag, a numeric code, the msg and info strings, and the
 * ShhUserInfo payload in data.
 */
package com.ixneren.genius.shh.entity;

import com.ixneren.genius.shh.db.entity.ShhUserInfo;

public class ShhUserInfoResponse {

    public boolean success;

    public int code;

    public String msg;

    public String info;

    public ShhUserInfo data;

    /**
     * Builds the text by string concatenation, so a null msg, info or data prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "ShhUserInfoResponse{" +
                "success=" + success +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", info='" + info + '\'' +
                ", data=" + data +
                '}';
    }
}
