/*
 * Plugs into Retrofit as the converter for both directions. Each response type gets a Gson adapter
 * looked up for that exact type and wrapped in a GsonResponseBodyConverter. Each request body
 * parameter goes to a FormRequestBodyConverter, whatever its type. Instances come only from
 * create, each with its own default Gson.
 */
package com.nornezo.cbn.network.base.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Responses are parsed whole with Gson; bodies that are not a RequestBody already are sent as a form.
 */
public final class RDConverterFactory extends Converter.Factory {
    private final Gson gson;

    private RDConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static RDConverterFactory create() {
        return new RDConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The type and annotations are never looked at, so this factory claims every body
        // parameter, and factories added to Retrofit after it are never asked for request bodies.
        return new FormRequestBodyConverter<>();
    }
}
