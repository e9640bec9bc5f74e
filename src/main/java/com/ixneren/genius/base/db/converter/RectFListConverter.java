/*
 * Stores a list of RectF as a JSON array string, mapping empty lists to "" and "" back to an empty
 * list.
 */
package com.ixneren.genius.base.db.converter;

import android.graphics.RectF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RectFListConverter implements PropertyConverter<List<RectF>, String> {
    @Override
    public List<RectF> convertToEntityProperty(String databaseValue) {
        ArrayList<RectF> rectFList= new ArrayList<>();
        if(!TextUtils.isEmpty(databaseValue)){
            Gson gson = new Gson();
            Type type = new TypeToken<List<RectF>>(){}.getType();
            // Non-empty text returns Gson's list directly; rectFList is used only for empty input.
            return gson.fromJson(databaseValue,type);
        }
        return rectFList;
    }

    @Override
    public String convertToDatabaseValue(List<RectF> entityProperty) {
        if(null ==  entityProperty  || entityProperty.size() == 0){
            // Null and empty lists both become "", so a null field reads back as an empty list.
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
