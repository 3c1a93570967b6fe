/*
 * Holds one shared Gson that reads HandResponse.ResultBean values through HandResultNullAdapter,
 * and parses JSON strings into a given class with it.
 */
package cn.torvavel.ar.utils;

import cn.torvavel.ar.HandResultNullAdapter;
import cn.torvavel.ar.bean.HandResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ArGsonUtils {
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(HandResponse.ResultBean.class, new HandResultNullAdapter()).create();

    public static <T> T fromJson(String result,Class<T> cls) {
        return gson.fromJson(result, cls);
    }
}
