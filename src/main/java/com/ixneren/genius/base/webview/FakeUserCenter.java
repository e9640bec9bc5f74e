/*
 * Simulates a user session: login state is a fresh random boolean on each call, and the id and
 * token getters return fixed values.
 */
package com.ixneren.genius.base.webview;

import java.util.Random;

public class FakeUserCenter {

    public static final String LOGIN_STATUS_CHANGE_ACTION = "login_status_change";

    public static boolean isLogin(){
        Random random = new Random();
        return random.nextBoolean();
    }

    public static String getId(){
        return null;
    }

    public static String getSSO_TOKEN(){
        return "";
    }
}
