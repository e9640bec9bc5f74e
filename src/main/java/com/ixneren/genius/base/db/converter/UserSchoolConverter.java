/*
 * Stores a school value in a text column as JSON and rebuilds it on read, using a new Gson
 * instance on each call.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserSchoolConverter implements PropertyConverter<GeniusUser.School, String> {
    @Override
    public GeniusUser.School convertToEntityProperty(String databaseValue) {
        // An empty or null column means no school was saved, which matches the empty string
        // written for a null value below, so both directions mirror each other.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass yields the target type that Gson parses into.
        Type type = new TypeToken<GeniusUser.School>() {
        }.getType();
        GeniusUser.School list = gson.fromJson(databaseValue, type);
        return list;
    }

    @Override
    public String convertToDatabaseValue(GeniusUser.School entityProperty) {
        if (entityProperty == null) {
            return "";
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
