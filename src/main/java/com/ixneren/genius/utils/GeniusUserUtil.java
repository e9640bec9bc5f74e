/*
 * Reads and writes the login mode in the "genius_sp" preferences, builds per-user folder paths,
 * and adds the current token to request headers.
 */
package com.ixneren.genius.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.net.utils.PreferencesUtils;

import java.io.File;
import java.util.HashMap;

public class GeniusUserUtil {

    public static GeniusConstant.LoginMode getLoginMode() {
        String storedMode = PreferencesUtils.getStringPreference(BaseApplication.getInstance(), "genius_sp","shh_login_mode");
        // A missing or empty value gives null. "SCHOOL" gives SCHOOL, and any other stored text is
        // read as PRIVATE.
        if (TextUtils.isEmpty(storedMode)) {
            return null;
        }
        return TextUtils.equals(storedMode, GeniusConstant.LoginMode.SCHOOL.name()) ? GeniusConstant.LoginMode.SCHOOL : GeniusConstant.LoginMode.PRIVATE;
    }

    public static void setMode(GeniusConstant.LoginMode mode) {
        // Stores the enum name that getLoginMode compares against. A null mode throws
        // NullPointerException.
        PreferencesUtils.setStringPreference(BaseApplication.getInstance(), "genius_sp","shh_login_mode", mode.name());
    }


    public static String transformUserResFolder(@NonNull String userId){
        // Example: user 12 gives LOCAL_USERS_FOLDER/12/resources.
        return transformUserFolder(userId)+File.separator+"resources";
    }

    public static String transformUserFolder(@NonNull String userId){
        return GeniusConstant.LocalPath.LOCAL_USERS_FOLDER+File.separator+userId;
    }

    /**
     * Fills the given map in place and replaces any existing "token" entry. A null argument gets a
     * new map.
     */
    public static HashMap<String,String> getTokenHeaders(HashMap<String,String> headers){
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("token", GeniusUserManager.INSTANCE.getToken());
        return headers;
    }

    public static boolean isUserName(String inviteNubmer) {
        // Input is trimmed first, and blank input returns false. Otherwise only letters, digits
        // and underscores pass, so " ann_1 " is accepted and "ann-1" is not. Null input throws.
        if (TextUtils.isEmpty(inviteNubmer.trim()))
            return false;
        return inviteNubmer.trim().matches("[a-zA-Z0-9_]+");
    }

}
