/*
 * Persists an Android RectF as Gson JSON of its left, top, right and bottom fields and restores it
 * through the public helpers. A null rectangle is stored as null, and a null column value reads
 * back as null.
 */
package com.ixneren.genius.shh.db.converter;

import android.graphics.RectF;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RectFConverter implements PropertyConverter<RectF, String> {
    @Override
    public RectF convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : convertToRectF(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(RectF entityProperty) {
        return entityProperty == null ? null : convertToString(entityProperty);
    }

    public String convertToString(RectF p) {
        return new Gson().toJson(p);
    }

    public RectF convertToRectF(String jsonStr) {
        return new Gson().fromJson(jsonStr, RectF.class);
    }
}
