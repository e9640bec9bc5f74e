/*
 * Stores a teacher's list of teaching subjects in a text column as a JSON array and rebuilds the
 * list on read with Gson.
 */
package com.ixneren.genius.base.db.converter;

import com.ixneren.genius.base.entity.GeniusUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserTeachingSubjectListConverter implements PropertyConverter<List<GeniusUser.Clazz.Teacher.TeachingSubject>, String> {
    @Override
    public ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so each array entry becomes a
        // TeachingSubject.
        Type type = new TypeToken<List<GeniusUser.Clazz.Teacher.TeachingSubject>>() {
        }.getType();
        ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> list = gson.fromJson(databaseValue, type);
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<GeniusUser.Clazz.Teacher.TeachingSubject> entityProperty) {
        // A null list has no empty-string case here; Gson writes it as the JSON literal null.
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
