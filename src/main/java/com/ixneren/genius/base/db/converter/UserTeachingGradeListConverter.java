/*
 * Stores a list of teaching grades in a text column as a JSON array and rebuilds the list on read
 * with Gson.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserTeachingGradeListConverter implements PropertyConverter<List<GeniusUser.TeachingGrade>, String> {
    @Override
    public ArrayList<GeniusUser.TeachingGrade> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so each array entry is
        // parsed as a TeachingGrade rather than as a plain map.
        Type type = new TypeToken<List<GeniusUser.TeachingGrade>>() {
        }.getType();
        ArrayList<GeniusUser.TeachingGrade> list = gson.fromJson(databaseValue, type);
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<GeniusUser.TeachingGrade> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
