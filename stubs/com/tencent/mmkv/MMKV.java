/*
 * Stand-in for com.tencent.mmkv.MMKV (Tencent's key-value store). The real library loads a native
 * library (libmmkv.so) in MMKV.initialize, which cannot load on the JVM under Robolectric, so this
 * class keeps each MMKV id in its own SharedPreferences file instead. Every write is committed at
 * once, so values written survive a restart of the app, as they do with the real store.
 * Only the members the app calls are here.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {

    /**
     * Prefix of the preference file names, so an id such as "data" or a user id does not clash
     * with the app's own preference files.
     */
    private static final String FILE_PREFIX = "mmkv.";

    private static Context appContext;

    /** One instance per id, handed out again on every mmkvWithID call with that id. */
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Must run before the first mmkvWithID call. Returns the folder the stores are kept in.
     */
    public static String initialize(Context context) {
        synchronized (instances) {
            Context app = context.getApplicationContext();
            app = app != null ? app : context;
            // A new process (a new Application) opens its stores anew.
            if (app != appContext) {
                instances.clear();
            }
            appContext = app;
        }
        return appContext.getDataDir().getAbsolutePath() + "/shared_prefs";
    }

    /**
     * The store for one id; each id is its own file.
     */
    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(appContext.getSharedPreferences(FILE_PREFIX + mmapID, Context.MODE_PRIVATE));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    public MMKV putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
        return this;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public MMKV putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
        return this;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public MMKV putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
