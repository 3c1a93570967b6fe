/*
 * Decorates a RequestBody so the bytes written during an upload are counted and reported to an
 * ApiProgressCallback. writeTo wraps the sink OkHttp provides in a counting ForwardingSink,
 * buffers it and lets the wrapped body write through it, while type and length come from the
 * wrapped body.
 */
package com.core.network.okhttp;

import androidx.annotation.NonNull;

import com.core.network.callback.ApiProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public BufferedSink bufferedSink;
    public final ApiProgressCallback progressCallback;
    public final RequestBody requestBody;

    public ProgressRequestBody(RequestBody requestBody, ApiProgressCallback callback) {
        super();
        this.requestBody = requestBody;
        progressCallback = callback;
    }

    /**
     * 包装完成的BufferedSink
     */
    public final Sink wrapSink(Sink sink) {
        // Each call returns a sink with fresh counters, so a repeated writeTo starts counting from
        // zero again.
        return new ForwardingSink(sink) {
            //当前写入字节数
            public long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            public long contentLength = 0L;

            @Override
            public void write(@NonNull Buffer source, long byteCount) {
                // Failures of the write are thrown on; exceptions from the callback are printed.
                try {
                    super.write(source, byteCount);
                    // A length of -1 (unknown) is kept and suppresses progress; only a length of 0
                    // is looked up again on a later write.
                    if (contentLength == 0L) {
                        //获得contentLength的值，后续不再调用
                        contentLength = contentLength();
                    }
                    //增加当前写入的字节数
                    if (byteCount > 0L) {
                        bytesWritten += byteCount;
                    }
                    // Progress is reported only strictly below the total: a 1000-byte body written
                    // as 600 then 400 bytes reports 600/1000 and never 1000/1000.
                    if (progressCallback != null && bytesWritten >= 0 && contentLength > 0 && bytesWritten < contentLength) {
                        progressCallback.onProgress(bytesWritten, contentLength);
                    }
                } catch (IOException e) {
                    ProgressRequestBody.<RuntimeException>sneakyThrow(e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) {
        // Any failure from the wrapped body is rethrown unchanged. The flush in finally still
        // pushes buffered bytes to the real sink after a failure, and flush errors are only
        // printed.
        try {
            // The buffered sink is built anew on each writeTo around the given sink.
            //包装完成的BufferedSink
            bufferedSink = Okio.buffer(wrapSink(sink));
            // 写入
            requestBody.writeTo(bufferedSink);

        } catch (Exception e) {
            // 写入异常向外抛出
            ProgressRequestBody.<RuntimeException>sneakyThrow(e);
        } finally {
            try {
                if (bufferedSink != null) {
                    bufferedSink.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
