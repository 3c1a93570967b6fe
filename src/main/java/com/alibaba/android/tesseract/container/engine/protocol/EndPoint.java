/*
 * Extends BaseProtocol with a flag that defaults to true and a protocol version string.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

public class EndPoint extends BaseProtocol {
    public Boolean ultronage = true;
    public String protocolVersion;
}
