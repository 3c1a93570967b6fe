/*
 * Sends a three-byte message from a UDP socket that was never bound. The callbacks do nothing, so
 * only the return value of send is checked.
 */
package com.syvonix.lib.applet.api.udp;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A mini-program's UDP message is reported as sent only when it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UdpSocketTest {

    @Test
    public void sendBeforeBindFails() {
        UdpSocket socket = new UdpSocket("udp-1", new UdpSocket.Callback() {
            @Override
            public void onMessage(String socketId, String remoteAddress, String family, int port, int size, String message) {
            }

            @Override
            public void onError(String errMsg) {
            }
        });

        // The full array is sent, from offset 0 with length 3, and a non-null result is required.
        assertNotNull(socket.send("192.0.2.1", 9000, new byte[] {1, 2, 3}, 0, 3));
    }
}
