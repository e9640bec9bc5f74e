/*
 * Turns JSON text into BaseHttpEntity objects whose type argument is picked at run time. It does
 * this through one lazily created instance that shares a single Gson built with serializeNulls.
 * Callers get the object from getInstance, then call fromJsonObject for one payload or
 * fromJsonArray for a list payload.
 */
package com.ixneren.genius.base.entity.ParseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class GsonHelper {

    private static final Object mLock = new Object();
    private static GsonHelper instance;
    /**
     * Set only inside getInstance, so both parse methods rely on the object having come from
     * there.
     */
    private static Gson mGson = null;

    public static GsonHelper getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new GsonHelper();
                mGson = new GsonBuilder().serializeNulls().create();
            }
            return instance;
        }
    }

    public <T> BaseHttpEntity<T> fromJsonObject(String json, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(BaseHttpEntity.class, new Class[]{clazz});
        BaseHttpEntity<T> httpEntity = mGson.fromJson(json, type);
        return httpEntity;
    }

    public <T> BaseHttpEntity<List<T>> fromJsonArray(String json, Class<T> clazz) {
        // Nests List<clazz> inside BaseHttpEntity, so a clazz of String yields
        // BaseHttpEntity<List<String>>.
        Type type = new ParameterizedTypeImpl(BaseHttpEntity.class,
                new Type[]{
                        new ParameterizedTypeImpl(List.class, new Class[]{clazz})
                });
        BaseHttpEntity<List<T>> httpEntity = mGson.fromJson(json, type);
        return httpEntity;
    }
}
