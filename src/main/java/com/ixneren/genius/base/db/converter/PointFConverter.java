/*
 * Stores a PointF as Gson JSON of its x and y fields, e.g. {"x":1.5,"y":2.0}, and keeps null as
 * null in both directions.
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.PointF;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PointFConverter implements PropertyConverter<PointF, String> {
    public String convertToString(PointF rectF) {
        Gson gson = new Gson();
        return gson.toJson(rectF);
    }

    public PointF convertToPointF(String rectFString) {
        Gson gson = new Gson();
        return gson.fromJson(rectFString, PointF.class);
    }

    @Override
    public PointF convertToEntityProperty(String databaseValue) {
        // Only null is short-circuited; any other text, including "", goes to Gson.
        return databaseValue == null ? null : convertToPointF(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(PointF entityProperty) {
        return entityProperty == null ? null : convertToString(entityProperty);
    }
}
