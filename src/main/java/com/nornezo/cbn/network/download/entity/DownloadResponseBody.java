/*
 * Wraps an OkHttp response body so that reading it reports download progress, while content type
 * and length come straight from the wrapped body. source() builds one buffered counting source on
 * first use and returns that same instance afterwards, so every read passes through the counter.
 */
package com.nornezo.cbn.network.download.entity;

import com.nornezo.cbn.network.download.FileDownloadManager;
import com.nornezo.cbn.network.download.callback.DownFileCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.jetbrains.annotations.NotNull;

public class DownloadResponseBody extends ResponseBody {
    final ResponseBody mResponseBody;//真正的响应体
    DownFileCallback mDownFileCallback;
    final String mDownUrl;
    BufferedSource mBufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownFileCallback downFileCallback, String downUrl) {
        mResponseBody = responseBody;
        mDownFileCallback = downFileCallback;
        mDownUrl = downUrl;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @NotNull
    @Override
    public BufferedSource source() {
        // Built only once: a second wrapper would restart bytesRead at zero and would read from
        // the same underlying stream.
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    /**
     * 包装原始数据源，读取时累加已读字节数bytesRead，
     * 结合临时文件长度计算下载进度并回调
     */
    private Source source(Source source) {
        return new ForwardingSource(source) {
            public long bytesRead = 0;//累计读取字节长度
            // Resolved when the source is first built, and its length is read again on every read
            // call.
            public final File tempFile = new File(FileDownloadManager.getInstance().getTemporaryName(mDownUrl));

            @Override
            public long read(@NotNull Buffer sink, long byteCount) throws IOException {
                long bytesRetrieved = super.read(sink, byteCount);
                // A result of -1 marks end of stream, so it adds nothing and triggers no callback.
                bytesRead += (bytesRetrieved != -1) ? bytesRetrieved : 0;
                if (mDownFileCallback != null && bytesRetrieved != -1) {
                    long accumulatedLength = tempFile.length();
                    // Total is the bytes already on disk plus the bytes still expected. Example:
                    // 1000 bytes on disk before, content length 500, 200 read and all written, so
                    // the file is now 1200 and total is 500 + 1200 - 200 = 1500, with progress
                    // 1200.
                    long total = contentLength() + accumulatedLength - bytesRead;
                    mDownFileCallback.onProgress(total, accumulatedLength);
                }
                return bytesRetrieved;
            }
        };
    }
}
