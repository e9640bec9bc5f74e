/*
 * Stores and reads string values by key in one private SharedPreferences file; both methods open
 * it with the multi-process flag.
 */
package com.ixneren.net.requestdata;

import android.content.Context;
import android.content.SharedPreferences;

public class LastModified {
    private static final String LAST_MODIFIED_SP = "last_request_modified_sp";

    public static void saveLastModified(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(LAST_MODIFIED_SP
                , Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, while a read in this process right after already
        // sees the new value.
        editor.apply();
    }

    public static String getLastModified(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_MODIFIED_SP
                , Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // A missing key yields an empty string, not null.
        return sharedPreferences.getString(key, "");
    }
}
