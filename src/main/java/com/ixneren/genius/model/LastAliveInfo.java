package com.ixneren.genius.model;

import com.ixneren.genius.shh.db.entity.ShhUserInfo;

/**
 * The user who was last seen active and when (time_stamp, milliseconds). Saved as JSON under
 * "alive_info" in the "data" store and read back to restore the user.
 */
public class LastAliveInfo {

    private ShhUserInfo shhUserInfo;
    private long time_stamp;

    public ShhUserInfo getShhUserInfo() {
        return shhUserInfo;
    }

    public void setShhUserInfo(ShhUserInfo shhUserInfo) {
        this.shhUserInfo = shhUserInfo;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }
}
