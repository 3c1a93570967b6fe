/*
 * Wraps one shared Gson, built with SafeTypeAdapterFactory registered, for parsing JSON strings or
 * trees into classes, lists and generic types and for serializing objects. Generic targets are
 * described with newParameterizedType, which builds a ParameterizedType from a raw class and type
 * arguments, so Gson sees the element types that a plain Class loses to erasure.
 */
package com.selrovel.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * json解析器管理类
 */

public class JsonUtils {
    /**
     * Shared by every method in this class, so all parsing and writing goes through the registered
     * factory.
     */
    public static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new SafeTypeAdapterFactory()).create();

    //可能是json数组
    public static <T> List<T> parseList(JsonElement json, Class<T> cls) {
        // List.class combined with cls describes List<cls>, so elements are built as cls instead
        // of Gson's default maps.
        return gson.fromJson(json, newParameterizedType(List.class, cls));
    }

    //可能是json数组
    public static <T> List<T> parseList(String json, Class<T> cls) {
        return gson.fromJson(json, newParameterizedType(List.class, cls));
    }

    public static <T> T parseObject(JsonElement json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T parseGenericObject(JsonElement json, Class<T> rawType, Class<?>... cls) {
        // For example, rawType Page.class with cls User.class describes Page<User>. The type
        // arguments are given in the raw type's declaration order.
        return gson.fromJson(json, newParameterizedType(rawType, cls));
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * @param json 待解析json字符串
     * @param cls  rawType
     */
    public static <T> T parseGenericObject(String json, Class<T> cls, Class<?>... types) {
        return gson.fromJson(json, newParameterizedType(cls, types));
    }

    public static <T> T parseType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static JsonArray toJsonArray(List list) {
        // getAsJsonArray throws IllegalStateException when the tree is not an array; a null list,
        // for example, becomes JsonNull.
        return gson.toJsonTree(list).getAsJsonArray();
    }

    public static String toJson(Object bean) {
        return gson.toJson(bean);
    }

    public static ParameterizedType newParameterizedType(final Class rawType, final Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                // A null owner describes a top-level type rather than a nested one.
                return null;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }
        };
    }
}
