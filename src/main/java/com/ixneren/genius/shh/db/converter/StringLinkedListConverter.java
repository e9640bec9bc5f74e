/*
 * Joins a LinkedList of strings into one comma-separated column and splits it back, with no JSON
 * and no escaping.
 */
package com.ixneren.genius.shh.db.converter;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringLinkedListConverter implements PropertyConverter<LinkedList<String>, String> {
    @Override
    public LinkedList<String> convertToEntityProperty(String databaseValue) {
        LinkedList<String> list = new LinkedList<>();
        if (TextUtils.isEmpty(databaseValue)) {
            return list;
        }
        // String.split drops trailing empty strings, so "a,b," yields [a, b]; an element that
        // itself held a comma reads back as separate elements.
        list.addAll(Arrays.asList(databaseValue.split(",")));
        return list;

    }

    @Override
    public String convertToDatabaseValue(LinkedList<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();

            // Each element, the last included, gets a trailing comma, so [a, b] becomes "a,b,"; an
            // empty list yields "", and a null element is written as the text null.
            for (String link : entityProperty) {
                sb.append(link).append(",");
            }

            return sb.toString();
        }
    }
}
