/*
 * JSON helper of the stand-in server (see StandInServer): builds and reads Gson trees. Part of the
 * stand-in of the app's own server, which cannot be had here.
 */
package com.ixneren.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key/value pairs; values go through Gson (JsonElements are kept as they are). */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2)
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items)
            a.add(tree(item));
        return a;
    }

    static JsonElement tree(Object value) {
        if (value == null)
            return JsonNull.INSTANCE;
        if (value instanceof JsonElement)
            return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    /** The parsed text, or null when it is empty or not JSON. */
    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty())
            return null;
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject object(JsonObject o, String key) {
        return o == null ? new JsonObject() : object(o.get(key));
    }

    static JsonArray array(JsonObject o, String key) {
        return o == null ? new JsonArray() : array(o.get(key));
    }

    /** The member as text (numbers and booleans too), or null when absent or null. */
    static String str(JsonObject o, String key) {
        if (o == null)
            return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull())
            return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    /** The member as a number, or the fallback when absent or not a number. */
    static long lng(JsonObject o, String key, long fallback) {
        return toLong(str(o, key), fallback);
    }

    static int integer(JsonObject o, String key, int fallback) {
        return (int) toLong(str(o, key), fallback);
    }

    static long toLong(String s, long fallback) {
        if (s == null)
            return fallback;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    /** The items of an array as texts (objects as their JSON). */
    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            if (e != null && !e.isJsonNull())
                list.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return list;
    }

    static List<Long> longs(JsonArray a) {
        List<Long> list = new ArrayList<>();
        for (String s : strings(a)) {
            long v = toLong(s, Long.MIN_VALUE);
            if (v != Long.MIN_VALUE)
                list.add(v);
        }
        return list;
    }
}
