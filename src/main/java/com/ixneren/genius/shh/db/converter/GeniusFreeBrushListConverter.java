/*
 * Converts a list of GraffitiPath objects to and from one JSON text column for greenDAO. Writing
 * uses a Gson built with the nested exclusion strategy, which drops a field when its name is also
 * declared by an ancestor of its declaring class. Reading uses a plain Gson. A null or empty list
 * is stored as an empty string, and that reads back as a new empty list, so null becomes empty
 * after a round trip.
 */
package com.ixneren.genius.shh.db.converter;

import android.text.TextUtils;

import com.ixneren.pdflib.label.GraffitiPath;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GeniusFreeBrushListConverter implements PropertyConverter<List<? extends GraffitiPath>, String> {
    @Override
    public ArrayList<? extends GraffitiPath> convertToEntityProperty(String databaseValue) {
        ArrayList<GraffitiPath> list = new ArrayList<>();
        if (TextUtils.isEmpty(databaseValue)) {
            return list;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<? extends GraffitiPath>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<? extends GraffitiPath> entityProperty) {
        return entityProperty == null || entityProperty.size() == 0 ? "" : new Gson().newBuilder()
                .setExclusionStrategies(new SuperclassExclusionStrategy())
                .create().toJson(entityProperty);
    }

    /**
     * Skips fields that are also declared in a superclass of the declaring class.
     */
    public class SuperclassExclusionStrategy implements ExclusionStrategy {

        public SuperclassExclusionStrategy() {
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        /**
         * Example: if a subclass and its parent both declare a field named color, the subclass's
         * copy is skipped and the parent's is written, so Gson never sees two serialized fields
         * with the same name.
         */
        public boolean shouldSkipField(FieldAttributes f) {
            String fieldName = f.getName();
            Class<?> theClass = f.getDeclaringClass();
            return isFieldInSuperclass(theClass, fieldName);
        }

        private boolean isFieldInSuperclass(Class<?> subclass, String fieldName) {
            Class<?> superclass = subclass.getSuperclass();
            Field field;
            // The loop climbs until getSuperclass returns null, which happens above Object, so
            // every ancestor is checked.
            while (superclass != null) {
                field = getField(superclass, fieldName);
                if (field != null)
                    return true;
                superclass = superclass.getSuperclass();
            }
            return false;
        }

        private Field getField(Class<?> theClass, String fieldName) {
            try {
                // getDeclaredField sees private fields but only those declared on this exact
                // class; the NoSuchFieldException for a missing name becomes null.
                return theClass.getDeclaredField(fieldName);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
