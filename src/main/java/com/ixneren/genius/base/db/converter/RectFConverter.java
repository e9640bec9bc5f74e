/*
 * Stores a RectF as Gson JSON of its left, top, right and bottom fields, and keeps null as null in
 * both directions.
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.RectF;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RectFConverter implements PropertyConverter<RectF, String> {
    @Override
    public RectF convertToEntityProperty(String databaseValue) {
        // Only null is short-circuited; any other text, including "", goes to Gson.
        return databaseValue == null ? null : convertToRectF(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(RectF entityProperty) {
        return entityProperty == null ? null : convertToString(entityProperty);
    }

    public String convertToString(RectF rectF) {
        Gson gson = new Gson();
        return gson.toJson(rectF);
    }

    public RectF convertToRectF(String rectFString) {
        Gson gson = new Gson();
        return gson.fromJson(rectFString, RectF.class);
    }
}
