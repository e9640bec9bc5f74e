/*
 * Stores a grade value in a text column as JSON and rebuilds it on read, using a new Gson instance
 * on each call.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserGradeConverter implements PropertyConverter<GeniusUser.Grade, String> {
    @Override
    public GeniusUser.Grade convertToEntityProperty(String databaseValue) {
        // An empty or null column means no grade was saved, which matches the empty string written
        // for a null value below.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass yields the target type that Gson parses into.
        Type type = new TypeToken<GeniusUser.Grade>() {
        }.getType();
        GeniusUser.Grade list = gson.fromJson(databaseValue, type);
        return list;
    }

    @Override
    public String convertToDatabaseValue(GeniusUser.Grade entityProperty) {
        if (entityProperty == null) {
            return "";
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
