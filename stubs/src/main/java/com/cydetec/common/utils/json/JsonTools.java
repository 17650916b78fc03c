package com.cydetec.common.utils.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the maker's common utilities: plain Gson ("null" reads back as null).
 */
public class JsonTools {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
