/*
 * Serializes a request value with Gson and its TypeAdapter into a UTF-8 JSON body for OkHttp.
 */
package com.nornezo.cbn.network.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Convert request body to bytes when request body is a custom gson type.
 *
 */
public class CustomGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType
      .parse("application/json; charset=UTF-8");
  private static final Charset UTF_8 = StandardCharsets.UTF_8;

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // The writer encodes characters as UTF-8 into the in-memory Okio buffer.
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the writer's buffered characters into the buffer. Without it, readByteString
    // could miss the tail of the JSON.
    jsonWriter.close();
    // readByteString drains the whole buffer into the body bytes.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
