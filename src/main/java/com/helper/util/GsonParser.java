/*
 * Lazily builds one default Gson and serialises with an explicit TypeToken, so generic types such
 * as lists keep their element type.
 */
package com.helper.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class GsonParser {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    public static <T> String toJson(T object, TypeToken<T> typeToken) {
        return getGson().toJson(object, typeToken.getType());
    }
}
