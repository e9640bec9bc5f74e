/*
 * Converts the list of ShhBookItem.UsedGradeSemester values to and from a Gson JSON array string
 * for greenDAO. A null or empty list is written as an empty string. An empty or null column value
 * reads back as a new empty ArrayList, so callers never get null from a stored empty value.
 */
package com.ixneren.genius.shh.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UsedGradeSemestersConverter implements PropertyConverter<List<ShhBookItem.UsedGradeSemester>, String> {
    @Override
    public List<ShhBookItem.UsedGradeSemester> convertToEntityProperty(String databaseValue) {
        ArrayList<ShhBookItem.UsedGradeSemester> list = new ArrayList<>();
        if (TextUtils.isEmpty(databaseValue)) {
            return list;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<ShhBookItem.UsedGradeSemester>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<ShhBookItem.UsedGradeSemester> entityProperty) {
        // Both null and size zero collapse to "", so the two cannot be told apart after loading.
        return entityProperty == null || entityProperty.size() == 0 ? "" : new Gson().toJson(entityProperty);
    }
}
