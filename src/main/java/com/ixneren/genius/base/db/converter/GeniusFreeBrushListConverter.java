/*
 * Stores a list of GraffitiPath objects as a JSON string column. Writing uses a Gson that drops
 * shadowed fields through SuperclassExclusionStrategy; reading uses a plain Gson.
 */
package com.ixneren.genius.base.db.converter;

import android.text.TextUtils;

import com.ixneren.pdflib.label.GraffitiPath;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GeniusFreeBrushListConverter implements PropertyConverter<List<? extends GraffitiPath>, String> {
    @Override
    public ArrayList<? extends GraffitiPath> convertToEntityProperty(String databaseValue) {
        //convertToEntityProperty这个方法在查询数据库的时候，可以将数据库中的字符串转换成Bean对象
        ArrayList<GraffitiPath> pathList = new ArrayList<>();
        // Null or empty text gives an empty list.
        if (TextUtils.isEmpty(databaseValue)) return pathList;
        Gson gson = new Gson();
        // Gson resolves the wildcard to its upper bound, so elements are rebuilt as GraffitiPath.
        Type type = new TypeToken<List<? extends GraffitiPath>>() {
        }.getType();
        pathList = gson.fromJson(databaseValue, type);
        return pathList;
    }

    @Override
    public String convertToDatabaseValue(List<? extends GraffitiPath> entityProperty) {
        // Null and empty lists are stored as "".
        if (null == entityProperty || entityProperty.size() == 0) return "";
        Gson gson = new Gson();
        // Without this strategy, Gson rejects a class that declares a field with the same name as
        // a field in one of its superclasses.
        gson = gson.newBuilder().setExclusionStrategies(new SuperclassExclusionStrategy()).create();
        return gson.toJson(entityProperty);
    }


    // Skips fields that a superclass also declares under the same name
    public class SuperclassExclusionStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Skips the field when any ancestor of its declaring class declares the same name, so
            // only the topmost declaration is written. For example, if B extends A and both
            // declare color, only A.color is kept.
            String fieldName = f.getName();
            return isFieldInSuperclass(f.getDeclaringClass(), fieldName);
        }

        private boolean isFieldInSuperclass(Class<?> subclass, String fieldName) {
            boolean found = false;
            Class<?> superClass = subclass.getSuperclass();
            // Walks up to Object, whose superclass is null. getDeclaredField sees only each
            // class's own fields, so every level has to be checked.
            while (superClass != null) {
                if (getField(superClass, fieldName) != null) {
                    found = true;
                    break;
                } else {
                    superClass = superClass.getSuperclass();
                }
            }
            return found;
        }

        private Field getField(Class<?> theClass, String fieldName) {
            try {
                // A missing field throws, and that is turned into null.
                return theClass.getDeclaredField(fieldName);
            } catch (Exception e) {
                return null;//found nothing
            }
        }

    }
}
