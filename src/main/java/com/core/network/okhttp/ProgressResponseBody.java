/*
 * Decorates a ResponseBody so the bytes read during a download are counted and reported to an
 * ApiProgressCallback, while type and length come from the wrapped body.
 */
package com.core.network.okhttp;

import androidx.annotation.NonNull;

import com.core.network.callback.ApiProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public BufferedSource bufferedSource;
    public final ApiProgressCallback progressCallback;
    public final ResponseBody responseBody;

    public ProgressResponseBody(ResponseBody responseBody, ApiProgressCallback progressCallback) {
        super();
        this.responseBody = responseBody;
        this.progressCallback = progressCallback;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @NonNull
    @Override
    public BufferedSource source() {
        // The buffered source is built once and reused, so every reader shares one byte count;
        // making a new wrapper on each call would restart it.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source source(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            public long bytesRead = 0L;
            //总字节长度，避免多次调用contentLength()方法
            public long contentLength = 0L;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //获得contentLength的值，后续不再调用
                if (contentLength == 0L) {
                    // A length of -1 (unknown) is kept and suppresses progress, since a report
                    // needs a positive total.
                    contentLength = contentLength();
                }
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                if (bytesRead > 0L) {
                    this.bytesRead += bytesRead;
                }
                // Only partial progress is reported: for a 2000-byte body, reads of 1500 then 500
                // bytes report 1500/2000, and the read that reaches 2000 reports nothing.
                if (progressCallback != null && this.bytesRead >= 0L && contentLength > 0L && this.bytesRead < contentLength) {
                    progressCallback.onProgress(this.bytesRead, contentLength);
                }
                // Returns the wrapped read's count unchanged, including -1 at the end of the
                // stream.
                return bytesRead;
            }
        };
    }
}
