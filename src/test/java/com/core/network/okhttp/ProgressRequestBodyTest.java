package com.core.network.okhttp;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

/**
 * A progress body written twice, as when a logging interceptor reads it before the request goes
 * out, or a retry sends it again, gives each sink the whole body.
 */
public class ProgressRequestBodyTest {

    @Test
    public void secondWriteReachesItsOwnSink() throws IOException {
        ProgressRequestBody body = new ProgressRequestBody(
                RequestBody.create("name=zj&age=3", MediaType.parse("application/x-www-form-urlencoded")), null);

        Buffer logged = new Buffer();
        body.writeTo(logged);
        Buffer sent = new Buffer();
        body.writeTo(sent);

        assertEquals("name=zj&age=3", logged.readUtf8());
        assertEquals("name=zj&age=3", sent.readUtf8());
    }
}
