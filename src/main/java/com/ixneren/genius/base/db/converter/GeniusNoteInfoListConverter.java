/*
 * Stores a list of GeniusNoteInfo as a JSON string column through Gson, with no special handling
 * of null or empty values.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GeniusNoteInfoListConverter implements PropertyConverter<List<GeniusNoteInfo>,String> {
    @Override
    public List<GeniusNoteInfo> convertToEntityProperty(String databaseValue) {
        //convertToEntityProperty这个方法在查询数据库的时候，可以将数据库中的字符串转换成Bean对象
        Gson gson = new Gson();
        Type type = new TypeToken<List<GeniusNoteInfo>>(){}.getType();
        // Gson returns null for null or empty text, so such rows give a null list.
        return gson.fromJson(databaseValue,type);
    }


    @Override
    public String convertToDatabaseValue(List<GeniusNoteInfo> entityProperty) {
        //convertToDatabaseValue这个方法在插入数据库或者更新数据库的时候，可以将Bean对象转换成String存储到数据库中
        Gson gson = new Gson();
        // A null list is written as the text "null".
        return gson.toJson(entityProperty);
    }
}
