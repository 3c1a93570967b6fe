/*
 * Parses a response by extracting only the top-level "data" value and reading it with the
 * TypeAdapter. Any envelope fields around it are dropped before Gson sees the JSON.
 */
package com.nornezo.cbn.network.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    private static final MediaType MEDIA_TYPE = MediaType
            .parse("application/json; charset=UTF-8");

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            InputStream inputStream;
            // The whole body is read into a string at once, so it can be consumed only this one
            // time.
            JSONObject jsonObject = new JSONObject(value.string());
            // The type of the top-level "data" value chooses the branch; nested keys named
            // "data" are not considered.
            if (jsonObject.optJSONArray("data") != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // getBytes here and the InputStreamReader below both use the platform default
                // charset, so they encode and decode consistently.
                inputStream = new ByteArrayInputStream(jsonArray.toString().getBytes());
            } else if (jsonObject.optJSONObject("data") != null) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                inputStream = new ByteArrayInputStream(jsonObject1.toString().getBytes());
            } else {
                // For example, {"code":1,"data":"x"} or a body with no data key ends up here.
                throw new JSONException("Port Exception");
            }
            Reader reader = new InputStreamReader(inputStream);
            JsonReader jsonReader = gson.newJsonReader(reader);
            return adapter.read(jsonReader);
        } catch (JSONException e) {
            // Invalid JSON, or a data value that is neither an array nor an object, is logged and
            // makes convert return null instead of throwing.
            e.printStackTrace();
        } finally {
            // The body is closed on every path, including when the adapter throws.
            value.close();
        }
        return null;
    }
}
