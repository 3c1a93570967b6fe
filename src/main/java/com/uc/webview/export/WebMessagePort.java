package com.uc.webview.export;

import android.os.Handler;

import com.uc.webview.export.annotations.Api;

/**
 * Represents one endpoint in a pair of message ports. The entangled message port
 * forwards all messages posted on it to this port.
 * <p>
 */
@Api
public abstract class WebMessagePort {
    /**
     * WebMessageCallback is used to handle messages received from
     * WebMessagePort.
     */
    @Api
    public static abstract class WebMessageCallback {
        /**
         * By default the message is dropped. Subclasses override this to handle what arrives on
         * the entangled port, whether through setWebMessageCallback with the default thread or
         * with the handler given to the two-argument form.
         */
        public void onMessage(WebMessagePort port, WebMessage message) {
        }
    }

    /**
     * Constructor.
     */
    public WebMessagePort() {
    }

    /**
     * Closes this object. This object can no longer be used to send or receive
     * messages and the associated resources will be released.
     */
    public abstract void close();

    /**
     * Sends a message to the entangled port.
     *
     * @param message Sent to the entangled port.
     */
    public abstract void postMessage(WebMessage message);

    /**
     * Sets a callback to be invoked when a message is received from the
     * entangled port.
     *
     * @param callback The callback executed when a message is received.
     */
    public abstract void setWebMessageCallback(WebMessageCallback callback);

    /**
     * Sets a callback to be invoked when a message is received from the
     * entangled port, through the Handler specified.
     *
     * @param callback The callback executed when a message is received.
     * @param handler    The handler on which the callback should be invoked.
     */
    public abstract void setWebMessageCallback(WebMessageCallback callback, Handler handler);
}
