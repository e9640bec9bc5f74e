/*
 * Stores one OrganBean as a JSON string column through Gson. A missing bean is written as "", and
 * empty text is read back as null.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.genius.model.OrganBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OrganBeanConverter implements PropertyConverter<OrganBean,String> {
    @Override
    public OrganBean convertToEntityProperty(String databaseValue) {
        //convertToEntityProperty这个方法在查询数据库的时候，可以将数据库中的字符串转换成Bean对象
        if(TextUtils.isEmpty(databaseValue)){
            // Handles both null and "", so Gson is never given empty text.
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<OrganBean>(){}.getType();
        return gson.fromJson(databaseValue,type);
    }


    @Override
    public String convertToDatabaseValue(OrganBean entityProperty) {
        //convertToDatabaseValue这个方法在插入数据库或者更新数据库的时候，可以将Bean对象转换成String存储到数据库中
        if(entityProperty == null){
            // Stored as "" rather than the text "null"; the read side maps "" back to null.
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
