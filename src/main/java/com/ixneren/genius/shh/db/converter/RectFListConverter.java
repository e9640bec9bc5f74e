/*
 * Saves a list of RectF as a Gson JSON array string and loads it back. An empty string stands for
 * both a null and an empty list, so reading it returns a new empty ArrayList rather than null.
 */
package com.ixneren.genius.shh.db.converter;

import android.graphics.RectF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RectFListConverter implements PropertyConverter<List<RectF>, String> {
    @Override
    public List<RectF> convertToEntityProperty(String databaseValue) {
        ArrayList<RectF> list = new ArrayList<>();
        if (TextUtils.isEmpty(databaseValue)) {
            return list;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<RectF>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<RectF> entityProperty) {
        return entityProperty == null || entityProperty.size() == 0 ? "" : new Gson().toJson(entityProperty);
    }
}
