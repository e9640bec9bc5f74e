/*
 * Stores a string-to-string map as one JSON object string and parses it back with Gson, creating a
 * new Gson for each call.
 */
package com.ixneren.genius.shh.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LogInfoContentMapConverter implements PropertyConverter<Map<String, String>, String> {
    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        // Gson returns null, not an empty map, for a null or empty input string.
        return new Gson().fromJson(databaseValue, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
