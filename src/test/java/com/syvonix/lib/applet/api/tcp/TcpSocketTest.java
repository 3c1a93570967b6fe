/*
 * Connects a mini-program TCP socket to the wildcard local address, on a port that was free a
 * moment before, and records each callback as a string. The only event allowed is a single error
 * with code -4: no connect, message or close may be reported.
 */
package com.syvonix.lib.applet.api.tcp;

import static org.junit.Assert.assertEquals;
import static java.util.Collections.singletonList;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A mini-program's TCP socket does not reach services on the device itself.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpSocketTest {

    @Test
    public void connectToAnyLocalAddressIsRefused() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and closing the server socket leaves nothing
        // listening there.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        List<String> events = new ArrayList<>();
        TcpSocket socket = new TcpSocket("tcp-1", new TcpSocket.SocketCallback() {
            @Override
            public void onConnect(String socketId) {
                events.add("connect");
            }

            @Override
            public void onError(String socketId, String errMsg, int errCode) {
                events.add("error " + errCode);
            }

            @Override
            public void onMessage(String socketId, JSONObject info) {
                events.add("message");
            }

            @Override
            public void onClose(String socketId) {
                events.add("close");
            }
        });

        socket.connect("0.0.0.0", port, 500);

        // The whole list is compared, so a connect or close reported alongside the error fails the
        // test.
        assertEquals(singletonList("error -4"), events);
    }
}
