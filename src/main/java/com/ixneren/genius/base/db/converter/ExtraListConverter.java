/*
 * Stores a list of GeniusBookItem.Extra in one JSON string column through Gson.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ExtraListConverter implements PropertyConverter<ArrayList<GeniusBookItem.Extra>, String> {
    @Override
    public ArrayList<GeniusBookItem.Extra> convertToEntityProperty(String databaseValue) {
        //convertToEntityProperty这个方法在查询数据库的时候，可以将数据库中的字符串转换成Bean对象
        ArrayList<GeniusBookItem.Extra> list = new ArrayList<>();
        // Null or empty text reads back as a new empty list, never as null.
        if (TextUtils.isEmpty(databaseValue)) return list;
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<GeniusBookItem.Extra>>() {
        }.getType();
        list = gson.fromJson(databaseValue, type);
        return list;
    }


    @Override
    public String convertToDatabaseValue(ArrayList<GeniusBookItem.Extra> entityProperty) {
        //convertToDatabaseValue这个方法在插入数据库或者更新数据库的时候，可以将Bean对象转换成String存储到数据库中
        if (null == entityProperty || entityProperty.size() == 0) return "";
        // Null and empty lists are both stored as "", so after a round trip a null field comes
        // back as an empty list.
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
