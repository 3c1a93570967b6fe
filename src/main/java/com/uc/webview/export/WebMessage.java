package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

/**
 * Encapsulates a message to be sent to a {@link WebMessagePort}.
 * <p>
 */
@Api
public class WebMessage {
    /**
     * The message contents, set by the API user.
     */
    public String message;

    /**
     * The ports being sent over to the receiver. They may be null
     * because an instance of this class can also be created for messages being
     * received.
     */
    public WebMessagePort[] ports;

    /**
     * Constructor.
     * @param data The message contents.
     */
    public WebMessage(String data) {
        // This constructor leaves ports null, so getPorts() returns null for such messages.
        message = data;
    }

    /**
     * Constructor.
     * @param data The message contents.
     * @param ports The MessagePorts being sent over.
     */
    public WebMessage(String data, WebMessagePort[] ports) {
        message = data;
        // The array is kept by reference, not copied. Later changes to it show through getPorts().
        this.ports = ports;
    }

    /**
     * Return the data of the message.
     * @return Returns the data of the message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Return the ports in the message.
     * @return Returns the ports in this message, or null if none were set.
     */
    public WebMessagePort[] getPorts() {
        // Returns the stored array itself, so changes the caller makes to it change this message.
        return ports;
    }

}
