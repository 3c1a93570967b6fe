/*
 * Reads the whole response body as text, trims it and parses it with the given Gson adapter. Any
 * parse failure logs the raw text and is rethrown as an IOException, which Retrofit reports as a
 * failed call.
 */
package com.nornezo.cbn.network.base.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and consumes it, so the raw text is kept here
        // for the error log.
        String json = value.string();
        json = json.trim();
        try {
            JsonReader jsonReader = gson.newJsonReader(new StringReader(json));
            return adapter.read(jsonReader);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("RDClint", "json转换失败：" + json);
            throw new IOException("返回格式错误");
        }

    }
}
