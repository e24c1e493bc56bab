/*
 * Wraps Gson to convert objects to and from JSON text. toJson and fromJson share one Gson created
 * in the static initializer, so their null checks always pass; fromJsonList builds its own Gson
 * and converts a JSON array one element at a time into the requested class.
 */
package com.telteza.business.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: json工具
 **/
public class JsonUtils {
    private static Gson gson = null;
    static {
        // gson is always null when this runs, so a Gson is created exactly once at class load.
        if (gson == null) {
            gson = new Gson();
        }
    }
    /**
     *  转成json
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }
    /**
     * 转成bean
     * @param json
     * @param cls
     * @return
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        if (gson != null) {
            // Returns null for null or empty json and throws JsonSyntaxException on malformed
            // text.
            t = gson.fromJson(json, cls);
        }
        return t;
    }
    /**
     * 转成list
     * @param json
     * @param cls
     * @return
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // Throws if the top-level value is not an array. Parsing each element with the concrete
        // class avoids type erasure, which would otherwise leave generic maps in place of T.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }
}
