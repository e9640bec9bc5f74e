/*
 * Serializes a ShhUserInfo into a JSON string column with Gson and parses that string back into a
 * new ShhUserInfo; the anonymous TypeToken resolves to the plain class.
 */
package com.ixneren.genius.shh.db.converter;

import com.ixneren.genius.shh.db.entity.ShhUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ShhUserInfoConverter implements PropertyConverter<ShhUserInfo, String> {
    @Override
    public ShhUserInfo convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<ShhUserInfo>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(ShhUserInfo entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
