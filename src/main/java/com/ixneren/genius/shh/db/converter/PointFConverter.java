/*
 * Stores an Android PointF as the JSON that Gson writes from its x and y fields and reads it back
 * the same way. Null maps to null in both directions, and the two public helpers can also be
 * called directly without the null check.
 */
package com.ixneren.genius.shh.db.converter;

import android.graphics.PointF;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PointFConverter implements PropertyConverter<PointF, String> {

    public String convertToString(PointF p) {
        return new Gson().toJson(p);
    }

    public PointF convertToPointF(String jsonStr) {
        return new Gson().fromJson(jsonStr, PointF.class);
    }

    @Override
    public PointF convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : convertToPointF(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(PointF entityProperty) {
        return entityProperty == null ? null : convertToString(entityProperty);
    }
    
}
