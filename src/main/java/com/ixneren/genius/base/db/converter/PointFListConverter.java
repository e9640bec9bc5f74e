/*
 * Stores a list of PointF as a JSON array string. Missing text reads as an empty list, and a null
 * list is written as "[]".
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.PointF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PointFListConverter implements PropertyConverter<ArrayList<PointF>, String> {
    @Override
    public ArrayList<PointF> convertToEntityProperty(String databaseValue) {
        if(!TextUtils.isEmpty(databaseValue)){
            Gson gson = new Gson();
            Type type = new TypeToken<List<PointF>>(){}.getType();
            // Gson builds an ArrayList for a List type, so the cast holds.
            return (ArrayList<PointF>)gson.fromJson(databaseValue,type);
        }
        return new ArrayList<PointF>();
    }

    @Override
    public String convertToDatabaseValue(ArrayList<PointF> entityProperty) {
        if(entityProperty != null){
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
        // A null list is written as "[]", not as "" or null, so the column always holds a JSON
        // array.
        ArrayList<PointF> emptyList = new ArrayList<>();
        Gson gson = new Gson();
        return gson.toJson(emptyList);
    }
}
